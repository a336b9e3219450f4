/*
 * Preview of the transcript viewer while the transcript is still loading, with every callback left
 * as a no-op.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.common.api.Result

internal val previewLoadingTranscriptViewer: @Composable () -> (Unit) = {
    TranscriptViewerScreen(
        transcript = Result.Loading,
        transcriptTitle = "title",
        onBack = {},
        saveFile = {},
        shareFile = { _, _ -> },
    )
}
