package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.PermissionGateScope
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Each icon carries a localized description for screen readers. Its tint is resolved from the
 * branding icon tint together with the icon's own painter.
 */
internal val jumpToIconLambda =
    @Composable {
        Icon(
            MaterialTheme.icons.jumpToIcon,
            stringResource(R.string.smi_image_viewer_jump_to_photo_accessibility),
            tint = resolveTintColor(
                tint = MaterialTheme.brandingTokens.colors.iconTint,
                defaultPainterTint = MaterialTheme.icons.jumpToIcon,
            ),
        )
    }

internal val shareIconLambda =
    @Composable {
        Icon(
            MaterialTheme.icons.shareIcon,
            stringResource(R.string.smi_image_viewer_share_photo_accessibility),
            tint = resolveTintColor(
                tint = MaterialTheme.brandingTokens.colors.iconTint,
                defaultPainterTint = MaterialTheme.icons.shareIcon,
            ),
        )
    }

internal val downloadIconLambda =
    @Composable {
        Icon(
            MaterialTheme.icons.downloadIcon,
            stringResource(R.string.smi_image_viewer_download_photo_accessibility),
            tint = resolveTintColor(
                tint = MaterialTheme.brandingTokens.colors.iconTint,
                defaultPainterTint = MaterialTheme.icons.downloadIcon,
            ),
        )
    }

/**
 * This runs with a PermissionGateScope receiver, and a tap calls that scope's requestPermissions
 * rather than saving anything directly.
 */
internal val saveFileButtonLambda: @Composable PermissionGateScope.() -> Unit = {
    IconButton(
        onClick = requestPermissions,
    ) {
        // Reusing the download icon gives the save button the same look and the same accessibility
        // description.
        downloadIconLambda()
    }
}
