package com.salesforce.android.smi.database

internal interface Storage {

    /**
     * The empty companion gives extension functions a Storage.Companion receiver.
     */
    companion object
}
