package com.garvimex.remotesupport

/** The kind of remote-support session the user consents to. */
enum class ConsentOption { CAMERA_SHARE, SCREEN_SHARE }
