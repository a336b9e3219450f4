package com.salesforce.android.smi.ui.internal.screens.telletix.component.input

import android.net.Uri
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.Attachment
import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import kotlinx.coroutines.launch

@Composable
internal fun RichInputField(
    modifier: Modifier,
    hasValue: Boolean,
    text: String,
    attachments: List<Attachment>,
    onValueChange: (text: String) -> Unit,
    onIndexRemoved: (index: Int) -> Unit,
){
    // This enables the input field to scroll
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()

    // Keeps the input scrolled to the end whenever the layout changes
    val viewTreeObserver = LocalView.current.viewTreeObserver
    // Keyed on the observer so the listener moves if the view's observer changes; onDispose
    // removes it, otherwise it keeps firing after this field leaves composition.
    DisposableEffect(viewTreeObserver) {
        val listener =
            ViewTreeObserver.OnGlobalLayoutListener {
                // Runs on every layout pass of the whole view tree, not just this field; scrollTo
                // suspends, so it is launched in the composition scope.
                scope.launch { scrollState.scrollTo(scrollState.maxValue) }
            }

        viewTreeObserver.addOnGlobalLayoutListener(
            listener,
        )
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    
    // Reruns on each text change and scrolls only when the end is not already visible.
    LaunchedEffect(text) {
        if (scrollState.canScrollForward) {
            scope.launch { scrollState.scrollTo(scrollState.maxValue) }
        }
    }

    // overrides the user text color
    val userTypedText =
        if (hasValue) {
            MaterialTheme.brandingTokens.colors.textPrimary
        } else {
            Color.Unspecified
        }
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .border(
                    width = SMIDimens.Stroke.thin,
                    color = MaterialTheme.brandingTokens.colors.border,
                    shape = RoundedCornerShape(SMIDimens.Radius.extraLarge),
                ).background(
                    color = MaterialTheme.brandingTokens.colors.surface,
                    shape = RoundedCornerShape(SMIDimens.Radius.extraLarge),
                ).verticalScroll(scrollState),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Attachments sit above the text inside the same scrolling column; onIndexRemoved gets an
        // index into this list.
        if (attachments.isNotEmpty()) {
            InputFieldAttachments(attachments, onIndexRemoved)
        }

        // The single argument sets the text color; when it is unspecified the TextField falls back
        // to its own colors.
        val textStyle = MaterialTheme.typography.bodyLarge.copy(userTypedText)
        // Container and indicator colors stay unspecified because the Column draws the rounded
        // border and surface.
        val colors =
            TextFieldDefaults.colors(
                focusedContainerColor = Color.Unspecified,
                unfocusedContainerColor = Color.Unspecified,
                disabledContainerColor = Color.Unspecified,
                focusedIndicatorColor = Color.Unspecified,
                unfocusedIndicatorColor = Color.Unspecified,
                disabledIndicatorColor = Color.Unspecified,
                focusedPlaceholderColor = MaterialTheme.brandingTokens.colors.placeholder,
                unfocusedPlaceholderColor = MaterialTheme.brandingTokens.colors.placeholder,
                disabledPlaceholderColor = Color.Unspecified,
            )

        TextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = hasValue,
            textStyle = textStyle,
            label = {
                Text(
                    text = stringResource(id = R.string.smi_feed_input_text),
                    modifier =
                        if (!hasValue) {
                            Modifier.shimmerBackground(
                                MaterialTheme.brandingTokens.shimmer.base,
                                RoundedCornerShape(SMIDimens.Radius.extraLarge),
                            )
                        } else {
                            Modifier
                        },
                )
            },
            maxLines = 6,
            minLines = 1,
            colors = colors,
        )
    }
}
