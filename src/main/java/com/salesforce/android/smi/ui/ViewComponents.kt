package com.salesforce.android.smi.ui

/**
 * The chat screens' replaceable pieces, handed to the screens through LocalViewComponents.
 */
interface ViewComponents {
    companion object {
        /** The pieces the SDK ships with. */
        open class DefaultViewComponents : ViewComponents

        val defaultComponents: DefaultViewComponents = DefaultViewComponents()
    }
}
