/*
 * Hosts the screen-share screen: it injects its view, presenter, interactors and router through a
 * ScreenShareModule subcomponent, links them together, shows the view and sets up a toolbar. Pause
 * and resume of the activity are passed to the presenter. An intent carrying
 * remote_support_end_session set to true, whether at creation or as a new intent, asks the
 * presenter to end the session. The casts rely on the injected presenter and interactor being the
 * Impl classes.
 */
package com.garnenex.remotesupport.screenshare.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.feature.screenshare.ScreenShareAnalyticsInteractor
import com.garnenex.feature.screenshare.ScreenShareInteractor
import com.garnenex.feature.screenshare.ScreenSharePresenter
import com.garnenex.feature.screenshare.ScreenShareRouter
import com.garnenex.feature.screenshare.ScreenShareViewContract
import com.garnenex.feature.screenshare.di.ScreenShareModule
import com.garnenex.feature.screenshare.interactor.ScreenShareInteractorImpl
import com.garnenex.feature.screenshare.presenter.ScreenSharePresenterImpl
import com.tmobile.techphd.R

import javax.inject.Inject

class ScreenShareActivity : AppCompatActivity() {

    @Inject lateinit var view: ScreenShareViewContract

    @Inject lateinit var presenter: ScreenSharePresenter

    @Inject lateinit var interactor: ScreenShareInteractor

    @Inject lateinit var analyticsInteractor: ScreenShareAnalyticsInteractor

    @Inject lateinit var router: ScreenShareRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (GarneNexApplication.requireDependencies() as ApplicationComponent).plus(ScreenShareModule(this)).inject(this)

        // The presenter gets its view, interactors and router first, then the view and interactor
        // get the presenter back. All of this happens before setContentView and handleIntent, so
        // an end-session request reaches a fully linked presenter.
        val controller = presenter as ScreenSharePresenterImpl
        controller.createView(view)
        controller.createInteractor(interactor)
        controller.createAnalyticsInteractor(analyticsInteractor)
        controller.configureController(router)
        view.setPresenter(presenter)
        (interactor as ScreenShareInteractorImpl).setPresenter(presenter)
        // The injected view is used directly as the content view, so it must be a View.
        setContentView(view as View)

        // This works only after setContentView, and the toolbar must be part of the injected
        // view's layout.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_action_arrow_down)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this))

        handleIntent(intent)
    }

    /**
     * Handles an end-session request delivered to the running activity instead of one passed at
     * creation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent)
    {
        // A missing extra counts as false, so an ordinary launch does nothing here.
        if(intent.getBooleanExtra("remote_support_end_session", false)) {
            (presenter as ScreenSharePresenterImpl).onEndSessionRequested()
        }
    }

    override fun onPause() {
        super.onPause()
        (presenter as ScreenSharePresenterImpl).onViewPaused()
        // On leaving, this screen slides down while the next one fades in.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_down)
    }

    override fun onResume() {
        super.onResume()
        (presenter as ScreenSharePresenterImpl).onViewResumed()
        // On entering, this screen slides up while the previous one fades out.
        overridePendingTransition(R.anim.slide_in_up, android.R.anim.fade_out)
    }
}
