/*
 * Holds only an authentication flag and a last event id.
 */
package com.salesforce.android.smi.database.room.model.partialEntities

internal data class AuthorizationLastEventIdUpdate(
    val isAuthenticated: Boolean,
    val lastEventId: String
)
