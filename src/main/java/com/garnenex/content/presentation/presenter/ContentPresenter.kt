package com.garnenex.content.presentation.presenter

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.common.util.Observer
import com.garnenex.content.data.model.Content
import com.garnenex.content.presentation.screen.ContentTapEvent
import com.garnenex.content.presentation.screen.events.CategoryTapEvent
import com.garnenex.content.presentation.screen.events.ContentAction
import com.garnenex.content.presentation.screen.events.ErrorDismissEvent
import com.garnenex.content.presentation.screen.events.PopularArticleTapEvent
import com.garnenex.content.presentation.screen.events.SearchTapEvent
import com.garnenex.content.presentation.screen.events.TroubleshooterTapEvent
import java.util.concurrent.Executors

interface ContentPresenter {
    /** The observer gets the current state at once, then each new one; null unsubscribes. */
    fun subscribe(observer: Observer<ContentTapEvent>?)
    fun popularArticleTapsObserver(): Observer<PopularArticleTapEvent>
    fun categoryTapsObserver(): Observer<CategoryTapEvent>
    fun errorRetryObserver(): Observer<ContentAction>
    fun errorDismissObserver(): Observer<ErrorDismissEvent>
    fun troubleshooterObserver(): Observer<TroubleshooterTapEvent>
    fun searchObserver(): Observer<SearchTapEvent>
}

/**
 * Loads the device's name, the popular articles and the categories (GET /content), and opens the
 * article viewer, a category's article list or the search.
 */
class ContentPresenterImpl(private val activity: Activity) : ContentPresenter {
    private val main = Handler(Looper.getMainLooper())
    private var observer: Observer<ContentTapEvent>? = null
    private var state: ContentTapEvent = ContentTapEvent.EmptyState
    private var loaded: ContentTapEvent.LoadedState? = null
    private var troubleshooterUrl: String? = null

    private fun emit(newState: ContentTapEvent) {
        state = newState
        observer?.next(newState)
    }

    override fun subscribe(observer: Observer<ContentTapEvent>?) {
        this.observer = observer
        observer?.next(state)
    }

    private fun load() {
        emit(ContentTapEvent.LoadingState)
        val context = activity.applicationContext
        executor.execute {
            val result: ContentTapEvent = try {
                val answer = GarneNexApi(context).get("/content")
                if (answer.isSuccess) parse(answer.body()) else ContentTapEvent.ShimmerState(BannerLayout.BannerState.SHOWN)
            } catch (e: ApiException) {
                ContentTapEvent.ShimmerState(BannerLayout.BannerState.SHOWN)
            }
            main.post {
                loaded = result as? ContentTapEvent.LoadedState
                emit(result)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parse(body: Map<String, Any?>): ContentTapEvent.LoadedState {
        troubleshooterUrl = body["troubleshooterUrl"] as String?
        val articles = (body["popularArticles"] as List<Map<String, Any?>>? ?: emptyList()).mapNotNull { article(it) }
        val categories = (body["categories"] as List<String>? ?: emptyList())
            .mapNotNull { Content.Category.Type.fromString(it) }.map { Content.Category(it) }
        return ContentTapEvent.LoadedState(body["modelName"] as String?, articles, categories)
    }

    private fun open(className: String, name: String, value: String) =
        activity.startActivity(Intent().setClassName(activity, className).putExtra(name, value))

    override fun popularArticleTapsObserver() = object : Observer<PopularArticleTapEvent>() {
        override fun onNext(t: PopularArticleTapEvent) {
            val article = loaded?.popularArticles?.getOrNull(t.which) as? Content.Article.Real ?: return
            open(ARTICLE_HOST, "content_host_url", article.url)
        }
    }

    override fun categoryTapsObserver() = object : Observer<CategoryTapEvent>() {
        override fun onNext(t: CategoryTapEvent) {
            val category = loaded?.categories?.getOrNull(t.which) ?: return
            open(CATEGORY_HOST, "content_category_type", category.type.name)
        }
    }

    override fun errorRetryObserver() = object : Observer<ContentAction>() {
        override fun onNext(t: ContentAction) = load()
    }

    override fun errorDismissObserver() = object : Observer<ErrorDismissEvent>() {
        override fun onNext(t: ErrorDismissEvent) = emit(ContentTapEvent.ShimmerState(BannerLayout.BannerState.HIDDEN))
    }

    override fun troubleshooterObserver() = object : Observer<TroubleshooterTapEvent>() {
        override fun onNext(t: TroubleshooterTapEvent) {
            troubleshooterUrl?.let { open(ARTICLE_HOST, "content_host_url", it) }
        }
    }

    override fun searchObserver() = object : Observer<SearchTapEvent>() {
        override fun onNext(t: SearchTapEvent) = activity.startActivity(Intent().setClassName(activity, SEARCH))
    }

    companion object {
        const val ARTICLE_HOST = "com.garnenex.content.host.ContentHostActivity"
        const val CATEGORY_HOST = "com.garnenex.content.category.host.ContentCategoryHostActivity"
        const val SEARCH = "com.garnenex.content.search.ContentSearchActivity"
        private val executor = Executors.newSingleThreadExecutor()

        /** An article of the backend's JSON: title, url, category (display value), imageUrl. */
        fun article(json: Map<String, Any?>): Content.Article.Real? {
            val category = Content.Category.Type.fromString(json["category"] as String?) ?: return null
            return Content.Article.Real(json["title"] as String? ?: "", json["url"] as String? ?: "", category, json["imageUrl"] as String?)
        }
    }
}
