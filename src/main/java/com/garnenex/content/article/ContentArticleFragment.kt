/*
 * Builds the article screen and connects its presenter and view across the fragment lifecycle.
 * onCreate injects both from a subcomponent made from the activity and the fragment arguments, and
 * onCreateView returns the injected view as the root. onStart and onStop attach and clear the
 * two-way view-state and load wiring, and onStart also sends a retry event so each start asks for
 * a load. onResume and onPause attach and clear the tap observers.
 */
package com.garnenex.content.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.content.article.module.ContentArticleModule
import com.garnenex.content.article.mvp.presenter.ContentArticlePresenter
import com.garnenex.content.article.mvp.presenter.ContentArticlePresenterImpl
import com.garnenex.content.article.mvp.viewmodel.events.ErrorRetryEvent
import com.garnenex.content.article.ui.view.ContentArticleView
import javax.inject.Inject

class ContentArticleFragment : Fragment() {
    @Inject
    lateinit var presenter: ContentArticlePresenter

    @Inject
    internal lateinit var view: ContentArticleView
    val articleView: ContentArticleView get() = view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (GarneNexApplication.requireDependencies() as ApplicationComponent).plus(
            ContentArticleModule(requireActivity(), arguments)
        ).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the injected view is not an Android View, the safe cast gives null and the fragment
        // shows no UI.
        return view as? View
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Tap observers are cleared before pausing, so the view drops taps made while the fragment
        // is paused.
        view.setErrorDismissButtonTapsObserver(null)
        view.setErrorRetryButtonTapsObserver(null)
        view.setCallToActionTapsObserver(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each cast throws ClassCastException if the injected presenter is not
        // ContentArticlePresenterImpl.
        view.setCallToActionTapsObserver((presenter as ContentArticlePresenterImpl).callToActionTapsObserver())
        view.setErrorRetryButtonTapsObserver((presenter as ContentArticlePresenterImpl).errorRetryButtonTapsObserver())
        view.setErrorDismissButtonTapsObserver((presenter as ContentArticlePresenterImpl).errorDismissButtonTapsObserver())
    }

    override fun onStart() {
        super.onStart()
        (presenter as ContentArticlePresenterImpl).setViewStateObserver(view.getViewStateObserver())
        view.setLoadObserver((presenter as ContentArticlePresenterImpl).loadObserver())
        (presenter as ContentArticlePresenterImpl).errorRetryButtonTapsObserver().next(ErrorRetryEvent)
    }

    override fun onStop() {
        // Clearing the load observer means the view drops page results that arrive after the
        // fragment stops.
        view.setLoadObserver(null)
        (presenter as ContentArticlePresenterImpl).setViewStateObserver(null)
        super.onStop()
    }
}
