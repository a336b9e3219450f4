package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

/**
 * The document types the feed shows with their own icon, by MIME type; [L] is every MIME type a
 * user may attach from the file picker (these documents, images and PDF).
 */
internal enum class SupportedFileType(val mimeTypes: List<String>) {
    CSV(listOf("text/csv", "text/comma-separated-values")),
    TEXT(listOf("text/plain")),
    EXCEL(listOf("application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")),
    WORD(listOf("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")),
    XML(listOf("text/xml", "application/xml")),
    ;

    companion object {
        val L: Array<String> = (entries.flatMap { it.mimeTypes } + listOf("image/*", "application/pdf")).toTypedArray()
    }
}
