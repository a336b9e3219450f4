/*
 * Declares an empty interface; implementing it adds no members or behavior.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer

interface AttachmentViewerRouteShared
