package com.garvimex.android.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/** Clears the WebView cache (a WebView is made on the main thread only). */
public class RNClearWebviewCacheModule extends ReactContextBaseJavaModule {
    public RNClearWebviewCacheModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNClearWebviewCache";
    }

    @ReactMethod
    public void clearWebviewCache(final Promise promise) {
        new Handler(Looper.getMainLooper()).post(() -> clearCache(this, promise));
    }

    /** Runs on the main thread. */
    public static void clearCache(RNClearWebviewCacheModule module, Promise promise) {
        new WebView(module.getReactApplicationContext()).clearCache(true);
        promise.resolve(true);
    }
}
