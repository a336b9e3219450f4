/*
 * Converts millisecond timestamps into whole-second differences and 12-hour clock strings in the
 * default locale.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

internal object DateUtils {
    fun secondsBetween(start: Long, end: Long): Int {
        // Each end is cut to whole seconds before subtracting, so 1999 ms to 2001 ms gives 1, not
        // 0.
        return (TimeUnit.MILLISECONDS.toSeconds(end) -
            TimeUnit.MILLISECONDS.toSeconds(start)).toInt()
    }

    fun formatTime(timestamp: Long): String {
        val locale = LocaleUtil.getDefault()
        // A new formatter is built on each call; hh gives hours 01 to 12 and aa the AM/PM marker.
        val sdf = SimpleDateFormat("hh:mm aa", locale)
        val netDate = Date(timestamp)
        return sdf.format(netDate)
    }
}
