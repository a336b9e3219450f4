/*
 * Injects the Benefits dependencies, links the injected view to its interactor, starts the
 * interactor and shows the view as the fragment's content.
 */
package com.garnenex.benefits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garnenex.GarneNexApplication
import com.garnenex.core.ui.toolbar.ToolbarInteractor
import com.garnenex.benefits.di.BenefitsModule
import com.garnenex.benefits.ui.BenefitsInteractor
import com.garnenex.benefits.ui.BenefitsView
import com.tmobile.techphd.R
import javax.inject.Inject

/**
 * Hosts the Benefits feature: injects its dependencies, connects the view to the interactor and configures the toolbar.
 */
class BenefitsFragment : Fragment() {

    @Inject
    lateinit var interactor: BenefitsInteractor

    @Inject
    lateinit var toolbarInteractor: ToolbarInteractor

    @Inject
    lateinit var view: BenefitsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs only while an activity is attached; interactor.launch() below reads the
        // lateinit field, so it needs this branch to have run.
        activity?.also {
            GarneNexApplication.requireDependencies()
                .plus(BenefitsModule(this))
                .inject(this)
            // The view gets its interactor before launch(), so the interactor is already in place
            // when it starts.
            view.interactor = interactor
        }

        interactor.launch()
    }

    /**
     * Returns null, leaving the fragment with no UI, if the injected view is not an Android View.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        (view as? View)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title and navigation are set again each time the fragment
        // comes back to the foreground.
        toolbarInteractor.setTitle(getString(R.string.benefits_tab_header))
        toolbarInteractor.updateNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
