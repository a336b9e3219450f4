package com.garnenex.domain.support

import android.content.Context
import com.garnenex.api.GarneNexApi

/** Reads one support option's JSON from the backend (GET /support/<option>); null when it fails. */
internal fun loadSupportJson(context: Context, option: String): Map<String, Any?>? {
    val result = try {
        GarneNexApi(context).get("/support/$option")
    } catch (e: Exception) {
        return null
    }
    return if (result.isSuccess) result.body() else null
}
