package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color

/**
 * Colors of the transcript viewer: its background, the leave dialog and the loading indicator.
 */
data class TranscriptBranding(
    val transcriptshapeBackground: Color,
    val transcriptTextAlertDialog: Color,
    val transcriptButtonLeave: Color,
    val transcriptButtonLeaveText: Color,
    val transcriptButtonLeaveBorder: Color,
    val transcriptButtonCancel: Color,
    val transcriptButtonCancelText: Color,
    val transcriptButtonCancelBorder: Color,
    val transcriptProgressIndicator: Color,
    val transcriptProgressIndicatorBackground: Color,
)
