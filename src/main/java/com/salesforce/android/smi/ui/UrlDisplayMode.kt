package com.salesforce.android.smi.ui

/**
 * How the chat opens a link: with the app that handles it ([Visibility]) or in a custom tab
 * inside the app ([InlineBrowser]).
 */
enum class UrlDisplayMode {
    Visibility,
    InlineBrowser,
}
