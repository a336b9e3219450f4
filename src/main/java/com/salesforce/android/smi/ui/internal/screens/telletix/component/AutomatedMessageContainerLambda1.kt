/*
 * Holds one composable wrapper that simply invokes the content lambda it is given, adding no
 * layout or modifiers around it.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object AutomatedMessageContainerLambda1 {
    val `instance`: @Composable (@Composable () -> Unit) -> Unit =
        @Composable { content ->
            content()
        }
}
