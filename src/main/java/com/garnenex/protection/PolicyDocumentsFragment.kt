/*
 * Shows the list of coverage documents passed in the "policies" argument. onCreate builds the
 * interactor, the view and the toolbar interactor through a subcomponent of the application graph,
 * giving it the activity both as a module argument and as the activity context. It then sets the
 * view's interactor, and onCreateView returns that view. Injection happens only when the arguments
 * carry a policies list, and onResume relies on those fields.
 */
package com.garnenex.protection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.garnenex.GarneNexApplication
import com.garnenex.common.di.module.ActivityContextModule
import com.garnenex.common.ui.toolbar.ToolbarInteractor
import com.garnenex.protection.di.PolicyDocumentsModule
import com.garnenex.protection.entities.PolicyDocument
import com.garnenex.protection.ui.PolicyDocumentsInteractor
import com.garnenex.protection.ui.PolicyDocumentsView
import com.tmobile.techphd.R

import javax.inject.Inject

class PolicyDocumentsFragment: Fragment() {

    @Inject
    lateinit var policyDocumentsInteractor: PolicyDocumentsInteractor

    @Inject
    lateinit var policyDocumentsView: PolicyDocumentsView

    @Inject
    lateinit var toolbarInteractor: ToolbarInteractor

    //-------------------------
    // Fragment Lifecycle
    //-------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let { activity ->
            arguments?.let {
                val policyDocuments: ArrayList<PolicyDocument>? = it.getParcelableArrayList("policies")
                if (policyDocuments != null) {
                    val applicationComponent = GarneNexApplication.requireDependencies()

                    applicationComponent
                        .plus(PolicyDocumentsModule(activity, policyDocuments), ActivityContextModule(activity))
                        .inject(this)

                    policyDocumentsView.interactor = policyDocumentsInteractor
                }
            }
            // Needed for onPrepareOptionsMenu to run for this fragment.
            setHasOptionsMenu(true)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null, and so no UI, if the injected view is not a View.
        return policyDocumentsView as? View
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val homeSettingsMenuItem = menu.findItem(R.id.home_settings)

        homeSettingsMenuItem?.let {
            // Hides the home settings item while this screen is shown.
            homeSettingsMenuItem.isVisible = false
        }
    }

    //------------------------------------------------------------------------------
    // Interactor Lifecycle
    //------------------------------------------------------------------------------

    override fun onResume() {
        super.onResume()
        val navigationDrawerTitle = getString(R.string.coverage_documents)
        toolbarInteractor.setNavigationDrawerTitle(navigationDrawerTitle)
        toolbarInteractor.setDrawerEnabled()
        toolbarInteractor.isBackToVisible()

        // Called on every resume, after the toolbar setup, not only when the fragment is first
        // created.
        policyDocumentsInteractor.refreshScreenshots()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
