/*
 * Draws the attachment viewer's bottom bar, with jump-to, download and share buttons that all act
 * on the asset shown now. Each button does nothing when the asset, or the file it needs, is null.
 * Download goes through PermissionGate. Its scope hands requestPermissions to the button content,
 * and the result either saves the file in a coroutine and then shows a snack bar, or shows the
 * denial message. The icons are shared composable lambdas, tinted with the branding navigation
 * icon colour.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.PermissionGate
import com.salesforce.android.smi.ui.internal.common.component.PermissionGateScope
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.common.domain.extensions.saveMedia
import com.salesforce.android.smi.ui.internal.common.domain.extensions.shareFile
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons
import kotlinx.coroutines.launch
import java.util.logging.Logger

internal val logger: Logger = Logger.getLogger("AttachmentViewerRoute")

@Composable
internal fun AttachmentBottomActionBar(
    asset: FileAsset?,
    onNavigate: (id: String) -> Unit,
    showSnackBar: (message: String) -> Unit,
) {
    // The context is read here, during composition, because the click callbacks below run outside
    // composition and cannot read LocalContext.
    val context = LocalContext.current
    // This scope belongs to the bar's place in composition. If the bar leaves composition, a save
    // that is still running is cancelled, and the saved message never appears.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier.background(MaterialTheme.brandingTokens.common.navigationBackground, RectangleShape).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.huge, alignment = Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Hands the shown asset's id to the caller. With a null asset the tap is ignored.
        IconButton(
            onClick = {
                asset?.let { onNavigate(it.id) }
            },
            content = jumpToIconLambda,
        )
        // Both messages are resolved now because stringResource can only be called in composition,
        // not inside the permission callbacks.
        val downloadDeniedMessage = stringResource(id = R.string.smi_image_download_denied_body)
        val savedMessage = stringResource(id = R.string.smi_image_saved_message)
        DownloadButton(
            onPermissionDenied = {
                showSnackBar(downloadDeniedMessage)
            },
            onPermissionGranted = {
                asset?.file?.let { file ->
                    coroutineScope.launch {
                        // The saved message is shown only after saveMedia returns, inside the same
                        // coroutine.
                        saveMedia(context, file)
                        showSnackBar(savedMessage)
                    }
                }
            },
            content = { onClick ->
                IconButton(onClick = onClick, content = downloadIconLambda)
            },
        )
        // The shared name is asset.name, falling back to the file's own name when that is null.
        IconButton(
            onClick = {
                asset?.file?.run {
                    // The file must lie under the library FileProvider's paths to get a content URI.
                    context.shareFile(asset.name ?: name, this)
                }
            },
            content = shareIconLambda,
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
    // content gets requestPermissions from PermissionGateScope, so tapping the button starts the
    // permission request. PermissionGate then decides which of the two callbacks runs.
    PermissionGate(onPermissionDenied, onPermissionGranted) { content(requestPermissions) }
}

/**
 * Built once at file level, so every bar reuses this lambda. The icon is looked up twice: once to
 * draw it and once to resolve its tint.
 */
internal val jumpToIconLambda =
    @Composable {
        Icon(
            MaterialTheme.icons.jumpToIcon(),
            stringResource(R.string.smi_image_viewer_jump_to_photo_accessibility),
            tint = resolveTintColor(
                foregroundColor = MaterialTheme.brandingTokens.common.navigationIcon,
                iconView = MaterialTheme.icons.jumpToIcon(),
            ),
        )
    }

internal val shareIconLambda =
    @Composable {
        Icon(
            MaterialTheme.icons.shareIcon(),
            stringResource(R.string.smi_image_viewer_share_photo_accessibility),
            tint = resolveTintColor(
                foregroundColor = MaterialTheme.brandingTokens.common.navigationIcon,
                iconView = MaterialTheme.icons.shareIcon(),
            ),
        )
    }

internal val downloadIconLambda =
    @Composable {
        Icon(
            MaterialTheme.icons.downloadIcon(),
            stringResource(R.string.smi_image_viewer_download_photo_accessibility),
            tint = resolveTintColor(
                foregroundColor = MaterialTheme.brandingTokens.common.navigationIcon,
                iconView = MaterialTheme.icons.downloadIcon(),
            ),
        )
    }

/**
 * The same download icon button as DownloadButton's content, written as a PermissionGateScope
 * extension so that requestPermissions comes from the receiver.
 */
internal val saveFileButtonLambda: @Composable PermissionGateScope.() -> Unit = {
    IconButton(
        onClick = requestPermissions,
    ) {
        downloadIconLambda()
    }
}
