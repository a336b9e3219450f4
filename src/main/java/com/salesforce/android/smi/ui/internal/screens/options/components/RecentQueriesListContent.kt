/*
 * Builds the recent-queries section of a lazy list. When invoked with a LazyListScope, it adds the
 * shared header item and then one RecentQuery item per entry in queries. Each item gets its index
 * along with the colour, the focus requester and both click callbacks.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color

/** Content of the recent queries list: a header item followed by one item per query. */
class RecentQueriesListContent(
    val queries: List<String>,
    val color: Color,
    val onQueryClick: (String) -> Unit,
    val focusRequester: FocusRequester,
    val onRecentQueryClick: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = ComposableSingletons.recentSearchesHeader)
        val size = queries.size
        // Each item looks up its query by index. With three queries, the list shows the header and
        // then items 0, 1 and 2.
        val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
            RecentQuery(queries[index], color, onQueryClick, focusRequester, index, onRecentQueryClick)
        }
        scope.items(
            size,
            itemContent = itemContent
        )
    }
}
