package com.salesforce.android.smi.ui.internal.common.domain.imageLoader

import android.content.Context
import coil3.ImageLoader
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfMapper
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageFetcher

/**
 * General-purpose image loading, managed as a singleton
 */
object ImageLoaderSingleton: SingletonHolder<ImageLoader, Context>({
    /**
     * Built once by the singleton holder from a Context and shared by every caller of
     * Context.imageLoader.
     */
    ImageLoader.Builder(it).components {
        // Add our custom image loader for PDF assets
        add(PdfPageFetcher.factory)
        // PdfMapper turns PDF content Uris into PdfPageReference, which the PdfPageFetcher factory
        // then renders.
        add(PdfMapper)
    }.build()
})
