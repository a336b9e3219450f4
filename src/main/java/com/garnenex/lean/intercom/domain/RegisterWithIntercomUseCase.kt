package com.garnenex.lean.intercom.domain

import android.app.Application
import android.content.Context
import com.garnenex.lean.intercom.data.model.IntercomCredentials
import com.garnenex.setting.Settings
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts Intercom with the app's credentials (the intercom settings) and registers the install as
 * an unidentified user. Without credentials it does nothing.
 */
class RegisterWithIntercomUseCase @Inject constructor(private val context: Context) {

    suspend fun run() = withContext(Dispatchers.IO) {
        val credentials = IntercomCredentials(
            Settings.get(context, Settings.INTERCOM_APP_ID),
            Settings.get(context, Settings.INTERCOM_API_KEY)
        )
        if (credentials.appId.isNotBlank() && credentials.apiKey.isNotBlank()) {
            Intercom.initialize(context.applicationContext as Application, credentials.apiKey, credentials.appId)
            Intercom.client().registerUnidentifiedUser()
        }
    }
}
