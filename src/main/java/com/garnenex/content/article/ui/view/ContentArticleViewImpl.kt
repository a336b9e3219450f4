/*
 * Shows a web article, a shimmer with placeholder entries while it loads, and an error banner. The
 * owner pushes ContentArticleViewState values into ViewModelObserver, which sets the banner,
 * shimmer and WebView for each state. Outgoing events go through four nullable observers set by
 * the owner. The WebView client reports page results as LoadResultEvent, the banner buttons send
 * retry and dismiss, and the JavaScript bridge sends call-to-action. Each sender checks for null,
 * so events are dropped while no observer is set.
 */
package com.garnenex.content.article.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.base.ui.view.ErrorBannerView
import com.garnenex.base.ui.view.StyledShimmerLayout
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.common.util.Observer
import com.garnenex.content.article.mvp.viewmodel.ContentArticleViewState
import com.garnenex.content.article.mvp.viewmodel.events.CallToActionEvent
import com.garnenex.content.article.mvp.viewmodel.events.ErrorDismissEvent
import com.garnenex.content.article.mvp.viewmodel.events.ErrorRetryEvent
import com.garnenex.content.article.mvp.viewmodel.events.LoadResultEvent
import com.garnenex.content.data.model.Content
import com.garnenex.content.ui.view.ContentArticlesListView
import com.tmobile.techphd.R
import kotlin.math.roundToInt

@SuppressLint("SetJavaScriptEnabled")
class ContentArticleViewImpl(context: Context) : FrameLayout(context), ContentArticleView {
    private val viewStateObserver by lazy { ViewModelObserver() }

    private val bannerLayout by lazy { findViewById<BannerLayout>(R.id.content_article_banner) }
    private val errorBanner by lazy { findViewById<ErrorBannerView>(R.id.content_article_error_banner) }
    private val webView by lazy { findViewById<WebView>(R.id.content_article_webview) }
    private val loadingLayout by lazy { findViewById<StyledShimmerLayout>(R.id.content_article_loading_layout) }
    private val loadingText by lazy { findViewById<StyledTextView>(R.id.content_article_loading_text) }
    private val articlesList by lazy { findViewById<ContentArticlesListView>(R.id.content_article_loading_list) }

    // Placeholder articles with random stub titles, shown while the article is loading
    private val stubArticles by lazy {
        // Builds 15 stubs, each with a title picked at random with replacement, so titles can
        // repeat. Being lazy, the list is built once and reused for every loading state.
        val titles = resources.getStringArray(R.array.stub_titles)
        (1..15).fold(emptyList<Content.Article.Stub>()) { acc, _ -> acc + Content.Article.Stub(titles.random()) }
    }

    // region Lifecycle

    init {
        // Inflation must come first, because each lazy lookup caches what findViewById returns on
        // first use.
        inflate(context, R.layout.content_article, this)

        webView.apply {
            with(settings) {
                javaScriptEnabled = true
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                allowContentAccess = false
                // Follows the system font size: a fontScale of 1.15 gives a textZoom of 115
                // percent.
                textZoom = (resources.configuration.fontScale * 100).roundToInt()
            }

            // A scale of 0 keeps the default, so the wide viewport and overview mode below fit the
            // page to the screen width.
            setInitialScale(0)
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            isHorizontalScrollBarEnabled = false

            webViewClient = WebClient()

            // Page script can call only the @JavascriptInterface methods of this bridge object.
            addJavascriptInterface(JavascriptBridge(), "Assurant")
        }

        errorBanner.setOnRetryButtonClickListener {
            // While the fragment is paused this observer is null and the tap is ignored.
            errorRetryObserver?.next(ErrorRetryEvent)
        }

        errorBanner.setOnDismissButtonClickListener {
            errorDismissObserver?.next(ErrorDismissEvent)
        }
    }

    // endregion

    // region ContentArticleView

    override fun setCallToActionTapsObserver(observer: Observer<CallToActionEvent>?) {
        this.callToActionObserver = observer
    }

    override fun setErrorDismissButtonTapsObserver(observer: Observer<ErrorDismissEvent>?) {
        this.errorDismissObserver = observer
    }

    override fun setErrorRetryButtonTapsObserver(observer: Observer<ErrorRetryEvent>?) {
        this.errorRetryObserver = observer
    }

    override fun setLoadObserver(observer: Observer<LoadResultEvent>?) {
        this.loadObserver = observer
    }

