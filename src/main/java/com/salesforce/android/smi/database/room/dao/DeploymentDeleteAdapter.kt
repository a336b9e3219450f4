/*
 * Deletes a deployment row matched only by developerName, which serves as its key; organizationId
 * plays no part.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.DatabaseDeployment

internal class DeploymentDeleteAdapter : EntityDeleteOrUpdateAdapter<DatabaseDeployment>() {
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseDeployment` WHERE `developerName` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseDeployment) {
        // The key binds to the only placeholder.
        statement.bindText(1, entity.developerName)
    }
}
