package app.player

import android.view.View
import androidx.media3.ui.PlayerControlView
import com.facebook.react.views.view.ReactViewGroup
import com.facebook.react.views.view.ReactViewManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.SingleDateSelector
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
import com.swmansion.rnscreens.CustomSearchView
import com.swmansion.rnscreens.Screen
import com.swmansion.rnscreens.ScreenStackFragment
import com.swmansion.rnscreens.ScreenStackHeaderConfig
import com.swmansion.rnscreens.SearchBarView
import io.intercom.android.sdk.activities.IntercomCarouselActivity
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity

/** Click listener whose behaviour is chosen by [kind]; [target] is the object it acts on. */
class ClickDispatcher(
  val target: Any,
  val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    // Every branch casts target without checking its type, so the kind given at construction must
    // match the target's type. Any kind above 15 falls to the last branch.
    when (kind) {
      0 -> {
        val controller = target as PlayerControlView
        // Passes the negation of the current flag, so each click toggles it.
        val show = !controller.a1
        controller.o(show)
      }
      1 -> {
        val activity = target as StartScreenView
        StartScreenView.DEFAULT_STYLE
        activity.startButtonTapsObserver?.invoke()
      }
      2 -> {
        // The fragment's activity is null once the fragment is detached, and the click then does
        // nothing.
        val context = (target as RemoteSupportFragment).activity
        context?.finish()
      }
      3 -> {
        val activity = target as NotificationPermissionPromptFragment
        activity.parentFragmentManager.U()
      }
      4 -> {
        val activity = target as NotificationPermissionPromptView
        NotificationPermissionPromptView.initialFlag
        activity.requestButtonTapsObserver?.invoke()
      }
      5 -> {
        val activity = target as TermsOfServiceFragment
        val activity2 = activity.presenter
        val activity3 = activity2.model
        val activity4 = activity3.shareType
        // The cancel event is broadcast only when a share type is set, but the back stack is
        // popped either way.
        if (activity4 != null) {
          val activity5 = activity2.eventsGateway
          activity5.broadcast(RemoteSupportTermsButtonTap(activity4, ActionType.CANCEL))
        }
        activity.parentFragmentManager.U()
      }
      6 -> {
        val activity = target as InstructionsFragment
        activity.parentFragmentManager.U()
      }
      7 -> {
        val activity = target as ScreenShareFragment
        // The exit animation is set after finish so that it applies to the closing transition; 0
        // means no enter animation.
        if (activity.activity != null) {
          activity.activity?.finish()
          val activity2 = activity.activity
          activity2?.overridePendingTransition(0, R.anim.slide_out_bottom)
        }
      }
      8 -> {
        val activity = target as MaterialDatePicker<*>
        val activity2 = activity.r() as SingleDateSelector
        // The control is enabled only while a date is selected.
        activity.z0.setEnabled(activity2.a != null)
        activity.x0.toggle()
        // Flips the mode between 1 and 0; any other value becomes 1.
        activity.m0 = if (activity.m0 == 1) 0 else 1
        activity.y(activity.x0)
        activity.v()
      }
      9 -> {
        val activity = target as CustomSearchView
        // The optional listener runs first, and V0.a() runs even when no listener is set.
        activity.U0?.onClick(view)
        activity.V0.a()
      }
      10 -> {
        ScreenStackHeaderConfig.a(target as ScreenStackHeaderConfig)
      }
      11 -> {
        SearchBarView.l(target as SearchBarView)
      }
      12 -> {
        ReactViewManager.a(target as ReactViewGroup, view)
      }
      13 -> {
        val activity = target as Screen
        // An outside touch closes the sheet only when the screen allows it. The cast throws if the
        // fragment is not a ScreenStackFragment.
        if (activity.sheetClosesOnTouchOutside) {
          val activity2 = activity.fragment as ScreenStackFragment
          activity2.w()
        }
      }
      14 -> {
        IntercomCarouselActivity.h(target as IntercomCarouselActivity, view)
      }
      15 -> {
        IntercomArticleSearchActivity.i(target as IntercomArticleSearchActivity, view)
      }
      else -> {
        IntercomArticleSearchActivity.j(target as IntercomActivityArticleSearchBinding, view)
      }
    }
  }
}
