package com.garnenex.domain.support.carrier

import android.content.Context
import com.garnenex.domain.support.carrier.model.CarrierSupportResult
import com.garnenex.domain.support.loadSupportJson
import com.garnenex.support.data.model.CarrierInfo
import javax.inject.Inject

/** Loads the carrier's support line (GET /support/carrier), kept until a load ignores the cache. */
class LoadCarrierSupportUseCase @Inject constructor(private val context: Context) {
    fun load(ignoreCache: Boolean): CarrierSupportResult {
        cached?.takeIf { !ignoreCache }?.let { return CarrierSupportResult.Success(it) }
        val json = loadSupportJson(context, "carrier") ?: return CarrierSupportResult.Failure
        val name = json["name"] as String?
        val phone = json["phoneNumber"] as String?
        val info = if (name != null && phone != null) CarrierInfo(name, phone) else null
        cached = info
        return CarrierSupportResult.Success(info)
    }

    companion object {
        private var cached: CarrierInfo? = null
    }
}
