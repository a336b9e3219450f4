/*
 * Preview of the transcript viewer in its error state, with a fixed title and no-op back, save and
 * share callbacks.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.common.api.Result

internal val previewErrorTranscriptViewer: @Composable () -> (Unit) = {
    TranscriptViewerScreen(
        transcript = Result.Error(Exception("Fake error")),
        transcriptTitle = "title",
        onBack = {},
        saveFile = {},
        shareFile = { _, _ -> },
    )
}
