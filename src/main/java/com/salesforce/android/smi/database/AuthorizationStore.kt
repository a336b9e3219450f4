package com.salesforce.android.smi.database

import com.salesforce.android.smi.network.data.domain.auth.Auth

/**
 * Keeps the authorization tokens, one for each authentication status.
 */
internal interface AuthorizationStore {
    suspend fun read(forceRefresh: Boolean): Auth?

    suspend fun save(auth: Auth): Boolean

    suspend fun updateLastEventId(isAuthenticated: Boolean, lastEventId: String)
}
