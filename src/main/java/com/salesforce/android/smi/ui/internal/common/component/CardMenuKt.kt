/*
 * Provides Compose building blocks for a card-style menu. CardMenu wraps caller content in a
 * full-width, rounded card whose column is padded horizontally and scrolls vertically.
 * CardMenuItem draws one tappable text row with optional icons, followed by a divider unless it is
 * flagged as last. CardMenuItemWithStringRes looks up a string resource and passes everything else
 * to CardMenuItem. Items placed in CardMenu's content lambda stack top to bottom with their
 * dividers.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * Despite its name, enabled only sets reverseScrolling, so when true the column's zero scroll
 * position is its bottom edge and overflowing content opens showing its last items.
 */
@Composable
fun CardMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    colors: CardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.brandingTokens.options.participantClientMenuItemBackground
    ),
    content: @Composable ColumnScope.() -> Unit
) {
    // Remembered so the scroll position survives recomposition instead of resetting to the start
    // each time the menu redraws.
    val scrollState = rememberScrollState()
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(SMIDimens.Radius.large),
        colors = colors
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = SMIDimens.Padding.extraLarge)
                .verticalScroll(scrollState, reverseScrolling = enabled),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Runs in ColumnScope, so caller content is stacked from the top and aligned to the
            // start.
            content()
        }
    }
}

/**
 * Callers must always pass isLast here, because this overload gives it no default.
 */
@Composable
fun CardMenuItem(
    modifier: Modifier = Modifier,
    text: String,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onClick: () -> Unit,
    isLast: Boolean,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle,
    colors: ButtonColors = ButtonDefaults.textButtonColors(
        contentColor = MaterialTheme.brandingTokens.options.participantClientMenuItemText
    ),
    backgroundColor: Color = Color.Transparent,
) {
    // The same source is handed to TextButton below, which is how press state reaches isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true while a press is in progress, and each change recomposes the item so the
    // background modifier is added or removed.
    val isPressed by interactionSource.collectIsPressedAsState()
    TextButton(
        onClick = onClick,
        // The background color is only shown while the item is pressed
        modifier = if (isPressed) modifier.background(color = backgroundColor, shape = RectangleShape) else modifier,
        shape = RoundedCornerShape(SMIDimens.Radius.large),
        colors = colors,
        interactionSource = interactionSource
    ) {

        // The text's weight of 1f takes all width the icons leave, so textAlign positions the
        // label within that remaining space.
        Row(
            modifier = Modifier.fillMaxWidth().padding(SMIDimens.Padding.small),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null icon adds nothing, so the text's weight simply takes that icon's width.
            leadingIcon?.invoke()
            Text(
                text = text,
                modifier = Modifier.weight(1f, fill = true),
                textAlign = textAlign,
                style = textStyle,

            )
            trailingIcon?.invoke()
        }
    }
    // With three items and only the third flagged as last, two dividers are drawn, one between
    // each pair.
    if (!isLast) {
        Divider(
            thickness = SMIDimens.Stroke.thin
        )
    }
}

/**
 * Unlike CardMenuItem, isLast defaults to false here, so the final item needs isLast = true to
 * avoid a trailing divider. No backgroundColor is passed, so the pressed background stays
 * Color.Transparent.
 */
@Composable
fun CardMenuItemWithStringRes(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    isLast: Boolean = false,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium),
    colors: ButtonColors = ButtonDefaults.textButtonColors(
        contentColor = MaterialTheme.brandingTokens.options.participantClientMenuItemText
    ),
) {
    // stringResource resolves during composition, so the label follows the current configuration's
    // locale.
    CardMenuItem(
        modifier = modifier,
        text = stringResource(textRes),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick,
        isLast = isLast,
        textAlign = textAlign,
        textStyle = textStyle,
        colors = colors,
    )
}
