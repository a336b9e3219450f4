package com.salesforce.android.smi.ui

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no PdfRenderer: its framework code fails with a NoSuchMethodError deep in libcore.
 * This shadow makes opening a document fail as an unreadable file does, with an IOException.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {

    @Implementation
    @Throws(IOException::class)
    protected fun __constructor__(input: ParcelFileDescriptor) {
        throw IOException("Robolectric has no PdfRenderer")
    }
}
