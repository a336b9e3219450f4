package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import com.salesforce.android.smi.ui.ViewComponents

/**
 * Composition local holding the [ViewComponents] customizations.
 */
internal val LocalViewComponents = compositionLocalOf<ViewComponents> { error("ViewComponents not provided") }

/**
 * Provides the widely accessible customizations to the wrapped composable.
 *
 * @param viewComponents The customizations to provide.
 * @param content The composable in which [LocalViewComponents] is to be provided.
 */
@Composable
internal fun ViewComponentsProvider(
    viewComponents: ViewComponents,
    content: @Composable () -> Unit
) {
    // Reading LocalViewComponents outside this provider throws "ViewComponents not provided". Only
    // composables that read it recompose when the value changes.
    CompositionLocalProvider(
        LocalViewComponents provides viewComponents,
        content = content
    )
}
