/*
 * Displays a bundled legal and open-source attribution page by loading an HTML file from the app's
 * assets into a full-screen WebView created in code.
 */
package com.garnenex.setting;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class OpenSourceAttributionActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webview = new WebView(this);

        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // JavaScript is enabled for the loaded page; the matching lint warning is suppressed on
        // onCreate.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setBackgroundColor(Color.WHITE);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(layoutParams);

        webview.loadUrl("file:///android_asset/legal/legal.html");
        // The WebView itself becomes the whole content view, with no XML layout.
        setContentView(webview);
    }
}
