/*
 * Hosts the PIN validation screen. onCreate builds a subcomponent from the application
 * dependencies plus a module holding this activity, which injects the dialog, interactor and view.
 * It then gives the view its interactor and dialog, installs the view's toolbar as the action bar
 * and sets the view as content. Injection has to come first because every later step reads the
 * injected lateinit fields. Back and Up both leave with a slide animation, and the menu offers a
 * support call.
 */
package com.garnenex.verification.validation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.shared.dialog.ErrorDialog
import com.garnenex.verification.validation.di.VerificationValidationModule
import com.garnenex.verification.validation.ui.VerificationValidationInteractor
import com.garnenex.verification.validation.ui.VerificationValidationPresenter
import com.garnenex.verification.validation.ui.VerificationValidationView
import com.tmobile.techphd.R
import javax.inject.Inject

class VerificationValidationActivity : AppCompatActivity() {

    @Inject
    lateinit var errorDialog: ErrorDialog

    @Inject
    lateinit var interactor: VerificationValidationInteractor

    @Inject
    lateinit var view: VerificationValidationView

    /**
     * The transition is set after super so that the finish started by super uses the slide
     * animations.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = GarneNexApplication.requireDependencies()
        val module = VerificationValidationModule(this)
        (appComponent as ApplicationComponent).plus(module).inject(this)
        // This runs before setContentView, so the view's listeners find a set interactor once the
        // user can interact.
        view.interactor = interactor
        view.errorDialog = errorDialog
        setSupportActionBar(view.toolbar.standardToolbar)
        setContentView(view as? View)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.claims_toolbar_actions, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up button goes through onBackPressed so it plays the same animation as the back
            // key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // After callSupport, the result of super is returned rather than a fixed true.
            R.id.claims_call_support -> {
                (interactor as VerificationValidationPresenter).callSupport()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
