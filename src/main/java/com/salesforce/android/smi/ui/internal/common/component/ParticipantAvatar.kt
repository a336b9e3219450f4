/*
 * Draws a round avatar for a conversation participant and picks its content from the participant's
 * role. Every variant is wrapped in AvatarContainer, a fixed-size centered box. Agents get their
 * initials in a circle, and the text is shrunk over repeated layout passes until it fits on one
 * line. Chatbots and end users get drawable icons. All variants share the avatar background and
 * foreground branding tokens, and ParticipantMoreAvatar reuses the same circle for an add icon.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons
import java.util.logging.Logger

private val logger = Logger.getLogger("ParticipantAvatar")

private val avatarSpacing = 4.sp

/**
 * Shows up to two uppercase initials centered in a filled circle of the given size, starting from
 * the given style and keeping the text invisible until a layout pass fits it on one line.
 */
@Suppress("MultipleEmitters")
@Composable
private fun InitialsAvatar(
    name: String,
    size: Dp,
    style: TextStyle,
) {
    Box(
        modifier = Modifier
            .background(
                color = MaterialTheme.brandingTokens.telleTix.avatarBackground,
                shape = CircleShape,
            )
            .size(size),
        contentAlignment = Alignment.Center,
    ) {
        // Remembered across recompositions so each shrink step builds on the previous one; it
        // starts from the style passed on first composition.
        var textStyle: TextStyle by remember { mutableStateOf(style) }
        var readyToDraw: Boolean by remember { mutableStateOf(false) }
        // Text stays hidden until it fits into the avatar
        val textModifier = Modifier.drawWithContent {
            if (readyToDraw) {
                drawContent()
            }
        }
        // Splitting on single spaces and dropping empty pieces ignores repeated spaces; a blank
        // name leaves the list empty, so no letters are shown.
        val initialLetter = name.trim().split(" ").filter { it.isNotEmpty() }
        val weight =
            if (initialLetter.isNotEmpty()) {
                initialLetter.first().first().toString().uppercase()
            } else {
                ""
            }
        // The second initial comes from the last word only when there are at least two words, e.g.
        // "ada king lovelace" gives "A" + "L" = "AL", while "ada" gives just "A".
        val end = if (initialLetter.size > 1) initialLetter.last().first().toString().uppercase() else ""
        Text(
            text = weight + end,
            modifier = textModifier,
            color = MaterialTheme.brandingTokens.telleTix.avatarForeground,
            lineHeight = textStyle.lineHeight,
            textAlign = TextAlign.Center,
            style = textStyle,
            onTextLayout = { result ->
                // Shrinks the text until it fits on one line
                if (result.didOverflowWidth) {
                    // Writing this state triggers another composition and layout with the smaller
                    // style, so this callback runs again until the text no longer overflows.
                    textStyle = textStyle.scaleStyle()
                } else {
                    // Only after this does drawWithContent draw the text, so intermediate
                    // oversized layouts never appear on screen.
                    readyToDraw = true
                }
            },
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * Each call multiplies font size and line height by 0.85, so from 32sp the steps are 27.2sp, then
 * about 23.1sp, and so on.
 */
private fun TextStyle.scaleStyle(): TextStyle =
    copy(
        fontSize = fontSize * 0.85f,
        textAlign = TextAlign.Center,
        lineHeight = lineHeight * 0.85f,
    )

@Composable
private fun AvatarContainer(
    size: Dp,
    content: @Composable () -> Unit,
) {
    // The fixed size reserves the avatar's slot even when the content lambda emits nothing, such
    // as when the avatar is not visible.
    Box(
        modifier = Modifier.semantics { }.size(size),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

@Composable
private fun BotAvatar(size: Dp) {
    Icon(
        painter = painterResource(R.drawable.smi_avatar_bot),
        contentDescription = stringResource(R.string.smi_message_search_agent_bot_accessibility),
        modifier = Modifier
            .size(size)
            .background(
                color = MaterialTheme.brandingTokens.telleTix.avatarBackground,
                shape = CircleShape,
            ),
        tint =
        resolveTintColor(
            foregroundColor = MaterialTheme.brandingTokens.telleTix.avatarForeground,
            iconView = painterResource(R.drawable.smi_avatar_bot),
        ),
    )
}

/**
 * Unlike BotAvatar, this pads the icon inside its background circle by the medium padding, so the
 * glyph is inset rather than filling the circle.
 */
@Composable
private fun UserAvatar(size: Dp) {
    Icon(
        painter = painterResource(R.drawable.smi_avatar_user),
        contentDescription = stringResource(R.string.smi_message_search_user_avatar_accessibility),
        modifier = Modifier
            .size(size)
            .background(
                color = MaterialTheme.brandingTokens.telleTix.avatarBackground,
                shape = CircleShape,
            )
            .padding(SMIDimens.Padding.medium),
        tint =
        resolveTintColor(
            foregroundColor = MaterialTheme.brandingTokens.telleTix.avatarForeground,
            iconView = painterResource(R.drawable.smi_avatar_user),
        ),
    )
}

/**
 * Public entry point; it defaults to the large icon size and a 32sp labelLarge style that
 * InitialsAvatar may shrink.
 */
@Composable
fun ParticipantAvatar(
    name: String,
    roleType: ParticipantRoleType,
    visible: Boolean = true,
    size: Dp = SMIDimens.Icon.large,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge.copy(fontSize = 32.sp),
) {
    AvatarContainer(
        size = size,
        content = {
            if (visible) {
                // Roles other than these three render nothing inside the container.
                when (roleType) {
                    ParticipantRoleType.Agent -> InitialsAvatar(name = name, size = size, style = textStyle)
                    ParticipantRoleType.Chatbot -> BotAvatar(size = size)
                    ParticipantRoleType.EndUser -> UserAvatar(size = size)
                    else -> {}
                }
            }
        },
    )
}

/**
 * Uses the same circle and tint approach as the icon avatars, with the theme's add icon, small
 * padding, and the user avatar accessibility description.
 */
@Composable
internal fun ParticipantMoreAvatar(size: Dp = SMIDimens.Icon.large) {
    AvatarContainer(
        size = size,
        content = {
            Icon(
                painter = MaterialTheme.icons.addIcon(),
                contentDescription = stringResource(R.string.smi_message_search_user_avatar_accessibility),
                modifier = Modifier
                    .size(size)
                    .background(
                        color = MaterialTheme.brandingTokens.telleTix.avatarBackground,
                        shape = CircleShape,
                    )
                    .padding(SMIDimens.Padding.small),
                tint =
                resolveTintColor(
                    foregroundColor = MaterialTheme.brandingTokens.telleTix.avatarForeground,
                    iconView = MaterialTheme.icons.addIcon(),
                ),
            )
        },
    )
}
