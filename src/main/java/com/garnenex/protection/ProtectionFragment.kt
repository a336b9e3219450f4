/*
 * Hosts the main protection screen. onCreate injects the interactor, the toolbar interactor and
 * the view through a subcomponent built with this fragment. It gives the view its interactor and
 * then starts the interactor, and onCreateView returns the injected view. Each resume runs the
 * interactor's onResume, sets the toolbar title and refreshes the view.
 */
package com.garnenex.protection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.garnenex.GarneNexApplication
import com.garnenex.common.ui.toolbar.ToolbarInteractor
import com.garnenex.protection.di.ProtectionModule2
import com.garnenex.protection.ui.ProtectionInteractor
import com.garnenex.protection.ui.ProtectionView
import com.tmobile.techphd.R

import javax.inject.Inject

class ProtectionFragment : Fragment() {

    @Inject
    lateinit var interactor: ProtectionInteractor

    @Inject
    lateinit var toolbarInteractor: ToolbarInteractor

    @Inject
    lateinit var view: ProtectionView

    //-------------------------
    // Fragment Lifecycle
    //-------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection and interactor start-up are skipped when no activity is attached, yet the
        // later lifecycle calls need the injected fields.
        if(activity !== null) {
            val applicationComponent = GarneNexApplication.requireDependencies()

            applicationComponent.plus(ProtectionModule2(this)).inject(this)

            view.interactor = interactor
            // Runs after the view holds its interactor, so the view is wired before the interactor
            // starts.
            interactor.onCreate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return view as? View
    }

    //------------------------------------------------------------------------------
    // Interactor Lifecycle
    //------------------------------------------------------------------------------

    override fun onResume() {
        super.onResume()
        interactor.onResume()
        val navigationDrawerTitle = getString(R.string.protection)
        toolbarInteractor.setNavigationDrawerTitle(navigationDrawerTitle)
        toolbarInteractor.isDrawerVisible()
        // The view refreshes last, after the interactor has resumed and the toolbar is set.
        view.refresh()
    }
}
