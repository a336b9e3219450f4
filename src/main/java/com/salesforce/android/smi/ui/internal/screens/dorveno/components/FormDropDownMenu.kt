/*
 * Renders a read-only outlined field for a pre-chat choice list. The field shows the label of the
 * selected choice, and tapping it opens a menu that lists every choice. The selection lives in
 * saveable local state that is seeded once from selectedIndex, so later changes to that parameter
 * do not move the shown choice. Picking an item updates that state, closes the menu and reports
 * the item and its index through onItemSelected. Error styling follows errorType, and all colors
 * come from the dorveNo branding tokens.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeOptions
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.ui.internal.theme.brandingTokens

/**
 * The same modifier is applied to the outer column, the text field and the menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FormDropdownMenu(
    modifier: Modifier,
    enabled: Boolean,
    label: String,
    items: List<ChoiceListValue>,
    errorType: PreChatErrorType,
    supportingText: @Composable () -> Unit,
    selectedIndex: Int,
    imeOptions: ImeOptions,
    onItemSelected: (item: ChoiceListValue, position: Int) -> Unit,
) {
    // Plain remember means the menu starts closed again after recreation, while the selection
    // below survives.
    var expanded by remember { mutableStateOf(false) }
    // An index outside the list, such as -1 or items.size, is kept as is and shows an empty field
    // through getOrNull.
    var selectedIndexHolder by rememberSaveable { mutableIntStateOf(selectedIndex) }
    val dorveNoBranding = MaterialTheme.brandingTokens.dorveNo

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each expand request flips the flag, so a second tap on the anchor closes the menu.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded },
            Modifier
                .height(IntrinsicSize.Min)
                .testTag("FORM_DROP_DOWN_MENU"),
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Text and label colors are the same when enabled and when disabled, so a disabled
                // field is not dimmed by color.
                val colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = dorveNoBranding.dorvenoText,
                    unfocusedTextColor = dorveNoBranding.dorvenoText,
                    disabledTextColor = dorveNoBranding.dorvenoText,
                    focusedContainerColor = dorveNoBranding.dorvenoInputBackground,
                    unfocusedContainerColor = dorveNoBranding.dorvenoInputBackground,
                    disabledContainerColor = dorveNoBranding.dorvenoInputBackground,
                    focusedBorderColor = dorveNoBranding.dorvenoTextActive,
                    unfocusedBorderColor = dorveNoBranding.dorvenoBorder,
                    errorBorderColor = dorveNoBranding.dorvenoError,
                    focusedLabelColor = dorveNoBranding.dorvenoTextActive,
                    unfocusedLabelColor = dorveNoBranding.dorvenoText,
                    disabledLabelColor = dorveNoBranding.dorvenoText,
                    errorLabelColor = dorveNoBranding.dorvenoError,
                )
                // With selectedIndexHolder 2 and three items, the field shows the third label.
                // With 5, it shows an empty string. onValueChange does nothing because readOnly
                // blocks typing. The PrimaryNotEditable anchor lets a tap anywhere on the field
                // open the menu.
                OutlinedTextField(
                    value = items.getOrNull(selectedIndexHolder)?.label ?: "",
                    onValueChange = { },
                    modifier = modifier
                        .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                        .fillMaxWidth(),
                    enabled = enabled,
                    readOnly = true,
                    label = { Text(label) },
                    trailingIcon = { if (enabled) ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                    supportingText = supportingText,
                    isError = errorType != PreChatErrorType.None,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = imeOptions.keyboardType,
                        imeAction = imeOptions.imeAction,
                    ),
                    colors = colors,
                )

                // Gating on enabled keeps the menu closed even if the flag was toggled while the
                // field is disabled.
                ExposedDropdownMenu(
                    expanded = enabled && expanded,
                    onDismissRequest = { expanded = false },
                    modifier = modifier.fillMaxWidth(),
                ) {
                    // indexOf returns the first equal entry, so with duplicate equal items the
                    // index of the first one is stored and reported. The state is set before the
                    // callback runs, so the callback receives the same index the field will show.
                    items.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(item.label) },
                            onClick = {
                                selectedIndexHolder = items.indexOf(item)
                                expanded = false

                                onItemSelected(item, selectedIndexHolder)
                            },
                        )
                    }
                }
            }
        }
    }
}
