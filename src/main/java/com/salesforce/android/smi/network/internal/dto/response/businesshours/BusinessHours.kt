/*
 * One business-hours window, with start and end held as Long timestamps and parsed through Moshi.
 */
package com.salesforce.android.smi.network.internal.dto.response.businesshours

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessHours(
    val startTime: Long,
    val endTime: Long
)
