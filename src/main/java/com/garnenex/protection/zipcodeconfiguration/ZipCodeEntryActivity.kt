/*
 * Hosts the zip code entry screen. onCreate builds a subcomponent from the application component
 * with a module bound to this activity, injects the interactor and view, and hands the interactor
 * to the view. It then uses the view's toolbar as the action bar and the view itself as the
 * content. The toolbar's up button and the system back press both leave with the same slide
 * transition.
 */
package com.garnenex.protection.zipcodeconfiguration

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.protection.zipcodeconfiguration.di.ZipCodeEntryModule
import com.garnenex.protection.zipcodeconfiguration.ui.ZipCodeEntryInteractor
import com.garnenex.protection.zipcodeconfiguration.ui.ZipCodeEntryView
import com.tmobile.techphd.R
import javax.inject.Inject

class ZipCodeEntryActivity : AppCompatActivity() {

    @Inject
    lateinit var interactor: ZipCodeEntryInteractor

    @Inject
    lateinit var view: ZipCodeEntryView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationComponent = GarneNexApplication.requireDependencies()
        (applicationComponent as ApplicationComponent).plus(ZipCodeEntryModule(this)).inject(this)

        // The view only gets its interactor here, after injection. Its listeners read it when an
        // event fires, so this must happen before any input can arrive.
        view.interactor = interactor

        // Set the toolbar;
        setSupportActionBar(view.toolbar.standardToolbar)

        // Set the view;
        setContentView(view as? View)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Up is routed through onBackPressed so it gets the same slide animation. This branch
            // then falls through to return true, marking the item as handled.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(menuItem)
        }

        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed so the slide pair is applied to this activity's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
