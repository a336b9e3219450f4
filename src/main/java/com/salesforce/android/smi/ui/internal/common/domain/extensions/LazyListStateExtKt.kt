package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.foundation.lazy.LazyListState

/**
 * For example, with 10 items at index 9 and a nonzero offset, 10 is capped to 9. An empty list
 * gives -1, raised to 0.
 */
internal fun LazyListState.nextItemIndex(): Int = if (firstVisibleItemScrollOffset == 0) {
    // The first visible item is fully in place, so it is the current index.
    firstVisibleItemIndex
} else {
    // Otherwise take the next index, with protection if we go out of bounds.
    firstVisibleItemIndex
        .plus(1)
        .coerceAtMost(layoutInfo.totalItemsCount - 1)
        .coerceAtLeast(0)
}

/**
 * Animates only when not already at the top.
 */
internal suspend fun LazyListState.scrollToStartIfNeeded() {
    if (canScrollBackward) {
        animateScrollToItem(0)
    }
}
