package com.garvimex.android.util;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import app.keepawake.KeepAwakeRunnable;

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
            contract.activity.runOnUiThread(new KeepAwakeRunnable(contract, 1));
        }
    }

    @ReactMethod
    public void deactivate() {
        final RNKeepAwakeContractImpl contract = applyKeepAwake(this);
        if (contract != null) {
            contract.activity.runOnUiThread(new KeepAwakeRunnable(contract, 0));
        }
    }
}
