/*
 * Supplies shared composable lambdas for three menu entries: attach photo, take photo and attach
 * file, each with a matching spacer. Every icon draws its theme painter at SMIDimens.Size.small
 * with a null content description, so accessibility services skip it. Its tint comes from
 * resolveTintColor, given the current LocalContentColor and that same painter. As object vals,
 * each lambda is created once and reused by every caller.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.input

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.icons

internal object BottomSheetMenuSingletons {
    /**
     * The icon getter is called twice, once for the painter and once for resolveTintColor. Both
     * calls must change together so the tint is resolved against the painter actually drawn.
     */
    val attachPhotoIcon: @Composable () -> Unit = {
        Icon(
            painter = MaterialTheme.icons.AttachPhoto(),
            contentDescription = null,
            modifier = Modifier.size(SMIDimens.Size.small),
            tint = resolveTintColor(LocalContentColor.current, MaterialTheme.icons.AttachPhoto())
        )
    }

    /**
     * Uses the same small size as the icons, so the gap it leaves matches one icon's width and
     * height.
     */
    val spacerAfterAttachPhoto: @Composable () -> Unit = {
        Spacer(modifier = Modifier.size(SMIDimens.Size.small))
    }

    val takePhotoIcon: @Composable () -> Unit = {
        Icon(
            painter = MaterialTheme.icons.TakePhoto(),
            contentDescription = null,
            modifier = Modifier.size(SMIDimens.Size.small),
            tint = resolveTintColor(LocalContentColor.current, MaterialTheme.icons.TakePhoto())
        )
    }

    val spacerAfterTakePhoto: @Composable () -> Unit = {
        Spacer(modifier = Modifier.size(SMIDimens.Size.small))
    }

    val attachFileIcon: @Composable () -> Unit = {
        Icon(
            painter = MaterialTheme.icons.AttachFile(),
            contentDescription = null,
            modifier = Modifier.size(SMIDimens.Size.small),
            tint = resolveTintColor(LocalContentColor.current, MaterialTheme.icons.AttachFile())
        )
    }

    val spacerAfterAttachFile: @Composable () -> Unit = {
        Spacer(modifier = Modifier.size(SMIDimens.Size.small))
    }
}
