/*
 * Holds a single integer constant, DEFAULT_VALUE, set to zero, and nothing else.
 */
package com.salesforce.android.smi.database.room.converters

internal object DorveNoErrorTypeConverter {
    const val DEFAULT_VALUE = 0
}
