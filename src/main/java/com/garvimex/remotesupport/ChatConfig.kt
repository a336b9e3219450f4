/*
 * Immutable chat settings in which only preferredLanguage may be null. toString prints every field
 * under the label "Chat" rather than the class name.
 */
package com.garvimex.remotesupport

internal data class ChatConfig(
    val lineOfBusiness: String,
    val organizationId: String,
    val preferredLanguage: String?,
    val developerName: String,
    val serviceApiUrl: String,
) {
    override fun toString(): String =
        "Chat(lineOfBusiness=$lineOfBusiness, organizationId=$organizationId, " +
            "preferredLanguage=$preferredLanguage, developerName=$developerName, serviceApiUrl=$serviceApiUrl)"
}
