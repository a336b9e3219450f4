package com.salesforce.android.smi.ui.internal.screens.telletix.component.loading

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.PageBreakLayout
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun PageBreakPlaceholder() {
    PageBreakLayout {
        // Padding comes before size, so it adds space outside the bar. The bar stays xxLarge by
        // xSmall, and the total height is xSmall plus twice the small padding. The shimmer comes
        // after size, so it covers only the bar.
        Spacer(
            modifier = Modifier
                .padding(vertical = SMIDimens.Padding.small)
                .size(width = SMIDimens.Size.xxLarge, height = SMIDimens.Size.xSmall)
                .shimmerBackground(
                    color = MaterialTheme.brandingTokens.placeholderColors.bar,
                    shape = RoundedCornerShape(SMIDimens.Radius.large)
                )
        )
    }
}

@Preview
@Composable
fun Preview_PageBreakPlaceholder() {
    PageBreakPlaceholder()
}
