package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

/**
 * Generic action button with a styled text layer on top.
 *
 * The component supports various customization options including colors, text style,
 * shape, border, and padding.
 *
 * @param modifier The modifier to apply to the button
 * @param text The text to display on the button
 * @param isEnabled Whether the button fills the maximum available width
 * @param colors The [ButtonColors] of the button
 * @param textStyle The text style of the button's content
 * @param shape Shape of the button
 * @param border The [BorderStroke] of the button
 * @param isSelected Whether the button is enabled
 * @param padding PaddingValues of the button's content
 * @param onClick Callback to be invoked when the button is clicked
 */
@Composable
@Suppress("LongMethod")
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    colors: ButtonColors,
    textStyle: TextStyle,
    shape: Shape = RoundedCornerShape(SMIDimens.Radius.medium),
    border: BorderStroke? = null,
    isSelected: Boolean = true,
    padding: PaddingValues = PaddingValues(SMIDimens.Padding.medium),
    onClick: () -> Unit
) {
    // isEnabled only decides whether the button fills the available width; isSelected is what
    // enables or disables it. A null elevation removes the shadow in every state, so the button
    // draws flat even though it is an ElevatedButton.
    ElevatedButton(
        onClick = onClick,
        modifier = modifier.run { if (isEnabled) fillMaxWidth() else this },
        enabled = isSelected,
        shape = shape,
        colors = colors,
        elevation = null,
        border = border
    ) {
        // This padding sits inside the button's default content padding, so the two spacings add
        // up rather than one replacing the other.
        Text(
            text = text,
            modifier = Modifier.padding(padding),
            style = textStyle
        )
    }
}

/**
 * ActionButton with individual color parameters.
 *
 * This is a convenience wrapper around the main ActionButton composable that accepts
 * container and content colors as separate parameters instead of a ButtonColors object.
 *
 * @param modifier The modifier to apply to the button
 * @param text The text to display on the button
 * @param isEnabled Whether the button fills the maximum available width
 * @param containerColor The color of the button container
 * @param contentColor The color of the button content
 * @param textStyle The text style of the button's content
 * @param shape Shape of the button
 * @param border The [BorderStroke] of the button
 * @param isSelected Whether the button is enabled
 * @param padding PaddingValues of the button's content
 * @param onClick Callback to be invoked when the button is clicked
 */
@Composable
fun ActionButtonWithColors(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    containerColor: Color,
    contentColor: Color,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium),
    shape: Shape = RoundedCornerShape(SMIDimens.Radius.medium),
    border: BorderStroke? = null,
    isSelected: Boolean = true,
    padding: PaddingValues = PaddingValues(SMIDimens.Padding.medium),
    onClick: () -> Unit,
) {
    // Only the container and content colours are overridden on the theme's default button colours.
    // The disabled colours still come from the theme, so when isSelected is false the colours
    // passed here are not shown.
    ActionButton(
        modifier = modifier,
        text = text,
        isEnabled = isEnabled,
        colors = ButtonDefaults.buttonColors()
            .copy(
                containerColor = containerColor,
                contentColor = contentColor,
            ),
        textStyle = textStyle,
        shape = shape,
        border = border,
        isSelected = isSelected,
        padding = padding,
        onClick = onClick
    )
}
