package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * The button that takes the feed back to its newest entry, shown while the user has scrolled away
 * ([visible]); it carries the count of unread messages when there are any.
 */
@Composable
internal fun NotificationBadge(visible: Boolean, unreadCount: Int, modifier: Modifier?, onClick: () -> Unit) {
    if (!visible) return
    SmallFloatingActionButton(
        modifier = (modifier ?: Modifier).padding(SMIDimens.Padding.medium),
        onClick = onClick,
        containerColor = MaterialTheme.brandingTokens.telleTix.notificationBadgeBackground,
        contentColor = MaterialTheme.brandingTokens.telleTix.notificationBadgeIcon,
    ) {
        BadgedBox(badge = { if (unreadCount > 0) Badge(containerColor = MaterialTheme.brandingTokens.telleTix.notificationBadgeCounterBackground, contentColor = MaterialTheme.brandingTokens.telleTix.notificationBadgeCounterText) { Text(unreadCount.toString()) } }) {
            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = stringResource(R.string.smi_scroll_to_newest_accessibility))
        }
    }
}
