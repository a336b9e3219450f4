package com.garnenex.content.category.presentation.presenter

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.garnenex.api.GarneNexApi
import com.garnenex.base.ui.view.BannerLayout.BannerState
import com.garnenex.common.util.Observer
import com.garnenex.content.category.presentation.model.ContentCategoryViewModel
import com.garnenex.content.category.presentation.model.event.ArticleTap
import com.garnenex.content.category.presentation.model.event.ErrorDismissTap
import com.garnenex.content.category.presentation.model.event.ErrorRetryTap
import com.garnenex.content.data.model.Content
import com.garnenex.content.presentation.presenter.ContentPresenterImpl
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import java.util.concurrent.Executors

interface ContentCategoryPresenter

/**
 * Loads a category's articles (GET /content/articles?category=) for its list; a failed load keeps
 * the placeholders under the error banner; a tapped article opens in the article viewer.
 */
class ContentCategoryPresenterImpl(
    private val activity: Activity,
    private val category: Content.Category,
    private val eventsTracker: EventsTracker
) : ContentCategoryPresenter {
    private val main = Handler(Looper.getMainLooper())
    private var observer: Observer<ContentCategoryViewModel>? = null
    private var state: ContentCategoryViewModel = ContentCategoryViewModel.ArticlesViewModel(category)
    private var articles: List<Content.Article.Real> = emptyList()

    /** The observer gets the current state at once, then each new one; null detaches it. */
    fun attach(observer: Observer<ContentCategoryViewModel>?) {
        this.observer = observer
        observer?.next(state)
    }

    private fun emit(newState: ContentCategoryViewModel) {
        state = newState
        observer?.next(newState)
    }

    private val retry = object : Observer<ErrorRetryTap>() {
        override fun onNext(t: ErrorRetryTap) {
            emit(ContentCategoryViewModel.LoadingViewModel(category, BannerState.HIDDEN))
            val context = activity.applicationContext
            executor.execute {
                val loaded = try {
                    @Suppress("UNCHECKED_CAST")
                    GarneNexApi(context).get("/content/articles?category=" + java.net.URLEncoder.encode(category.type.value, "UTF-8"))
                        .takeIf { it.isSuccess }?.body()?.get("articles") as List<Map<String, Any?>>?
                } catch (e: Exception) {
                    null
                }?.mapNotNull { ContentPresenterImpl.article(it) }
                main.post {
                    if (loaded == null) {
                        emit(ContentCategoryViewModel.LoadingViewModel(category, BannerState.SHOWN))
                    } else {
                        articles = loaded
                        emit(ContentCategoryViewModel.LoadedViewModel(category, loaded))
                    }
                }
            }
        }
    }

    private val dismiss = object : Observer<ErrorDismissTap>() {
        override fun onNext(t: ErrorDismissTap) = emit(ContentCategoryViewModel.HiddenViewModel(category))
    }

    private val articleTap = object : Observer<ArticleTap>() {
        override fun onNext(t: ArticleTap) {
            val article = articles.getOrNull(t.index) ?: return
            eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.HOW_TO_GUIDES_ARTICLE_TAPPED)
                .withProperty(Analytic.Property.TITLE, article.title)
                .withProperty(Analytic.Property.CATEGORY, category.type.value).build())
            activity.startActivity(Intent().setClassName(activity, ContentPresenterImpl.ARTICLE_HOST)
                .putExtra("content_host_url", article.url))
        }
    }

    fun errorRetryTaps(): Observer<ErrorRetryTap> = retry
    fun errorDismissTaps(): Observer<ErrorDismissTap> = dismiss
    fun articleTaps(): Observer<ArticleTap> = articleTap

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
