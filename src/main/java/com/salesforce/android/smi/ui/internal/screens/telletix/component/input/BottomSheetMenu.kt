/*
 * Shows an attachment menu in a bottom-aligned dialog and turns the user's choice of photos, a
 * camera shot or files into a list of Attachment values. BottomSheetMenu registers every
 * activity-result launcher on each composition, whether or not the menu is visible. It hands one
 * launcher to each menu item through an AttachmentActionHandler. Each result is mapped to
 * Attachments, with the MIME type read from the content resolver, and is reported through
 * onAttachmentsUpdated. The camera path runs in order: permission request, creation of a file URI
 * kept in saveable state, picture capture, then a read of that stored URI.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.input

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import app.telletix.ui.AttachmentActionHandler
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.CardMenu
import com.salesforce.android.smi.ui.internal.common.component.CardMenuItem
import com.salesforce.android.smi.ui.internal.common.component.CardMenuItemWithStringRes
import com.salesforce.android.smi.ui.internal.common.domain.extensions.createFileUri
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.Attachment
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import kotlinx.coroutines.launch

/**
 * Places the caller's items in one card and a separate Cancel card below it, both stacked at the
 * bottom end of a full-size dialog; the Cancel item and a dialog dismiss request both call
 * onDismiss.
 */
@Composable
fun BottomDialogContainer(
    properties: DialogProperties,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        // The dialog window is reached through the hosting view's parent; if that parent is not a
        // DialogWindowProvider, the safe cast yields null and the window's dim amount is left
        // unchanged.
        val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
        dialogWindowProvider?.window?.setDimAmount(0.2f)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(SMIDimens.Padding.medium),
            contentAlignment = Alignment.BottomEnd
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CardMenu(
                    content = content
                )
                CardMenu(
                    content = {
                        CardMenuItem(
                            text = stringResource(id = R.string.smi_action_cancel),
                            onClick = onDismiss,
                            isLast = true,
                            textStyle = MaterialTheme.typography.bodyLarge,
                        )
                    }
                )
            }
        }
    }
}


/**
 * Reports picked items only through onAttachmentsUpdated; the menu keeps no list of attachments
 * and does not call onDismiss itself when a result arrives.
 */
