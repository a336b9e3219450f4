package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.salesforce.android.smi.ui.ChatFeedEntry.ConversationEntryModel
import com.salesforce.android.smi.ui.internal.common.component.LoadingSpinner
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessageText
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * The message search of the options screen: a search field over [topHeaderContent] and the recent
 * queries while [searchQuery] is empty, the entries that match it otherwise.
 */
@Composable
internal fun SearchPanel(
    modifier: Modifier = Modifier,
    searchResults: List<ConversationEntryModel>,
    searchQuery: String,
    recentQueries: List<String>,
    onValueChanged: (String) -> Unit,
    recentQueryClick: (Int) -> Unit,
    onEntryClick: (ConversationEntryModel) -> Unit,
    isSearching: Boolean = false,
    topHeaderContent: @Composable () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    Column(modifier = modifier) {
        TextField(
            value = searchQuery,
            onValueChange = onValueChanged,
            modifier = Modifier.fillMaxWidth().padding(SMIDimens.Padding.medium).focusRequester(focusRequester),
            singleLine = true,
            placeholder = ComposableSingletons.placeholderText,
            leadingIcon = ComposableSingletons.searchIcon,
            trailingIcon = if (searchQuery.isEmpty()) null else {
                { IconButton(onClick = { onValueChanged("") }, content = ComposableSingletons.clearSearchIcon) }
            },
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.brandingTokens.options.messageSearchInputBar,
                unfocusedContainerColor = MaterialTheme.brandingTokens.options.messageSearchInputBar,
            ),
        )
        when {
            searchQuery.isEmpty() -> {
                topHeaderContent()
                LazyColumn(
                    content = RecentQueriesListContent(
                        recentQueries,
                        MaterialTheme.brandingTokens.options.participantClientMenuItemText,
                        onValueChanged,
                        focusRequester,
                        recentQueryClick,
                    ),
                )
            }
            searchResults.isEmpty() && isSearching -> LoadingSpinner(modifier = Modifier.align(Alignment.CenterHorizontally))
            searchResults.isEmpty() -> Icon(
                painter = MaterialTheme.icons.noSearchResultsIcon(),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(SMIDimens.Padding.large),
            )
            else -> LazyColumn {
                items(searchResults, key = { it.keyId }) { entry ->
                    SearchResult(entry, onEntryClick)
                }
            }
        }
    }
}

@Composable
private fun SearchResult(entry: ConversationEntryModel, onEntryClick: (ConversationEntryModel) -> Unit) {
    val highlight = if (entry.isLocal) {
        MaterialTheme.brandingTokens.options.messageSearchHighlightTextUser
    } else {
        MaterialTheme.brandingTokens.options.messageSearchHighlightTextAgent
    }
    Column(
        modifier = Modifier.fillMaxWidth().clickable { onEntryClick(entry) }.padding(SMIDimens.Padding.medium),
    ) {
        Text(entry.sender.displayName.orEmpty(), style = MaterialTheme.typography.labelMedium, color = highlight)
        Text(entry.getMessageText().orEmpty(), maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/** One recent query: a tap searches it again, the delete icon removes it from the list. */
@Composable
internal fun RecentQuery(
    query: String,
    color: Color,
    onQueryClick: (String) -> Unit,
    focusRequester: FocusRequester,
    index: Int,
    onRecentQueryClick: (Int) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable {
            onQueryClick(query)
            focusRequester.requestFocus()
        }.padding(horizontal = SMIDimens.Padding.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(query, color = color, modifier = Modifier.weight(1f))
        IconButton(onClick = { onRecentQueryClick(index) }) {
            Icon(MaterialTheme.icons.deleteIcon(), contentDescription = null, tint = color)
        }
    }
}
