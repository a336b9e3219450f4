package com.salesforce.android.smi.ui.internal.screens.options

/**
 * Marker interface with no members, so implementers provide nothing.
 */
interface ConversationOptionsRouteShared
