package com.garvimex.remotesupport

import java.util.Locale

/**
 * The customer's details for a chat, as the caller of startChat gives them; the conversation
 * repository fills the hidden pre-chat fields from them. The device and product details are
 * unknown to startChat and stay null.
 */
data class ChatSessionParams(
    val incidentId: String?,
    val id: String?,
    val accountNumber: String?,
    val phone: String?,
    val lineOfBusiness: String,
    val clientId: String?,
    val description: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val company: String?,
    val title: String?,
    val language: String = Locale.getDefault().language,
    val brand: String? = null,
    val manufacturer: String? = null,
    val modelNumber: String? = null,
    val variationName: String? = null,
    val category: String? = null,
)
