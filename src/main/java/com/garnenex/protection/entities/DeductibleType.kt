package com.garnenex.protection.entities

/** The kinds of claim a deductible applies to. */
enum class DeductibleType {
    MECHANICAL_BREAKDOWN, LOSS_AND_THEFT, OTHER_ACCIDENTAL_DAMAGE, SCREEN_DAMAGE, UNKNOWN;

    companion object {
        /** The type of that name; UNKNOWN for null or a name the app doesn't know. */
        fun fromName(name: String?): DeductibleType = values().firstOrNull { it.name == name } ?: UNKNOWN
    }
}
