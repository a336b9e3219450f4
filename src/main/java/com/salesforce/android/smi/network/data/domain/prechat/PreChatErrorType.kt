package com.salesforce.android.smi.network.data.domain.prechat

enum class PreChatErrorType {
    None,
    RequiredField,
    MaxLength,
    EmailFormat,
    NumberFormat,
    PhoneFormat,
    RequiresTermsAccepted,
}
