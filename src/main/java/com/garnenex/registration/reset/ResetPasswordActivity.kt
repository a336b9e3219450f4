/*
 * Hosts the password reset screen with the same setup steps as registration. It injects the view,
 * interactor and router through a subcomponent built with ResetPasswordModule. It gives the
 * interactor to the view, sets the view as content, then configures the toolbar found inside it.
 * Back presses are handed to the router.
 */
package com.garnenex.registration.reset

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.registration.reset.di.ResetPasswordModule
import com.garnenex.registration.reset.ui.ResetPasswordInteractor
import com.garnenex.registration.reset.ui.ResetPasswordRouter
import com.garnenex.registration.reset.ui.ResetPasswordRouterImpl
import com.garnenex.registration.reset.ui.ResetPasswordView
import com.tmobile.techphd.R
import javax.inject.Inject

class ResetPasswordActivity : AppCompatActivity() {

    @Inject lateinit var view: ResetPasswordView
    @Inject lateinit var interactor: ResetPasswordInteractor
    @Inject lateinit var router: ResetPasswordRouter

    /**
     * This is lazy so the lookup happens only after setContentView has placed the view's layout.
     * It is first read in onCreate, after that call.
     */
    private val toolbar = lazy { findViewById<StyledToolbar>(R.id.reset_password_toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationComponent = GarneNexApplication.requireDependencies()
        (applicationComponent as ApplicationComponent).plus(ResetPasswordModule(this)).inject(this)

        view.interactor = interactor

        (view as? View)?.let { setContentView(it) }

        setSupportActionBar(toolbar.value.standardToolbar)

        // Configure navigation;
        toolbar.value.configureNavigation(ResetPasswordNavigationListener(this))
    }

    override fun onBackPressed() {
        (router as ResetPasswordRouterImpl).navigateBack()
    }
}
