package com.garnenex.content.category.ui.view

import com.garnenex.common.util.Observer
import com.garnenex.content.category.presentation.model.ContentCategoryViewModel
import com.garnenex.content.category.presentation.model.event.ArticleTap
import com.garnenex.content.category.presentation.model.event.ErrorDismissTap
import com.garnenex.content.category.presentation.model.event.ErrorRetryTap

interface ContentCategoryView {
    val stateObserver: Observer<ContentCategoryViewModel>
    fun setArticleTapsObserver(observer: Observer<ArticleTap>?)
    fun setErrorDismissButtonTapsObserver(observer: Observer<ErrorDismissTap>?)
    fun setErrorRetryButtonTapsObserver(observer: Observer<ErrorRetryTap>?)
}
