package com.garnenex.inappclaims.ui.widgets

/** The keyboard a free-form step asks for. */
enum class KeyboardType {
    Standard, Email, Number
}
