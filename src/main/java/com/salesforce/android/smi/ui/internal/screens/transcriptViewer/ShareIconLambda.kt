/*
 * Draws the theme's share icon as the transcript share action, with an accessibility description
 * taken from string resources. The tint is resolved from the branding navigation icon colour
 * together with the same share painter used for drawing, so the icon is looked up twice: once to
 * paint and once for tint resolution.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

internal val shareIcon: @Composable () -> (Unit) = {
    Icon(
        painter = MaterialTheme.icons.shareIcon(),
        contentDescription = stringResource(R.string.smi_transcript_share_button_accessibility),
        tint = resolveTintColor(
            foregroundColor = MaterialTheme.brandingTokens.common.navigationIcon,
            iconView = MaterialTheme.icons.shareIcon(),
        ),
    )
}