    // Steps back inside the page's script view when it holds more than one child
    override fun checkCanGoBack(callback: (Boolean) -> Unit) {
        webView.evaluateJavascript(
            "javascript:(function() { return document.getElementById('_ts_scriptViewContainer_ts_ns_0').childElementCount; })();",
            object : ValueCallback<String> {
                override fun onReceiveValue(numChildren: String?) {
                    // evaluateJavascript passes the script result as a string. A missing container
                    // yields "null" and a single child yields "1", and both report that no back
                    // step is possible. Any other count, such as "3", runs the page's own back
                    // function and reports true.
                    when (numChildren?.lowercase()) {
                        null, "null", "1" -> {
                            callback(false)
                        }
                        else -> {
                            webView.loadUrl("javascript:internalHistoryBack()")
                            callback(true)
                        }
                    }
                }
            }
        )
    }

    override fun getViewStateObserver(): Observer<ContentArticleViewState> = viewStateObserver

    // endregion

    // region Client callbacks

    var callToActionObserver: Observer<CallToActionEvent>? = null
        private set

    var errorDismissObserver: Observer<ErrorDismissEvent>? = null
        private set

    var errorRetryObserver: Observer<ErrorRetryEvent>? = null
        private set

    var loadObserver: Observer<LoadResultEvent>? = null
        private set

    /**
     * Object states are matched with == and data-carrying states with is. Every branch sets the
     * banner, the shimmer and the WebView visibility, so no state depends on the one before it.
     */
    private inner class ViewModelObserver : Observer<ContentArticleViewState>() {
        override fun onNext(viewModel: ContentArticleViewState) {
            when {
                viewModel == ContentArticleViewState.HiddenState -> {
                    bannerLayout.state = BannerLayout.BannerState.HIDDEN
                    loadingLayout.state = StyledShimmerLayout.ShimmerState.OFF
                    loadingLayout.visibility = GONE

                    // Stops any load in progress so a late page result cannot follow the hidden
                    // state.
                    webView.stopLoading()
                    webView.visibility = GONE
                }
                viewModel is ContentArticleViewState.LoadingUrlState -> {
                    bannerLayout.state = BannerLayout.BannerState.HIDDEN
                    loadingText.stubbed = true
                    articlesList.articles = stubArticles
                    loadingLayout.state = StyledShimmerLayout.ShimmerState.ANIMATING
                    loadingLayout.visibility = VISIBLE

                    // The page loads while the WebView stays hidden, and only VisibleWebState
                    // shows it.
                    webView.loadUrl(viewModel.url)
                    webView.visibility = GONE
                }
                viewModel == ContentArticleViewState.VisibleWebState -> {
                    bannerLayout.state = BannerLayout.BannerState.HIDDEN
                    loadingLayout.state = StyledShimmerLayout.ShimmerState.OFF
                    loadingLayout.visibility = GONE

                    webView.visibility = VISIBLE
                }
                viewModel is ContentArticleViewState.ErrorBannerState -> {
                    // The banner state comes from the view state, and the loading shimmer is
                    // turned off.
                    bannerLayout.state = viewModel.state
                    loadingLayout.state = StyledShimmerLayout.ShimmerState.OFF
                    loadingLayout.visibility = GONE

                    webView.stopLoading()
                    webView.visibility = GONE
                }
            }
        }
    }

    // endregion

    // region Web Client

    private inner class WebClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // SUCCESS goes to the presenter, or nowhere if no load observer is set.
            loadObserver.let { it?.next(LoadResultEvent(LoadResultEvent.Status.SUCCESS)) }
        }

        /**
         * Called for each failed request in the page; only a main-frame failure sends a FAILURE event.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Failures of subresources such as images or scripts are ignored here.
            if (request.isForMainFrame) {
                loadObserver.let { it?.next(LoadResultEvent(LoadResultEvent.Status.FAILURE)) }
            }
        }
    }

    // endregion

    // region Javascript Bridge

    private inner class JavascriptBridge {
        @JavascriptInterface
        fun handleCallToAction(ignore: String) {
            // WebView calls bridge methods off the main thread, so the event is posted to the
            // view's handler to reach the observer on the UI thread. The string argument is not
            // used.
            handler.post(object : Runnable {
                override fun run() {
                    callToActionObserver.let {
                        if (it != null) {
                            it.next(CallToActionEvent)
                        }
                    }
                }
            })
        }
    }

    // endregion
}
