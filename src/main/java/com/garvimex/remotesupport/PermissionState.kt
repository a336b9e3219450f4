package com.garvimex.remotesupport

enum class PermissionState { GRANTED, DENIED, DENIED_INDEFINITELY }
