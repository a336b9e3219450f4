/*
 * Room entity for a deployment; conversations reference its developerName key.
 */
package com.salesforce.android.smi.database.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal data class DatabaseDeployment(
    @PrimaryKey
    val developerName: String,

    val organizationId: String
)
