package com.garvimex.remotesupport

/** Someone besides the user takes part in the chat's conversation. */
data object ParticipantsJoined : RemoteSupportEvent()
