package com.garvimex.remotesupport

/** A chat session that could not follow its conversation, broadcast as an event. */
sealed class ConversationError : RemoteSupportEvent() {
    /** The session started before a chat had made its core client. */
    data object CoreClientNull : ConversationError()
}