@Composable
fun BottomSheetMenu(
    isVisible: Boolean,
    maxItems: Int,
    onDismiss: () -> Unit,
    onAttachmentsUpdated: (List<Attachment>) -> Unit,
    showSnackBar: (String) -> Unit,
    properties: DialogProperties = DialogProperties(),
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The photo limit is five minus maxItems, clamped to 0..5. For example, maxItems 3 gives 2 and
    // maxItems 4 gives 1. Five or more gives 0. A maxItems of -2 gives 7, which is clamped to 5.
    val photoMaxItems = 5 - maxItems
    val coercedPhotoMaxItems = photoMaxItems.coerceIn(0, 5)

    // The document picker sets no count limit, so every returned URI is reported; a cancelled pick
    // returns an empty list, which is still passed on.
    val multipleFilePickerRequest = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments(),
        onResult = { uris ->
            scope.launch {
                // getType can return null when the resolver cannot tell the type, so mimeType may
                // be null.
                onAttachmentsUpdated(uris.map { uri -> Attachment(uri = uri, mimeType = context.contentResolver.getType(uri)) })
            }
        }
    )

    // Single pick when only one slot is left, multiple pick for two to five slots, none otherwise
    val photoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>? =
        if (coercedPhotoMaxItems == 1) {
            // PickMultipleVisualMedia accepts only limits above one, so a single free slot needs
            // the single-item contract. A cancelled pick gives a null URI, and an empty list is
            // then reported.
            rememberLauncherForActivityResult(
                contract = ActivityResultContracts.PickVisualMedia(),
                onResult = { uri ->
                    scope.launch {
                        val attachment = uri?.let { Attachment(uri = it, mimeType = context.contentResolver.getType(it)) }
                        onAttachmentsUpdated(listOfNotNull(attachment))
                    }
                }
            )
        } else if (coercedPhotoMaxItems in 2..5){
            rememberLauncherForActivityResult(
                contract = ActivityResultContracts.PickMultipleVisualMedia(coercedPhotoMaxItems),
                onResult = { uris ->
                    scope.launch {
                        onAttachmentsUpdated(uris.map { uri -> Attachment(uri = uri, mimeType = context.contentResolver.getType(uri)) })
                    }
                }
            )
        } else {
            // With no free photo slots no photo launcher exists, and null is what the photo item's
            // handler receives.
            null
        }


    // TakePicture reports only a Boolean, so the target URI must be held here until the result
    // arrives; rememberSaveable keeps it if the activity is recreated while the camera app is in
    // front.
    val photoUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { success ->
            scope.launch {
                // A failed or cancelled capture still reports an empty list.
                val uri = if (success) photoUri.value else null
                val attachment = uri?.let { Attachment(uri = it, mimeType = context.contentResolver.getType(it)) }
                onAttachmentsUpdated(listOfNotNull(attachment))
                // Clearing the URI after each result stops a later capture from reusing an old
                // one.
                photoUri.value = null
            }
        }
    )

    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            scope.launch {
                // If permission is denied or no file uri can be created, the camera is not
                // started and nothing is reported.
                val uri = if (granted) createFileUri(context) else null
                // The URI is stored before the camera starts, so the capture callback can read it
                // back.
                if (uri != null) {
                    photoUri.value = uri
                    cameraLauncher.launch(uri)
                }
            }
        }
    )

    // The launchers above are registered even while the menu is hidden, so a result that returns
    // after the menu is dismissed is still delivered.
    if (isVisible) {
        BottomDialogContainer(
            properties = properties,
            onDismiss = onDismiss,
            content = {
                CardMenuItemWithStringRes(
                    textRes = R.string.smi_feed_action_menu_photo_send,
                    leadingIcon = { Icon(imageVector = Icons.Outlined.Image, contentDescription = null) },
                    trailingIcon = { Icon(imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = null) },
                    onClick = remember(context,maxItems,showSnackBar,photoPickerLauncher,onDismiss) {
                        // The handler is rebuilt only when a listed key changes;
                        // coercedPhotoMaxItems is derived from maxItems alone, so keying on
                        // maxItems covers it. Each item passes its own launcher and a different
                        // trailing number: 0, 1 or 2.
                        AttachmentActionHandler(
                            context,
                            coercedPhotoMaxItems,
                            showSnackBar,
                            onDismiss,
                            photoPickerLauncher,
                            0
                        )
                    },
                )

                CardMenuItemWithStringRes(
                    textRes = R.string.smi_feed_action_menu_photo_take,
                    leadingIcon = { Icon(imageVector = Icons.Outlined.PhotoCamera, contentDescription = null) },
                    trailingIcon = { Icon(imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = null) },
                    onClick = remember(context,maxItems,showSnackBar,cameraPermissionLauncher,onDismiss) {
                        // The camera item is given the permission launcher, not the camera
                        // launcher, so capture can begin only after the permission result arrives.
                        AttachmentActionHandler(
                            context,
                            coercedPhotoMaxItems,
                            showSnackBar,
                            onDismiss,
                            cameraPermissionLauncher,
                            1
                        )
                    },
                )

                CardMenuItemWithStringRes(
                    textRes = R.string.smi_feed_action_menu_file_send,
                    leadingIcon = { Icon(imageVector = Icons.Outlined.AttachFile, contentDescription = null) },
                    trailingIcon = { Icon(imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = null) },
                    onClick = remember(context,maxItems,showSnackBar,multipleFilePickerRequest,onDismiss) {
                        // The file item receives the same photo limit, coercedPhotoMaxItems, even
                        // though its document picker applies no limit of its own.
                        AttachmentActionHandler(
                            context,
                            coercedPhotoMaxItems,
                            showSnackBar,
                            onDismiss,
                            multipleFilePickerRequest,
                            2
                        )
                    },
                    isLast = true,
                )
            }
        )
    }
}
