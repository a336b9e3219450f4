/*
 * Shows the notification-permission prompt inside the remote support activity and connects it to a
 * presenter obtained from a ViewModelProvider. Helpers and the presenter are built in onCreate and
 * the view in onCreateView. Registrations are paired with lifecycle callbacks: the button observer
 * lives from onResume to onPause, and the toolbar navigation, render callback and side-effect
 * listener live from onStart to onStop. Each resume pushes the current POST_NOTIFICATIONS state to
 * the presenter, and back navigation finishes the host activity.
 */
package com.garvimex.remotesupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garvimex.sdk.support.R
import app.dialog.PermissionSideEffectHandler
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity

internal class NotificationPermissionPromptFragment : Fragment() {
    private lateinit var presenter: RemoteSupportCallbacks
    private lateinit var view: NotificationPermissionPromptView
    lateinit var permissionRequester: SettingsHolder
    lateinit var permissionsGateway: PermissionGateway

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionsGateway = PermissionHandlerFactory.create(this)
        permissionRequester = SettingsHolder().apply { settings = this@NotificationPermissionPromptFragment }
        presenter = ViewModelProvider(this, ViewModelFactory()).get(InstructionsViewModel::class)
        // The callback is bound to this fragment as lifecycle owner, so it only takes effect while
        // the fragment is started, and then it finishes the whole activity instead of popping a
        // back stack.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        activity?.setTitle(R.string.pocket_geek_support_remote_support_screen_label)
        view = NotificationPermissionPromptView(requireContext())
        return view
    }

    override fun onResume() {
        super.onResume()
        view.requestButtonTapsObserver = presenter::start
        // Read again on every resume, so a permission granted or revoked in system settings while
        // the screen was away is picked up when the user returns.
        val permissionState = permissionsGateway.checkState(PermissionType.POST_NOTIFICATIONS)
        presenter.setState(permissionState)
    }

    override fun onPause() {
        // Cleared before super.onPause, so taps stop reaching the presenter as soon as the screen
        // is no longer resumed.
        view.requestButtonTapsObserver = null
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            (it as? RemoteSupportActivity)?.toolbar?.apply {
                ToolbarStyler.applyBackIcon(this)
                setNavigationOnClickListener {
                    // Routing the toolbar arrow through the dispatcher runs the same callback
                    // registered in onCreate, so both back paths finish the activity.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
        // Gives the presenter a callable bound to this view that names its render method, which
        // takes a BaseState.
        presenter.setError(EnabledStateFunction(1, view, NotificationPermissionPromptView::class.java, "render", "render(Lcom/garvimex/remotesupport/BaseState;)V", 0))
        presenter.setListener { sideEffect -> PermissionSideEffectHandler(this, 0).invoke(sideEffect) }
    }

    override fun onStop() {
        // Undoes every registration made in onStart, so the presenter, which can outlive this
        // fragment, keeps no reference to it or its view after stop.
        presenter.setListener(null)
        presenter.setError(null)
        activity?.let {
            (it as? RemoteSupportActivity)?.toolbar?.apply {
                setNavigationOnClickListener(null)
            }
        }
        super.onStop()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // 1011 is the request code of the notification permission request
        if (requestCode == 1011 && permissions.isNotEmpty()) {
            permissionsGateway.isAllowed(PermissionType.POST_NOTIFICATIONS)
        }
    }
}
