/*
 * Inserts a deployment row with INSERT OR IGNORE, so a second row with the same developerName is
 * skipped and the first keeps its organizationId.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.DatabaseDeployment

internal class DeploymentInsertAdapter : EntityInsertAdapter<DatabaseDeployment>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseDeployment` (`developerName`,`organizationId`) VALUES (?,?)"

    /**
     * Values bind in the column order of the statement: developerName, then organizationId.
     */
    protected override fun bind(statement: SQLiteStatement, entity: DatabaseDeployment) {
        statement.bindText(1, entity.developerName)
        statement.bindText(2, entity.organizationId)
    }
}
