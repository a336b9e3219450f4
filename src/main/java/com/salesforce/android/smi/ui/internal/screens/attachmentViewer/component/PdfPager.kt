/*
 * Shows a PDF file as a vertically scrolling pager with one zoomable viewport per page. PdfPager
 * opens the file once, only to read the page count, and closes the renderer straight away. Each
 * PdfPage then loads its own page through a content URI and a PdfPageReference. Zoom changes
 * travel from the viewport through PdfPage's callback up to PdfPager, which locks pager scrolling
 * while a page is zoomed and passes the flag on to the caller.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext

import com.salesforce.android.smi.ui.internal.common.domain.extensions.getContentUri
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageReference

import java.io.File
import java.util.logging.Level

@Composable
private fun PdfPage(
    file: File,
    pageIndex: Int,
    pageCallback: (Boolean) -> Unit,
    pageAction: () -> Unit,
    title: String?
) {
    val context = LocalContext.current
    // If getContentUri returns null, the viewport is given null content.
    val uri = context.getContentUri(file)
    // Any zoom scale above 1f counts as zoomed: 1.5f reports true, while 1f reports false.
    AttachmentViewport(
        modifier = Modifier.fillMaxSize(),
        content = uri?.let { PdfPageReference(it, pageIndex) },
        onZoomChanged = { pageCallback(it > 1f) },
        onClick = pageAction,
        contentDescription = title
    )
}

@Composable
fun PdfPager(
    modifier: Modifier = Modifier,
    file: File,
    pageCallback: (Boolean) -> Unit = { },
    pageAction: () -> Unit = {},
    title: String?
) {
    // Remembered so the scroll lock survives recomposition; scrolling starts enabled.
    val isUserScrollingEnabledState = remember { mutableStateOf(true) }
    var descriptor: ParcelFileDescriptor? = null
    val renderer = try {
        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        PdfRenderer(descriptor)
    } catch (e: Exception) {
        // If opening the file or building the renderer throws, any descriptor already opened is
        // closed, close errors are ignored, and the page count falls back to 0.
        runCatching { descriptor?.close() }
        null
    }
    // The page count is read before closing; a failed close is only logged and the count is still
    // used, while a null renderer gives 0.
    val count = renderer?.run {
        pageCount.also {
            try {
                this.close()
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Failed to close PdfRenderer: ${e.message}")
            }
        }
    } ?: 0
    // An unreadable or empty PDF renders nothing at all.
    if (count > 0) {
        val pagerState = rememberPagerState(pageCount = { count })
        VerticalPager(
            state = pagerState,
            modifier = modifier.background(Color.Unspecified, RectangleShape),
            userScrollEnabled = isUserScrollingEnabledState.value
        ) { pageIndex ->
            // Forwards the page callback and locks pager scrolling while the page is zoomed
            val onPageCallback: (Boolean) -> Unit = remember(pageCallback) {
                { isZoomed ->
                    isUserScrollingEnabledState.value = !isZoomed
                    pageCallback(isZoomed)
                }
            }
            // The title suffix uses the zero-based index, so "Report" on the first page becomes
            // "Report - 0"; a null title stays null.
            PdfPage(
                file = file,
                pageIndex = pageIndex,
                pageCallback = onPageCallback,
                pageAction = pageAction,
                title = title?.let { "$it - $pageIndex" }
            )
        }
    }
}
