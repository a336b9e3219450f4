package com.garnenex.content.presentation.screen

import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.content.data.model.Content

/** What the content tab shows. */
sealed class ContentTapEvent {
    object EmptyState : ContentTapEvent()
    object LoadingState : ContentTapEvent()
    data class LoadedState(val modelName: String?, val popularArticles: List<Content.Article>,
                           val categories: List<Content.Category>) : ContentTapEvent()
    /** Placeholders under a still shimmer, with the error banner in [bannerState]. */
    data class ShimmerState(val bannerState: BannerLayout.BannerState) : ContentTapEvent()
}
