/*
 * Builds a screen layout with a top app bar, a content area and a snackbar host; the
 * resource-title variant only resolves its string and delegates. The bar shows a single-line
 * heading title, an optional back button and caller-supplied actions. Both actions and content
 * receive an onMessage callback that goes through handleSnackBar, which shares one snackbar host
 * state and one remembered job holder, so a new message cancels the coroutine still showing the
 * previous one. Taps that reach the scaffold clear keyboard focus.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.resolveTintColor
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import com.salesforce.android.smi.ui.internal.theme.icons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Scaffold UI, TopBar + Content and snackbar messages
 */
@Composable
internal fun ScreenScaffoldWithResTitle(
    @StringRes title: Int,
    onBack: () -> Unit,
    painter: Painter? = MaterialTheme.icons.arrowBackIcon(),
    actions: @Composable RowScope.(onMessage: (String) -> Unit) -> Unit = {},
    containerColor: Color = MaterialTheme.brandingTokens.telleTix.chatBackground,
    content: @Composable (onMessage: (String) -> Unit) -> Unit,
) {
    // The resource id is turned into text here, during composition, so ScreenScaffold only handles
    // a plain string; every other argument is passed through unchanged.
    ScreenScaffold(
        title = stringResource(id = title),
        onBack = onBack,
        painter = painter,
        actions = actions,
        containerColor = containerColor,
        content = content,
    )
}

/**
 * Scaffold UI, TopBar + Content and snackbar messages
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun ScreenScaffold(
    title: String,
    onBack: () -> Unit,
    painter: Painter? = MaterialTheme.icons.arrowBackIcon(),
    actions: @Composable RowScope.(onMessage: (String) -> Unit) -> Unit = {},
    containerColor: Color = MaterialTheme.brandingTokens.telleTix.chatBackground,
    content: @Composable (onMessage: (String) -> Unit) -> Unit,
) {
    // Remembered so the host keeps its current snackbar across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Snackbar coroutines run in this composition-bound scope and are cancelled when the scaffold
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Holds the job of the snackbar currently being shown, so handleSnackBar can cancel it before
    // launching the next.
    val jobState = remember { mutableStateOf<Job?>(null) }

    // Captured for the tap handler below, letting a tap outside a text field drop its focus.
    var focusManager = LocalFocusManager.current
    Scaffold(
        modifier = Modifier.pointerInput(Unit) {
            // The pointerInput key is Unit, so this detector is set up once and is not restarted
            // on recomposition.
            detectTapGestures(
                onTap = {
                    focusManager.clearFocus()
                },
            )
        },
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        modifier = Modifier.semantics { heading() },
                        text = title,
                        color = MaterialTheme.brandingTokens.common.navigationText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge,
                    )
                },
                navigationIcon = {
                    if (painter != null) {
                        // The back button exists only when painter is non-null; with null there is
                        // no navigation icon and onBack cannot be triggered from this bar.
                        IconButton(onClick = onBack) {
                            // The tint comes from resolveTintColor, given both the navigation-icon
                            // branding color and the painter itself.
                            Icon(
                                painter = painter,
                                contentDescription = stringResource(id = R.string.smi_pre_chat_back_button),
                                tint = resolveTintColor(MaterialTheme.brandingTokens.common.navigationIcon, painter),
                            )
                        }
                    }
                },
                actions = {
                    actions(this) { message ->
                        handleSnackBar(message, scope, snackbarHostState, jobState)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.brandingTokens.common.navigationBackground,
                ),
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = containerColor,
    ) {
        // The scaffold's inner padding is consumed before it is applied, so imePadding and
        // safeDrawing add only insets not already covered by the bar. Without the consume, a
        // status-bar inset already included in the padding would be added a second time.
        Box(
            modifier = Modifier
                .consumeWindowInsets(it)
                .padding(it)
                .imePadding()
                .windowInsetsPadding(WindowInsets.safeDrawing),
        ) {
            // Content gets the same message handler as the actions, so both feed one snackbar
            // slot.
            content { message ->
                handleSnackBar(message, scope, snackbarHostState, jobState)
            }
        }
    }
}

/**
 * Shows [message] in the snackbar, cancelling the previous one still being shown.
 */
private fun handleSnackBar(
    message: String,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    jobState: MutableState<Job?>,
) {
    // showSnackbar suspends until the snackbar is dismissed, so cancelling its job removes it. If
    // two messages arrive quickly, the first is cut off and the second shows at once instead of
    // queueing. On the first call the job is null and nothing is cancelled.
    jobState.value?.cancel()
    // The new job is stored so the next message can cancel it.
    jobState.value = scope.launch { snackbarHostState.showSnackbar(message) }
}
