/*
 * Shows the splash screen. The activity injects itself from the application component extended
 * with a splash module, inflates the layout, and draws the last character of a string resource as
 * a top-aligned superscript. The injected interactor is started in onStart, so the injection done
 * in onCreate always comes before it.
 */
package com.garnenex.onboarding.splashscreen.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.feature.splash.di.SplashModule
import com.garnenex.onboarding.ui.helper.TopAlignSuperscriptSpan
import com.tmobile.techphd.R
import javax.inject.Inject

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var interactor: SplashInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (GarneNexApplication.requireDependencies() as ApplicationComponent)
            .plus(SplashModule(this))
            .inject(this)

        setContentView(R.layout.splash_view)

        // Raise the last character of the text as a superscript.
        val text = resources.getString(R.string.by_assurant)
        val spannableByAssurant = SpannableString(text)
        // The span covers only the final index. For a 10-character string it runs from 9 to 10, so
        // only the character at index 9 is raised.
        spannableByAssurant.setSpan(
            TopAlignSuperscriptSpan(0.25f),
            text.length - 1,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        findViewById<android.widget.TextView>(R.id.text_by_assurant).text = spannableByAssurant
    }

    override fun onStart() {
        super.onStart()
        (interactor as SplashInteractorImpl).start()
    }
}
