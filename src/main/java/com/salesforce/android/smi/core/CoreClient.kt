package com.salesforce.android.smi.core

import android.content.Context
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.ServiceLocator
import java.util.logging.Level

/**
 * The SDK's core: its conversations, their entries and the server's events, for one
 * [Configuration].
 */
interface CoreClient {
    companion object {
        /**
         * One client for the app: a new one is made when the configuration's settings change (the
         * context does not count), and the replaced one stops its event stream.
         */
        val instanceHolder: SingletonHolder<CoreClient, Pair<Context, Configuration>> = SingletonHolder(
            creator = { (context, configuration) ->
                InternalCoreClient.logger.log(Level.INFO, "Creating new CoreClient instance\n$configuration")
                ServiceLocator.release()
                InternalCoreClient(ServiceLocator.getInstance(Pair(context, configuration)))
            },
            key = { CoreConfiguration(it.second) },
        )
    }
}
