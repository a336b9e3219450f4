package com.garnenex.content.search.presentation.model

import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.content.data.model.Content

/** What the search screen shows. */
sealed class SearchEvent {
    object IdleState : SearchEvent()
    object LoadingState : SearchEvent()
    data class ResultsState(val query: String, val results: List<Content.SearchResult>) : SearchEvent()
    data class ErrorState(val state: BannerLayout.BannerState) : SearchEvent()
}
