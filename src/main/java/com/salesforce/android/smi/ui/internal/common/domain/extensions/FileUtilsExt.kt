/*
 * Keeps the messaging UI's files in the app's files/smi directory and moves their bytes between
 * content URIs, the network, public storage and the share sheet. Picked URIs and asset URLs are
 * copied into files/smi under a generated or id-based name with their MIME type's extension. Files
 * are exposed to other apps as FileProvider URIs, and saveMedia copies them into public Pictures
 * or Downloads. Every copy ends in the stream-level writeToFile, which buffers the whole input in
 * memory, writes it once and closes both streams. Most failures are logged and become a null
 * result.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.salesforce.android.smi.common.internal.util.FileUtil
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.internal.common.domain.BuildUtil
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val logger: Logger = Logger.getLogger("FileUtilsExt")

/**
 * mkdir only creates the last level and returns false when the directory already exists; the
 * result is ignored, so repeated calls are harmless.
 */
internal fun Context.getSmiDirectory() = File(filesDir, "smi").apply {
    mkdir()
}
/**
 * No file is created on disk; only a content URI is returned, for a new uniquely named jpg path in
 * files/smi. The result is null if the directory or FileProvider step throws.
 */
internal suspend fun createFileUri(context: Context): Uri? {
    val photoFileName = generateFileName()

    return withContext(Dispatchers.IO) {
        try {
            val photoDirectory = context.getSmiDirectory()
            val newPhotoFile = File(photoDirectory, "$photoFileName.jpg")
            context.getContentUri(newPhotoFile)
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to create new photo URI: " + e.message)
            null
        }
    }
}
/**
 * The UUID keeps names unique even when two are generated in the same millisecond; the timestamp
 * follows it in the default locale.
 */
fun generateFileName(): String {
    return UUID.randomUUID().toString() + "-" + SimpleDateFormat(
        "yyyy-MM-dd-HH-mm-ss-SSS",
        Locale.getDefault()
    ).format(Date().time)
}
/**
 * The authority string must match the FileProvider declared for this package. getUriForFile throws
 * when the file lies outside the provider's configured paths; that exception is caught and turned
 * into null.
 */
internal fun Context.getContentUri(file: File?): Uri? {
    return try {
        if (file != null) {
            FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".com.salesforce.android.smi.ui",
                file
            )
        } else {
            null
        }
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to get content URI: " + e.message)
        null
    }
}
internal suspend fun saveMedia(context: Context, file: File): Uri? {
    return withContext(Dispatchers.IO) {
        try {
            // Ensure the SMI directory exists.
            FileUtil.createDirectory(context.applicationContext.filesDir.toString() + "/smi/")
            val mimeType = FileUtil.getMimeType(file)
            // A file whose MIME type cannot be determined counts as a non-image and is saved to
            // Downloads.
            val isImage = mimeType?.startsWith("image/") ?: false
            val directory = if (isImage) {
                Environment.DIRECTORY_PICTURES
            } else {
                Environment.DIRECTORY_DOWNLOADS
            }

            // API 29 is where MediaStore's RELATIVE_PATH column and the Downloads collection
            // exist, so newer devices insert a MediaStore row instead of writing to a public path.
            if (BuildUtil.sdkInt >= 29) {
                val resolver = context.contentResolver ?: return@withContext null
                val contentUri = if (isImage) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI
                }
                val contentValues =
                    ContentValues().apply {
                        // The display name drops the file's extension; the MIME type is stored in
                        // its own column.
                        put(MediaStore.MediaColumns.DISPLAY_NAME, file.nameWithoutExtension)
                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            directory
                        )
                    }
                // A failed insert returns null before any bytes are copied.
                val uri = resolver.insert(contentUri, contentValues) ?: return@withContext null
                resolver.openOutputStream(uri)?.let { writeToFile(FileInputStream(file), it) }
                uri
            } else {
                // use deprecated APIs for versions lower than AndroidQ
                val pictureDir = Environment.getExternalStoragePublicDirectory(directory)
                // The copy keeps the source's name, and FileOutputStream overwrites any file of
                // that name already in the public directory.
                val newFile = File(pictureDir, file.name)
                writeToFile(FileInputStream(file), FileOutputStream(newFile))
                Uri.fromFile(newFile)
            }
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Save media failed: " + e.message)
            null
        }
    }
}
/**
 * The asset's copy on this device: the file it was sent from, else the file at its url, fetched once into files/smi
 * under its MIME type's extension (so that its content URI has its type). Null when neither can be had.
 */
