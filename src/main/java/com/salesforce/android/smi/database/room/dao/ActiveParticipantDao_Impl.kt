package com.salesforce.android.smi.database.room.dao

/**
 * Declares no members beyond an empty companion object.
 */
internal class ActiveParticipantDao_Impl : ActiveParticipantDao() {
  public companion object
}
