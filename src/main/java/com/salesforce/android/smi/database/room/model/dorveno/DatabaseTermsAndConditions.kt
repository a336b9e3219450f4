/*
 * A plain value with no @Entity that holds the terms-and-conditions flags, label, checked state
 * and validation error.
 */
package com.salesforce.android.smi.database.room.model.dorveno

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

internal data class DatabaseTermsAndConditions(
    val isTermsAndConditionsEnabled: Boolean,
    val isTermsAndConditionsRequired: Boolean?,
    val label: String?,
    val isChecked: Boolean,
    val errorType: PreChatErrorType
)
