/*
 * Shows a conversation's file attachments full screen in a swipeable pager. The route reads the
 * attachment list and the index to open at from a view model built over the shared TelleTix
 * attachments flow, and hands both to the screen once the list is non-empty. The screen wraps the
 * pager in an immersive container: a tap on a page toggles immersive mode, a drag closes the
 * viewer, and a bottom action bar acts on the page in view. Each page resolves its asset to a
 * local file, then draws a PDF, an image or a file icon by asset type.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ImmersibleScreen
import com.salesforce.android.smi.ui.internal.common.domain.extensions.localFile
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentBottomActionBar
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentViewport
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.PdfPager
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel
import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.FileIcon
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

/**
 * The attachment id comes from the back stack entry's arguments and, with the shared attachments
 * flow, seeds the view model that yields the list and the starting index.
 */
@Composable
internal fun AttachmentViewerRoute(
    backStackEntry: NavBackStackEntry,
    state: SMIGlobalState,
    shared: AttachmentViewerRouteShared,
    onNavigate: (TelleTixDestination) -> Unit = state::navigateTo,
    onClose: () -> Unit = { state.navigateTo(TelleTixDestination.PopBackStack) },
    attachmentId: String? = backStackEntry.arguments?.getString("attachmentId"),
    viewModel: AttachmentViewerViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds an AttachmentViewerViewModel, so
            // `shared` must be a TelleTixViewModel or the cast throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AttachmentViewerViewModel(attachmentId, (shared as TelleTixViewModel).attachmentsFlow) as T
        },
    ),
) {
    // Both flows are collected only while the lifecycle is at least STARTED, and each emission
    // recomposes this route.
    val attachments by viewModel.attachments.collectAsStateWithLifecycle()
    val selectedIndex by viewModel.selectedIndex.collectAsStateWithLifecycle()

    // With no attachments yet, nothing is drawn, so the pager is never built with zero pages; a
    // later non-empty emission recomposes the route and shows the screen.
    if (attachments.isEmpty()) return

    AttachmentViewerScreen(
        startingPage = selectedIndex,
        assets = attachments,
        onClose = onClose,
        onNavigate = onNavigate,
    )
}

/**
 * startingPage keys the scroll effect, so a new index moves the pager, while recompositions with
 * the same index leave the user's swiping alone.
 */
@Composable
internal fun AttachmentViewerScreen(
    startingPage: Int,
    assets: List<FileAsset>,
    onClose: () -> Unit,
    onNavigate: (TelleTixDestination) -> Unit,
) {
    // The tapped attachment's index can arrive after the first composition: the pager moves to it when it does; the
    // page count lambda follows size changes.
    val pagerState = rememberPagerState(startingPage) { assets.size }
    // The range check skips indexes the list can't hold yet: startingPage 3 with two assets
    // (indices 0..1) does nothing.
    LaunchedEffect(startingPage) { if (startingPage in assets.indices) pagerState.scrollToPage(startingPage) }
    // Read here because stringResource is composable and can't be called inside the semantics
    // block below.
    val contentDescription = stringResource(R.string.smi_image_preview_accessibility)
    ImmersibleScreen(
        modifier = Modifier.semantics(mergeDescendants = false) { this.contentDescription = contentDescription },
        titleRes = R.string.smi_chat_feed_title,
        onClose = onClose,
    ) { messages ->
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .pointerInput(Unit) {
                    // Any drag on the column closes the viewer, calling onClose once when the
                    // gesture ends.
                    detectDragGestures(onDragEnd = { onClose() }) { _, _ ->
                    }
                }
                .fillMaxSize(),
        ) {
            // Tapping a PDF or image page calls toggleMode, switching immersive mode on and off.
            AttachmentPager(pagerState, assets, messages.toggleMode)

            // Hiding the bar in immersive mode lets the weighted pager take the column's full
            // height.
            if (!messages.isInImmersiveMode) {
                // getOrNull gives null instead of throwing if currentPage is not a valid index
                // into assets.
                AttachmentBottomActionBar(
                    assets.getOrNull(pagerState.currentPage),
                    { onNavigate(TelleTixDestination.TelleTix(it)) },
                    messages.showSnackBar,
                )
            }
        }
    }
}

/**
 * Declared on ColumnScope so the pager can use weight(1f) and fill the height the action bar
 * leaves.
 */
@Composable
internal fun ColumnScope.AttachmentPager(
    pagerState: PagerState,
    assets: List<FileAsset>,
    onClick: () -> Unit,
) {
    // One flag for all pages, and the last writer wins: a PDF turns swiping off while its callback
    // reports true, and an image turns it off while zoomed in, e.g. zoom 2.5 disables it and zoom
    // 1.0 restores it.
    var isPagingEnabled by remember { mutableStateOf(true) }
    val context = LocalContext.current
    // reverseLayout lays pages out from the opposite end, reversing the swipe direction through
    // the list.
    HorizontalPager(
        state = pagerState,
        userScrollEnabled = isPagingEnabled,
        reverseLayout = true,
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
    ) { page ->
        val asset = assets[page]
        // An asset is shown from its copy on this device (fetched from its url when it has none); its page stays blank
        // but keeps its slot until the copy is there, or when none can be had.
        val file = produceState(asset.file, asset) { value = value ?: context.localFile(asset) }.value ?: return@HorizontalPager
        // PDFs and images render from the resolved file and drive the paging flag; any other asset
        // type shows only a full-size icon for its MIME type, and its resolved file goes unused.
        when (asset) {
            is FileAsset.PdfAsset -> PdfPager(
                file = file,
                pageCallback = { isPagingEnabled = !it },
                pageAction = onClick,
                title = "${asset.mimeType} ${asset.id}",
            )

            is FileAsset.ImageAsset ->
                AttachmentViewport(
                    file = file,
                    contentDescription = "${asset.mimeType} $page",
                    onZoomChanged = { isPagingEnabled = it <= 1f },
                    onClick = onClick,
                )

            else -> FileIcon(
                mimeType = asset.mimeType,
                contentDescription = "${asset.mimeType} ${asset.id}",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(SMIDimens.Padding.huge),
            )
        }
    }
}
