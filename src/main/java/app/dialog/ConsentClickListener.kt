/*
 * Handles taps on the two buttons of the terms-of-service screen, and the type given at
 * construction picks the button: 0 is agree and any other value is disagree. Both paths read the
 * share type from the presenter's model and stop when it is null. Otherwise they broadcast a tap
 * event marked AGREE or DISAGREE and then swap the fragment in R.id.container through the router's
 * fragment manager. Agreeing routes on the share type to the instructions screen, the notification
 * prompt or screen share, while disagreeing returns to RemoteSupportFragment.
 */
package app.dialog

import android.view.View
import com.garvimex.remotesupport.ActionType
import com.garvimex.remotesupport.InstructionsFragment
import com.garvimex.remotesupport.NotificationPermissionPromptFragment
import com.garvimex.remotesupport.PermissionState
import com.garvimex.remotesupport.PermissionType
import com.garvimex.remotesupport.RemoteSupportFragment
import com.garvimex.remotesupport.RemoteSupportTermsButtonTap
import com.garvimex.remotesupport.ScreenShareFragment
import com.garvimex.remotesupport.ShareModeSwitchMap
import com.garvimex.remotesupport.TermsOfServiceSource
import com.garvimex.remotesupport.TermsOfServiceView
import com.garvimex.remotesupport.PinEntryViewModel
import com.garvimex.sdk.support.R

/**
 * The fragment is used only to reach its presenter, which must be a TermsOfServiceSource or the
 * cast throws ClassCastException.
 */
internal class ConsentClickListener(val fragment: TermsOfServiceView, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only 0 selects the agree path, so 1, 2 or any other value all fall into the disagree
        // branch.
        when (type) {
            0 -> {
                val presenter = fragment.presenter as TermsOfServiceSource
                val model: PinEntryViewModel = presenter.model
                val consentOption = model.shareType
                // A null share type means no mode was chosen, so the tap is ignored with no event
                // and no navigation.
                if (consentOption != null) {
                    val eventsGateway = presenter.eventsGateway
                    eventsGateway.broadcast(RemoteSupportTermsButtonTap(consentOption, ActionType.AGREE))
                    // The ordinal is looked up in a table that must yield 1 or 2, and any other
                    // result throws NoWhenBranchMatchedException, so a new share mode needs its
                    // own entry and branch here.
                    when (ShareModeSwitchMap.`$SwitchMap$com$garvimex$private_$ShareMode`[consentOption.ordinal]) {
                        1 -> {
                            val router = presenter.router
                            val fragmentManager = router.fragmentManager
                            // When the router has no fragment manager the event has already gone
                            // out but the screen stays as it is.
                            if (fragmentManager != null) {
                                val beginTransaction = fragmentManager.beginTransaction()
                                beginTransaction.replace(R.id.container, InstructionsFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                                // Added to the back stack so that pressing back returns to the
                                // terms screen.
                                beginTransaction.addToBackStack(null)
                                beginTransaction.commit()
                            }
                        }
                        2 -> {
                            val router = presenter.router
                            // Only DENIED leads to the prompt, and every other permission state
                            // goes straight to screen sharing.
                            val permissionState = router.navigator.checkState(PermissionType.POST_NOTIFICATIONS)
                            val fragmentManager2 = router.fragmentManager
                            // Ask for the notification permission first when it was denied
                            if (permissionState == PermissionState.DENIED) {
                                if (fragmentManager2 != null) {
                                    val beginTransaction = fragmentManager2.beginTransaction()
                                    beginTransaction.replace(R.id.container, NotificationPermissionPromptFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                                    // This is kept on the back stack like the instructions screen,
                                    // so back leaves the prompt for the terms screen.
                                    beginTransaction.addToBackStack(null)
                                    beginTransaction.commit()
                                }
                            } else {
                                if (fragmentManager2 != null) {
                                    val beginTransaction = fragmentManager2.beginTransaction()
                                    beginTransaction.replace(R.id.container, ScreenShareFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                                    // This is not added to the back stack, so back from screen
                                    // sharing does not reappear on the terms screen.
                                    beginTransaction.commit()
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                val presenter = fragment.presenter as TermsOfServiceSource
                val model: PinEntryViewModel = presenter.model
                val consentOption = model.shareType
                if (consentOption != null) {
                    val eventsGateway = presenter.eventsGateway
                    // The event is sent before navigation, so it is broadcast even when no
                    // fragment manager is available.
                    eventsGateway.broadcast(RemoteSupportTermsButtonTap(consentOption, ActionType.DISAGREE))
                    val router = presenter.router
                    val fragmentManager = router.fragmentManager
                    if (fragmentManager != null) {
                        val beginTransaction = fragmentManager.beginTransaction()
                        beginTransaction.replace(R.id.container, RemoteSupportFragment(), "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                        // This is committed without a back-stack entry, so the terms screen is not
                        // kept behind the remote support screen.
                        beginTransaction.commit()
                    }
                }
            }
        }
    }
}
