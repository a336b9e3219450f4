package com.garvimex.remotesupport

/** The user picked a session type on the PIN entry. */
data class ShareTypeSelectedEvent(val sessionType: ConsentOption) : RemoteSupportEvent()
