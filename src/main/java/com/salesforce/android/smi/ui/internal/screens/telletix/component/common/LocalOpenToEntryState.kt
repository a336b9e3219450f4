package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Reads null when no value is provided; readers must cast Any?.
 */
internal val openToEntryState: ProvidableCompositionLocal<Any?> =
    compositionLocalOf { null }
