package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

/**
 * The entry the feed opens at ([entryId], none when null): [scrolled] once the list moved to it,
 * [used] once the entry took the focus.
 */
internal class EntryFocusState(val entryId: String?) {
    var scrolled: Boolean = false
    var used: Boolean = false
}
