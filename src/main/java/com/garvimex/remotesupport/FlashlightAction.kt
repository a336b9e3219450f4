package com.garvimex.remotesupport

enum class FlashlightAction { ON, OFF }
