package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider.getUriForFile
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.BuildConfig
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.PermissionGate
import com.salesforce.android.smi.ui.internal.common.domain.extensions.saveMedia
import com.salesforce.android.smi.ui.internal.common.domain.extensions.shareFile
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import kotlinx.coroutines.launch
import java.util.logging.Logger

private val logger: Logger = Logger.getLogger("AttachmentViewerRoute")

@Composable
internal fun AttachmentBottomActionBar(
    asset: FileAsset?,
    onNavigate: (id: String) -> Unit,
    showSnackBar: (message: String) -> Unit,
) {
    val context = LocalContext.current
    // This scope is tied to the composition, so leaving the screen cancels a pending save before
    // its snackbar shows.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier.background(MaterialTheme.brandingTokens.colors.actionBarBackground, RectangleShape).fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.huge, alignment = Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no asset, the button still shows but does nothing.
        IconButton(
            onClick = {
                asset?.let { onNavigate(it.id) }
            },
            content = { JumpToIcon() },
        )
        // stringResource is @Composable, so the texts are resolved here rather than inside the
        // click callbacks.
        val downloadDeniedMessage = stringResource(id = R.string.smi_image_download_denied_body)
        val savedMessage = stringResource(id = R.string.smi_image_saved_message)
        DownloadButton(
            onPermissionDenied = {
                showSnackBar(downloadDeniedMessage)
            },
            onPermissionGranted = {
                asset?.fileRef?.let { file ->
                    coroutineScope.launch {
                        // The snackbar follows only after saveMedia returns; if it throws, no
                        // message is shown.
                        context.saveMedia(file)
                        showSnackBar(savedMessage)
                    }
                }
            },
            content = { onClick ->
                IconButton(onClick = onClick) { DownloadIcon() }
            },
        )
        IconButton(
            onClick = {
                asset?.fileRef?.run {
                    // The authority must match the FileProvider declared for this library, and the
                    // file must lie under its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    val uri = getUriForFile(
                        context,
                        BuildConfig.LIBRARY_PACKAGE_NAME + ".provider",
                        this,
                    )
                    context.shareFile(uri)
                }
            },
            content = { ShareIcon() },
        )
    }
}

/**
 * Runs [onPermissionGranted] only once the storage permission is granted, otherwise [onPermissionDenied].
 */
@Composable
internal fun DownloadButton(
    onPermissionDenied: () -> Unit,
    onPermissionGranted: () -> Unit,
    content: @Composable (onClick: () -> Unit) -> Unit,
) {
    // content receives the click handler that runs the permission check.
    PermissionGate(onPermissionDenied, onPermissionGranted, content)
}
