/*
 * Updates a deployment row found by developerName. Because that key is both a SET value and the
 * match, only organizationId can actually change.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.DatabaseDeployment

internal class DeploymentUpdateAdapter : EntityDeleteOrUpdateAdapter<DatabaseDeployment>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseDeployment` SET `developerName` = ?,`organizationId` = ? WHERE `developerName` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseDeployment) {
        // developerName is bound at 1 and 3. For example, {"a", "org2"} sets row "a" to
        // organizationId "org2" and leaves its name "a".
        val _tmpdeveloperName: String = entity.developerName
        statement.bindText(1, _tmpdeveloperName)
        statement.bindText(2, entity.organizationId)
        statement.bindText(3, _tmpdeveloperName)
    }
}