internal suspend fun Context.localFile(asset: FileAsset): File? = asset.file ?: asset.url?.let { url ->
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(asset.mimeType)
    // Network or URL errors become a null stream. writeToFile then returns null, so localFile
    // yields null and nothing is cached.
    val stream = withContext(Dispatchers.IO) { runCatching { URL(url).openStream() }.getOrNull() }
    // Only a successfully written file is recorded in FileAsset.localFiles under the asset id, so
    // later lookups can reuse it instead of downloading again.
    writeToFile(this, stream, "${asset.id}.$extension")?.also { FileAsset.localFiles[asset.id] = it }
}
internal fun Context.shareFile(name: String, file: File) {
    val uri: Uri? = getContentUri(file)
    uri?.let {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The type comes from the content resolver, which for a FileProvider URI is derived
            // from the file's extension.
            shareIntent.type = contentResolver.getType(uri)
            // Adding distinct flag bits to a zero start gives the same result as OR. The read
            // grant lets the receiving app open the FileProvider URI.
            shareIntent.flags = shareIntent.flags + Intent.FLAG_GRANT_READ_URI_PERMISSION
            shareIntent.flags = shareIntent.flags + Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Placing the URI in clipData as well as EXTRA_STREAM lets the read grant reach the
            // app chosen in the chooser.
            shareIntent.clipData =
                ClipData(name, arrayOf(shareIntent.type), ClipData.Item(uri))
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(shareIntent, name))
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to share file " + e.message)
        }
    } ?: logger.log(Level.WARNING, "Failed to share content URI")
}
/**
 * A null stream returns null without creating a file. An existing file with the same name in
 * files/smi is overwritten.
 */
internal suspend fun writeToFile(
    context: Context,
    inputStream: InputStream?,
    fileName: String
): File? = withContext(Dispatchers.IO) {
    try {
        inputStream?.let { stream ->
            val smiFailFile = File(context.getSmiDirectory(), fileName)
            writeToFile(stream, FileOutputStream(smiFailFile))
            return@withContext smiFailFile
        }
        return@withContext null
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to write file: " + e.message)
        null
    }
}
internal suspend fun writeToFile(context: Context, uri: Uri): File? = withContext(Dispatchers.IO) {
    try {
        val filename = String.format(generateFileName(), System.currentTimeMillis())
        // The extension comes from the URI's reported MIME type.
        val extension = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(
                context
                    .applicationContext
                    .contentResolver.getType(uri)
            )
        val inputStream = context
            .applicationContext
            .contentResolver.openInputStream(uri)
        val savedAttachmentFile = filename + "." + extension
        // Write to file on underlying OS
        writeToFile(context, inputStream, savedAttachmentFile)
    } catch (e: Exception) {
        logger.log(Level.WARNING, "failed to convert uri to file: " + e.message)
        null
    }
}
// Copies the whole input stream into the output stream and closes both.
suspend fun writeToFile(inputStream: InputStream?, out: OutputStream) {
    withContext(Dispatchers.IO) {
        try {
            // With a null input the copy is skipped, but the output stream is still closed in
            // finally.
            val buffer = inputStream?.bufferedOrSelf()
            buffer?.use { bufferedInput ->
                val outputStreamInbound = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, bufferedInput.available()))
                val data = ByteArray(DEFAULT_BUFFER_SIZE)
                var count: Int = bufferedInput.read(data)
                while (count >= 0) {
                    outputStreamInbound.write(data, 0, count)
                    count = bufferedInput.read(data)
                }
                out.write(outputStreamInbound.toByteArray())
                out.close()
            }
            inputStream?.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to write file: " + e.message)
            // The exception is rethrown after logging, so calling functions see the failure in
            // their own catch blocks.
            throw e
        } finally {
            out.close()
        }
    }
}
/**
 * A stream that is already buffered is reused, which avoids wrapping it a second time.
 */
private fun InputStream.bufferedOrSelf(): BufferedInputStream {
    return this as? BufferedInputStream ?: BufferedInputStream(this, DEFAULT_BUFFER_SIZE)
}
