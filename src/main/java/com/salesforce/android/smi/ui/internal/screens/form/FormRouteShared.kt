/*
 * Declares an internal interface that has no members.
 */
package com.salesforce.android.smi.ui.internal.screens.form

internal interface FormRouteShared
