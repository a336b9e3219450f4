/*
 * Renders a carousel-format choice message as a horizontal pager of cards, with a row of indicator
 * dots below it. CarouselEntry takes the first selected option id from the message's selection
 * response and opens the pager on the page whose interaction items contain that id. It passes each
 * page's title item and matching image asset to CarouselCardItem, which draws an image area
 * (CarouselImage) above a text-and-button area (CarouselTextColumn). IndicatorDots shares
 * CarouselEntry's PagerState and coroutine scope, so tapping a dot scrolls the same pager. Any
 * non-null message disables the button on every card.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.imageLoader
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.math.abs

/**
 * Entry point for the carousel. The caller's modifier is applied to the Row, the pager, the page
 * boxes and the card contents, but not to the outer Column, which always gets a fixed height from
 * SMIDimens.Size.huge.
 */
@Composable
internal fun CarouselEntry(
    modifier: Modifier = Modifier,
    format: ChoicesFormat.CarouselFormat,
    message: Message?,
    onSelection: (option: OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
    activeColor: Color = MaterialTheme.brandingTokens.carousel.carouselProgressIndicatorActive,
    inactiveColor: Color = MaterialTheme.brandingTokens.carousel.carouselProgressIndicatorInActive,
    dotSize: Dp = 11.dp,
) {
    val items = format.items
    // Only the first selected option counts. The id is null when the message is null, when its
    // content is not a selections response, or when the selection list is empty.
    val selectedId = (message?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat)
        ?.selectedOptions?.firstOrNull()?.optionId

    val coroutineScope = rememberCoroutineScope()
    // Chooses the starting page by id. For example, if the selected id sits in the third item's
    // interaction items, indexOfFirst returns 2. When no item holds the id, indexOfFirst's -1 is
    // passed on unchanged.
    val initialPage = if (selectedId == null) 0 else items.indexOfFirst { collection ->
        collection.interactionItems.any { selectedId == it.optionId }
    }
    // The page count is a lambda over items.size, so the pager reads it lazily rather than
    // receiving a fixed number.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { items.size }
    )

    Column(
        modifier = Modifier.height(SMIDimens.Size.huge)
    ) {
        Row(
            modifier = modifier.fillMaxWidth()
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = modifier
                    .weight(1f)
                    .semantics(mergeDescendants = false) { }
            ) { page ->
                val pageOffset = (pagerState.currentPage - page)
                // Gives this page's distance from the settled position in pages. For example, with
                // currentPage 2, page 3 and a fraction of 0.3, pageOffset is -1 and offsetFraction
                // is -0.7.
                val offsetFraction = pagerState.currentPageOffsetFraction + pageOffset

                // Equals 1 for the centred page and 0 for a page one full page away. It goes
                // negative for pages that are further away.
                val scaleAlphaItem: Float = 1.0f - abs(offsetFraction)
                // Maps the value to the range 0.75–1 for neighbouring pages. For example, an
                // offset of -0.7 gives 0.3, so the scale is 0.75 + 0.075 = 0.825. An offset of 2
                // gives 0.5.
                val scaleAlpha = 0.75f + (scaleAlphaItem * 0.25f)

                // Scales the page by scaleAlpha without clamping, and uses the same value as alpha
                // clamped to 0–1. For example, an offset of 5 gives a scale of -0.25 and an alpha
                // of 0.
                Box(
                    modifier = modifier
                        .graphicsLayer {
                            scaleX = scaleAlpha
                            scaleY = scaleAlpha
                        }
                        .alpha(scaleAlpha.coerceIn(0f, 1f))
                        .clip(RoundedCornerShape(SMIDimens.Radius.large))
                ) {
                    val asset = format.findImageByInteractionItem(items[page])
                    val shouldShowImage = asset != null
                    // The width argument is used in CarouselCardItem only as the corner radius of
                    // the card and of its border.
                    CarouselCardItem(
                        width = SMIDimens.Radius.large,
                        modifier = modifier,
                        asset = if (shouldShowImage) asset else null,
                        interactions = items[page],
                        onSelection = onSelection,
                        message = message
                    )
                }
            }
        }

        // Dots Indicator
        IndicatorDots(
            modifier = modifier,
            items = items,
            pagerState = pagerState,
            activeColor = activeColor,
            inactiveColor = inactiveColor,
            dotSize = dotSize,
            scope = coroutineScope
        )
    }
}

