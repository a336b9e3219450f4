package com.garnenex.content.article.ui.view

import com.garnenex.common.util.Observer
import com.garnenex.content.article.mvp.viewmodel.ContentArticleViewState
import com.garnenex.content.article.mvp.viewmodel.events.CallToActionEvent
import com.garnenex.content.article.mvp.viewmodel.events.ErrorDismissEvent
import com.garnenex.content.article.mvp.viewmodel.events.ErrorRetryEvent
import com.garnenex.content.article.mvp.viewmodel.events.LoadResultEvent

interface ContentArticleView {
    fun setCallToActionTapsObserver(observer: Observer<CallToActionEvent>?)
    fun setErrorDismissButtonTapsObserver(observer: Observer<ErrorDismissEvent>?)
    fun setErrorRetryButtonTapsObserver(observer: Observer<ErrorRetryEvent>?)
    fun setLoadObserver(observer: Observer<LoadResultEvent>?)
    /** Calls back true when the page stepped back inside itself, false when it has nowhere to go. */
    fun checkCanGoBack(callback: (Boolean) -> Unit)
    fun getViewStateObserver(): Observer<ContentArticleViewState>
}
