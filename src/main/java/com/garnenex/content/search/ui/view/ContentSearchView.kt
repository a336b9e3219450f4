package com.garnenex.content.search.ui.view

import com.garnenex.common.util.Observer
import com.garnenex.content.search.presentation.model.SearchEvent
import com.garnenex.content.search.presentation.model.action.CancelTap
import com.garnenex.content.search.presentation.model.action.ErrorDismissTap
import com.garnenex.content.search.presentation.model.action.ResultTap
import com.garnenex.content.search.presentation.model.action.SearchQuery

interface ContentSearchView {
    val viewModelObserver: Observer<SearchEvent>
    /** The same observer, under the name the activity hands to the presenter. */
    val eventsObserver: Observer<SearchEvent> get() = viewModelObserver
    var searchesObserver: Observer<SearchQuery>?
    var cancelButtonTapsObserver: Observer<CancelTap>?
    var searchResultTapsObserver: Observer<ResultTap>?
    var errorDismissButtonTapsObserver: Observer<ErrorDismissTap>?
}
