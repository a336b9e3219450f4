package com.garnenex.content.search.presentation.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.common.util.Observer
import com.garnenex.content.data.model.Content
import com.garnenex.content.presentation.presenter.ContentPresenterImpl
import com.garnenex.content.search.presentation.model.SearchEvent
import com.garnenex.content.search.presentation.model.action.CancelTap
import com.garnenex.content.search.presentation.model.action.ErrorDismissTap
import com.garnenex.content.search.presentation.model.action.ResultTap
import com.garnenex.content.search.presentation.model.action.SearchQuery
import java.util.concurrent.Executors

/**
 * Searches the help articles (GET /content/search?q=), best match first, and opens a result in
 * the article viewer. The view gets the current state when it subscribes.
 */
class SearchPresenter(private val activity: Activity) {
    private val main = Handler(Looper.getMainLooper())
    private var state: SearchEvent = SearchEvent.IdleState
    private var results: List<Content.SearchResult> = emptyList()

    var eventObserver: Observer<SearchEvent>? = null
        set(value) {
            field = value
            value?.next(state)
        }

    private fun emit(newState: SearchEvent) {
        state = newState
        eventObserver?.next(newState)
    }

    val searchesObserver = object : Observer<SearchQuery>() {
        override fun onNext(t: SearchQuery) {
            if (t.query.isBlank()) return
            emit(SearchEvent.LoadingState)
            val context = activity.applicationContext
            executor.execute {
                val outcome: SearchEvent = try {
                    val answer = GarneNexApi(context).get("/content/search?q=" + Uri.encode(t.query))
                    if (answer.isSuccess) {
                        @Suppress("UNCHECKED_CAST")
                        val found = (answer.body()["results"] as List<Map<String, Any?>>? ?: emptyList()).map {
                            Content.SearchResult(it["title"] as String? ?: "", (it["score"] as Number? ?: 0).toDouble(), it["url"] as String? ?: "")
                        }.sortedByDescending { it.score }
                        SearchEvent.ResultsState(t.query, found)
                    } else SearchEvent.ErrorState(BannerLayout.BannerState.SHOWN)
                } catch (e: ApiException) {
                    SearchEvent.ErrorState(BannerLayout.BannerState.SHOWN)
                }
                main.post {
                    results = (outcome as? SearchEvent.ResultsState)?.results ?: emptyList()
                    emit(outcome)
                }
            }
        }
    }

    val cancelObserver = object : Observer<CancelTap>() {
        override fun onNext(t: CancelTap) = activity.onBackPressed()
    }

    val searchResultObserver = object : Observer<ResultTap>() {
        override fun onNext(t: ResultTap) {
            val result = results.getOrNull(t.position) ?: return
            activity.startActivity(Intent().setClassName(activity, ContentPresenterImpl.ARTICLE_HOST).putExtra("content_host_url", result.url))
        }
    }

    val errorDismissObserver = object : Observer<ErrorDismissTap>() {
        override fun onNext(t: ErrorDismissTap) = emit(SearchEvent.IdleState)
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
