/*
 * Builds the support overlay screen through a dependency-injection subcomponent and shows the
 * injected view as its content. Taps are passed to the presenter through two observers the
 * presenter exposes: they are attached to the view in onResume and removed in onPause, so taps
 * only reach the presenter while the activity is resumed. A StartEvent is sent on every start, and
 * the back button sends a DismissEvent. The presenter must be an OverlayPresenterImpl, because
 * every cast in this class throws for any other implementation.
 */
package com.garnenex.support.overlay

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent as AppComponent
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.support.overlay.di.OverlayModule
import com.garnenex.support.overlay.presentation.model.event.DismissEvent
import com.garnenex.support.overlay.presentation.model.event.StartEvent
import com.garnenex.support.overlay.presentation.presenter.OverlayPresenter
import com.garnenex.support.overlay.presentation.presenter.OverlayPresenterImpl
import com.garnenex.support.overlay.ui.view.SupportOverlayView
import javax.inject.Inject

class SupportOverlayActivity : AppCompatActivity() {

    @Inject
    lateinit var presenter: OverlayPresenter
    @Inject
    lateinit var view: SupportOverlayView

    /**
     * Super is not called, so the default back handling (finishing the activity) does not run
     * here; the press only sends a DismissEvent to the presenter.
     */
    override fun onBackPressed() {
        (presenter as OverlayPresenterImpl).dismissObserver.next(DismissEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the view is used, since presenter and view are lateinit
        // fields that only inject sets.
        val appComponent: AppComponent = GarneNexApplication.requireDependencies()
        (appComponent as ApplicationComponent).plus(OverlayModule(this, intent)).inject(this)
        (view as? View)?.let { setContentView(it) }
    }

    override fun onPause() {
        // Removing both observers stops the view from passing taps on while the activity is
        // paused; onResume attaches them again.
        view.supportButtonTapsObserver = null
        view.dismissButtonTapsObserver = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The view's own button and touch handling push events straight into these presenter
        // observers.
        view.dismissButtonTapsObserver = (presenter as OverlayPresenterImpl).dismissObserver
        view.supportButtonTapsObserver = (presenter as OverlayPresenterImpl).supportObserver
    }

    override fun onStart() {
        // This runs on every start, including a return from the stopped state, so the presenter
        // can get StartEvent more than once.
        super.onStart()
        (presenter as OverlayPresenterImpl).startObserver.next(StartEvent)
    }
}
