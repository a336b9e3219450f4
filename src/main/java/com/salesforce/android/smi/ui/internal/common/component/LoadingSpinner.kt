/*
 * Shows a circular progress indicator whose color and track color default to the transcript
 * branding tokens of the current theme, while callers may override either color or the modifier.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun LoadingSpinner(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.brandingTokens.transcript.transcriptProgressIndicator,
    trackColor: Color = MaterialTheme.brandingTokens.transcript.transcriptProgressIndicatorBackground,
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
        trackColor = trackColor,
    )
}
