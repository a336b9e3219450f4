package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import android.graphics.drawable.Drawable
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DataSource
import coil3.fetch.Fetcher
import coil3.fetch.FetchResult
import coil3.fetch.ImageFetchResult
import coil3.request.Options
import com.salesforce.android.smi.ui.internal.common.domain.extensions.renderPdfPage

/**
 * Fetcher of PDF images.
 *
 * @property page [PdfPageReference] wrapping around a specific [android.net.Uri] and its page number.
 * @property options Options for fetching the data.
 */
internal class PdfPageFetcher(
    private val page: PdfPageReference,
    private val options: Options
) : Fetcher {

    /**
     * Suspendable fetch operation that will output a [Drawable] in an [ImageFetchResult].
     *
     * @return An [ImageFetchResult] containing the [Drawable] of the fetched page, or null.
     */
    override suspend fun fetch(): FetchResult? {
        // The page is rendered to options.size, which is why the image is flagged as sampled and
        // not full resolution.
        renderPdfPage(options.context, page, options.size)?.let {
            return ImageFetchResult(
                image = it.asImage(),
                isSampled = true,
                dataSource = DataSource.DISK,
            )
        }
        // A failed render produces no result instead of a placeholder image.
        return null
    }

    /**
     * Factory for [PdfPageFetcher].
     */
    class Factory internal constructor() : Fetcher.Factory<PdfPageReference> {
        /**
         * Create a [PdfPageFetcher] based on a [PdfPageReference] & [Options] pair.
         *
         * @param data The [PdfPageReference] which points to a specific page in a PDF asset.
         * @param options The [Options] for fetching this image.
         * @param imageLoader The [ImageLoader] this [Fetcher] will execute it's operations on.
         */
        override fun create(data: PdfPageReference, options: Options, imageLoader: ImageLoader): Fetcher {
            // A new fetcher is created for every request; it holds no shared state.
            return PdfPageFetcher(data, options)
        }
    }

    /**
     * The Factory constructor is private, so this instance is the only one that can be registered
     * with the loader.
     */
    companion object {
        /**
         * A factory instance for use with Coil.
         */
        internal val factory = Factory()
    }
}
