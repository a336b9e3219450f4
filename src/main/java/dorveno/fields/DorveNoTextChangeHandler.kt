package dorveno.fields

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

/**
 * The pre-chat text field's change handler: shows the new text, writes it into the field, and once
 * errors are shown ([showErrors]) validates it again so the error follows the typing.
 */
class DorveNoTextChangeHandler(
    private val textState: MutableState<TextFieldValue>,
    private val dorveNoField: PreChatField,
    private val showErrors: Boolean,
    private val errorState: MutableState<PreChatErrorType?>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        textState.value = value
        dorveNoField.userInput = value.text
        if (showErrors) {
            dorveNoField.errorType = dorveNoField.validate()
            errorState.value = dorveNoField.errorType
        }
    }
}
