/*
 * Holds one shared composable text label for the smi_action_copy string, padded horizontally by
 * SMIDimens.Padding.small.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

@Suppress("ktlint:standard:property-naming")
internal object ComposedEntryContainerLambda1 {
    /**
     * stringResource resolves the text during composition, so the label follows the current
     * configuration, such as the locale, whenever it recomposes.
     */
    val `instance`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.smi_action_copy),
            modifier = Modifier.padding(horizontal = SMIDimens.Padding.small),
        )
    }
}
