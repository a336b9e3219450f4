package com.garnenex.feature.rating.data

import android.content.Context
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

/**
 * Keeps the days the home shell was visited on and whether the rating was asked for. The rating
 * is due once, from the third day of visits on.
 */
class InAppRatingGateway @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("in_app_rating", Context.MODE_PRIVATE)

    fun recordVisit(dateTime: ZonedDateTime) {
        val day = dateTime.toLocalDate().toString()
        if (preferences.getString(LAST_DAY, null) == day) return
        preferences.edit().putString(LAST_DAY, day).putInt(DAYS, preferences.getInt(DAYS, 0) + 1).apply()
    }

    fun isRatingDue() = preferences.getInt(DAYS, 0) >= DAYS_BEFORE_ASKING && !preferences.getBoolean(ASKED, false)

    fun markAsked() = preferences.edit().putBoolean(ASKED, true).apply()

    private companion object {
        const val LAST_DAY = "last_visit_day"
        const val DAYS = "visit_days"
        const val ASKED = "asked"
        const val DAYS_BEFORE_ASKING = 3
    }
}
