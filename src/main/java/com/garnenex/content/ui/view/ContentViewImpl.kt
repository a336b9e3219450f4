/*
 * Hosts the content screen: it inflates its own layout, forwards user taps outward as typed
 * events, and redraws itself from the state events it receives. Taps from the search button,
 * troubleshooter button, popular-article carousel, category list and error banner each go to one
 * nullable observer field that a matching setter replaces. Incoming events arrive through
 * viewModelObserver, whose inner ViewModelObserver switches every section between hidden,
 * placeholder-with-shimmer and real-data modes. The lazy child-view lookups only work once the
 * inflate in init has run, so init inflates first and wires listeners after.
 */
package com.garnenex.content.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.garnenex.core.presentation.toolbar.ToolbarController
import com.garnenex.core.presentation.toolbar.ToolbarInteractor
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.base.ui.view.ErrorBannerView
import com.garnenex.base.ui.view.StyledShimmerLayout
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.common.util.Observer
import com.garnenex.content.presentation.screen.ContentTapEvent
import com.garnenex.content.presentation.screen.events.CategoryTapEvent
import com.garnenex.content.presentation.screen.events.ContentAction
import com.garnenex.content.presentation.screen.events.ErrorDismissEvent
import com.garnenex.content.presentation.screen.events.PopularArticleTapEvent
import com.garnenex.content.presentation.screen.events.SearchTapEvent
import com.garnenex.content.presentation.screen.events.TroubleshooterTapEvent
import com.garnenex.content.data.model.Content
import com.tmobile.techphd.R

/**
 * The constructor takes a ToolbarInteractor that init casts to ToolbarController, so any
 * interactor passed in must also implement ToolbarController, or construction throws a
 * ClassCastException.
 */
