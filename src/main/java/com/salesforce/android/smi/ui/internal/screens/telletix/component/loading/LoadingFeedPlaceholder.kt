package com.salesforce.android.smi.ui.internal.screens.telletix.component.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.TelleTixInputBarPlaceholder
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun LoadingFeedPlaceholder(loading: Boolean) {
    val loadingText = stringResource(id = R.string.smi_loading_screen_accessibility)

    // Merging descendants makes screen readers announce the whole placeholder once, as the loading
    // text, instead of each shape inside it.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = loadingText
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // weight(1f) gives this column the height left over after the input bar, keeping the bar
        // at the bottom. The background comes before padding, so the padded edge is filled too.
        Column(
            verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.large),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(brandingTokens(MaterialTheme).colors.background, shape = RectangleShape)
                .fillMaxSize()
                .padding(SMIDimens.Padding.large)
                .weight(1f)
        ) {
            PageBreakPlaceholder()
            // Alternating agent and user entries of differing heights mimic a conversation.
            ComposedEntryPlaceholder(
                reversed = false,
                height = SMIDimens.Size.large
            )
            ComposedEntryPlaceholder(
                reversed = true,
                height = SMIDimens.Size.medium
            )
            ComposedEntryPlaceholder(
                reversed = false,
                height = SMIDimens.Size.large
            )
        }

        TelleTixInputBarPlaceholder(loading)
    }
}
