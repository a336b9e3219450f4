package com.garnenex.verification

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.common.api.HttpResult
import com.tmobile.techphd.R
import java.util.concurrent.Executors

/**
 * The SMS verification calls, made on a worker thread with the outcome back on the main thread:
 * the backend's answer, or null when it could not be reached.
 */
object SmsVerification {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun call(activity: Activity, path: String, body: Map<String, Any?>, done: (HttpResult<Map<String, Any?>>?) -> Unit) {
        executor.execute {
            val result = try {
                GarneNexApi(activity).post(path, body)
            } catch (e: ApiException) {
                null
            }
            main.post { done(result) }
        }
    }

    /** Opens the dialler on the support number. */
    fun callSupport(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.garnenex_support_phone))))
    }
}
