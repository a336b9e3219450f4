/*
 * Keeps recent search queries, newest first, in a state flow that is exposed read-only. Each
 * change assigns a new list, so collectors see every update.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.common.internal.util.SingletonHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class RecentSearchHistoryRepository private constructor() {
    private val searchHistoryMutableFlow = MutableStateFlow<List<String>>(emptyList())
    val searchHistory = searchHistoryMutableFlow.asStateFlow()

    /** Puts [query] first; a blank query is not kept, a repeated one moves to the front. */
    fun add(query: String) {
        // For example, adding a to [b, a] gives [a, b]; duplicates are never added, so removing
        // the first match drops the only copy.
        if (query.isNotBlank()) searchHistoryMutableFlow.value = listOf(query) + (searchHistoryMutableFlow.value - query)
    }

    fun remove(index: Int) {
        // An index outside the list leaves it unchanged and throws nothing.
        searchHistoryMutableFlow.value = searchHistoryMutableFlow.value.filterIndexed { i, _ -> i != index }
    }

    companion object : SingletonHolder<RecentSearchHistoryRepository, Unit>({ RecentSearchHistoryRepository() })
}
