package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment

import java.io.File

/** A file in a message, known by its [mimeType]: an image, a PDF or any other file. */
sealed class FileAsset {
    abstract val id: String
    abstract val name: String?
    abstract val mimeType: String
    abstract val url: String?

    /** The copy of the asset on this device: the file the user sent it from, while the app runs. */
    val file: File? get() = localFiles[id]

    companion object {
        /** Local copies by asset id; the core adds each file it sends. */
        val localFiles: MutableMap<String, File> = java.util.concurrent.ConcurrentHashMap()
    }

    open class ImageAsset(
        override val id: String,
        override val name: String?,
        override val mimeType: String,
        override val url: String?,
    ) : FileAsset() {
        /** The preview image of a rich link; every field may be missing. */
        class RichLinkImage(
            id: String = "",
            name: String? = null,
            mimeType: String = "",
            url: String? = null,
            val description: String? = null,
        ) : ImageAsset(id, name, mimeType, url)

        class CarouselImage(id: String, name: String?, mimeType: String, url: String?) :
            ImageAsset(id, name, mimeType, url)

        enum class ImageMimeType(val value: String) {
            PNG("image/png"),
            GIF("image/gif"),
            BMP("image/bmp"),
            JPG("image/jpg"),
            TIFF("image/tiff"),
            JPEG("image/jpeg"),
        }
    }

    data class PdfAsset(
        override val id: String,
        override val name: String?,
        override val mimeType: String,
        override val url: String?,
    ) : FileAsset() {
        enum class PdfMimeType(val value: String) {
            PDF("application/pdf"),
        }
    }

    data class UnknownAsset(
        override val id: String,
        override val name: String?,
        override val mimeType: String,
        override val url: String?,
    ) : FileAsset()
}
