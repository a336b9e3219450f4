package com.garnenex.lean

import android.content.Context
import com.garnenex.lean.data.model.Analytic
import com.garnenex.setting.Settings
import com.mixpanel.android.mpmetrics.MixpanelAPI
import javax.inject.Inject
import org.json.JSONObject

/**
 * Sends analytics events to Mixpanel, under the mixpanel_token setting; with no token set, events
 * go nowhere.
 */
open class EventsTracker @Inject constructor(private val context: Context) {

    open fun track(analytic: Analytic) {
        val mixpanel = mixpanel(context) ?: return
        mixpanel.track(analytic.name, analytic.properties?.let { JSONObject(it) })
    }

    companion object {
        fun mixpanel(context: Context): MixpanelAPI? {
            val token = Settings.get(context, Settings.MIXPANEL_TOKEN)
            return if (token.isBlank()) null else MixpanelAPI.getInstance(context, token, false)
        }
    }
}
