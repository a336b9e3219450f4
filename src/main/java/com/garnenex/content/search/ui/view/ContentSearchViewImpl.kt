package com.garnenex.content.search.ui.view

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.base.ui.view.BannerLayout.BannerState
import com.garnenex.base.ui.view.ErrorBannerView
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledShimmerLayout
import com.garnenex.base.ui.view.StyledShimmerLayout.ShimmerState
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.common.util.Observer
import com.garnenex.content.data.model.Content
import com.garnenex.content.search.presentation.model.SearchEvent
import com.garnenex.content.search.presentation.model.action.CancelTap
import com.garnenex.content.search.presentation.model.action.ErrorDismissTap
import com.garnenex.content.search.presentation.model.action.ResultTap
import com.garnenex.content.search.presentation.model.action.SearchQuery
import com.tmobile.techphd.R

/**
 * [ContentSearchView]'s implementation.
 */
class ContentSearchViewImpl(context: Context) :
    FrameLayout(context),
    ContentSearchView {

    /**
     * Lazy, so the inner observer is created on first access and renders into this instance's
     * views.
     */
    override val viewModelObserver: Observer<SearchEvent> by lazy { ViewModelObserver() }
    /**
     * Each tap observer is null until assigned. Taps arriving before assignment are dropped by the
     * safe calls below.
     */
    override var searchesObserver: Observer<SearchQuery>? = null
    override var cancelButtonTapsObserver: Observer<CancelTap>? = null
    override var searchResultTapsObserver: Observer<ResultTap>? = null
    override var errorDismissButtonTapsObserver: Observer<ErrorDismissTap>? = null

    /**
     * Renders each [SearchEvent] it receives.
     */
    private inner class ViewModelObserver : Observer<SearchEvent>() {
        override fun onNext(viewModel: SearchEvent) {
            when (viewModel) {

                SearchEvent.IdleState -> {
                    // Display no banners.
                    banner.state = BannerState.HIDDEN

                    // Enable search query input and give it focus.
                    queryInput.isEnabled = true
                    // Gaining focus fires the focus listener set in init, which shows the hint.
                    queryInput.requestFocus()

                    // Hide no-results label.
                    noResultsLayout.visibility = View.GONE

                    // Turn off shimmer placeholders.
                    shimmerLayout.state = ShimmerState.OFF
                    shimmerLayout.visibility = View.GONE
                }

                SearchEvent.LoadingState -> {
                    // Hide banner and disable search query input.
                    banner.state = BannerState.HIDDEN
                    // Disabled so no new query can be submitted while one is loading; every other
                    // state re-enables it.
                    queryInput.isEnabled = false

                    // Hide no-results label.
                    noResultsLayout.visibility = View.GONE

                    // Update results list and animate shimmer layout.
                    resultsList.results = stubResults
                    // The stub results give the shimmer rows to draw while the real search runs.
                    shimmerLayout.state = ShimmerState.ANIMATING
                    shimmerLayout.visibility = View.VISIBLE
                }

                is SearchEvent.ResultsState -> {
                    // Hide banner and re-enable search query input.
                    banner.state = BannerState.HIDDEN
                    queryInput.isEnabled = true

                    /*
                     * Display "No results" message if search query
                     * didn't return any items.
                     *
                     * See [R.string.content_search_no_results_body]
                     * for details.
                     */
                    if (viewModel.results.isEmpty()) {

                        /*
                         * Replace the {query} placeholder with the
                         * search query, then assign the string to the label.
                         */
                        noResultsBody.text = resources.getString(R.string.content_search_no_results_body)
                            .replace("{query}", viewModel.query)

                        // Every "{query}" in the body has already been replaced by this point; a
                        // template "Nothing for {query}" with query "cats" becomes "Nothing for
                        // cats".
                        noResultsLayout.visibility = View.VISIBLE
                        shimmerLayout.state = ShimmerState.OFF
                        shimmerLayout.visibility = View.GONE

                    } else {
                        // Hide no-results label.
                        noResultsLayout.visibility = View.GONE

                        // Update results list
                        // and stop shimmer animation.
                        resultsList.results = viewModel.results
                        shimmerLayout.state = ShimmerState.OFF
                        // Stays VISIBLE with only the animation stopped, unlike the empty-results
                        // branch, which hides the shimmer layout entirely.
                        shimmerLayout.visibility = View.VISIBLE
                    }
                }

                is SearchEvent.ErrorState -> {
                    // Display error.
                    banner.state = viewModel.state
                    // Re-enabled so the query can be edited before tapping retry.
                    queryInput.isEnabled = true

                    // Show placeholders.
                    resultsList.results = stubResults
                    noResultsLayout.visibility = View.GONE

                    // Show shimmer.
                    shimmerLayout.state = ShimmerState.ON
                    // Error uses ShimmerState.ON over the stub results, while loading uses
                    // ANIMATING.
                    shimmerLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Banner whose state follows the view model.
     */
    private val banner: BannerLayout by lazy { findViewById<BannerLayout>(R.id.content_search_banner) }

    /**
     * Error banner with retry and dismiss buttons.
     */
    private val errorBanner: ErrorBannerView by lazy { findViewById<ErrorBannerView>(R.id.content_search_error_banner) }

    /**
     * Field where search criteria will be entered by users.
     */
    private val queryInput: TextInputEditText by lazy { findViewById<TextInputEditText>(R.id.content_search_query) }

    /**
     * Button users can tap to cancel search.
     */
    private val cancelButton: StyledButton by lazy { findViewById<StyledButton>(R.id.content_search_cancel_button) }

    /**
     * Search results list.
     */
    private val resultsList: ContentSearchResultsListView by lazy { findViewById<ContentSearchResultsListView>(R.id.content_search_results) }

    /**
     * Layout displayed when a search query didn't yield any results.
     */
    private val noResultsLayout: View by lazy { findViewById<View>(R.id.content_search_no_results) }

    /**
     * Message displayed on the no-results layout.
     */
    private val noResultsBody: StyledTextView by lazy { findViewById<StyledTextView>(R.id.content_search_no_results_body) }

    /**
     * Loading content placeholder. Displayed right after a search was made.
     */
    private val shimmerLayout: StyledShimmerLayout by lazy { findViewById<StyledShimmerLayout>(R.id.content_search_shimmer_layout) }

    /**
     * [List] of generic [Content.SearchResult]s, generated at runtime.
     *
     * The results list is fed with these while loading or on error,
     * so they serve as the loading placeholders.
     */
    private val stubResults: List<Content.SearchResult> by lazy {
        // Built on first access and cached for the view's lifetime, so loading and error states
        // reuse the same 25 placeholders. Titles are drawn at random with repetition, so
        // duplicates are possible.
        val stubbedTitles = resources.getStringArray(R.array.stub_titles)

        // Iterate from 1 to 25.
        (1..25).fold(emptyList<Content.SearchResult>()) { results, _ ->
            // Append a placeholder result with a randomly picked stubbed title.
            results + Content.SearchResult(
                    title = stubbedTitles.random(),
                    score = .0,
                    url = "",
                    isStubbed = true
            )
        }
    }

    /**
     * Initializes the view by going through the listed steps:
     *
     * 1. Inflate layout.
     * 2. Show the hint while the search query input has focus, clear it otherwise.
     * 3. Make sure pressing the "Search" button on the keyboard despatches a search.
     * 4. Make sure tapping the "Cancel" button despatches a cancellation.
     * 5. Make sure tapping an item on the results list despatches a result selection.
     * 6. Make sure tapping the "Retry" button on the error banner despatches a new search.
     * 7. Make sure tapping the "Dismiss" button on the error banner despatches a dismission.
     */
    init {
        // Step 1
        inflate(context, R.layout.content_search, this)

        // Step 2
        queryInput.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            queryInput.hint = when (hasFocus) {
                // The hint is shown only while the field is focused and is cleared to an empty
                // string otherwise.
                true -> resources.getString(R.string.content_search_hint)
                else -> ""
            }
        }

        // Step 3
        queryInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // A null editable becomes an empty query, which is still dispatched. Returning
                    // true consumes the action, so the keyboard's default handling for it does not
                    // run.
                    searchesObserver?.next(SearchQuery(queryInput.text?.toString() ?: ""))
                    true
                }
                else -> false
            }
        }

        // Step 4
        cancelButton.setOnClickListener { cancelButtonTapsObserver?.next(CancelTap) }

        // Step 5
        resultsList.itemTapsObserver = object : Observer<Int>() {
            // The position is forwarded unchanged and is not checked against the current results.
            override fun onNext(position: Int) {
                searchResultTapsObserver?.next(ResultTap(position))
            }
        }

        // Step 6
        errorBanner.setOnRetryButtonClickListener {
            // Retry re-reads the field at tap time rather than reusing the query that failed, so
            // any edit made after the error is what gets searched.
            searchesObserver?.next(SearchQuery(queryInput.text?.toString() ?: ""))
        }

        // Step 7
        errorBanner.setOnDismissButtonClickListener { errorDismissButtonTapsObserver?.next(ErrorDismissTap) }
    }
}
