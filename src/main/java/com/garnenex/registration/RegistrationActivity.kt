/*
 * Hosts the registration flow. onCreate injects the view, interactor, presenter and router through
 * a subcomponent built with RegistrationModule. It gives the interactor to the view and sets the
 * view as content. It then finds the toolbar inside that content to use as the action bar and to
 * attach a navigation listener. An optional "screen" string extra picks the first screen to show.
 * Back presses are handed to the router rather than finishing the activity directly.
 */
package com.garnenex.registration

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.registration.di.RegistrationModule
import com.garnenex.registration.model.RegistrationScreen
import com.garnenex.registration.ui.RegistrationInteractor
import com.garnenex.registration.ui.RegistrationInteractorImpl
import com.garnenex.registration.ui.RegistrationPresenter
import com.garnenex.registration.ui.RegistrationRouter
import com.garnenex.registration.ui.RegistrationRouterImpl
import com.garnenex.registration.ui.RegistrationView
import com.tmobile.techphd.R
import javax.inject.Inject

class RegistrationActivity : AppCompatActivity() {

    @Inject lateinit var view: RegistrationView
    @Inject lateinit var interactor: RegistrationInteractor
    @Inject lateinit var presenter: RegistrationPresenter
    @Inject lateinit var router: RegistrationRouter

    /**
     * This is lazy because the toolbar lives inside the view's layout. It must not be read before
     * setContentView has run, and it is first read just below.
     */
    private val toolbar = lazy { findViewById<StyledToolbar>(R.id.registration_toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationComponent = GarneNexApplication.requireDependencies()
        (applicationComponent as ApplicationComponent).plus(RegistrationModule(this)).inject(this)

        view.interactor = interactor

        (view as? View)?.let { setContentView(it) }

        setSupportActionBar(toolbar.value.standardToolbar)

        // Configure navigation;
        toolbar.value.configureNavigation(RegistrationNavigationListener(this))

        // If this registration was started at a certain screen, show that screen;
        intent.getStringExtra("screen")?.let {
            (interactor as RegistrationInteractorImpl).showScreen(RegistrationScreen.valueOf(it))
        }
    }

    override fun onBackPressed() {
        (router as RegistrationRouterImpl).navigateBack()
    }
}
