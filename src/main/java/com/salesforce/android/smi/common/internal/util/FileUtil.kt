package com.salesforce.android.smi.common.internal.util

import android.webkit.MimeTypeMap
import java.io.File
import java.net.URLConnection

object FileUtil {
    /** Makes the folder at [path] with its parents; true when it exists afterwards. */
    fun createDirectory(path: String): Boolean = File(path).let { it.isDirectory || it.mkdirs() }

    /** The MIME type that the file's extension names, else the one its name suggests, else null. */
    fun getMimeType(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: URLConnection.guessContentTypeFromName(file.name)
}
