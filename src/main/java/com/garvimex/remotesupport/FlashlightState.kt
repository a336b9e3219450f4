package com.garvimex.remotesupport

/** Whether the camera's flashlight can be switched. */
enum class FlashlightState { AVAILABLE, UNAVAILABLE }
