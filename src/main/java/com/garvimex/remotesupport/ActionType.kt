package com.garvimex.remotesupport

/** The user's answer on the terms of service. */
enum class ActionType { AGREE, DISAGREE, CANCEL }
