/*
 * Room entity storing auth tokens, keyed by isAuthenticated, so at most two rows exist.
 */
package com.salesforce.android.smi.database.room.model

import androidx.room.Entity

@Entity(primaryKeys = ["isAuthenticated"])
internal data class DatabaseAuthorizationToken(
    val jwt: String,
    val refreshToken: String,
    val lastEventId: String,
    val isAuthenticated: Boolean
)
