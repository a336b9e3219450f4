/*
 * Preview of the transcript viewer after a transcript file has loaded successfully, using a fixed
 * title and no-op callbacks.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.common.api.Result
import java.io.File

internal val previewSuccessTranscriptViewer: @Composable () -> (Unit) = {
    TranscriptViewerScreen(
        transcript = Result.Success(File("")),
        transcriptTitle = "title",
        onBack = {},
        saveFile = {},
        shareFile = { _, _ -> },
    )
}
