package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonClass

/**
 * This data class represents parent and child choice list values
 */
@JsonClass(generateAdapter = true)
data class ChoiceListValueDependency(
    val parentChoiceListValueId: String,
    val childChoiceListValueId: String
)
