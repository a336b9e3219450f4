package com.garvimex.android.avast;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Bridge module with no scanning or shield work behind it. Every promise is settled at once, so
 * JavaScript code awaiting one never hangs.
 */
public class RNAvastModule extends ReactContextBaseJavaModule {

    public RNAvastModule(@Nonnull ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks the module up under this name, so renaming it breaks every caller.
        return "RNAvast";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        return new HashMap<>();
    }

    /**
     * extId is ignored and the promise resolves with null straight away.
     */
    @ReactMethod
    public void initialize(String extId, Promise promise) {
        promise.resolve(null);
    }

    /**
     * Methods without a Promise return nothing to JavaScript, so an empty body is a silent no-op.
     */
    @ReactMethod
    public void scanDevice() {
    }

    @ReactMethod
    public void uninstallPackage(String packageName) {
    }

    @ReactMethod
    public void deleteFile(String path) {
    }

    @ReactMethod
    public void cancelScan() {
    }

    @ReactMethod
    public void deinit() {
    }

    @ReactMethod
    public void removeScanNotification(Promise promise) {
        promise.resolve(null);
    }

    @ReactMethod
    public void setFileShieldFeatureEnable(boolean enable, Promise promise) {
        // No-op on Android
        promise.resolve(null);
    }

    @ReactMethod
    public void setWebShieldFeatureEnable(boolean enable, Promise promise) {
        // No-op on Android
        promise.resolve(null);
    }

    @ReactMethod
    public void setAppShieldFeatureEnable(boolean enable, Promise promise) {
        // No-op on Android
        promise.resolve(null);
    }

    /**
     * Every state query always reports false, so callers see each feature as off and no scan as
     * running.
     */
    @ReactMethod
    public void isFileShieldFeatureEnable(Promise promise) {
        promise.resolve(false);
    }

    @ReactMethod
    public void isWebShieldFeatureEnable(Promise promise) {
        promise.resolve(false);
    }

    @ReactMethod
    public void isAppShieldFeatureEnable(Promise promise) {
        promise.resolve(false);
    }

    @ReactMethod
    public void isAccessibilityPermissionEnabled(Promise promise) {
        promise.resolve(false);
    }

    @ReactMethod
    public void isScanInProgress(Promise promise) {
        promise.resolve(false);
    }

    @ReactMethod
    public void launchAccessibilityPermissionSettings(Promise promise) {
        promise.resolve(null);
    }
}
