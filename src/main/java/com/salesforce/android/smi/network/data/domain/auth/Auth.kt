package com.salesforce.android.smi.network.data.domain.auth

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Base64

/**
 * An access token (a JWT) with its refresh token and the id of the last server event seen under it.
 */
data class Auth(
    val rawJwt: String,
    val refreshToken: String?,
    val lastEventId: String?,
    val isAuthenticated: Boolean,
    val claims: Claims,
) {
    /** When the token was issued, in epoch seconds. */
    data class Claims(val issuedAt: Long)

    companion object {
        private val claimsAdapter = Moshi.Builder().build()
            .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

        /** Reads the claims of [jwt]; throws when it is not a JWT. */
        fun parseJwt(
            jwt: String,
            refreshToken: String?,
            lastEventId: String? = null,
            isAuthenticated: Boolean,
        ): Auth {
            val payload = jwt.split('.').getOrNull(1) ?: throw IllegalArgumentException("Not a JWT")
            val claims = claimsAdapter.fromJson(String(Base64.getUrlDecoder().decode(payload)))
                ?: throw IllegalArgumentException("JWT without claims")
            val issuedAt = (claims["iat"] as? Number)?.toLong() ?: throw IllegalArgumentException("JWT without iat")
            return Auth(jwt, refreshToken, lastEventId, isAuthenticated, Claims(issuedAt))
        }
    }
}
