/*
 * Declares Room queries for the authorization token table. It adds a lookup by authentication flag
 * and a partial update of the last event id to what UpsertBaseDao provides.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update

import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.database.room.model.partialEntities.AuthorizationLastEventIdUpdate

/**
 * Queries for the auth token table
 */
@Dao
internal abstract class AuthorizationTokenDao : UpsertBaseDao<DatabaseAuthorizationToken>() {

    /**
     * Returns at most one row; if several rows share the flag, the query does not fix which one
     * comes back.
     */
    @Query(
        "SELECT * FROM DatabaseAuthorizationToken " +
            "WHERE ( isAuthenticated = (:authenticationStatus))"
    )
    abstract suspend fun findByAuthenticationStatus(
        authenticationStatus: Boolean
    ): DatabaseAuthorizationToken?

    @Update(entity = DatabaseAuthorizationToken::class)
    abstract suspend fun updateLastEventId(partialEntity: AuthorizationLastEventIdUpdate)
}
