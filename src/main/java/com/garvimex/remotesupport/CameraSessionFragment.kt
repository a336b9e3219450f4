/*
 * Hosts the camera remote-support session screen. onCreate takes the shared session manager,
 * restores any saved view state and builds the controller through a factory, then hooks back
 * presses. onResume attaches the tap observers and fullscreen flags, and onPause removes them.
 * onStart registers the fragment as a session listener, sets the pause and resume listeners and
 * connects, and onStop undoes the listener steps. Listener callbacks forward errors, connection
 * states and flashlight events to the controller.
 */
package com.garvimex.remotesupport

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.cameraSession.model.CameraSessionViewState
import app.dialog.CameraSessionStateHandler

internal class CameraSessionFragment : Fragment(), SupportRequestHandler {

    private lateinit var view: CameraSessionView
    lateinit var presenter: CameraSessionController
    lateinit var sessionManager: RemoteSupportSessionManager
    lateinit var fragmentNavigator: FragmentManagerHolder

    /**
     * Scoped to the host activity, so every fragment of that activity sees the same instance and
     * its pin.
     */
    val session: PinEntryViewModel by activityViewModels()

    /**
     * Written to the saved bundle under "view_state" only when it is non-null.
     */
    var viewState: CameraSessionViewState? = null

    // Fullscreen flags toggled on the decor view while the session is shown
    private val systemUiFlags =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentNavigator = FragmentManagerHolder(parentFragmentManager)
        // Throws if no session manager has been set before this fragment is created.
        sessionManager = CurrentHolder.current
            ?: throw IllegalStateException("Remote support session manager must be initialized")

        val broadcaster = RemoteSupportEventBroadcaster(requireContext().applicationContext)

        val pin = session.pin
        // The typed getParcelable overload exists only from API 33, so older releases use the
        // untyped form; a null bundle or a missing key falls back to Default.
        val initialState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable("view_state", CameraSessionViewState::class.java)
        } else {
            savedInstanceState?.getParcelable("view_state")
        } ?: CameraSessionViewState.Default

        // ViewModelProvider keeps the model in this fragment's store across configuration changes,
        // so the pin and the initial state passed to the factory take effect only when the model
        // is first created.
        presenter = ViewModelProvider(
            this, CameraSessionViewModelFactory(
                sessionManager,
                broadcaster,
                pin,
                initialState
            )
        )[SessionViewModel::class.java]

        val handler = CameraSessionStateHandler(this, 2)
        // Tying the callback to this fragment's lifecycle means it handles back presses only while
        // the fragment is at least started, and it is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressed = handler)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = CameraSessionView(requireContext())
        return view
    }

    /**
     * Reverses onResume: the XOR clears the fullscreen bits that onResume set, the toolbar is
     * shown again, and all five tap observers are detached so that taps while paused reach no
     * controller.
     */
    override fun onPause() {
        activity
            ?.window
            ?.decorView
            ?.let { decorView ->
                val flags = decorView.systemUiVisibility
                // Example: if the flags hold the three bits set in onResume plus one other bit,
                // the XOR clears exactly those three and leaves the other bit alone.
                activity?.window?.decorView?.systemUiVisibility = flags xor systemUiFlags
            }

        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE

        view.flashlightButtonTapsObserver = null
        view.endButtonTapsObserver = null
        view.pauseResumeButtonTapsObserver = null
        view.cancelButtonTapsObserver = null
        view.errorOkayTapsObserver = null

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Each observer is a function reference bound to the current controller and is attached
        // only while the fragment is resumed.
        view.cancelButtonTapsObserver = presenter::cancel
        view.pauseResumeButtonTapsObserver = presenter::disconnect
        view.flashlightButtonTapsObserver = presenter::toggleFlashlight
        view.endButtonTapsObserver = presenter::pause
        view.errorOkayTapsObserver = presenter::resume

        activity
            ?.window
            ?.decorView
            ?.let { decorView ->
                val flags = decorView.systemUiVisibility
                // OR sets the three fullscreen bits whatever their previous state, and keeps every
                // other flag.
                activity?.window?.decorView?.systemUiVisibility = flags or systemUiFlags
            }

        // The toolbar is hidden while in fullscreen and shown again in onPause.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewState?.let {
            outState.putParcelable("view_state", it)
        }
    }

    override fun onStart() {
        super.onStart()

        // The pause and resume listeners are set before connect runs and are cleared in onStop.
        presenter.setResumeListener(CameraSessionStateHandler(this, 0))

        presenter.setPauseListener(CameraSessionStateHandler(this, 1))

        // Replays the manager's current connection state, if there is one, so the controller
        // starts from it without waiting for the next change.
        sessionManager.connectionState?.let { onResponse(it) }

        // Registered after the replay and removed in onStop, so callbacks arrive only while the
        // fragment is started.
        sessionManager.listeners.add(this)

        // connect runs last, once the listeners and the replayed state are in place.
        presenter.connect()
    }

    override fun onStop() {
        // Tears down in the reverse order of onStart, before the superclass stops the fragment.
        sessionManager.listeners.remove(this)
        presenter.setPauseListener(null)
        presenter.setResumeListener(null)
        super.onStop()
    }

    override fun onRequest(error: SessionError) {
        presenter.bindViewModel(error)
    }

    override fun onResponse(status: ConnectionState) {
        presenter.bindState(status)
    }

    override fun onEvent(state: FlashlightState) {
        presenter.endWith(state)
    }
}
