/*
 * Holds composable lambdas for the search options screen, created once and reused: icons,
 * placeholder text and a header for the recent-searches list. Each one is a val in an object, so
 * every caller that passes it as a slot gets the same lambda instance. For example,
 * RecentQueriesListContent adds recentSearchesHeader as a lazy-list item. Icon tints start from
 * LocalContentColor and pass through resolveTintColor along with the icon's painter. The private
 * entries build SearchPanel with empty result lists, fixed query strings and callbacks that do
 * nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.icons

object ComposableSingletons {
    /**
     * The icon has a content description, so accessibility services announce it as the
     * clear-search action.
     */
    val clearSearchIcon: @Composable () -> Unit = {
        val icon = MaterialTheme.icons.cancelIcon()
        val contentDescription = stringResource(R.string.smi_message_search_clear_search_text_accessibility)
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            tint = LocalContentColor.current.resolveTintColor(MaterialTheme.icons.cancelIcon())
        )
    }

    val placeholderText: @Composable () -> Unit = {
        Text(stringResource(R.string.smi_search_placeholder_text))
    }

    /**
     * A null content description marks this icon as decorative. It is drawn at the small icon size
     * from SMIDimens.
     */
    val searchIcon: @Composable () -> Unit = {
        val modifier = Modifier.size(SMIDimens.Icon.small)
        val icon = painterResource(R.drawable.smi_action_search)
        Icon(
            modifier = modifier,
            painter = icon,
            contentDescription = null,
            tint = LocalContentColor.current.resolveTintColor(painterResource(R.drawable.smi_action_search))
        )
    }

    /**
     * The LazyItemScope receiver lets this lambda go straight into LazyListScope.item. It uses the
     * content padding of Material text buttons.
     */
    val recentSearchesHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.smi_recent_searches_header),
            modifier = Modifier.padding(ButtonDefaults.TextButtonContentPadding),
            style = MaterialTheme.typography.titleSmall
        )
    }

    /**
     * The text spans the full width on a light gray rectangle.
     */
    val testHeaderContent: @Composable () -> Unit = {
        Text(
            "test",
            modifier = Modifier
                .background(Color.LightGray, shape = RectangleShape)
                .fillMaxWidth(1.0f)
        )
    }

    val testContent: @Composable () -> Unit = {
        Text("test")
    }

    /**
     * Shows the panel while it is searching with the non-empty query "test query", with
     * testContent as the header.
     */
    private val searchPanelWithQuery: @Composable () -> Unit = {
        SearchPanel(
            searchResults = emptyList(),
            searchQuery = "test query",
            recentQueries = emptyList(),
            onValueChanged = {},
            recentQueryClick = {},
            onEntryClick = {},
            isSearching = true,
            topHeaderContent = testContent
        )
    }

    /**
     * Shows the panel with a blank query and leaves isSearching at SearchPanel's default.
     */
    private val emptySearchPanel: @Composable () -> Unit = {
        SearchPanel(
            searchResults = emptyList(),
            searchQuery = "",
            recentQueries = emptyList(),
            onValueChanged = {},
            recentQueryClick = {},
            onEntryClick = {},
            topHeaderContent = testHeaderContent
        )
    }

    private val sampleText: @Composable () -> Unit = {
        Text("test")
    }

    private val sampleLabel: @Composable () -> Unit = {
        Text("test")
    }
}
