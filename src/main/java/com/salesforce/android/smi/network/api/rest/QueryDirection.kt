package com.salesforce.android.smi.network.api.rest

/** Which way a page of the transcript is read from its starting point: older or newer entries. */
enum class QueryDirection {
    Ascending,
    Descending,
}
