package com.garvimex.android.intentlauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * Lets JavaScript start an activity from an intent's parts: action, data, type, category,
 * packageName with className, flags and extra (a map).
 */
public class IntentLauncherModule extends ReactContextBaseJavaModule {
    public IntentLauncherModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "IntentLauncher";
    }

    @ReactMethod
    public void startActivity(ReadableMap params, Promise promise) {
        Intent intent = new Intent();
        if (params.hasKey("action")) intent.setAction(params.getString("action"));
        if (params.hasKey("data") || params.hasKey("type")) {
            intent.setDataAndType(params.hasKey("data") ? Uri.parse(params.getString("data")) : null,
                    params.hasKey("type") ? params.getString("type") : null);
        }
        if (params.hasKey("category")) intent.addCategory(params.getString("category"));
        if (params.hasKey("packageName") && params.hasKey("className")) {
            intent.setClassName(params.getString("packageName"), params.getString("className"));
        }
        if (params.hasKey("flags")) intent.addFlags(params.getInt("flags"));
        if (params.hasKey("extra")) intent.putExtras(Arguments.toBundle(params.getMap("extra")));
        Activity activity = getCurrentActivity();
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                getReactApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            promise.resolve(true);
        } catch (ActivityNotFoundException e) {
            promise.reject("ACTIVITY_NOT_FOUND", e.getMessage());
        }
    }
}
