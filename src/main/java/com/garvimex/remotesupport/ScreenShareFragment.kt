/*
 * Hosts the screen-share session screen. onCreate builds a fragment-scoped presenter from the
 * global session manager, the activity-shared pin and any saved view state, and onCreateView
 * supplies a SessionView. Between onStart and onStop the fragment is registered as a session
 * listener and passes connection states and errors to the presenter. Between onResume and onPause,
 * the view's button taps go to the presenter's cancel, pause and resume. The toolbar's navigation
 * icon and click handler are set in onStart and removed in onStop.
 */
package com.garvimex.remotesupport

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import app.dialog.ScreenShareHandler

import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.screenShareSession.model.ScreenShareSessionViewState

internal class ScreenShareFragment : Fragment(), SupportRequestHandler {

    /**
     * Scoped to the activity, so the pin read in onCreate is shared with other fragments of the
     * same activity.
     */
    val viewModel: PinEntryViewModel by activityViewModels()

    lateinit var sessionStore: FragmentManagerHolder
    private lateinit var sessionManager: RemoteSupportSessionManager
    private lateinit var view: SessionView
    private lateinit var presenter: CallControls
    var viewState: ScreenShareSessionViewState? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sessionStore = FragmentManagerHolder(parentFragmentManager)
        // Throws IllegalStateException with this message if CurrentHolder.current was not set
        // before the fragment is created.
        sessionManager = checkNotNull(CurrentHolder.current) {
            "Remote support session manager must be initialized"
        }

        val appContext = requireContext().applicationContext
        val broadcaster = RemoteSupportEventBroadcaster(appContext)
        // API 33 has the typed getParcelable overload, and older levels use the deprecated one,
        // hence the @Suppress. With no saved bundle or no stored value, Default is used.
        val initialState = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(ViewStateParcelId, ScreenShareSessionViewState::class.java)
            } else {
                it.getParcelable<ScreenShareSessionViewState>(ViewStateParcelId)
            }
        } ?: ScreenShareSessionViewState.Default
        val factory = ScreenShareViewModelFactory(sessionManager, broadcaster, viewModel.pin, initialState)

        // ViewModelProvider returns the existing instance after a configuration change, so the
        // factory and its initialState only take effect when the presenter is first created.
        presenter = ViewModelProvider(this, factory)[SupportPresenterViewModel::class]

        // Bound to this fragment's lifecycle, so the back callback is active only while the
        // fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressed = ScreenShareHandler(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        activity?.setTitle(R.string.pocket_geek_support_remote_support_screen_share_screen_label)

        val context = requireContext()
        view = SessionView(context)
        return view
    }

    /**
     * Observers are cleared before super.onPause, so taps made while the fragment is not resumed
     * reach nothing.
     */
    override fun onPause() {
        view.endButtonTapsObserver = null
        view.cancelButtonTapsObserver = null
        view.errorOkayTapsObserver = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        view.cancelButtonTapsObserver = presenter::cancel
        view.endButtonTapsObserver = presenter::pause
        view.errorOkayTapsObserver = presenter::resume
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null viewState is saved; otherwise onCreate falls back to Default.
        viewState?.let { outState.putParcelable(ViewStateParcelId, it) }
    }

    override fun onStart() {
        super.onStart()

        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.run {
            val consume = ResourcesCompat.getDrawable(
                this@ScreenShareFragment.resources,
                R.drawable.pocket_geek_support_collapse_icon,
                null
            )
            // The tint applies only if the drawable loads. A null drawable falls back to setting
            // the icon by resource id.
            consume?.setTint(this@ScreenShareFragment.resources.getColor(R.color.pocket_geek_support_primary_color, null))
            if (consume != null) {
                setNavigationIcon(consume)
            } else {
                setNavigationIcon(R.drawable.pocket_geek_support_collapse_icon)
            }
            setNavigationOnClickListener { sessionStore.fragmentManager.popBackStack() }
        }

        // Listeners are attached first. Then the last known connection state is replayed through
        // onResponse, and only then does the fragment subscribe for later changes and call
        // connect.
        presenter.setResumeListener(ScreenShareHandler(this, 1))
        presenter.setPauseListener(ScreenShareHandler(this, 2))
        sessionManager.connectionState?.run { onResponse(this) }
        sessionManager.listeners += this
        presenter.connect()
    }

    override fun onStop() {
        // Reverses onStart by unsubscribing first, so no session callback arrives after the
        // presenter listeners are cleared.
        sessionManager.listeners -= this
        presenter.setPauseListener(null)
        presenter.setResumeListener(null)

        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.run {
            setNavigationOnClickListener(null)
            setNavigationIcon(null)
        }

        super.onStop()
    }

    override fun onResponse(status: ConnectionState) {
        presenter.bindState(status)
    }

    override fun onRequest(error: SessionError) {
        presenter.bindViewModel(error)
    }

    override fun onEvent(event: FlashlightState) {
    }

    private companion object {
        const val ViewStateParcelId = "view_state"
    }
}
