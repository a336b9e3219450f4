/*
 * Renders an image attachment through Coil's AsyncImage using the context's image loader, and
 * tints the placeholder and error painters until a load succeeds. renderAttachment is the plain
 * form. AttachmentRendering adds a tap callback, a double-tap zoom toggle and pinch, pan and
 * rotate gestures. It keeps scale, rotation, offset and measured size in remembered state that
 * drives a graphicsLayer. From a LaunchedEffect it reports every change of scale, offset or
 * rotation to onTransform.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.salesforce.android.smi.ui.internal.common.domain.extensions.detectMultiplePointerTransformGestures
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.imageLoader
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
public fun renderAttachment(
    modifier: Modifier,
    model: Any?,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = MaterialTheme.icons.imageIcon(),
    errorImage: Painter? = placeholder,
    contentDescription: String?
) {
    // isLoaded starts false and becomes true only in onSuccess, so after a failed load the error
    // image stays tinted.
    var isLoaded by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val imageLoader = context.imageLoader
    // A null model gives a null request, which is passed to AsyncImage unchanged; crossfade fades
    // the loaded image in over the placeholder.
    val request = model?.let {
        val builder = ImageRequest.Builder(context)
        builder.data(model)
        builder.crossfade(true)
        builder.build()
    }
    // Placeholder and error icons stay tinted until the image has loaded
    val colorFilter = if (!isLoaded) {
        ColorFilter.tint(MaterialTheme.brandingTokens.loading.avatar)
    } else {
        null
    }
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholder,
        error = errorImage,
        onSuccess = { isLoaded = true },
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

@Composable
public fun AttachmentRendering(
    modifier: Modifier = Modifier,
    model: Any?,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter?,
    errorImage: Painter? = placeholder,
    contentDescription: String?,
    constraints: Long,
    onTransform: ((Float, Offset, Float) -> Unit)?,
    onClick: () -> Unit,
    maxScale: Float = 4.0f
) {
    val clickSource = remember { MutableInteractionSource() }
    var isLoaded by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Width is packed in the high 32 bits, height in the low 32 bits
    val boxWidth = (constraints shr 32).toInt()
    // The mask keeps only the low 32 bits, so the packed value 0x0000043800000780 gives boxWidth
    // 1080 and boxHeight 1920.
    val boxHeight = (constraints and 0xFFFFFFFFL).toInt()

    // Scale starts at 1 and the gesture handler keeps it within 1..maxScale.
    val scaleState = remember { mutableFloatStateOf(1f) }
    val rotationState = remember { mutableFloatStateOf(0f) }
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    // Holds the composable's measured size, written by onSizeChanged and read when the pan is
    // clamped.
    val sizeState = remember { mutableStateOf(IntSize.Zero) }

    // The effect restarts whenever any of the three keys changes, so onTransform gets the latest
    // values after each gesture or double tap. It also fires once on first composition with scale
    // 1, zero offset and rotation 0.
    LaunchedEffect(scaleState.floatValue, rotationState.floatValue, offsetState.value) {
        onTransform?.invoke(scaleState.floatValue, offsetState.value, rotationState.floatValue)
    }

    val imageLoader = context.imageLoader

    val remeasuredModifier = modifier
        .fillMaxSize()
        .clipToBounds()
        .combinedClickable(
            interactionSource = clickSource,
            indication = null,
            onDoubleClick = {
                // Toggle between the original and the maximum zoom
                if (scaleState.floatValue > 1f) {
                    // Rotation and offset are reset as well, which puts the image back in its
                    // untransformed position.
                    scaleState.floatValue = 1f
                    rotationState.floatValue = 0f
                    offsetState.value = Offset.Zero
                } else {
                    // Zooming in by double tap leaves the current offset and rotation as they are.
                    scaleState.floatValue = maxScale
                }
            },
            onClick = { onClick() }
        )
        .graphicsLayer(
            scaleX = scaleState.floatValue,
            scaleY = scaleState.floatValue,
            translationX = offsetState.value.x,
            translationY = offsetState.value.y,
            rotationZ = rotationState.floatValue
        )
        .pointerInput(boxWidth, boxHeight) {
            // Keyed on the box size, so the gesture block restarts with fresh bounds when the
            // constraints change. The first lambda is true only while zoomed past 1x.
            detectMultiplePointerTransformGestures(
                { scaleState.floatValue > 1f },
                { _, pan, zoom, rotationChange ->
                    scaleState.floatValue = (scaleState.floatValue * zoom).coerceIn(1f, maxScale)
                    // Rotation has no bounds and adds up across gestures.
                    rotationState.floatValue += rotationChange
                    // Keep the zoomed content inside the visible area
                    val maxX = ((boxWidth * scaleState.floatValue - sizeState.value.width) / 2f).coerceAtLeast(0f)
                    val maxY = ((boxHeight * scaleState.floatValue - sizeState.value.height) / 2f).coerceAtLeast(0f)
                    // For example, a boxHeight of 1000 at scale 2 with a measured height of 1000
                    // gives maxY 500, so the pan can move at most 500 px either way. At scale 1
                    // with equal sizes both limits are 0, which blocks panning.
                    offsetState.value = Offset(
                        (offsetState.value.x + pan.x).coerceIn(-maxX, maxX),
                        (offsetState.value.y + pan.y).coerceIn(-maxY, maxY)
                    )
                }
            )
        }
        .onSizeChanged { sizeState.value = it }

    val requestModel = model?.let {
        val builder = ImageRequest.Builder(context)
        builder.data(model)
        builder.crossfade(true)
        builder.build()
    }

    val coilFilter = if (!isLoaded) {
        ColorFilter.tint(MaterialTheme.brandingTokens.loading.avatar)
    } else {
        null
    }

    // AsyncImage receives the gesture-bearing modifier, so clicks and transforms act on the
    // image's own layer.
    AsyncImage(
        model = requestModel,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = remeasuredModifier,
        placeholder = placeholder,
        error = errorImage,
        onSuccess = { isLoaded = true },
        contentScale = contentScale,
        colorFilter = coilFilter
    )
}
