/*
 * Acts as one of three callbacks for InstructionsFragment, and the type picks which: 0 handles
 * back press, 1 renders an InstructionsViewState, and any other value reacts to a ScreenState.
 * Each branch casts the argument to the kind it expects, so a wrong argument throws
 * ClassCastException. Rendering keeps the latest state on the fragment, then shows or hides the
 * permission dialog held by the StartScreenView. Screen states either request the camera
 * permission, replace this screen with CameraSessionFragment, or open this app's page in system
 * settings.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garvimex.remotesupport.CameraSessionFragment
import com.garvimex.remotesupport.IdleState
import com.garvimex.remotesupport.InstructionsFragment
import com.garvimex.remotesupport.PermissionType
import com.garvimex.remotesupport.PrimaryState
import com.garvimex.remotesupport.ScreenState
import com.garvimex.remotesupport.SecondaryState
import com.garvimex.remotesupport.StartScreenView
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity
import com.garvimex.sdk.support.remote.ui.instructions.model.InstructionsViewState

class InstructionsHandler(val fragment: InstructionsFragment, val type: Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                // The callback is not used beyond this cast.
                p1 as OnBackPressedCallback
                // Returns to whatever screen put this one on the back stack, such as the terms
                // screen after agreeing.
                fragment.parentFragmentManager.popBackStack()
            }
            1 -> {
                p1 as InstructionsViewState
                // Saved before rendering so the fragment always holds the most recent state.
                fragment.savedViewState = p1
                val view = fragment.view as StartScreenView
                // The dialog appears only for a Prompt whose isDialogShown is true, and every
                // other state, including a Prompt with false, hides any existing dialog.
                if (p1 is InstructionsViewState.Prompt && p1.isDialogShown) {
                    // A theme id of 0 applies no override, so the dialog uses the theme of the
                    // view's context.
                    val builder = MaterialAlertDialogBuilder(view.context, 0)
                        .setTitle(R.string.pocket_geek_support_instructions_screen_permission_prompt_title)
                    val message = view.resources
                        .getString(R.string.pocket_geek_support_instructions_screen_permission_prompt_message)
                    // The prompt text names the host application
                    val appName = view.context.applicationInfo.loadLabel(view.context.packageManager).toString()
                    // Each "{app_name}" in the message becomes the app label, so with a label of
                    // "Notes" the placeholder reads "Notes".
                    val dialog = builder.setMessage(message.replace("{app_name}", appName))
                        .setNegativeButton(
                            R.string.pocket_geek_support_instructions_screen_permission_prompt_negative_button_label,
                            DialogButtonClickListener(0)
                        )
                        .setPositiveButton(
                            R.string.pocket_geek_support_instructions_screen_permission_prompt_positive_button_label,
                            ObserverDialogClickListener(view, 0)
                        )
                        .setOnDismissListener(DialogDismissListener(view))
                        .create()
                    // The dialog is kept on the view so that a later state without the prompt can
                    // hide it.
                    view.dialog = dialog
                    dialog.show()
                } else {
                    // The ?. call does nothing when no dialog was ever created, and hide keeps the
                    // dialog object instead of dismissing it.
                    view.dialog?.hide()
                }
            }
            else -> {
                p1 as ScreenState
                when (p1) {
                    IdleState.instance -> {
                        val permissionsGateway = fragment.permissionsGateway
                        // 1010 is the camera permission request code
                        permissionsGateway.canHandle(1010, PermissionType.CAMERA)
                    }
                    PrimaryState.INSTANCE -> {
                        val activity = fragment.activity
                        // as? gives null when the host is a different activity, so the toolbar
                        // step is skipped rather than throwing.
                        val sdkActivity = (activity as? RemoteSupportActivity)
                        val toolbar = sdkActivity?.toolbar
                        if (toolbar != null) {
                            // Clearing the icon and its description removes the navigation button
                            // from the toolbar for the camera session.
                            toolbar.setNavigationIcon(null)
                            toolbar.setNavigationContentDescription(null)
                        }
                        // The replacement goes through the delegate's parent fragment manager with
                        // no back-stack entry, so back does not return to the instructions.
                        val parentFragmentManager = fragment.permissionsCallbacks.delegate.parentFragmentManager
                        val beginTransaction = parentFragmentManager.beginTransaction()
                        beginTransaction.replace(
                            R.id.container,
                            CameraSessionFragment(),
                            "com.garvimex.sdk.support.remote.FRAGMENT_TAG"
                        )
                        beginTransaction.commit()
                    }
                    SecondaryState.INSTANCE -> {
                        val delegate = fragment.permissionsCallbacks.delegate
                        // A URI such as package:com.example.app makes the settings action open the
                        // details page of this very app.
                        val fromParts = Uri.fromParts("package", delegate.requireContext().packageName, null)
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", fromParts)
                        delegate.startActivity(intent)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
