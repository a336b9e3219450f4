/*
 * Renders a date break row inside PageBreakLayout: optional caller content and a separator, then a
 * timestamp label. With relative time on, today and yesterday get a day-resolution relative phrase
 * plus the time, other days within a week get a weekday, and older dates get month and day. All
 * text shares one style supplied through LocalTextStyle.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import android.text.format.DateUtils as AndroidDateUtils
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.PageBreakLayout
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * A date break entry that shows an optional [content] followed by a separator, and the time as
 * follows
 *
 *  Content - Time
 */
@Composable
fun DateBreakEntry(
    timestamp: Long,
    useRelativeTime: Boolean = true,
    content: (@Composable () -> Unit)? = null,
) {
    PageBreakLayout {
        // Alpha is forced to 1 so the timestamp color is fully opaque, whatever alpha the branding
        // token carries.
        val style = MaterialTheme.typography.bodySmall.copy(
            color = MaterialTheme.brandingTokens.telleTix.timestamp.copy(alpha = 1f)
        )
        // Providing the style as LocalTextStyle lets the caller's content and both Text calls
        // inherit it without passing it to each.
        CompositionLocalProvider(LocalTextStyle provides style) {
            content?.let {
                it()
                // The separator is emitted only when content is given, so a bare break shows just
                // the time.
                Text(text = stringResource(R.string.smi_misc_separator))
            }

            val formattedTime = if (useRelativeTime) {
                val now = Date().time
                // The second check catches yesterday: adding one day to a yesterday timestamp
                // lands it in today.
                if (AndroidDateUtils.isToday(timestamp) || AndroidDateUtils.isToday(timestamp + AndroidDateUtils.DAY_IN_MILLIS)) {
                    // The minimum resolution of one day keeps the phrase at day granularity
                    // instead of hours or minutes.
                    AndroidDateUtils.getRelativeTimeSpanString(timestamp, now, AndroidDateUtils.DAY_IN_MILLIS).toString() + " - " + DateUtils.formatTime(timestamp)
                } else {
                    // Whole-day counts since the epoch, shifted by the local offset so day
                    // boundaries fall at local midnight.
                    val daysAgo = (TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now)) - TimeUnit.MILLISECONDS.toDays(timestamp + TimeZone.getDefault().getOffset(timestamp))).toInt()
                    // Example: now falls on local day 20005 and the timestamp on day 19999, giving
                    // daysAgo 6, so the weekday format is used. A future timestamp gives a
                    // negative count and also takes this branch.
                    if (daysAgo <= 7) {
                        val sdf = SimpleDateFormat("EEE - hh:mm aa", Locale.getDefault())
                        sdf.format(Date(timestamp))
                    } else {
                        val sdf = SimpleDateFormat("MMM d - hh:mm aa", Locale.getDefault())
                        sdf.format(Date(timestamp))
                    }
                }
            } else {
                // With relative time off, only the time is shown.
                DateUtils.formatTime(timestamp)
            }

            Text(text = formattedTime)
        }
    }
}
