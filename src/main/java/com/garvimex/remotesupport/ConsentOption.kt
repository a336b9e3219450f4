package com.garvimex.remotesupport

/** The kind of remote-support session the user consents to. */
enum class ConsentOption { SCREEN_SHARE, CAMERA_SHARE }
