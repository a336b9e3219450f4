/*
 * Adapts a pre-chat field to the shared checkbox, locking it when the screen is read-only or the
 * field is not editable, and passing the field's editability as the visited flag.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.internal.screens.dorveno.components.FormCheckbox

@Composable
internal fun CheckboxField(
    modifier: Modifier = Modifier,
    dorveNoField: PreChatField,
    isReadOnly: Boolean,
    isChecked: Boolean,
) {
    val visited = dorveNoField.isEditable
    FormCheckbox(dorveNoField, modifier, isChecked, readOnly = isReadOnly || !dorveNoField.isEditable, visited)
}
