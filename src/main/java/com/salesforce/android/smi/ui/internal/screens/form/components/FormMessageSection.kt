/*
 * Renders one section of a form message in Compose. A single-input section shows a title, marked
 * when the input is required, an optional hint, and the input itself inside a vertically scrolling
 * box. Any other section type renders nothing. The host view's global layout listener and the
 * input's change callback share one scroll state and both push it to its maximum, so the newest
 * content stays visible. When the input id changes, focus is cleared and then moved to the title
 * after a short delay.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components

import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.renderSingleInput
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun FormMessageSection(
    modifier: Modifier = Modifier,
    section: InputSection,
    validationError: Input.ValidationError?,
) {
    // One scroll state drives the Box's verticalScroll and is shared by the layout listener and
    // the change callback; scrollTo jumps to the position without animation.
    val scrollState = rememberScrollState()
    // scrollTo is a suspend function, so the non-suspending listener and callback launch it in
    // this composition-bound scope, whose jobs end when the composable leaves.
    val coroutineScope = rememberCoroutineScope()
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    // Keyed on the observer instance: if it changes, the old listener is removed before a new one
    // is added.
    DisposableEffect(viewTreeObserver) {
        // Keep the section scrolled to its end whenever the layout changes
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            coroutineScope.launch {
                scrollState.scrollTo(scrollState.maxValue)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removing the listener here stops layout passes from scrolling a state whose composable
        // has left composition.
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    // Remembered so the same requester survives recomposition and stays bound to the title Text.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    when (section) {
        is InputSection.SingleInputSection -> {
            val input = section.input
            // A required input wraps its label in a format string; a null or false required flag
            // counts as optional and shows the raw label.
            val title = if (input.required == true) {
                stringResource(R.string.smi_form_message_required, input.label.title)
            } else {
                input.label.title
            }
            // Becomes the title's stateDescription; optional inputs fall back to the plain label
            // here too.
            val requiredDescription = if (input.required == true) {
                stringResource(R.string.smi_form_message_section_required_acccessibility, input.label.title)
            } else {
                input.label.title
            }
            // Re-runs whenever a section with a different input id arrives. Clearing first drops
            // focus from the previous field, and the 100 ms delay gives the new layout time to
            // attach the requester before focus is requested.
            LaunchedEffect(section.input.id) {
                focusManager.clearFocus()
                delay(100)
                focusRequester.requestFocus()
            }
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.large),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Replaces the title's spoken text with screen-level wording that includes the
                // title.
                val screenReaderDescription = stringResource(R.string.smi_form_message_screen_accessibility, title)
                Text(
                    modifier = Modifier
                        .semantics {
                            contentDescription = screenReaderDescription
                            stateDescription = requiredDescription
                        }
                        .focusRequester(focusRequester)
                        .focusable()
                        .fillMaxWidth()
                        .padding(SMIDimens.Padding.medium),
                    color = MaterialTheme.brandingTokens.form.formTitleText,
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center,
                    text = title,
                )
                val hintText = input.hintText
                // The hint row appears only for a non-null hint; an empty string still produces an
                // empty padded row.
                if (hintText != null) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(SMIDimens.Padding.medium),
                        color = MaterialTheme.brandingTokens.form.formSubTitleText,
                        style = MaterialTheme.typography.titleMedium,
                        textAlign = TextAlign.Start,
                        text = hintText,
                    )
                }

                // fillMaxSize lets the input area take the Column's remaining space, and this is
                // the box the shared scroll state moves.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = MaterialTheme.brandingTokens.form.formInputBackground,
                            shape = RectangleShape,
                        )
                        .verticalScroll(scrollState),
                ) {
                    renderSingleInput(
                        input = input,
                        validationError = validationError,
                        onInputChanged = {
                            coroutineScope.launch {
                                scrollState.scrollTo(scrollState.maxValue)
                            }
                        },
                    )
                }
            }
        }
        else -> {}
    }
}
