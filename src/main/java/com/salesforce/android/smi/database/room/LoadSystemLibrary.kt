/*
 * Declares an object with no members or initialization code.
 */
package com.salesforce.android.smi.database.room

internal object LoadSystemLibrary
