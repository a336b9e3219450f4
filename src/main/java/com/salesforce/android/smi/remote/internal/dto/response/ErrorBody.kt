package com.salesforce.android.smi.remote.internal.dto.response

/** The body of a refused request: the server's message. */
internal data class ErrorBody(val message: String?)
