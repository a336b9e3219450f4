package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import android.net.Uri
import coil3.map.Mapper
import coil3.request.Options
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset

/**
 * Definition of an Mapper to load an Uri replies
 *
 * In this case, detecting a PdfMime type and returning a special [Uri] wrapper for giving the image loader a way
 * to recognize & load individual PDF pages.
 */
internal object PdfMapper: Mapper<Uri, Any> {
    /**
     * Only the PDF MIME type is remapped; any other or null type returns the Uri unchanged for
     * other mappers.
     */
    override fun map(data: Uri, options: Options): Any {
        // Check if the mime type is PDF. If not, hand off to the next step.
        val supportedData = options.context.applicationContext.contentResolver.getType(data)
        when (supportedData) {
            FileAsset.PdfAsset.PdfMimeType.PDF.value -> {
                // Always points at page 0.
                return PdfPageReference(data, 0)
            }
        }
        return data
    }
}
