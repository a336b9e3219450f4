package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import coil3.size.Dimension
import coil3.size.Size
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageReference
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

private val logger: Logger = Logger.getLogger("PdfRendererExt")
/**
 * A decimal megabyte is 1,000,000 bytes, not 1,048,576.
 */
private val bytesPerMegabyte: Double = 10.0.pow(6.0)
/**
 * Four bytes per pixel, so a 1080x1920 bitmap takes 8,294,400 bytes, about 8.3 MB.
 */
private val bitmapConfig = Bitmap.Config.ARGB_8888

/**
 * Renders a PDF page for a given [PdfPageReference] with a desired output [size].
 *
 * @param context The context used to open the uri and resolve resources.
 * @param reference a [PdfPageReference] containing a URI and page number.
 * @param size The requested display size in pixels.
 * @return A drawable of the rendered page, or null if rendering fails.
 */
internal suspend fun renderPdfPage(
    context: Context,
    reference: PdfPageReference,
    size: Size,
): Drawable? = withContext(context = Dispatchers.IO) { // Rendering runs on the IO dispatcher, off the UI thread.
    val uri: Uri = reference.uri
    val pageNumber = reference.pageNumber

    // Opens the uri for each page request
    var pdfRenderer: PdfRenderer?
    var parcelFileDescriptor: ParcelFileDescriptor? = null
    try {
        parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")

        pdfRenderer = if (parcelFileDescriptor != null){
            PdfRenderer(parcelFileDescriptor)
        } else {
            null
        }
    } catch (e: Exception) {
        runCatching { parcelFileDescriptor?.close() }
        pdfRenderer = null
    }

    // Both a missing descriptor and a failed open end here with null.
    if (pdfRenderer == null) return@withContext null

    val page: PdfRenderer.Page? = try {
        logger.log(Level.INFO, "Opened page: $pageNumber")
        // openPage throws for an index outside 0 until pageCount, and the catch below turns that
        // into null.
        pdfRenderer.openPage(pageNumber)
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to open page: ${e.message}")
        null
    }

    if (page == null) {
        runCatching { pdfRenderer.close() }
        return@withContext null
    }

    try { withContext(context = Dispatchers.IO) {
        // Any failure from here on returns null. That includes createBitmap throwing for a zero
        // width or height, and the size check below.
        try {
            // Resolve target render size.
            val resolvedSize = context.computeTargetSize(
                requestedSize = size,
                page = page,
            )

            // Allocate a bitmap buffer to render the PDF page into.
            val bitmap = Bitmap.createBitmap(
                (resolvedSize.width as? Dimension.Pixels)?.px ?: 0,
                (resolvedSize.height as? Dimension.Pixels)?.px ?: 0,
                bitmapConfig,
            )

            // Render the page into the bitmap buffer.
            runBlocking {
                // The destination bitmap must be ARGB_8888, which bitmapConfig supplies.
                page.render(
                    bitmap,
                    null,
                    null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY,
                )
            }

            // Close the page after rendering.
            logger.log(Level.INFO, "Closed page: ${page.index}")
            // A close failure is only logged. The bitmap is still returned if it passes the size
            // limit.
            try {
                page.close()
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Failed to close Page: ${e.message}")
            }

            // For example, 2000x4000 pixels gives 32,000,000 bytes, which is 32.0 MB and over the
            // limit.
            val fileSize: Double = bitmap.allocationByteCount / bytesPerMegabyte
            logger.log(Level.INFO, "Bitmap fileSize: $fileSize MB")
            logger.log(Level.INFO, "Bitmap resolution: ${bitmap.width}x${bitmap.height}")

            // Reject bitmaps larger than 30 MB.
            if(fileSize > 30) throw Exception("Generated bitmap too large: $fileSize MB")

            // Passing resources makes the drawable take its density from the display.
            BitmapDrawable(context.resources, bitmap)
        } catch (e: Exception) {
            logger.log(Level.WARNING, e.message)
            runCatching { page.close() }
            null
        }
    } } finally { runCatching { pdfRenderer.close() } }
}

/**
 * Computes a target [Size] that maintains the PDF page's aspect ratio.
 *
 * If both dimensions of [requestedSize] are set, the page is scaled to fit inside them.
 * If only one is set, the page is scaled to that dimension. Otherwise the page is
 * scaled to the screen height.
 *
 * @param requestedSize The desired layout constraints.
 * @param page The currently open PDF page.
 * @return A [Size] with the resolved width and height in pixels.
 */
internal fun Context.computeTargetSize(
    requestedSize: Size,
    page: PdfRenderer.Page,
): Size {
    // Coil sizes may leave a side undefined. Only pixel sides constrain the result, and the
    // returned Size is always in pixels.
    val width = requestedSize.width
    val height = requestedSize.height
    return when {
        height is Dimension.Pixels && width is Dimension.Pixels -> {
            // Fits inside both bounds. A 600x800 page in 300x300 gives scale min(0.5, 0.375) =
            // 0.375, so 225x300.
            val scale = min(width.px.toFloat() / page.width, height.px.toFloat() / page.height)
            Size((page.width * scale).toInt(), (page.height * scale).toInt())
        }
        height is Dimension.Pixels -> {
            val scale = height.px.toFloat() / page.height
            // The width follows the aspect ratio and toInt truncates. For example, a 612x792 page
            // at height 1000 gives width 772.
            Size((page.width * scale).toInt(), height.px)
        }
        width is Dimension.Pixels -> {
            val scale = width.px.toFloat() / page.width
            Size(width.px, (page.height * scale).toInt())
        }
        else -> {
            // If both sides are undefined, scale the page to the screen height.
            val screenHeight: Int
            resources.displayMetrics.run {
                screenHeight = this.heightPixels
            }
            // For example, a 612x792 page on a 2400-pixel-tall display gives 1854x2400.
            Size((page.width * (screenHeight.toFloat() / page.height)).toInt(), screenHeight)
        }
    }
}
