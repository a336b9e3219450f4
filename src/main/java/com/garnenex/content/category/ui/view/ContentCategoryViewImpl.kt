/*
 * Renders a content category screen from a stream of view models and reports user taps back out.
 * In init the view inflates its layout. It also connects the error banner's retry and dismiss
 * buttons and the article list's item taps to three nullable observers, which callers set and
 * clear. State arrives through stateObserver: each model sets the header from its category, then
 * picks the banner, shimmer, list and visibility by its subtype. Until real articles load, the
 * list shows placeholder stubs under a shimmer.
 */
package com.garnenex.content.category.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.base.ui.view.BannerLayout.BannerState
import com.garnenex.base.ui.view.ErrorBannerView
import com.garnenex.base.ui.view.StyledShimmerLayout
import com.garnenex.base.ui.view.StyledShimmerLayout.ShimmerState
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.common.util.Observer
import com.garnenex.content.category.presentation.model.ContentCategoryViewModel
import com.garnenex.content.category.presentation.model.ContentCategoryViewModel.ArticlesViewModel
import com.garnenex.content.category.presentation.model.ContentCategoryViewModel.HiddenViewModel
import com.garnenex.content.category.presentation.model.ContentCategoryViewModel.LoadedViewModel
import com.garnenex.content.category.presentation.model.ContentCategoryViewModel.LoadingViewModel
import com.garnenex.content.category.presentation.model.event.ArticleTap
import com.garnenex.content.category.presentation.model.event.ErrorDismissTap
import com.garnenex.content.category.presentation.model.event.ErrorRetryTap
import com.garnenex.content.data.model.Content
import com.garnenex.content.ui.view.ContentArticlesListView
import com.tmobile.techphd.R
import display.category.titles.titleRes

class ContentCategoryViewImpl(context: Context) :
        FrameLayout(context),
        ContentCategoryView {

    private var errorRetryObserver: Observer<ErrorRetryTap>? = null
    private var errorDismissObserver: Observer<ErrorDismissTap>? = null
    private var articleTapsObserver: Observer<ArticleTap>? = null

    /**
     * The observer is created on first read and then reused, so every caller gets the same
     * StateObserver instance.
     */
    override val stateObserver: Observer<ContentCategoryViewModel> by lazy {
        StateObserver()
    }

    /**
     * These view lookups are lazy and must not be read before init has inflated the layout.
     */
    private val bannerLayout: BannerLayout by lazy {
        findViewById<BannerLayout>(R.id.content_category_banner)
    }

    private val errorBannerView: ErrorBannerView by lazy {
        findViewById<ErrorBannerView>(R.id.content_category_error_banner)
    }

    private val rootLayout: View by lazy {
        findViewById<View>(R.id.content_category_root)
    }

    private val headerView: StyledTextView by lazy {
        findViewById<StyledTextView>(R.id.content_category_header)
    }

    private val shimmerLayout: StyledShimmerLayout by lazy {
        findViewById<StyledShimmerLayout>(R.id.content_category_shimmer_layout)
    }

    private val articlesListView: ContentArticlesListView by lazy {
        findViewById<ContentArticlesListView>(R.id.content_category_articles)
    }

    // Placeholder articles with random titles, shown while the shimmer is on
    private val stubbedArticles: List<Content.Article.Stub> by lazy {
        val stubbedTitles = resources.getStringArray(R.array.stub_titles)
        (1..15).fold(emptyList<Content.Article.Stub>()) {
            list, _ -> list.plus(Content.Article.Stub(stubbedTitles.random()))
        }
    }

    init {
        View.inflate(context, R.layout.content_category, this)

        // The listeners read the observer fields at click time, so a later setter call changes
        // where taps go without rewiring the listeners.
        errorBannerView.apply {
            setOnRetryButtonClickListener { errorRetryObserver?.next(ErrorRetryTap) }
            setOnDismissButtonClickListener { errorDismissObserver?.next(ErrorDismissTap) }
        }

        articlesListView.apply {
            setItemTapsObserver(object : Observer<Int>() {
                override fun onNext(t: Int) {
                    // The list reports a bare Int, which is wrapped in ArticleTap unchanged; with
                    // no observer set, the tap is dropped.
                    articleTapsObserver?.next(ArticleTap(t))
                }
            })
        }
    }

    fun getArticleTapsObserver() = articleTapsObserver
    fun getErrorDismissButtonTapsObserver() = errorDismissObserver
    fun getErrorRetryButtonTapsObserver() = errorRetryObserver

    override fun setArticleTapsObserver(observer: Observer<ArticleTap>?) {
        this.articleTapsObserver = observer
    }

    override fun setErrorDismissButtonTapsObserver(observer: Observer<ErrorDismissTap>?) {
        this.errorDismissObserver = observer
    }

    override fun setErrorRetryButtonTapsObserver(observer: Observer<ErrorRetryTap>?) {
        this.errorRetryObserver = observer
    }

    private inner class StateObserver : Observer<ContentCategoryViewModel>() {
        override fun onNext(t: ContentCategoryViewModel) {
            // Every model sets the header from its category's type before the subtype branch runs.
            headerView.setText(resources.getString(t.category().type.titleRes()))

            t.apply {
                when (this) {
                    is HiddenViewModel -> {
                        bannerLayout.setState(BannerState.HIDDEN)
                        shimmerLayout.setState(ShimmerState.OFF)
                        rootLayout.setVisibility(View.GONE)
                    }

                    is ArticlesViewModel -> {
                        // ArticlesViewModel still shows the stubs, with the shimmer ANIMATING
                        // rather than ON.
                        bannerLayout.setState(BannerState.HIDDEN)
                        articlesListView.setArticles(stubbedArticles)
                        shimmerLayout.setState(ShimmerState.ANIMATING)
                        rootLayout.setVisibility(View.VISIBLE)
                    }

                    is LoadedViewModel -> {
                        bannerLayout.setState(BannerState.HIDDEN)
                        // Real articles replace the stubs and the list jumps to the top, so a
                        // reload does not keep the previous scroll position.
                        articlesListView.apply {
                            setArticles(articles())
                            scrollToPosition(0)
                        }
                        shimmerLayout.setState(ShimmerState.OFF)
                        rootLayout.setVisibility(View.VISIBLE)
                    }

                    is LoadingViewModel -> {
                        // Loading is the only branch that takes the banner state from the model,
                        // so a banner can show over the stub list.
                        bannerLayout.setState(bannerState())
                        articlesListView.setArticles(stubbedArticles)
                        shimmerLayout.setState(ShimmerState.ON)
                        rootLayout.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }
}
