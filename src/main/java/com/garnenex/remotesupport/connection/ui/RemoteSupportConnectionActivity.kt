/*
 * Hosts the remote support connection screen. It receives its interactor, presenter and router by
 * dependency injection, hands them together with itself to a shared injector, and then acts as the
 * view that the presenter drives. Presenter callbacks switch the cancel button's visibility and
 * the state shown by a SessionConnectionFrameLayout, slide a banner in or out, and set the title
 * from the session type. Taps on cancel and on the error banner's retry go back to the presenter,
 * and onStart and onStop report the screen's visibility to it.
 */
package com.garnenex.remotesupport.connection.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.base.ui.view.ErrorBannerView
import com.garnenex.remote.connection.contract.ClaimsTrackerInteractor
import com.garnenex.remote.connection.contract.RemoteSupportConnectionInjector
import com.garnenex.remote.connection.contract.RemoteSupportConnectionInteractor
import com.garnenex.remote.connection.contract.RemoteSupportConnectionRouter
import com.garnenex.remote.connection.contract.RemoteSupportConnectionView
import com.garnenex.remote.connection.di.RemoteSupportConnectionModule
import com.garnenex.remote.connection.presenter.ConnectionPresenter
import com.garnenex.remote.model.RemoteSupportSession.SessionType
import com.garnenex.remotesupport.connection.ui.control.SessionConnectionFrameLayout
import com.tmobile.techphd.R
import javax.inject.Inject

class RemoteSupportConnectionActivity : AppCompatActivity(),
    RemoteSupportConnectionView {

    @Inject
    lateinit var interactor: RemoteSupportConnectionInteractor

    /**
     * Typed as ClaimsTrackerInteractor, yet onStart and onStop cast it to ConnectionPresenter, so
     * the bound object must also be one or those casts throw ClassCastException.
     */
    @Inject
    lateinit var presenter: ClaimsTrackerInteractor

    @Inject
    lateinit var router: RemoteSupportConnectionRouter

    /**
     * These views are looked up in onCreate after setContentView, and any show callback that
     * arrives before then would hit an uninitialized lateinit.
     */
    private lateinit var sessionConnectionFrameLayout: SessionConnectionFrameLayout
    private lateinit var bannerLayout: BannerLayout
    private lateinit var errorBannerView: ErrorBannerView
    private lateinit var cancelButton: Button


    override fun showDisconnecting() {
        // INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
        cancelButton.visibility = View.INVISIBLE
        sessionConnectionFrameLayout.showConnectionState(SessionConnectionFrameLayout.ConnectionState.Disconnecting)
    }

    override fun showDisconnected() {
        cancelButton.visibility = View.INVISIBLE
        sessionConnectionFrameLayout.showConnectionState(SessionConnectionFrameLayout.ConnectionState.Disconnected)
    }

    override fun showBanner() {
        // Show the banner if hidden
        if (bannerLayout.state == BannerLayout.BannerState.HIDDEN) {
            // toggleState flips whichever state the banner is in, so the guard keeps a repeated
            // showBanner call from hiding it again.
            bannerLayout.toggleState()
        }
    }

    override fun hideBanner() {
        // Hide the banner if showing
        if (bannerLayout.state == BannerLayout.BannerState.SHOWN) {
            bannerLayout.toggleState()
        }
    }

    override fun showConnected() {
        // Cancelling is offered while connecting or connected, and both disconnect states hide the
        // button.
        cancelButton.visibility = View.VISIBLE
        sessionConnectionFrameLayout.showConnectionState(SessionConnectionFrameLayout.ConnectionState.Connected)
    }

    override fun showConnecting() {
        cancelButton.visibility = View.VISIBLE
        sessionConnectionFrameLayout.showConnectionState(SessionConnectionFrameLayout.ConnectionState.Connecting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (GarneNexApplication.requireDependencies() as ApplicationComponent)
            .remoteSupportConnectionComponent(RemoteSupportConnectionModule(this))
            .inject(this)
        // Component injection runs before the content view is set, so the three injected fields
        // are filled before any listener below can use presenter.
        setContentView(R.layout.remote_connection_activity)

        sessionConnectionFrameLayout = findViewById(R.id.lmi_session_connection_frame_layout)
        bannerLayout = findViewById(R.id.banner_layout)
        errorBannerView = findViewById(R.id.network_error_banner_view)
        cancelButton = findViewById(R.id.cancel_button)

        errorBannerView.setOnDismissButtonClickListener {
        }

        errorBannerView.setOnRetryButtonClickListener {
            presenter.onConnectClicked()
        }

        cancelButton.setOnClickListener {
           presenter.onCancelClicked()
        }
        // Set up the toolbar and back button.
        val toolbar = findViewById<Toolbar>(R.id.connection_activity_toolbar)
        setSupportActionBar(toolbar)
        // Enable the home button and up navigation
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This runs last so the injected presenter, interactor and router are already assigned;
        // passing them earlier would throw on the lateinit fields.
        RemoteSupportConnectionInjector.instance.inject(this, presenter, interactor, router)
    }

    override fun onStart() {
        super.onStart()
        (presenter as ConnectionPresenter).onViewStarted()
    }

    override fun onStop() {
        super.onStop()
        (presenter as ConnectionPresenter).onViewStopped()
    }

    override fun showSessionType(sessionType: SessionType) {


        // Both screen sharing types share one title, and only camera streaming gets its own.
        val title = when (sessionType) {
            SessionType.DEVICE_SCREEN_SHARING -> getString(R.string.screen_share_title)
            SessionType.APP_SCREEN_SHARING -> getString(R.string.screen_share_title)
            SessionType.CAMERA_STREAMING -> getString(R.string.camera_share_title)
        }

        setTitle(title)
        // The frame layout reads this type on every showConnectionState call, so it must be set
        // before the first state change unless the layout XML already set it.
        sessionConnectionFrameLayout.sessionType = sessionType
    }
}
