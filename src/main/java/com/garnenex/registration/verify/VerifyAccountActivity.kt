/*
 * Hosts the verify-account screen. On creation it injects its interactor, presenter, router and
 * view through a subcomponent and connects the view to the interactor. It then shows the view as
 * content if it is an Android View and installs the toolbar with a navigation listener. Back
 * presses are handed to the router.
 */
package com.garnenex.registration.verify

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.registration.verify.di.VerifyModule
import com.garnenex.registration.verify.ui.VerifyAccountInteractor
import com.garnenex.registration.verify.ui.VerifyAccountView
import com.garnenex.registration.verify.ui.VerifyPresenter
import com.garnenex.registration.verify.ui.VerifyRouter
import com.garnenex.registration.verify.ui.VerifyRouterImpl
import com.tmobile.techphd.R
import javax.inject.Inject

class VerifyAccountActivity : AppCompatActivity() {

    @Inject
    lateinit var interactor: VerifyAccountInteractor

    @Inject
    lateinit var presenter: VerifyPresenter

    @Inject
    lateinit var router: VerifyRouter

    @Inject
    lateinit var view: VerifyAccountView

    private val toolbar: StyledToolbar by lazy { findViewById<StyledToolbar>(R.id.verify_toolbar) }

    /**
     * The default back handling is replaced entirely by the router's navigateBack.
     */
    override fun onBackPressed() {
        (router as VerifyRouterImpl).navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (GarneNexApplication.requireDependencies() as ApplicationComponent)
                .plus(VerifyModule(this))
                .inject(this)
        // Done right after injection and before the content is shown, so the view has its
        // interactor before any user input.
        view.interactor = interactor
        val contentView = view as? View
        if (contentView != null) {
            setContentView(contentView)
        }
        // The lazy toolbar lookup first runs here, after setContentView, so it searches the
        // injected view's hierarchy.
        setSupportActionBar(toolbar.standardToolbar)
        toolbar.configureNavigation(ToolbarNavigationListener(this))
    }
}
