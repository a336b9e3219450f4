package com.garnenex.lean.mixpanel.domain

import android.content.Context
import com.garnenex.base.data.model.CoreMetadata
import com.garnenex.lean.EventsTracker
import java.util.UUID
import javax.inject.Inject

/**
 * Gives the install its analytics id (made once and kept in the metadata) and identifies it to
 * Mixpanel under that id.
 */
class RegisterWithMixpanelUseCase @Inject constructor(private val context: Context) {

    fun run() {
        val metadata = CoreMetadata.getInstance(context)
        val id = metadata.analyticsId ?: UUID.randomUUID().toString().also { metadata.setAnalyticsId(it) }
        EventsTracker.mixpanel(context)?.identify(id)
    }
}
