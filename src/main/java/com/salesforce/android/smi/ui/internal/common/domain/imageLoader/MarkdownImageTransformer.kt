/*
 * Supplies the markdown renderer with images loaded through the shared loader from
 * context.imageLoader, and with the placeholder size to reserve before an image arrives. transform
 * builds a request for the link at original size and wraps it in a remembered async painter. The
 * painter is laid out at full width, centered and scaled to fit. intrinsicSize passes the
 * painter's own size through, and placeholderConfig turns the container and image sizes into the
 * reserved box. transform and intrinsicSize are composable, so they run only inside composition.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.size.SizeResolver
import com.mikepenz.markdown.model.ImageData
import com.mikepenz.markdown.model.ImageTransformer
import com.mikepenz.markdown.model.PlaceholderConfig

internal object MarkdownImageTransformer: ImageTransformer {
    /**
     * Renderer to size and lay out incoming images from markdown components.
     */
    @Composable
    override fun transform(link: String): ImageData {
        val context = LocalContext.current
        val imageLoader = context.imageLoader
        val imageRequest = ImageRequest.Builder(context).apply {
            data(link)
            // Requesting the original size keeps the loader from downsampling to layout bounds;
            // ContentScale.Fit below scales the result for display.
            size(SizeResolver(coil3.size.Size.ORIGINAL))
        }.build()

        val painter = rememberAsyncImagePainter(model = imageRequest, imageLoader = imageLoader)
        return ImageData(
            painter = painter,
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
    }

    /**
     * Uses the painter's own intrinsic size.
     */
    @Composable
    override fun intrinsicSize(painter: Painter): Size {
        return painter.intrinsicSize
    }

    /**
     * Placeholder size: 180 x 180 without a container size, the container width by 180 without an image size,
     * otherwise the image size scaled down to fit the container width.
     */
    override fun placeholderConfig(density: Density, size: Size, intrinsicSize: Size): PlaceholderConfig {
        val finalSize = with(density) {
            when {
                size == Size.Unspecified -> Size(180f, 180f)
                intrinsicSize == Size.Unspecified -> Size(size.width.toSp().value, 180f)
                else -> {
                    val width = minOf(intrinsicSize.width, size.width)
                    // An image narrower than the container keeps its own height, for example
                    // 200x100 in a width of 300 gives 200x100. Otherwise the height is scaled by
                    // the container-to-image width ratio: 600x400 in a width of 300 gives 300 x
                    // (300*400/600) = 300x200.
                    val height = when {
                        intrinsicSize.width < size.width -> intrinsicSize.height
                        else -> size.width * intrinsicSize.height / intrinsicSize.width
                    }
                    Size(width.toSp().value, height.toSp().value)
                }
            }
        }
        return PlaceholderConfig(finalSize)
    }
}