@SuppressLint("ViewConstructor")
class ContentViewImpl(
    context: Context,
    private val toolbarInteractor: ToolbarInteractor
) : FrameLayout(context), ContentView {
    /**
     * The six outgoing observers start as null, so a tap that happens before the matching setter
     * runs is dropped rather than queued.
     */
    private var categoryObserver: Observer<CategoryTapEvent>? = null
    private var errorDismissObserver: Observer<ErrorDismissEvent>? = null
    private var errorRetryObserver: Observer<ContentAction>? = null
    private var popularArticleObserver: Observer<PopularArticleTapEvent>? = null
    private var troubleshooterObserver: Observer<TroubleshooterTapEvent>? = null
    private var searchObserver: Observer<SearchTapEvent>? = null

    /**
     * A single ViewModelObserver is built on first access and reused, so every state event reaches
     * the same instance, which writes straight into this view's children.
     */
    override val viewModelObserver: Observer<ContentTapEvent> by lazy { ViewModelObserver() }

    /**
     * Each lookup runs once, on first read, and lazy keeps that result. Reading any of these
     * before the inflate call in init would search an empty FrameLayout.
     */
    private val bannerLayout: BannerLayout by lazy { findViewById<BannerLayout>(R.id.content_banner) }
    private val errorBannerView: ErrorBannerView by lazy { findViewById<ErrorBannerView>(R.id.content_error_banner) }
    private val rootLayout: View by lazy { findViewById<View>(R.id.content_root) }
    private val friendlyModelNameShimmer: StyledShimmerLayout by lazy { findViewById<StyledShimmerLayout>(R.id.content_friendly_model_name_shimmer_layout) }
    private val friendlyModelNameView: StyledTextView by lazy { findViewById<StyledTextView>(R.id.content_friendly_model_name) }
    private val searchButton: View by lazy { findViewById<View>(R.id.content_search) }
    private val popularArticlesShimmer: StyledShimmerLayout by lazy { findViewById<StyledShimmerLayout>(R.id.content_popular_articles_shimmer_layout) }
    private val popularArticlesView: PopularArticlesCarouselView by lazy { findViewById<PopularArticlesCarouselView>(R.id.content_popular_articles) }
    private val troubleshooterShimmer: StyledShimmerLayout by lazy { findViewById<StyledShimmerLayout>(R.id.content_troubleshooter_shimmer_layout) }
    private val troubleshooterButton: View by lazy { findViewById<View>(R.id.content_troubleshooter_button) }
    private val troubleshooterLabel: StyledTextView by lazy { findViewById<StyledTextView>(R.id.content_troubleshooter_button_label) }
    private val categoriesShimmer: StyledShimmerLayout by lazy { findViewById<StyledShimmerLayout>(R.id.content_categories_shimmer_layout) }
    private val categoriesListView: ContentCategoriesListView by lazy { findViewById<ContentCategoriesListView>(R.id.content_categories) }

    // Placeholder title shown while the model name is stubbed
    private val stubTitle: String by lazy { resources.getStringArray(R.array.stub_titles).random() }
    // Placeholder categories shown while the real ones are not available
    private val defaultCategories: List<Content.Category> by lazy { (1..10).map { Content.Category(
        Content.Category.Type.values().random(), true) } }

    /**
     * Inflating must come first: every statement after it reads a lazy child view, and that read
     * is what triggers the findViewById lookup.
     */
    init {
        View.inflate(context, R.layout.content, this)

        // Search has no payload, so the singleton SearchTapEvent is sent each time.
        searchButton.setOnClickListener {
            searchObserver?.next(SearchTapEvent)
        }

        // The carousel reports a tapped item as an Int, which is wrapped unchanged, so a tap on
        // item 1 is sent as PopularArticleTapEvent(1).
        popularArticlesView.itemTapsObserver = (object : Observer<Int>() {
            override fun onNext(which: Int) {
                popularArticleObserver?.next(PopularArticleTapEvent(which))
            }
        })

        // The white ColorDrawable is the ripple's mask, which bounds the ripple_dark ripple to the
        // button's shape. With no content layer, only the ripple and nothing else is drawn.
        troubleshooterButton.background = RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_dark)), null, ColorDrawable(ContextCompat.getColor(context, R.color.white)))
        troubleshooterButton.setOnClickListener {
            troubleshooterObserver?.next(TroubleshooterTapEvent)
        }

        // Goes through the categoryTapsObserver getter rather than the field, and reads it at tap
        // time, so a category observer set after construction is still used.
        categoriesListView.itemTapsObserver = (object :Observer<Int>() {
            override fun onNext(which: Int) {
                categoryTapsObserver?.next(CategoryTapEvent(which))
            }
        })

        // Retry and dismiss on the error banner map to the ContentAction and ErrorDismissEvent
        // singletons. Each observer is read when the button is clicked.
        errorBannerView.setOnRetryButtonClickListener {
            errorRetryObserver?.next(ContentAction)
        }

        errorBannerView.setOnDismissButtonClickListener {
            errorDismissObserver?.next(ErrorDismissEvent)
        }

        (toolbarInteractor as ToolbarController).initialize()
    }

    /**
     * Each read-only getter exposes the observer last set by its paired setter below, or null if
     * none was set.
     */
    val categoryTapsObserver: Observer<CategoryTapEvent>?
        get() = categoryObserver

    /**
     * Each setter replaces the previous observer outright, and passing null stops forwarding that
     * kind of tap. Only one observer per event type is held.
     */
    override fun setCategoryTapsObserver(observer: Observer<CategoryTapEvent>?) {
        categoryObserver = observer
    }

    val errorDismissButtonTapsObserver: Observer<ErrorDismissEvent>?
        get() = errorDismissObserver

    override fun setErrorDismissButtonTapsObserver(observer: Observer<ErrorDismissEvent>?) {
        errorDismissObserver = observer
    }

    val errorRetryButtonTapsObserver: Observer<ContentAction>?
        get() = errorRetryObserver

    override fun setErrorRetryButtonTapsObserver(observer: Observer<ContentAction>?) {
        errorRetryObserver = observer
    }

    val popularArticleTapsObserver: Observer<PopularArticleTapEvent>?
        get() = popularArticleObserver

    override fun setPopularArticleTapsObserver(observer: Observer<PopularArticleTapEvent>?) {
        popularArticleObserver = observer
    }

    val searchTapsObserver: Observer<SearchTapEvent>?
        get() = searchObserver

    override fun setSearchTapsObserver(observer: Observer<SearchTapEvent>?) {
        searchObserver = observer
    }

    val troubleshooterButtonTapsObserver: Observer<TroubleshooterTapEvent>?
        get() = troubleshooterObserver

    override fun setTroubleshooterButtonTapsObserver(observer: Observer<TroubleshooterTapEvent>?) {
        troubleshooterObserver = observer
    }

    /**
     * Rendering walks the same order in every branch: banner, model name, troubleshooter, popular
     * articles, categories, and last the root's visibility. Events matching none of the four
     * branches leave the screen unchanged.
     */
    private inner class ViewModelObserver : Observer<ContentTapEvent>() {
        override fun onNext(viewModel: ContentTapEvent) {
            when   {
                // The empty state turns every shimmer off and hides the whole root, but it leaves
                // each section's text and lists as they were.
                viewModel == ContentTapEvent.EmptyState -> {
                    bannerLayout.state = BannerLayout.BannerState.HIDDEN

                    friendlyModelNameShimmer.state = StyledShimmerLayout.ShimmerState.OFF
                    troubleshooterShimmer.state = StyledShimmerLayout.ShimmerState.OFF
                    popularArticlesShimmer.state = StyledShimmerLayout.ShimmerState.OFF
                    categoriesShimmer.state = StyledShimmerLayout.ShimmerState.OFF

                    rootLayout.visibility = GONE
                }
                // Loading fills every section with placeholders: a random stub title, two stub
                // articles and the ten defaultCategories. It marks the labels stubbed so the
                // ANIMATING shimmers run over visible, non-empty content.
                viewModel == ContentTapEvent.LoadingState -> {
                    bannerLayout.state = BannerLayout.BannerState.HIDDEN

                    friendlyModelNameView.text = stubTitle
                    friendlyModelNameView.stubbed = true
                    friendlyModelNameShimmer.state = StyledShimmerLayout.ShimmerState.ANIMATING

                    troubleshooterShimmer.state = StyledShimmerLayout.ShimmerState.ANIMATING
                    troubleshooterLabel.stubbed = true

                    // A new two-item stub list is built on each loading event, while stubTitle and
                    // defaultCategories are built once per view and reused, so repeated loading
                    // looks the same.
                    popularArticlesView.popularArticles = listOf(Content.Article.Stub(), Content.Article.Stub())
                    popularArticlesShimmer.state = StyledShimmerLayout.ShimmerState.ANIMATING
                    popularArticlesView.visibility = VISIBLE

                    categoriesListView.categories = defaultCategories
                    categoriesShimmer.state = StyledShimmerLayout.ShimmerState.ANIMATING
                    categoriesListView.visibility = VISIBLE

                    rootLayout.visibility = VISIBLE
                }
                // The loaded state clears stubbed flags and shimmers and shows real data. It hides
                // a section when its list is empty instead of showing an empty section.
                viewModel is ContentTapEvent.LoadedState -> {
                    bannerLayout.state = BannerLayout.BannerState.HIDDEN

                    // The {name} token in the template string is replaced by modelName, or by the
                    // default-name string when modelName is null, so a model name of "X" yields
                    // the template with "X" in place of {name}.
                    friendlyModelNameView.text =
                        resources.getString(R.string.content_friendly_model_name).replace("{name}",
                            viewModel.modelName ?: resources.getString(R.string.content_default_friendly_model_name))
                    friendlyModelNameView.stubbed = false
                    friendlyModelNameShimmer.state = StyledShimmerLayout.ShimmerState.OFF

                    troubleshooterShimmer.state = StyledShimmerLayout.ShimmerState.OFF
                    troubleshooterLabel.stubbed = false

                    // When the list is empty the carousel is only hidden and keeps whatever it
                    // last held. That may be the stub articles from an earlier loading or shimmer
                    // state.
                    if (viewModel.popularArticles.isEmpty()) {
                        popularArticlesView.visibility = GONE
                    } else {
                        popularArticlesView.popularArticles = viewModel.popularArticles
                        popularArticlesView.visibility = VISIBLE
                    }

                    if (viewModel.categories.isEmpty()) {
                        categoriesListView.visibility = GONE
                    } else {
                        categoriesListView.categories = viewModel.categories
                        categoriesListView.visibility = VISIBLE
                    }

                    // Both shimmers are turned off whether each section was shown or hidden, so no
                    // placeholder animation outlives the loaded state.
                    popularArticlesShimmer.state = StyledShimmerLayout.ShimmerState.OFF
                    categoriesShimmer.state = StyledShimmerLayout.ShimmerState.OFF

                    rootLayout.visibility = VISIBLE
                }
                // Works like the loading state, with two differences: the banner state comes from
                // the event instead of being forced hidden, and the shimmers are set to ON rather
                // than ANIMATING.
                viewModel is ContentTapEvent.ShimmerState -> {
                    bannerLayout.state = viewModel.bannerState

                    friendlyModelNameView.text = stubTitle
                    friendlyModelNameView.stubbed = true
                    // The placeholders match those in the loading branch: the same cached
                    // stubTitle, two new stub articles and the same defaultCategories.
                    friendlyModelNameShimmer.state = StyledShimmerLayout.ShimmerState.ON

                    troubleshooterShimmer.state = StyledShimmerLayout.ShimmerState.ON
                    troubleshooterLabel.stubbed = true

                    popularArticlesView.popularArticles = listOf(Content.Article.Stub(), Content.Article.Stub())
                    popularArticlesShimmer.state = StyledShimmerLayout.ShimmerState.ON
                    popularArticlesView.visibility = VISIBLE

                    categoriesListView.categories = defaultCategories
                    categoriesShimmer.state = StyledShimmerLayout.ShimmerState.ON
                    categoriesListView.visibility = VISIBLE

                    rootLayout.visibility = VISIBLE
                }
            }
        }
    }
}
