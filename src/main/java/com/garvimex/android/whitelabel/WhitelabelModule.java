/*
 * Exposes three app string resources to React Native as the constants of a native module
 * registered as Whitelabel.
 */
package com.garvimex.android.whitelabel;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.garvimex.android.R;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Module that exposes the white-label strings to React Native code
 */
public class WhitelabelModule extends ReactContextBaseJavaModule {
    public WhitelabelModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks the module up by this name, so renaming it breaks its callers.
        return "Whitelabel";
    }

    @Override
    public Map<String, Object> getConstants() {
        // Each value is resolved from app resources through the React application context;
        // whitelabel, longName and companionAppName are the keys JavaScript reads.
        Map<String, Object> constants = new HashMap<>();
        constants.put("whitelabel", getReactApplicationContext().getString(R.string.whitelabel_key));
        constants.put("longName", getReactApplicationContext().getString(R.string.app_name));
        constants.put("companionAppName", getReactApplicationContext().getString(R.string.companion_app_name));
        return constants;
    }
}
