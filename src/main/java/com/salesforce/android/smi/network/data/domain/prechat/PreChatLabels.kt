package com.salesforce.android.smi.network.data.domain.prechat

/** The label a pre-chat field shows. */
data class PreChatLabels(val display: String)
