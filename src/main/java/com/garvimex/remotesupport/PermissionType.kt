package com.garvimex.remotesupport

enum class PermissionType { CAMERA, POST_NOTIFICATIONS }
