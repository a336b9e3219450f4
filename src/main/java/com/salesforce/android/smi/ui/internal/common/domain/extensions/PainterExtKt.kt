package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * The result is meant as the tint for this painter; any painter other than a bitmap keeps this
 * color.
 */
fun Color.resolveTintColor(
    painter: Painter,
): Color {
    return when (painter) {
        // Bitmap painters are drawn without a tint.
        is BitmapPainter -> Color.Unspecified
        else -> this
    }
}

/** The tint for [iconView]: [foregroundColor], or none for a bitmap. */
@JvmName("resolveTintColorOf")
fun resolveTintColor(foregroundColor: Color, iconView: Painter): Color = foregroundColor.resolveTintColor(iconView)
