package com.garnenex.content.ui.view

import com.garnenex.common.util.Observer
import com.garnenex.content.presentation.screen.ContentTapEvent
import com.garnenex.content.presentation.screen.events.CategoryTapEvent
import com.garnenex.content.presentation.screen.events.ContentAction
import com.garnenex.content.presentation.screen.events.ErrorDismissEvent
import com.garnenex.content.presentation.screen.events.PopularArticleTapEvent
import com.garnenex.content.presentation.screen.events.SearchTapEvent
import com.garnenex.content.presentation.screen.events.TroubleshooterTapEvent

interface ContentView {
    /** Takes the states the presenter emits. */
    val viewModelObserver: Observer<ContentTapEvent>
    fun getTapEvents(): Observer<ContentTapEvent> = viewModelObserver
    fun setCategoryTapsObserver(observer: Observer<CategoryTapEvent>?)
    fun setErrorDismissButtonTapsObserver(observer: Observer<ErrorDismissEvent>?)
    fun setErrorRetryButtonTapsObserver(observer: Observer<ContentAction>?)
    fun setPopularArticleTapsObserver(observer: Observer<PopularArticleTapEvent>?)
    fun setSearchTapsObserver(observer: Observer<SearchTapEvent>?)
    fun setTroubleshooterButtonTapsObserver(observer: Observer<TroubleshooterTapEvent>?)
}
