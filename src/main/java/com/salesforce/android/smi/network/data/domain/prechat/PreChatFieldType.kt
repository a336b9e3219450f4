package com.salesforce.android.smi.network.data.domain.prechat

enum class PreChatFieldType {
    Text,
    Email,
    Number,
    Phone,
    Checkbox,
    ChoiceList,
}
