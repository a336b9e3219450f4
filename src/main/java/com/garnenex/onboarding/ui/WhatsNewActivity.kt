/*
 * Hosts the What's New screen, whose content is an injected view object rather than an inflated
 * layout. After injection from a component extended with the what's-new and registration modules,
 * the view gets the interactor, becomes the content view, and has its tracker view started.
 */
package com.garnenex.onboarding.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.feature.onboarding.WhatsNewModule
import com.garnenex.registration.di.RegistrationModule
import javax.inject.Inject

class WhatsNewActivity : AppCompatActivity() {

    @Inject
    lateinit var interactor: WhatsNewInteractor

    @Inject
    lateinit var view: WhatsNewView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (GarneNexApplication.requireDependencies() as ApplicationComponent)
            .plus(WhatsNewModule(this), RegistrationModule(this))
            .inject(this)

        view.interactor = interactor
        setContentView(view as? View)
        (view.getTrackerView() as WhatsNewTrackerView).start()
    }
}
