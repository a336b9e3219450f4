package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonClass

/**
 * This data class represents choice list values with order, name, id etc
 */
@JsonClass(generateAdapter = true)
data class ChoiceListValue(
    val order: Int,
    val choiceListValueName: String,
    val choiceListValueId: String,
    val isDefaultValue: Boolean,
    val label: String
) {
    /**
     * Returns only the label, so string conversion shows the label rather than every field.
     */
    override fun toString(): String = label
}
