package com.garnenex.home.navigation.model

/** The home shell's tabs; the extra active_navigation_item holds one's ordinal. */
enum class HomeTab { HOME, PROTECTION, EXTRAS, CONTENT }
