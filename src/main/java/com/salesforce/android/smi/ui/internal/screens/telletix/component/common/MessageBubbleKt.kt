/*
 * Draws chat message bubbles, their loading placeholders and the row that aligns both by sender.
 * MessageBubble reads the shared open-to-entry state. If its entryId matches and the highlight is
 * not yet consumed, the bubble starts in highlight colors with a thick outline, holds for two
 * seconds and fades back over three. It then sets highlightConsumed so the entry is not
 * highlighted again. MessageContainer and bubbleShape give bubbles and placeholders the same
 * placement and corners.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Renders leadingContent and padded content inside a Surface whose container, content and outline
 * colors come from three Animatables, so the highlight fade recolors the bubble in place.
 */
@Composable
internal fun MessageBubble(
    modifier: Modifier = Modifier,
    isOutgoing: Boolean,
    entryId: String,
    colors: BubbleColors = if (isOutgoing) {
        // Here and in defaultBubbleColors the container and content highlight colors equal their
        // normal colors, so during a highlight only the outline visibly changes.
        MaterialTheme.brandingTokens.let {
            BubbleColors(
                containerColor = it.telleTix.sentBubbleBackground,
                contentColor = it.telleTix.sentBubbleText,
                containerLeadingOutlineColor = it.telleTix.sentBubbleBackground,
                containerLeadingColor = it.telleTix.sentBubbleText,
                containerOutlineColor = it.telleTix.sentBubbleBackground,
                disabledContentColor = it.telleTix.sentBubbleText,
                disabledContainerColor = it.telleTix.sentBubbleBackground,
                containerOutlineHighlightColor = it.common.highlight,
                contentHighlightColor = it.telleTix.sentBubbleText,
                containerHighlightColor = it.telleTix.sentBubbleBackground,
            )
        }
    } else {
        defaultBubbleColors()
    },
    leadingContent: (@Composable () -> Unit)? = null,
    padding: PaddingValues = PaddingValues(SMIDimens.Padding.large),
    space: Dp = SMIDimens.zero,
    preserveWidth: Boolean = true,
    messageBubbleShape: Shape = bubbleShape(isOutgoing),
    content: @Composable () -> Unit,
) {
    // Shared by every bubble; only the one whose entryId equals state.entryId reacts to it.
    val state = openToEntryState.current

    // Turns false once highlightConsumed is set, which recreates the Animatables below at their
    // normal colors.
    val shouldHighlight: Boolean by remember {
        derivedStateOf { state.entryId == entryId && !state.highlightConsumed }
    }

    // Keyed on shouldHighlight, so each flip builds fresh Animatables. On true they start at the
    // highlight colors. On false they start at the normal colors, which are where the fade ended,
    // so nothing jumps.
    val containerOutlineAnimatable = remember(shouldHighlight) { Animatable(if (shouldHighlight) colors.containerOutlineHighlightColor else colors.containerOutlineColor) }
    val containerAnimatable = remember(shouldHighlight) { Animatable(if (shouldHighlight) colors.containerHighlightColor else colors.containerColor) }
    val contentAnimatable = remember(shouldHighlight) { Animatable(if (shouldHighlight) colors.contentHighlightColor else colors.contentColor) }

    // Thicker border while the outline shows its highlight color
    val outlineWidth by animateDpAsState(
        targetValue = when (containerOutlineAnimatable.value) {
            // Exact color equality: the border is thick only while the outline still holds the
            // highlight color, during the two-second hold. Once the fade moves the color, the
            // width animates to thin.
            colors.containerOutlineHighlightColor -> SMIDimens.Stroke.thick
            else -> SMIDimens.Stroke.thin
        },
        label = "highlightAnimation",
    )

    // Once highlighted, pause for a bit and then fade back to the normal colors
    LaunchedEffect(shouldHighlight) {
        if (shouldHighlight) {
            kotlinx.coroutines.delay(2000)
            // The three fades run in parallel, each lasting 3000 ms, and awaitAll waits for all of
            // them. With the 2000 ms delay before them, the flag is set about 5 s after the
            // highlight starts.
            listOf(
                async { containerOutlineAnimatable.animateTo(colors.containerOutlineColor, tween(3000)) },
                async { containerAnimatable.animateTo(colors.containerColor, tween(3000)) },
                async { contentAnimatable.animateTo(colors.contentColor, tween(3000)) },
            )
                .awaitAll()
            // If the bubble leaves composition earlier, the effect is cancelled before this point
            // and the flag stays unset.
            if (!state.highlightConsumed) {
                state.highlightConsumed = true
            }
        }
    }

    MessageContainer(isOutgoing) {
        Surface(
            modifier = modifier.semantics {},
            shape = messageBubbleShape,
            color = containerAnimatable.value,
            contentColor = contentAnimatable.value,
            border = BorderStroke(outlineWidth, containerOutlineAnimatable.value),
        ) {
            Row(
                modifier = if (preserveWidth) {
                    // Sizes the Row to its children's max intrinsic widths, so the bubble takes
                    // its content's natural width instead of stretching to what the parent offers.
                    Modifier.width(IntrinsicSize.Max)
                } else {
                    Modifier
                },
                horizontalArrangement = Arrangement.spacedBy(space),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Leading content sits outside the padding and is separated from the padded box by
                // space.
                leadingContent?.invoke()
                Box(
                    modifier = Modifier.padding(padding),
                    contentAlignment = Alignment.Center,
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Shows a fixed-size shimmering box in the bubble shape while a message loads, colored from the
 * loading palette.
 */
@Composable
internal fun MessageBubblePlaceholder(
    isOutgoing: Boolean,
    width: Dp,
    height: Dp,
) {
    val bubbleColor = if (isOutgoing) {
        MaterialTheme.brandingTokens.loading.sentBubbleBackground
    } else {
        MaterialTheme.brandingTokens.loading.receivedBubbleBackground
    }

    MessageContainer(isOutgoing) {
        val placeholderModifier = Modifier.size(width, height)
        val shape = bubbleShape(isOutgoing)
        Box(
            placeholderModifier.shimmerBackground(bubbleColor, shape),
        )
    }
}

@Composable
internal fun MessageContainer(
    isOutgoing: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    // Outgoing rows get huge start padding and end alignment, and incoming rows the reverse, so a
    // bubble never reaches the opposite edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isOutgoing) SMIDimens.Padding.huge else SMIDimens.zero,
                end = if (isOutgoing) SMIDimens.zero else SMIDimens.Padding.huge,
            ),
        horizontalArrangement = if (isOutgoing) {
            Arrangement.End
        } else {
            Arrangement.Start
        },
        verticalAlignment = Alignment.Top,
        content = content,
    )
}

@Composable
internal fun defaultBubbleColors(): BubbleColors =
    MaterialTheme.brandingTokens.let {
        BubbleColors(
            containerColor = it.telleTix.receivedBubbleBackground,
            contentColor = it.telleTix.receivedBubbleText,
            containerLeadingOutlineColor = it.telleTix.receivedBubbleBorder,
            containerLeadingColor = it.common.highlight,
            containerOutlineColor = it.telleTix.receivedBubbleBorder,
            disabledContentColor = it.telleTix.receivedBubbleText,
            disabledContainerColor = it.telleTix.receivedBubbleBorder,
            containerOutlineHighlightColor = it.common.highlight,
            contentHighlightColor = it.telleTix.receivedBubbleText,
            containerHighlightColor = it.telleTix.receivedBubbleBackground,
        )
    }

/**
 * Rounds every corner with the large radius except the bottom corner on the sender's side. That
 * corner is bottomEnd for outgoing and bottomStart for incoming, and both follow layout direction.
 */
internal fun bubbleShape(isOutgoing: Boolean): RoundedCornerShape {
    val radius = SMIDimens.Radius.large
    return RoundedCornerShape(
        topStart = radius,
        topEnd = radius,
        bottomStart = if (isOutgoing) radius else SMIDimens.zero,
        bottomEnd = if (isOutgoing) SMIDimens.zero else radius,
    )
}
