package com.salesforce.android.smi.ui

import androidx.compose.runtime.Composable

/**
 * The chat screens' replaceable pieces, handed to the screens through LocalViewComponents. Each
 * piece renders the SDK's own [content] unless an implementation draws something else.
 */
interface ViewComponents {
    /** One item of the chat feed. */
    @Composable
    fun ChatFeedEntry(entry: ChatFeedEntry, content: @Composable () -> Unit) = content()

    /** A text (markdown) of the chat: a message, the fallback message. */
    @Composable
    fun RenderText(text: String, content: @Composable () -> Unit) = content()

    companion object {
        /** The pieces the SDK ships with. */
        open class DefaultViewComponents : ViewComponents

        val defaultComponents: DefaultViewComponents = DefaultViewComponents()
    }
}
