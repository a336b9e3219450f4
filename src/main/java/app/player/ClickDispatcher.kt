/*
 * Maps one View click listener class onto seven remote-support actions, chosen by kind 1 to 7.
 * Kinds 1 and 4 call an optional observer lambda on a custom view, kinds 2 and 7 finish the
 * hosting Activity, and kinds 3, 5 and 6 pop the parent fragment back stack. Kind 5 also reports a
 * cancel event first. A kind outside 1 to 7 makes the click do nothing.
 */
package app.player

import android.view.View
import com.garvimex.remotesupport.ActionType
import com.garvimex.remotesupport.InstructionsFragment
import com.garvimex.remotesupport.NotificationPermissionPromptFragment
import com.garvimex.remotesupport.NotificationPermissionPromptView
import com.garvimex.remotesupport.RemoteSupportFragment
import com.garvimex.remotesupport.RemoteSupportTermsButtonTap
import com.garvimex.remotesupport.ScreenShareFragment
import com.garvimex.remotesupport.StartScreenView
import com.garvimex.remotesupport.TermsOfServiceFragment
import com.garvimex.sdk.support.R

/** Click listener whose behaviour is chosen by [kind]; [target] is the object it acts on. */
class ClickDispatcher(
  val target: Any,
  val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    // Every branch casts target without checking its type, so the kind given at construction must
    // match the target's type.
    when (kind) {
      1 -> {
        val activity = target as StartScreenView
        StartScreenView.DEFAULT_STYLE
        // The safe call drops a tap that arrives before startButtonTapsObserver is assigned.
        activity.startButtonTapsObserver?.invoke()
      }
      2 -> {
        val context = (target as RemoteSupportFragment).activity
        // A fragment with no activity, such as one already detached, ignores the click.
        context?.finish()
      }
      3 -> {
        val activity = target as NotificationPermissionPromptFragment
        activity.parentFragmentManager.popBackStack()
      }
      4 -> {
        val activity = target as NotificationPermissionPromptView
        NotificationPermissionPromptView.STABILITY
        activity.requestButtonTapsObserver?.invoke()
      }
      5 -> {
        val activity = target as TermsOfServiceFragment
        val activity2 = activity.presenter
        val activity3 = activity2.model
        val activity4 = activity3.shareType
        // The CANCEL event is broadcast only when the model has a share type, and the back stack
        // is popped either way.
        if (activity4 != null) {
          val activity5 = activity2.eventsGateway
          activity5.broadcast(RemoteSupportTermsButtonTap(activity4, ActionType.CANCEL))
        }
        activity.parentFragmentManager.popBackStack()
      }
      6 -> {
        val activity = target as InstructionsFragment
        activity.parentFragmentManager.popBackStack()
      }
      7 -> {
        val activity = target as ScreenShareFragment
        if (activity.activity != null) {
          // overridePendingTransition is called after finish, so the closing uses slide_out_bottom
          // as exit animation and 0, meaning none, for enter.
          activity.activity?.finish()
          val activity2 = activity.activity
          activity2?.overridePendingTransition(0, R.anim.slide_out_bottom)
        }
      }
    }
  }
}
