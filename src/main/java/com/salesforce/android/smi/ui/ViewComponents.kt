package com.salesforce.android.smi.ui

import androidx.compose.runtime.Composable

/**
 * The chat screens' replaceable pieces, handed to the screens through LocalViewComponents.
 */
interface ViewComponents {
    /** Draws the text [text] (such as the pre-chat terms); [default] is the SDK's own rendering of it. */
    @Composable
    fun renderText(text: String, default: @Composable () -> Unit) = default()

    companion object {
        /** The pieces the SDK ships with. */
        open class DefaultViewComponents : ViewComponents

        val defaultComponents: DefaultViewComponents = DefaultViewComponents()
    }
}
