/*
 * Builds the remote-support input screen by injecting its presenter, view, router, interactor,
 * analytics interactor and terms-text helper from a child dependency graph, then linking them to
 * one another around the presenter. All of this linking is finished before the view is set as
 * content and before `presenter.init` runs, so the presenter's first callbacks already find their
 * collaborators. New intents, activity results and permission responses are passed on to the
 * presenter.
 */
package com.garnenex.remotesupport.inputscreen.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.support.inputscreen.di.RemoteSupportInputModule
import com.tmobile.techphd.R
import javax.inject.Inject

class RemoteSupportInputActivity : AppCompatActivity() {

    @Inject
    lateinit var presenter: RemoteSupportInputPresenter

    @Inject
    lateinit var view: RemoteSupportView

    @Inject
    lateinit var router: RemoteSupportRouter

    @Inject
    lateinit var interactor: RemoteSupportInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var spannableTosHelper: RemoteSupportTosTextContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because every `lateinit` field below is read right afterwards
        // and would throw if it were still unset.
        GarneNexApplication.requireDependencies()
                .plus(RemoteSupportInputModule(this))
                .inject(this)

        presenter.apply {
            setView(view)
            setInteractor(interactor)
            setAnalyticsInteractor(analyticsInteractor)
            setRouter(router)
        }
        interactor.setPresenter(presenter)
        view.setPresenter(presenter)
        view.setSpannableView(spannableTosHelper)
        spannableTosHelper.setPresenter(presenter)

        // The injected `RemoteSupportView` is used as the content view, so it must also be a
        // `View`; otherwise this cast throws `ClassCastException`.
        setContentView(view as View)

        // This is the framework `Toolbar`. It is looked up after `setContentView`, so the inflated
        // layout must contain `R.id.toolbar`.
        val myToolbar: Toolbar = findViewById(R.id.toolbar)
        setActionBar(myToolbar)

        presenter.init(intent.extras)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter.init(intent?.extras)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are passed on; the returned `data` intent is not.
        presenter.onActivityResult(requestCode, resultCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The presenter gets no request code or grant results, so it must check the permission
        // state on its own.
        presenter.onPermissionRequestResponse()
    }
}
