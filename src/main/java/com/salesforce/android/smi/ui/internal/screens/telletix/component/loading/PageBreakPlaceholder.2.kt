package com.salesforce.android.smi.ui.internal.screens.telletix.component.loading

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.PageBreakLayout

@Composable
internal fun PageBreakPlaceholder() {
    // The empty content lambda draws the divider with no label.
    PageBreakLayout {
    }
}
