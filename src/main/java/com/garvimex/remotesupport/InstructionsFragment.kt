/*
 * Hosts the remote-support instructions screen: it picks a permission helper for the API level,
 * builds the screen's ViewModel with a state restored from the bundle or derived from the camera
 * permission, and inflates the start view. Lifecycle hooks pair up: view observers are attached in
 * onResume and cleared in onPause, and presenter listeners are attached in onStart and cleared in
 * onStop. As a result, the presenter reaches the fragment only while it is resumed or started.
 * onCreate must run with CurrentHolder.current set.
 */
package com.garvimex.remotesupport

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dialog.InstructionsHandler
import app.player.ClickDispatcher
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity
import com.garvimex.sdk.support.remote.ui.instructions.model.InstructionsViewState

class InstructionsFragment : Fragment() {

    /**
     * Written to the bundle under "view_state" when not null, the key onCreate reads back.
     */
    var savedViewState: InstructionsViewState? = null

    private lateinit var presenter: PermissionController

    internal lateinit var permissionsGateway: FragmentPermissionHelper
    lateinit var permissionsCallbacks: DelegateHolder

    /**
     * Assigned in onCreateView; onResume and onPause use it, so they rely on the view existing.
     */
    private lateinit var view: StartScreenView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without CurrentHolder.current, onCreate throws IllegalStateException via error().
        CurrentHolder.current?.also {
            // API 33 and above gets its own helper, while other versions get the base
            // FragmentPermissionHelper.
            permissionsGateway = if (Build.VERSION.SDK_INT >= 33) {
                RuntimePermissionHandler33(
                    this,
                ConfigurationStore(requireActivity().application)
                )
            } else {
                FragmentPermissionHelper(this, ConfigurationStore(requireActivity().application))
            }
            permissionsCallbacks = DelegateHolder(this)
            val viewModel = RemoteSupportEventBroadcaster(requireContext().applicationContext)
            val restoredState = savedInstanceState?.let {
                // The typed getParcelable overload is only available from API 33
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getParcelable(
                        "view_state",
                        InstructionsViewState::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getParcelable("view_state")
                }
            }
            // ViewModelProvider reuses an existing instance for this fragment, so the factory and
            // its initial state matter only on first creation, e.g. not after a rotation.
            presenter = ViewModelProvider(
                owner = this,
                factory = InstructionsViewModelFactory(
                    viewModel,
                    restoredState
                        ?: when (permissionsGateway.checkState(PermissionType.CAMERA)) {
                            // Without a saved state, the camera permission picks the start:
                            // GRANTED gives Prompt(false), DENIED gives Request(false, false) and
                            // DENIED_INDEFINITELY gives Request(true, false).
                            PermissionState.GRANTED -> InstructionsViewState.Prompt(false)
                            PermissionState.DENIED -> InstructionsViewState.Request(false, false)
                            PermissionState.DENIED_INDEFINITELY -> InstructionsViewState.Request(true, false)
                        }
                ),
            )[RemoteSupportViewModel::class]

            activity?.onBackPressedDispatcher?.addCallback(
                this,
                onBackPressed = InstructionsHandler(this, 0)
            )
        } ?: error("Remote support session manager must be initialized")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        activity?.setTitle(R.string.pocket_geek_support_remote_support_screen_label)
        return StartScreenView(requireContext()).also { view ->
            View.inflate(requireContext(), R.layout.instructions_view, view)
            view.findViewById<Button>(R.id.startButton).setOnClickListener(ClickDispatcher(view, 1))
            this.view = view
        }
    }

    override fun onPause() {
        view.setSettingsButtonTapsObserver(null)
        view.setDialogDismissalsObserver(null)
        view.setStartButtonTapsObserver(null)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only request code 1010 with a non-empty permission list counts; the gateway is then
        // asked again instead of reading grantResults.
        if (requestCode != 1010 || permissions.isEmpty()) return
        permissionsGateway.isAllowed(PermissionType.CAMERA)
    }

    override fun onResume() {
        super.onResume()
        view.setStartButtonTapsObserver(presenter::cancel)
        view.setDialogDismissalsObserver(presenter::pause)
        view.setSettingsButtonTapsObserver(presenter::resume)
        // Re-reads the camera permission on each resume, so a change made while paused reaches the
        // presenter.
        presenter.onPermissionChanged(permissionsGateway.checkState(PermissionType.CAMERA))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when savedViewState is null, and onCreate then derives the state from
        // the permission again.
        savedViewState?.let {
            outState.putParcelable("view_state", it)
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? RemoteSupportActivity)?.toolbar?.apply {
            ToolbarStyler.applyBackIcon(this)
        }
        (activity as? RemoteSupportActivity)?.toolbar?.setNavigationOnClickListener(
            ClickDispatcher(
                this,
                6
            )
        )
        // Attached in onStart and removed in onStop in reverse order.
        presenter.setResumeListener(InstructionsHandler(this, 1))
        presenter.setPauseListener(InstructionsHandler(this, 2))
    }

    override fun onStop() {
        presenter.setPauseListener(null)
        presenter.setResumeListener(null)
        (activity as? RemoteSupportActivity)?.toolbar?.setNavigationOnClickListener(null)
        super.onStop()
    }

}
