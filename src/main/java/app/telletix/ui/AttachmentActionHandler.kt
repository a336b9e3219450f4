/*
 * Runs one attachment action, chosen by mode, each time it is invoked: mode 0 opens an image-only
 * media picker, mode 1 launches with the camera permission, and any other mode launches with a
 * file-type array. The launcher's generic types are cast per mode, so the launcher passed in must
 * match the mode.
 */
package app.telletix.ui

import android.Manifest
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.SupportedFileType

@Suppress("UNCHECKED_CAST")
internal class AttachmentActionHandler(
    private val context: Context,
    private val attachmentCount: Int,
    private val onWarning: (String) -> Unit,
    private val onComplete: () -> Unit,
    private val launcher: ManagedActivityResultLauncher<*, *>?,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // A count outside 1..5, such as 0 or 6, shows the limit warning instead; a null
            // launcher skips the launch without any warning.
            0 ->
                if (attachmentCount in 1..5) (launcher as ManagedActivityResultLauncher<PickVisualMediaRequest, *>?)?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) else onWarning(context.getString(com.salesforce.android.smi.ui.R.string.smi_alert_attachment_limit_reached))
            1 ->
                if (attachmentCount in 1..5) (launcher as ManagedActivityResultLauncher<String, *>?)?.launch(Manifest.permission.CAMERA) else onWarning(context.getString(com.salesforce.android.smi.ui.R.string.smi_alert_attachment_limit_reached))
            else ->
                if (attachmentCount in 1..5) (launcher as ManagedActivityResultLauncher<Array<String>, *>?)?.launch(SupportedFileType.L) else onWarning(context.getString(com.salesforce.android.smi.ui.R.string.smi_alert_attachment_limit_reached))
        }
        // Runs after every branch, whether the launch ran, the warning showed or the launch was
        // skipped.
        onComplete()
    }
}
