/*
 * Renders the validation message for one pre-chat field by mapping its error type to a localized
 * string and giving the text a spoken description that names the field. Callers decide visibility
 * and may override color and font size, which default to the branding error color and the small
 * label size.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

@Composable
internal fun ValidationError(
    modifier: Modifier = Modifier,
    visible: Boolean,
    validationError: PreChatErrorType,
    label: String,
    color: Color = MaterialTheme.brandingTokens.dorveNo.dorvenoError,
    fontSize: TextUnit = MaterialTheme.typography.labelSmall.fontSize,
) {
    // When hidden, the composable emits nothing at all, so no text or semantics node is produced.
    if (visible) {
        when (validationError) {
            // No error and an over-length value both map to null, so the let block is skipped and
            // nothing is drawn for them.
            PreChatErrorType.None, PreChatErrorType.MaxLength -> null
            PreChatErrorType.RequiredField -> stringResource(id = R.string.smi_pre_chat_error_field_required)
            PreChatErrorType.EmailFormat -> stringResource(id = R.string.smi_pre_chat_error_valid_email_format)
            PreChatErrorType.NumberFormat -> stringResource(id = R.string.smi_pre_chat_error_valid_number_format)
            PreChatErrorType.PhoneFormat -> stringResource(id = R.string.smi_pre_chat_error_valid_phone_format)
            PreChatErrorType.RequiresTermsAccepted -> stringResource(id = R.string.smi_terms_and_conditions_error)
        }?.let { errorMessage ->
            val errorAccessibilityLabel = stringResource(
                R.string.smi_pre_chat_error_accessibility,
                label,
                errorMessage,
            )
            Text(
                modifier = modifier.semantics {
                    // The description joins the field label and the message through a format
                    // string, so screen readers announce which field failed instead of only the
                    // bare message.
                    contentDescription = errorAccessibilityLabel
                },
                text = errorMessage,
                color = color,
                fontSize = fontSize,
            )
        }
    }
}
