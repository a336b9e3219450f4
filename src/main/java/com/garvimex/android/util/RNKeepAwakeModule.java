package com.garvimex.android.util;

import android.app.Activity;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/** Keeps the screen on while JavaScript asks for it. */
public class RNKeepAwakeModule extends ReactContextBaseJavaModule {
    public RNKeepAwakeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "KeepAwake";
    }

    /** The contract for the current activity, or null while there is none. */
    public static RNKeepAwakeContractImpl applyKeepAwake(RNKeepAwakeModule module) {
        Activity activity = module.getCurrentActivity();
        return activity == null ? null : new RNKeepAwakeContractImpl(activity);
    }

    @ReactMethod
    public void activate() {
        final RNKeepAwakeContractImpl contract = applyKeepAwake(this);
        if (contract != null) {
            contract.activity.runOnUiThread(() ->
                    contract.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        }
    }

    @ReactMethod
    public void deactivate() {
        final RNKeepAwakeContractImpl contract = applyKeepAwake(this);
        if (contract != null) {
            contract.activity.runOnUiThread(() ->
                    contract.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        }
    }
}
