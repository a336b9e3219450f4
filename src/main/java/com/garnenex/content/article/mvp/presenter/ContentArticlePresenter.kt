package com.garnenex.content.article.mvp.presenter

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.common.util.Observer
import com.garnenex.content.article.mvp.viewmodel.ContentArticleViewState
import com.garnenex.content.article.mvp.viewmodel.events.CallToActionEvent
import com.garnenex.content.article.mvp.viewmodel.events.ErrorDismissEvent
import com.garnenex.content.article.mvp.viewmodel.events.ErrorRetryEvent
import com.garnenex.content.article.mvp.viewmodel.events.LoadResultEvent

interface ContentArticlePresenter

/**
 * Loads the article's page (a retry loads it again), shows it once it has loaded and the error
 * banner when it failed; the page's call to action opens the support button's options.
 */
class ContentArticlePresenterImpl(private val context: Context, private val url: String?) : ContentArticlePresenter {
    private var observer: Observer<ContentArticleViewState>? = null
    private var state: ContentArticleViewState = ContentArticleViewState.HiddenState

    /** The observer gets the current state at once, then each new one; null detaches it. */
    fun setViewStateObserver(observer: Observer<ContentArticleViewState>?) {
        this.observer = observer
        observer?.next(state)
    }

    private fun emit(newState: ContentArticleViewState) {
        state = newState
        observer?.next(newState)
    }

    private val retry = object : Observer<ErrorRetryEvent>() {
        override fun onNext(t: ErrorRetryEvent) = emit(
            if (url.isNullOrEmpty()) ContentArticleViewState.ErrorBannerState(BannerLayout.BannerState.SHOWN)
            else ContentArticleViewState.LoadingUrlState(url)
        )
    }

    private val dismiss = object : Observer<ErrorDismissEvent>() {
        override fun onNext(t: ErrorDismissEvent) = emit(ContentArticleViewState.ErrorBannerState(BannerLayout.BannerState.HIDDEN))
    }

    private val load = object : Observer<LoadResultEvent>() {
        override fun onNext(t: LoadResultEvent) {
            // A page reports each failed request, and may finish after one: a failure stands.
            if (state !is ContentArticleViewState.LoadingUrlState) return
            emit(if (t.status == LoadResultEvent.Status.SUCCESS) ContentArticleViewState.VisibleWebState
                 else ContentArticleViewState.ErrorBannerState(BannerLayout.BannerState.SHOWN))
        }
    }

    private val callToAction = object : Observer<CallToActionEvent>() {
        override fun onNext(t: CallToActionEvent) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("support_button_tapped"))
        }
    }

    fun errorRetryButtonTapsObserver(): Observer<ErrorRetryEvent> = retry
    fun errorDismissButtonTapsObserver(): Observer<ErrorDismissEvent> = dismiss
    fun loadObserver(): Observer<LoadResultEvent> = load
    fun callToActionTapsObserver(): Observer<CallToActionEvent> = callToAction
}
