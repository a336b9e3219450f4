package com.garvimex.remotesupport

/** No one besides the user takes part in the chat's conversation any more. */
data object ParticipantsLeft : RemoteSupportEvent()
