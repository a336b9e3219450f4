/*
 * Draws a shimmering loading skeleton for one conversation entry: a round avatar, a message bubble
 * and a footer row of two short bars, all placed by composedEntryLayout. ComposedEntryPlaceholder
 * hands the same reversed flag to the layout, the bubble and the footer alignment, so all three
 * sit on the same side. The previews show both sides.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.MessageBubblePlaceholder
import com.salesforce.android.smi.ui.internal.screens.telletix.component.composedEntryLayout
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import kotlin.random.Random

/**
 * Shimmering circle the size of SMIDimens.Icon.large. The footer's start padding is built from
 * this same size so the bars clear the avatar.
 */
@Composable
internal fun iconPlaceholder() {
    Spacer(
        modifier = Modifier
            .size(SMIDimens.Icon.large)
            .shimmerBackground(
                baseColor = MaterialTheme.brandingTokens.loading.avatar,
                shape = CircleShape
            )
    )
}

/**
 * With no argument, reversed comes from Random.nextBoolean() each time this is called, so a run of
 * placeholders mixes both sides. Width and height only size the bubble; the avatar and bars keep
 * fixed sizes.
 */
@Composable
@Suppress("MagicNumber")
internal fun ComposedEntryPlaceholder(
    reversed: Boolean = Random.nextBoolean(),
    width: Dp = SMIDimens.Size.huge,
    height: Dp = SMIDimens.Size.medium,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.small),
        horizontalAlignment = Alignment.Start,
    ) {
        // reversed is passed as isLocal here and as isOutgoing to the bubble. In the footer, the
        // start padding is Icon.large plus Padding.medium, so the bars start just past the avatar.
        // The footer row lines its bars up at the end when reversed is true and at the start when
        // it is false.
        composedEntryLayout(
            isLocal = reversed,
            avatar = { iconPlaceholder() },
            footer = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(start = SMIDimens.Icon.large + SMIDimens.Padding.medium, top = SMIDimens.Padding.small),
                    horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.small, if (reversed) Alignment.End else Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Two identical bars, with Padding.small between them.
                    barPlaceholder()
                    barPlaceholder()
                }
            },
            content = { MessageBubblePlaceholder(isOutgoing = reversed, width = width, height = height) },
        )
    }
}

/**
 * Short rounded bar, Size.medium wide and Size.xSmall tall, shimmering in the text placeholder
 * colour.
 */
@Composable
private fun barPlaceholder() {
    Spacer(
        modifier = Modifier
            .size(width = SMIDimens.Size.medium, height = SMIDimens.Size.xSmall)
            .shimmerBackground(
                baseColor = MaterialTheme.brandingTokens.loading.textPlaceholder,
                shape = RoundedCornerShape(SMIDimens.Radius.large)
            )
    )
}

@Preview
@Composable
fun Preview_ComposedEntryPlaceholderReversed() {
    // Shows the side used when reversed is true.
    ComposedEntryPlaceholder(reversed = true)
}

@Preview
@Composable
fun Preview_ComposedEntryPlaceholder() {
    // Shows the side used when reversed is false.
    ComposedEntryPlaceholder(reversed = false)
}
