package com.garnenex.content.search.presentation.model.action

object CancelTap
object ErrorDismissTap
data class ResultTap(val position: Int)
data class SearchQuery(val query: String)
