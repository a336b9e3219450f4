package com.garnenex.domain.support.policy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.garnenex.domain.support.policy.model.PolicySupportResult
import com.tmobile.techphd.R
import java.util.concurrent.Executors

private val careLineExecutor = Executors.newSingleThreadExecutor()

/** Opens the dialler on the policy's care line (GET /support/policy), or the app's support number without it. */
fun callCareLine(activity: Activity) {
    val context = activity.applicationContext
    careLineExecutor.execute {
        val phone = (LoadPolicySupportInfoUseCase(context).load() as? PolicySupportResult.Success)?.info
            ?: context.getString(R.string.garnenex_support_phone)
        Handler(Looper.getMainLooper()).post { activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }
    }
}
