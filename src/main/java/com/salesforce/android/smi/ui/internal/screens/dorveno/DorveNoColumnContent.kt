/*
 * Adds the items of one form screen to a lazy list: a header for the view mode, one row per field
 * in list order, then a terms row. Being a function on LazyListScope, an instance can be passed
 * where such a builder block is expected, and each call adds the same items from the values given
 * at construction.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.focus.FocusManager
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

internal class DorveNoColumnContent(
    private val fields: List<FormField>,
    private val termsAndConditions: TermsAndConditions?,
    private val viewMode: DorveNoViewMode,
    private val focusManager: FocusManager,
    private val isCompact: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                modeHeaderContent(viewMode)
            }
            itemsIndexed(fields) { index, field ->
                fieldItemContent(
                    index = index,
                    field = field,
                    focusManager = focusManager,
                    viewMode = viewMode,
                    isCompact = isCompact,
                )
            }
            // No terms means no terms row at all, not an empty one.
            termsAndConditions?.let {
                item {
                    termsContent(
                        termsAndConditions = it,
                        viewMode = viewMode,
                        isCompact = isCompact,
                    )
                }
            }
        }
    }
}
