package com.garnenex.content.category.presentation.model

import com.garnenex.base.ui.view.BannerLayout.BannerState
import com.garnenex.content.data.model.Content

/** The states of a category's article list; each names its category. */
sealed class ContentCategoryViewModel(private val category: Content.Category) {
    fun category() = category

    /** Placeholder rows while the list is first prepared. */
    class ArticlesViewModel(category: Content.Category) : ContentCategoryViewModel(category)
    class HiddenViewModel(category: Content.Category) : ContentCategoryViewModel(category)
    class LoadedViewModel(category: Content.Category, private val articles: List<Content.Article>) : ContentCategoryViewModel(category) {
        fun articles() = articles
    }
    /** Loading, with the error banner shown when the last load failed. */
    class LoadingViewModel(category: Content.Category, private val bannerState: BannerState) : ContentCategoryViewModel(category) {
        fun bannerState() = bannerState
    }
}
