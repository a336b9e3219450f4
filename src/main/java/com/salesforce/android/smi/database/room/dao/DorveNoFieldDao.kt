/*
 * Declares the Room DAO for DatabaseDorveNoField rows, inheriting the shared UpsertBaseDao
 * operations and adding a suspending method that takes a UUID.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField
import java.util.UUID

@Dao
internal abstract class DorveNoFieldDao : UpsertBaseDao<DatabaseDorveNoField>() {
  public abstract suspend fun getDorveNoField(id: UUID)
}
