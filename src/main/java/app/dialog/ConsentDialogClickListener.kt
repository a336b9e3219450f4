/*
 * Handles the two buttons of the consent dialog shown from pin entry: kind 0 means agree and every
 * other kind means disagree. Both read the share type from the presenter's model and, when one is
 * set, broadcast a terms-button event with the matching action. Agreeing then navigates by share
 * type: camera sharing opens the instructions screen, while screen sharing clears the activity
 * toolbar's navigation icon and opens either a notification-permission prompt or the screen-share
 * screen. Disagreeing broadcasts and then dismisses the dialog.
 */
package app.dialog

import android.content.DialogInterface
import com.garvimex.remotesupport.ActionType
import com.garvimex.remotesupport.ConsentOption
import com.garvimex.remotesupport.InstructionsFragment
import com.garvimex.remotesupport.NotificationPermissionPromptFragment
import com.garvimex.remotesupport.PermissionState
import com.garvimex.remotesupport.PermissionType
import com.garvimex.remotesupport.PinEntryPresenter
import com.garvimex.remotesupport.PinEntryView
import com.garvimex.remotesupport.RemoteSupportTermsButtonTap
import com.garvimex.remotesupport.ScreenShareFragment
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity

internal class ConsentDialogClickListener(@JvmField val fragment: PinEntryView, @JvmField val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.kind) {
            0 -> { // onAgreeListener
                val presenter = this.fragment.presenter as PinEntryPresenter
                val option = presenter.model.shareType
                // With no share type chosen, agreeing neither broadcasts nor navigates.
                option?.let {
                    presenter.eventsGateway.broadcast(RemoteSupportTermsButtonTap(it, ActionType.AGREE))
                    when (it) {
                        ConsentOption.CAMERA_SHARE -> {
                            val ft = presenter.navigator.fragmentManager?.beginTransaction()
                            ft?.let {
                                it.replace(R.id.container, InstructionsFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                                // The instructions screen goes on the back stack, so Back returns
                                // to the screen that was in the container before it.
                                it.addToBackStack(null)
                                it.commit()
                            }
                        }
                        ConsentOption.SCREEN_SHARE -> {
                            // The toolbar's navigation icon and its description are removed only
                            // when the view's context is a RemoteSupportActivity; otherwise the
                            // as? cast gives null and this step is skipped.
                            val screenshareView = (presenter.view.context as? RemoteSupportActivity)?.toolbar
                            screenshareView?.let { toolbar ->
                                toolbar.navigationIcon = null
                                toolbar.navigationContentDescription = null
                            }

                            val ft = presenter.navigator.fragmentManager
                            // Only a DENIED notification permission routes through the prompt,
                            // which is put on the back stack; any other state goes straight to
                            // screen sharing with a replace that is not added to the back stack.
                            if (presenter.navigator.navigator.checkState(PermissionType.POST_NOTIFICATIONS) == PermissionState.DENIED) {
                                ft?.let {
                                    val transaction = it.beginTransaction()
                                    transaction.replace(
                                        R.id.container,
                                        NotificationPermissionPromptFragment(),
                                        "com.garvimex.sdk.support.remote.FRAGMENT_TAG"
                                    )
                                    transaction.addToBackStack(null)
                                    transaction.commit()
                                }
                            } else {
                                ft?.let {
                                    val transaction = it.beginTransaction()
                                    transaction.replace(
                                        R.id.container,
                                        ScreenShareFragment(),
                                        "com.garvimex.sdk.support.remote.FRAGMENT_TAG"
                                    )
                                    transaction.commit()
                                }
                            }
                        }
                    }
                }
                return
            }
            else -> { // onDisagreeListener
                val presenter = this.fragment.presenter as PinEntryPresenter
                val option = presenter.model.shareType
                option?.let {
                    presenter.eventsGateway.broadcast(RemoteSupportTermsButtonTap(it, ActionType.DISAGREE))
                }
                // Disagreeing dismisses the dialog even when no share type is set and nothing was
                // broadcast.
                dialog.dismiss()
                return
            }
        }
    }
}
