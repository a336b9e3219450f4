package com.garvimex.remotesupport

/** Who changed a session's state. */
enum class ActorRole { USER, ANALYST }
