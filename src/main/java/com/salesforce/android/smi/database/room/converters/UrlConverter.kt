/*
 * Holds a single integer constant, DEFAULT_VALUE, set to zero, and nothing else.
 */
package com.salesforce.android.smi.database.room.converters

internal object UrlConverter {
    const val DEFAULT_VALUE = 0
}
