package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Reads an empty focus state (no entry to open at) when no value is provided.
 */
internal val openToEntryState: ProvidableCompositionLocal<EntryFocusState> =
    compositionLocalOf { EntryFocusState(null) }
