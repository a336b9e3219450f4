package com.garnenex.core.session

import android.content.Context
import com.garnenex.api.GarneNexApi
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Opens the backend session for the stored account token: the backend trades the token for a
 * session key and secret, which the session store keeps.
 */
class SessionManager private constructor() {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** The token of the session last started, or null. */
    @Volatile
    var token: String? = null
        private set

    /** Starts the session in the background; the returned future ends when it is open or failed. */
    fun start(context: Context, token: String): Future<*> {
        this.token = token
        val appContext = context.applicationContext
        return executor.submit {
            val session = GarneNexApi(appContext).openSession(token)
            UserSessionStore(appContext).store(session.key, session.secret)
        }
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun instance(): SessionManager = instance
    }
}
