/*
 * Builds the verification request screen through a dependency-injection subcomponent. It gives the
 * injected interactor and error dialog to the view, uses the view's toolbar as the action bar, and
 * makes the view the content. Leaving the screen plays a slide-right animation. The toolbar's home
 * button goes through the same back path, and its call-support action calls the interactor, which
 * must be a VerificationInteractorImpl or the cast throws.
 */
package com.garnenex.verification.request

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.dialog.error.ErrorDialog
import com.garnenex.verification.request.di.VerificationModule
import com.garnenex.verification.request.ui.VerificationInteractor
import com.garnenex.verification.request.ui.VerificationInteractorImpl
import com.garnenex.verification.request.ui.VerificationRequestView
import com.tmobile.techphd.R
import javax.inject.Inject

class VerificationRequestActivity : AppCompatActivity() {

    @Inject
    lateinit var errorDialog: ErrorDialog
    @Inject
    lateinit var interactor: VerificationInteractor
    @Inject
    lateinit var view: VerificationRequestView

    override fun onBackPressed() {
        super.onBackPressed()
        // This is called after super finishes the activity, so the slide animation replaces the
        // default exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent: ApplicationComponent = GarneNexApplication.requireDependencies()
        (appComponent as ApplicationComponent).plus(VerificationModule(this)).inject(this)
        // The view gets its collaborators right after injection, before it is attached as content.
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
        when (item.itemId) {
            android.R.id.home -> {
                // Sending home through onBackPressed keeps the slide-out animation the same as the
                // system back button.
                onBackPressed()
                return true
            }
            // This branch does not return, so after the call the method still returns whatever
            // super returns.
            R.id.claims_call_support -> (interactor as VerificationInteractorImpl).callSupport()
        }
        return super.onOptionsItemSelected(item)
    }
}
