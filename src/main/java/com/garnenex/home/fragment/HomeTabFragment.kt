/*
 * Injects the interactors, presenter and view from the application's dependency graph extended
 * with a HomeTabModule, connects the interactor to the view, and returns that view as the
 * fragment's UI; starting begins the interactor and resuming sets up the toolbar.
 */
package com.garnenex.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garnenex.GarneNexApplication
import com.garnenex.common.toolbar.interactor.ToolbarInteractor
import com.garnenex.home.fragment.di.HomeTabModule
import com.garnenex.home.fragment.mvp.interactor.HomeTabInteractor
import com.garnenex.home.fragment.mvp.presenter.HomeTabPresenter
import com.garnenex.home.fragment.ui.view.HomeTabView
import com.tmobile.techphd.R
import javax.inject.Inject

class HomeTabFragment : Fragment() {

    @Inject
    lateinit var homeTabInteractor: HomeTabInteractor

    @Inject
    lateinit var toolbarInteractor: ToolbarInteractor

    @Inject
    lateinit var presenter: HomeTabPresenter

    @Inject
    lateinit var view: HomeTabView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // All four lateinit fields are filled only here, so this must run before setInteractor
            // below and before any later lifecycle callback reads them.
            GarneNexApplication.requireDependencies().plus(HomeTabModule(this)).inject(this)
        }
        view.setInteractor(homeTabInteractor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        // The safe cast yields null when the injected view is not an Android View, leaving the
        // fragment without a UI.
        return view as? View
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the toolbar gets this tab's title, navigation and visibility
        // back whenever the fragment returns to the foreground.
        toolbarInteractor.setTitle(getString(R.string.tab_title_home))
        toolbarInteractor.resetNavigation()
        toolbarInteractor.showToolbar()
    }

    override fun onStart() {
        super.onStart()
        homeTabInteractor.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
