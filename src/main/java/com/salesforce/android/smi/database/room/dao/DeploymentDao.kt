/*
 * Room DAO for deployment rows, which inherits upsert from UpsertBaseDao and adds a query
 * returning every row.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query

import com.salesforce.android.smi.database.room.model.DatabaseDeployment

@Dao
internal abstract class DeploymentDao : UpsertBaseDao<DatabaseDeployment>() {
    @Query(value = "SELECT * FROM DatabaseDeployment")
    public abstract suspend fun getDeployments(): List<DatabaseDeployment>?
}
