package com.garnenex.messaging.gateway

import android.content.Context
import com.garnenex.api.GarneNexApi
import com.garnenex.base.data.model.CoreMetadata
import java.util.concurrent.Executors
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * Keeps the push token in the metadata and registers it with the backend, in the background.
 */
class MessagingGatewayImpl @Inject constructor(private val context: Context) : MessagingGateway {

    fun registerToken(token: String): Future<*> {
        CoreMetadata.getInstance(context).setMessagingToken(token)
        return executor.submit { GarneNexApi(context).post("/push-tokens", mapOf("token" to token)) }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
