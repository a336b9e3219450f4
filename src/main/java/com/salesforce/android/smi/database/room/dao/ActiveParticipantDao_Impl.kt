/*
 * Subclasses ActiveParticipantDao and reports, through its companion, that it needs no type
 * converters.
 */
package com.salesforce.android.smi.database.room.dao

import kotlin.reflect.KClass
internal class ActiveParticipantDao_Impl : ActiveParticipantDao() {

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