/**
 * Draws one fixed-size elevated card for a title item. It derives the selection state from the
 * message in the same way CarouselEntry does, and passes that state to the image section.
 */
@Composable
private fun CarouselCardItem(
    width: Dp,
    modifier: Modifier,
    asset: FileAsset.ImageAsset?,
    interactions: TitleItem.TitleItemWithInteractions,
    onSelection: (option: OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
    message: Message?
) {
    val selectedId = (message?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat)
        ?.selectedOptions?.firstOrNull()?.optionId

    // does an option in the selectable items match the selectedId
    val selected = interactions.interactionItems.indexOfFirst {
        selectedId == it.optionId
    } != -1

    val colors = MaterialTheme.brandingTokens.carousel
    // An unselected card gets a zero-width border with an unspecified colour. A selected card gets
    // a thick highlight border. The border and the card share the same rounded shape.
    ElevatedCard(
        modifier = Modifier
            .height(SMIDimens.Size.tall)
            .width(SMIDimens.Size.wide)
            .padding(SMIDimens.Padding.medium)
            .border(
                width = if (selected) SMIDimens.Stroke.thick else SMIDimens.zero,
                color = if (selected) colors.carouselSelectedHighlight else Color.Unspecified,
                shape = RoundedCornerShape(width)
            ),
        shape = RoundedCornerShape(width),
        colors = CardDefaults.cardColors(
            containerColor = colors.carouselBackground
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = SMIDimens.Elevation.level
        ),
    ) {
        // Image section
        CarouselImage(modifier, asset, selected)

        // Text section
        CarouselTextColumn(interactions, modifier, onSelection, message)
    }
}

/**
 * Fills the upper 60% of the card's height with a centred Box. It shows the remote image, or a
 * placeholder icon, and a check badge on top when the card is selected.
 */
@Composable
private fun CarouselImage(
    modifier: Modifier,
    asset: FileAsset.ImageAsset?,
    selected: Boolean
) {
    val colors = MaterialTheme.brandingTokens.carousel
    Box(
        modifier = modifier
            .background(
                colors.carouselImageBackground,
                shape = RectangleShape,
            )
            .fillMaxHeight(0.6f)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        val context = LocalContext.current
        val imageModel = asset?.url

        // Falls back to the placeholder icon when there is no asset or the asset has no url.
        if (imageModel != null) {
            // Loads the image through the app's shared image loader, cropped to fill the width. A
            // selected card's image is dimmed to alpha 0.2 under the check icon.
            AsyncImage(
                model = imageModel,
                contentDescription = stringResource(R.string.smi_carousel_image_accessibility),
                imageLoader = context.imageLoader,
                modifier = modifier.fillMaxWidth(),
                transform = AsyncImagePainter.DefaultTransform,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                alpha = if (selected) 0.2f else 1f
            )
        } else {
            val imagePainter = MaterialTheme.icons.imageIcon()
            Icon(
                painter = imagePainter,
                contentDescription = stringResource(R.string.smi_carousel_image_placeholder_accessibility),
                modifier = Modifier.size(SMIDimens.Icon.extraLarge),
                tint = colors.carouselButtonTextDisabled.resolveTintColor(imagePainter)
            )
        }

        // The check badge is drawn after the image or placeholder, so it sits on top of it at the
        // centre of the Box.
        if (selected) {
            val checkPainter = MaterialTheme.icons.checkIcon()
            Icon(
                painter = checkPainter,
                contentDescription = stringResource(R.string.smi_carousel_selected_icon_accessibility),
                modifier = Modifier
                    .size(SMIDimens.Icon.large)
                    .background(colors.carouselSelectedIconBackground, CircleShape)
                    .padding(SMIDimens.Padding.small),
                tint = colors.carouselSelectedIconForeground.resolveTintColor(checkPainter)
            )
        }
    }
}

/**
 * Lays out the title, the optional subtitle and one action button. The inner Column has
 * weight(1f), so it takes up the leftover height and pushes the button to the bottom edge. The
 * bottom padding is zero.
 */
@Composable
private fun CarouselTextColumn(
    interactions: TitleItem.TitleItemWithInteractions,
    modifier: Modifier,
    onSelection: (option: OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
    message: Message?
) {
    val colors = MaterialTheme.brandingTokens.carousel
    Column(
        modifier
            .fillMaxWidth()
            .padding(
                start = SMIDimens.Padding.medium,
                top = SMIDimens.Padding.medium,
                end = SMIDimens.Padding.medium,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is limited to one line and the subtitle to three, with an ellipsis on
            // overflow. When subTitle is null, no subtitle Text is emitted.
            Text(
                interactions.titleItem.title,
                modifier = modifier.padding(bottom = SMIDimens.Padding.extraSmall),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
            interactions.titleItem.subTitle?.let {
                Text(
                    it,
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // Only the first interaction item gets a button. With no items, no button is drawn.
        // Tapping the button passes that item to onSelection. Once a message exists, the button is
        // disabled and uses the disabled text colour.
        interactions.interactionItems.firstOrNull()?.let {
            TextButton(
                onClick = { onSelection(it) },
                modifier = modifier,
                enabled = message == null
            ) {
                Text(
                    text = it.titleItem.title,
                    color = if (message == null) colors.carouselButtonText else colors.carouselButtonTextDisabled,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Draws one dot per item and highlights the dot whose index equals the pager's current page. The
 * row merges its children's semantics under a single position description.
 */
@Composable
private fun IndicatorDots(
    modifier: Modifier,
    items: List<TitleItem.TitleItemWithInteractions>,
    pagerState: PagerState,
    activeColor: Color,
    inactiveColor: Color,
    dotSize: Dp,
    scope: CoroutineScope
) {
    // The description uses 1-based numbering. For example, page index 1 of 5 items gives the
    // arguments 2 and 5.
    val indicatorDescription = stringResource(
        R.string.smi_carousel_indicator_accessibility,
        pagerState.currentPage + 1,
        items.size
    )
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                contentDescription = indicatorDescription
            },
        horizontalArrangement = Arrangement.Center
    ) {
        // Each dot gets its own 1-based description for accessibility.
        repeat(items.size) { iteration ->
            val color = if (pagerState.currentPage == iteration) activeColor else inactiveColor
            val dotDescription = stringResource(
                R.string.smi_carousel_indicator_dot_accessibility,
                iteration + 1,
                items.size
            )
            // The clip to CircleShape comes before the background, so the rectangular fill is
            // drawn round. scrollToPage is a suspend call, so the click handler launches it in the
            // scope from CarouselEntry.
            Box(
                modifier = modifier
                    .padding(SMIDimens.Padding.extraSmall)
                    .clip(CircleShape)
                    .size(dotSize)
                    .background(color, RectangleShape)
                    .clickable { scope.launch { pagerState.scrollToPage(iteration) } }
                    .semantics(mergeDescendants = false) {
                        contentDescription = dotDescription
                    }
            )
        }
    }
}

/** The carousel's image of [item], by the image id its title names. */
private fun ChoicesFormat.CarouselFormat.findImageByInteractionItem(item: TitleItem.TitleItemWithInteractions): FileAsset.ImageAsset? =
    images.firstOrNull { it.id == item.titleItem.imageId }
