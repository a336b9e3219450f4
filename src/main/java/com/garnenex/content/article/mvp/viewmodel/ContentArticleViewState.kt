package com.garnenex.content.article.mvp.viewmodel

import com.garnenex.base.ui.view.BannerLayout

/** The article viewer's states. */
sealed class ContentArticleViewState {
    object HiddenState : ContentArticleViewState()
    /** The page loads, hidden behind placeholders. */
    data class LoadingUrlState(val url: String) : ContentArticleViewState()
    object VisibleWebState : ContentArticleViewState()
    data class ErrorBannerState(val state: BannerLayout.BannerState) : ContentArticleViewState()
}
