/*
 * Hosts the search screen by injecting a presenter and view from the app's dependency graph
 * extended with SearchModule, then using the view as content. The activity wires the two together.
 * Presenter output reaches the view between onStart and onStop. User input from the view reaches
 * the presenter between onResume and onPause. So input flows only while the screen is in the
 * foreground.
 */
package com.garnenex.content.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.content.search.di.SearchModule
import com.garnenex.content.search.presentation.presenter.SearchPresenter
import com.garnenex.content.search.ui.view.ContentSearchView
import com.tmobile.techphd.R
import javax.inject.Inject

class ContentSearchActivity: AppCompatActivity() {

    @Inject lateinit var presenter: SearchPresenter
    @Inject lateinit var view: ContentSearchView

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after the default back handling so the closing screen slides down while the one
        // beneath stays still.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GarneNexApplication
            .requireDependencies()
            .plus(SearchModule(this))
            .inject(this)

        setContentView(view as? View)
    }

    override fun onPause() {
        // Clearing happens before super.onPause so no tap reaches the presenter once pausing
        // begins.
        view.errorDismissButtonTapsObserver = null
        view.searchResultTapsObserver = null
        view.cancelButtonTapsObserver = null
        view.searchesObserver = null

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        view.searchesObserver = presenter.searchesObserver
        view.cancelButtonTapsObserver = presenter.cancelObserver
        view.searchResultTapsObserver = presenter.searchResultObserver
        view.errorDismissButtonTapsObserver = presenter.errorDismissObserver
    }

    override fun onStart() {
        super.onStart()

        presenter.eventObserver = view.eventsObserver
    }

    override fun onStop() {
        // The view stops receiving presenter events before the activity is stopped.
        presenter.eventObserver = null

        super.onStop()
    }
}
