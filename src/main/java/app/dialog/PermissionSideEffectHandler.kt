/*
 * Drives a notification-permission prompt screen: kind 0 handles the prompt's side effects and
 * every other kind handles Back. EndedState hands the notification permission to the permissions
 * gateway, ActiveState moves on to the screen-share screen, and any other state throws. Back pops
 * the parent fragment manager's back stack.
 */
package app.dialog

import androidx.activity.OnBackPressedCallback
import com.garvimex.remotesupport.ActiveState
import com.garvimex.remotesupport.EmptyBase
import com.garvimex.remotesupport.EndedState
import com.garvimex.remotesupport.NotificationPermissionPromptFragment
import com.garvimex.remotesupport.PermissionType
import com.garvimex.remotesupport.ScreenShareFragment
import com.garvimex.sdk.support.R

internal class PermissionSideEffectHandler(@JvmField val presenter: NotificationPermissionPromptFragment, @JvmField val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(sideEffect: Any?) {
        when (this.kind) {
            0 -> { // handlePermissionSideEffect
                val state = sideEffect as EmptyBase
                if (state == EndedState.instance) {
                    // 1011 is the permission request code
                    presenter.permissionsGateway.canHandle(
                        1011,
                        PermissionType.POST_NOTIFICATIONS
                    )
                } else {
                    if (state != ActiveState.instance) throw NoWhenBranchMatchedException()

                    // This transaction runs on the parent fragment manager of the permission
                    // requester's settings, not on the prompt's own parent, and it is not added to
                    // the back stack.
                    val transaction =
                        presenter.permissionRequester.settings.parentFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.container,
                        ScreenShareFragment(),
                        "com.garvimex.sdk.support.remote.FRAGMENT_TAG"
                    )
                    transaction.commit()
                }
            }
            else -> { // handleBackButton
                val callback = sideEffect as OnBackPressedCallback
                // The callback is only cast; popping undoes the back-stack entry that put this
                // prompt on screen.
                presenter.parentFragmentManager.popBackStack()
            }
        }
        return Unit
    }
}
