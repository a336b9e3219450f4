/*
 * Shows the details screen for one deductible out of a list. onCreate reads the list and the
 * position from the arguments, builds the screen's objects through a subcomponent of the
 * application graph, and links the injected view to its interactor. onCreateView then returns that
 * same view, and onResume sets up the toolbar. The injected fields exist only once onCreate has
 * found a deductibles list.
 */
package com.garnenex.protection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.garnenex.GarneNexApplication
import com.garnenex.common.ui.toolbar.ToolbarInteractor
import com.garnenex.protection.di.DeductibleDetailsModule
import com.garnenex.protection.entities.Deductible
import com.garnenex.protection.ui.DeductibleDetailsInteractor
import com.garnenex.protection.ui.DeductibleDetailsView
import com.tmobile.techphd.R

import javax.inject.Inject

class DeductibleDetailsFragment(): Fragment() {

    @Inject lateinit var deductibleDetailsInteractor: DeductibleDetailsInteractor

    @Inject lateinit var deductibleDetailsView: DeductibleDetailsView

    @Inject lateinit var toolbarInteractor: ToolbarInteractor

    //-------------------------
    // Fragment Lifecycle
    //-------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let { activity ->
            val position = arguments?.getInt("position")
            val deductibles: ArrayList<Deductible>? = arguments?.getParcelableArrayList("deductibles")
            if (deductibles != null) {
                val applicationComponent = GarneNexApplication.requireDependencies()

                applicationComponent
                    .plus(DeductibleDetailsModule(activity, deductibles, position)).inject(this)

                deductibleDetailsView.setInteractor(deductibleDetailsInteractor)
            }
            // Needed for onPrepareOptionsMenu to be called for this fragment.
            setHasOptionsMenu(true)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view that is not a View becomes null, which leaves the fragment without UI.
        return deductibleDetailsView as? View
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val homeSettingsMenuItem = menu.findItem(R.id.home_settings)

        homeSettingsMenuItem?.let {
            // Hides the home settings entry on this screen; menus without that item are left as
            // they are.
            homeSettingsMenuItem.isVisible = false
        }
    }

    //------------------------------------------------------------------------------
    // Interactor Lifecycle
    //------------------------------------------------------------------------------

    override fun onResume() {
        super.onResume()
        val navigationDrawerTitle = getString(R.string.details)
        toolbarInteractor.setNavigationDrawerTitle(navigationDrawerTitle)
        toolbarInteractor.setDrawerEnabled()
        toolbarInteractor.isBackToVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
