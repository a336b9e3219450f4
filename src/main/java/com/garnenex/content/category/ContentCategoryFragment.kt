/*
 * Shows one content category inside its host screen. onCreate gets a subcomponent from the
 * application's dependency graph, scoped with the activity and the fragment arguments, and injects
 * the presenter and the view. The injected view becomes the fragment's layout. The presenter holds
 * the view's state observer from onStart to onStop. The view holds the presenter's three tap
 * streams from onResume to onPause, so state arrives only while the fragment is started and taps
 * pass only while it is resumed.
 */
package com.garnenex.content.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.content.category.di.ContentCategoryModule
import com.garnenex.content.category.presentation.model.event.ErrorRetryTap
import com.garnenex.content.category.presentation.presenter.ContentCategoryPresenter
import com.garnenex.content.category.presentation.presenter.ContentCategoryPresenterImpl
import com.garnenex.content.category.ui.view.ContentCategoryView
import javax.inject.Inject

class ContentCategoryFragment : Fragment() {

    // Presentation
    @Inject lateinit var presenter: ContentCategoryPresenter
    // internal so the generated getter does not clash with Fragment.getView()
    @Inject internal lateinit var view: ContentCategoryView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (GarneNexApplication.requireDependencies() as ApplicationComponent)
                .plus(ContentCategoryModule(requireActivity(), arguments))
                .inject(this)
    }

    /**
     * as? yields null when the injected view is not a View, which leaves the fragment with no
     * layout.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? =
            view as? View

    override fun onPause() {
        view.apply {
            setArticleTapsObserver(null)
            setErrorDismissButtonTapsObserver(null)
            setErrorRetryButtonTapsObserver(null)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        view.apply {
            // Each cast assumes the presenter is ContentCategoryPresenterImpl; any other
            // implementation throws ClassCastException here.
            setErrorRetryButtonTapsObserver((presenter as ContentCategoryPresenterImpl).errorRetryTaps())
            setErrorDismissButtonTapsObserver((presenter as ContentCategoryPresenterImpl).errorDismissTaps())
            setArticleTapsObserver((presenter as ContentCategoryPresenterImpl).articleTaps())
        }
    }

    override fun onStart() {
        super.onStart()
        (presenter as ContentCategoryPresenterImpl).apply {
            attach(this@ContentCategoryFragment.view.stateObserver)
            // A retry tap is pushed on every start, the same event the error banner's retry button
            // sends, and only after attach has put the state observer in place.
            errorRetryTaps().next(ErrorRetryTap)
        }
    }

    /**
     * Detaching with null before super.onStop keeps state from reaching the view while the
     * fragment is stopped.
     */
    override fun onStop() {
        (presenter as ContentCategoryPresenterImpl).attach(null)
        super.onStop()
    }
}
