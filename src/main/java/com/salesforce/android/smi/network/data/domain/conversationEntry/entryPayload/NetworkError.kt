package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

/** Why the server refused an entry, by the HTTP status [code] of the refusal. */
sealed class NetworkError(val message: String?, val code: Int) {
    class PreconditionFailedError(message: String?) : NetworkError(message, 412)
    class FileSizeLimitError(message: String?) : NetworkError(message, 413)
    class UnsupportedFileTypeError(message: String?) : NetworkError(message, 415)
    class ExpectationFailedError(message: String?) : NetworkError(message, 417)

    companion object {
        /** The error for a refusal with [code], or null when the code is none of these. */
        fun fromCode(message: String?, code: Int?): NetworkError? = when (code) {
            412 -> PreconditionFailedError(message)
            413 -> FileSizeLimitError(message)
            415 -> UnsupportedFileTypeError(message)
            417 -> ExpectationFailedError(message)
            else -> null
        }
    }
}
