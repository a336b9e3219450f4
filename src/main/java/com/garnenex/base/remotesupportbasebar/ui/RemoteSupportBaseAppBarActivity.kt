/*
 * Base activity that, on every start, wires the app bar's view, presenter, interactor, router and
 * analytics together and then starts the presenter. On stop it stops the presenter, so the wiring
 * is redone on each return to the foreground.
 */
package com.garnenex.base.remotesupportbasebar.ui

import androidx.appcompat.app.AppCompatActivity

abstract class RemoteSupportBaseAppBarActivity : AppCompatActivity() {
    abstract val view: RemoteSupportBaseAppBarView?
    abstract val presenter: AppBarPresenter
    abstract val interactor: AppBarInteractor
    abstract val router: AppBarRouter
    abstract val analyticsInteractor: AppBarAnalytics
    override fun onStart() {
        super.onStart()
        // The view must be non-null and implement the contract view, and the presenter and
        // interactor must be the Impl classes, or these casts throw.
        val view: RemoteSupportBaseAppBarContract.View = view as RemoteSupportBaseAppBarContract.View
        val presenter: AppBarPresenter = presenter
        val interactor: AppBarInteractor = interactor
        val router: AppBarRouter = router
        val analyticsInteractor: AppBarAnalytics = analyticsInteractor
        val implementation = presenter as AppBarPresenterImpl

        implementation.setView(view)
        implementation.setInteractor(interactor)
        implementation.setAnalyticsInteractor(analyticsInteractor)
        implementation.setRouter(router)
        view.setPresenter(presenter)
        (interactor as AppBarInteractorImpl).setPresenter(presenter)
        (this.presenter as AppBarPresenterImpl).start()
    }

    override fun onStop() {
        super.onStop()
        (presenter as AppBarPresenterImpl).stop()
    }
}
