package com.garnenex.support.fab.presentation.model

import com.garnenex.support.data.model.SupportOption

/** What the support button shows: nothing while hidden, empty or loading, else its options. */
sealed class SupportFabState {
    object SupportFabStateHidden : SupportFabState()
    object SupportFabStateEmpty : SupportFabState()
    object SupportFabStateLoading : SupportFabState()
    data class SupportFabStateOptions(val options: List<SupportOption>) : SupportFabState()
}
