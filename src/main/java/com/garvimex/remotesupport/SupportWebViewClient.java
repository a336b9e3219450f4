/*
 * WebViewClient subclass with no overrides, so it keeps every default behaviour.
 */
package com.garvimex.remotesupport;

import android.webkit.WebViewClient;

public final class SupportWebViewClient extends WebViewClient {
}
