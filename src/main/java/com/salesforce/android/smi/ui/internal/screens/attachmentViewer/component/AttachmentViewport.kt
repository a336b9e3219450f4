/*
 * Shows an attachment filling the available space and centered, passing the box's maximum width
 * and height to AttachmentRendering packed into one Long. Both AttachmentViewport overloads go
 * through AttachmentPreviewContainer, whose BoxWithConstraints scope provides the constraints read
 * by the content lambda.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.AttachmentRendering
import com.salesforce.android.smi.ui.internal.theme.icons
import java.io.File

/**
 * Container providing common UI and canonical size information to its contents.
 */
@Composable
private fun AttachmentPreviewContainer(
    modifier: Modifier,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    // fillMaxSize is chained onto the caller's modifier, so the constraints seen by content
    // reflect the space the parent offers.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

@Composable
internal fun AttachmentViewport(
    modifier: Modifier = Modifier,
    file: File,
    onZoomChanged: (zoom: Float) -> Unit,
    onClick: () -> Unit,
    contentDescription: String?,
) {
    AttachmentPreviewContainer(
        modifier = modifier,
    ) {
        // Width fills the upper 32 bits and height the lower 32; for example, 1080 by 1920 gives
        // (1080 shl 32) or 1920. Only the zoom from onTransform reaches the caller; its other two
        // arguments are dropped.
        AttachmentRendering(
            model = file,
            placeholder = MaterialTheme.icons.imageIcon(),
            constraints = (constraints.maxWidth.toLong() shl 32) or constraints.maxHeight.toLong(),
            onTransform = { zoom, _, _ -> onZoomChanged(zoom) },
            onClick = onClick,
            contentDescription = contentDescription,
        )
    }
}

/**
 * Behaves like the File overload but accepts any model object, and modifier has no default.
 */
@Composable
internal fun AttachmentViewport(
    modifier: Modifier,
    content: Any?,
    onZoomChanged: (zoom: Float) -> Unit,
    onClick: () -> Unit,
    contentDescription: String?,
) {
    AttachmentPreviewContainer(
        modifier = modifier,
    ) {
        AttachmentRendering(
            model = content,
            placeholder = MaterialTheme.icons.imageIcon(),
            constraints = (constraints.maxWidth.toLong() shl 32) or constraints.maxHeight.toLong(),
            onTransform = { zoom, _, _ -> onZoomChanged(zoom) },
            onClick = onClick,
            contentDescription = contentDescription,
        )
    }
}
