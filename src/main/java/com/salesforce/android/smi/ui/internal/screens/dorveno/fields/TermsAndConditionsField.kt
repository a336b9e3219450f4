/*
 * Renders a terms-and-conditions block: an optional markdown label, then a checkbox that appears
 * only when acceptance is required. The column merges its children into one accessibility node, so
 * screen readers hear a single description built from the label and the accept text instead of
 * each child in turn.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno.fields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.LocalViewComponents
import com.salesforce.android.smi.ui.internal.common.markdown.RenderMarkdown
import com.salesforce.android.smi.ui.internal.screens.dorveno.components.FormCheckbox
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun TermsAndConditionsField(
    modifier: Modifier = Modifier,
    termsAndConditions: TermsAndConditions,
    enabled: Boolean,
    readOnly: Boolean,
) {
    val viewComponents = LocalViewComponents.current
    val context = LocalContext.current
    // Keyed on the terms object and the context, so the lambda is rebuilt only when one of them
    // changes. listOfNotNull drops a null label, leaving just the accept text. A label "Read
    // terms" gives "Read terms" plus a space plus the accept string.
    val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(termsAndConditions, context) {
        {
            contentDescription = listOfNotNull(
                termsAndConditions.label,
                context.getString(R.string.smi_terms_and_conditions_accept),
            ).joinToString(" ")
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(true, semanticsProperties),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Render the t&c label with markdown support.
        termsAndConditions.label?.let { markdownString ->
            viewComponents.RenderText(markdownString) {
                // Overrides the text style for the markdown only, giving it bodyMedium with the
                // branded text colour.
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.brandingTokens.dorveNo.dorvenoText,
                    ),
                ) {
                    RenderMarkdown(content = markdownString)
                }
            }
        }

        // The flag is a nullable Boolean, so both null and false hide the checkbox.
        if (termsAndConditions.isTermsAndConditionsRequired == true) {
            // Errors show only while the field is enabled.
            FormCheckbox(
                formField = termsAndConditions,
                readOnly = readOnly,
                showError = enabled,
            )
        }
    }
}
