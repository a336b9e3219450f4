/*
 * Hosts the content screen: a fragment that gets its presenter, toolbar interactor and ContentView
 * injected, returns that view as its UI and wires the two together across the lifecycle. Between
 * onStart and onStop the presenter is subscribed to the view's tap events. Between onResume and
 * onPause each view tap stream is pointed at a matching presenter observer, and every one is
 * cleared on pause.
 */
package com.garnenex.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garnenex.GarneNexApplication
import com.garnenex.content.di.ContentModule
import com.garnenex.content.presentation.model.action.Start
import com.garnenex.content.presentation.presenter.ContentPresenter
import com.garnenex.content.ui.view.ContentView
import com.garnenex.main.toolbar.interactor.ToolbarInteractor
import com.tmobile.techphd.R
import javax.inject.Inject

class ContentFragment : Fragment() {

    @Inject
    lateinit var presenter: ContentPresenter

    @Inject
    lateinit var toolbarInteractor: ToolbarInteractor

    @Inject
    lateinit var view: ContentView

    /**
     * Injection happens here so that view and presenter exist before onCreateView and the later
     * lifecycle callbacks use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject dependencies
        val appComponent = GarneNexApplication.requireDependencies()
        val contentComponent = appComponent.plus(ContentModule(requireActivity()))
        contentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null, giving no UI, if the injected ContentView is not an Android View.
        return view as? View
    }

    override fun onPause() {
        view.setSearchTapsObserver(null)
        view.setTroubleshooterButtonTapsObserver(null)
        view.setErrorDismissButtonTapsObserver(null)
        view.setErrorRetryButtonTapsObserver(null)
        view.setCategoryTapsObserver(null)
        view.setPopularArticleTapsObserver(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val title = getString(R.string.tab_title_content)
        toolbarInteractor.setTitle(title)
        toolbarInteractor.show()

        // Attach subs
        view.setPopularArticleTapsObserver(presenter.popularArticleTapsObserver())
        view.setCategoryTapsObserver(presenter.categoryTapsObserver())
        view.setErrorRetryButtonTapsObserver(presenter.errorRetryObserver())
        view.setErrorDismissButtonTapsObserver(presenter.errorDismissObserver())
        view.setTroubleshooterButtonTapsObserver(presenter.troubleshooterObserver())
        view.setSearchTapsObserver(presenter.searchObserver())
    }

    override fun onStart() {
        super.onStart()
        // Attach subs
        val observer = view.getTapEvents()
        presenter.subscribe(observer)

        // Sends Start through the retry observer, so every start reloads through the same path a
        // retry tap uses.
        presenter.errorRetryObserver().next(Start)
    }

    override fun onStop() {
        // Passing null detaches the presenter from tap events until the next onStart.
        presenter.subscribe(null)
        super.onStop()
    }

}
