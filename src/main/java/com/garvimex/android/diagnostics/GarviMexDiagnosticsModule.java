package com.garvimex.android.diagnostics;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pair;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.garvimex.android.diagnostics.dm.AvailableSettings;
import com.garvimex.android.diagnostics.dm.BaseDeviceAdminReceiver;
import com.garvimex.android.diagnostics.dm.DeviceAdminGateway;
import com.garvimex.android.diagnostics.dm.LaunchableScreens;
import com.garvimex.android.diagnostics.dm.StandardAdminController;
import com.garvimex.android.diagnostics.dm.ui.NativeLockScreenOverlayActivity;

import java.util.Map;

import javax.annotation.Nonnull;

public class GarviMexDiagnosticsModule extends ReactContextBaseJavaModule {
    public static final String FAILED_TO_RECEIVE_SETTING_NAME = "FAILED_TO_RECEIVE_SETTING_NAME";
    public static final String FAILED_TO_RECEIVE_SCREEN_NAME = "FAILED_TO_RECEIVE_SCREEN_NAME";
    private static Context context;

    public GarviMexDiagnosticsModule(@Nonnull ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        // Kept in a static field because the name lookups resolve their string resources through
        // it.
        context = reactApplicationContext;
    }

    /**
     * Starts the overlay activity and passes the message under the "lock_message" extra.
     */
    private void showOverlay(final Context context, final String message) {
        final Intent intent = new Intent(context, NativeLockScreenOverlayActivity.class);
        // NEW_TASK lets a non-Activity context start it. NO_HISTORY and EXCLUDE_FROM_RECENTS keep
        // the overlay out of the back stack and the recents list.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("lock_message", message);
        context.startActivity(intent);
    }

    @Nonnull
    @Override
    public String getName() {
        return "GarviMexDiagnostics";
    }

    @ReactMethod
    public void getSettingName(String key, Promise promise) {
        // Values are pairs whose second element is a string resource id. An unknown key, or a
        // resource that resolves to an empty string, rejects the promise.
        Map settings = AvailableSettings.settings;
        String name;
        if (settings.containsKey(key)) {
            name = context.getString((Integer) ((Pair) settings.get(key)).second);
        } else {
            name = "";
        }

        if (!name.isEmpty()) {
            promise.resolve(name);
        } else {
            promise.reject(FAILED_TO_RECEIVE_SETTING_NAME, "Failed to receive value from getSettingName");
        }
    }

    @ReactMethod
    public void getSettingScreenName(String key, Promise promise) {
        Map settingScreens = LaunchableScreens.settingScreens;
        String name;
        if (settingScreens.containsKey(key)) {
            // Values here are the string resource ids themselves, not pairs.
            name = context.getString((Integer) settingScreens.get(key));
        } else {
            name = "";
        }

        if (!name.isEmpty()) {
            promise.resolve(name);
        } else {
            promise.reject(FAILED_TO_RECEIVE_SCREEN_NAME, "Failed to receive value from getLaunchableScreenName");
        }
    }

    @ReactMethod
    public void performLock(String password, String alertMessage, Promise promise) {
        // With no current activity nothing is locked and the promise resolves false. It also
        // resolves false when the app is not an active device admin.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            DeviceAdminGateway.getInstance();
            StandardAdminController bc = new StandardAdminController(activity);
            ComponentName cb = new ComponentName(activity, BaseDeviceAdminReceiver.class);

            if (bc.devicePolicyManager.isAdminActive(cb))
            {
                // The overlay is started before locking, so it is already in place when the screen
                // locks.
                showOverlay(activity, alertMessage);
                // we should also reset password before in case we're not passcode yet
                if (!bc.keyguardManager.isDeviceSecure()) {
                    bc.devicePolicyManager.resetPassword(password, DevicePolicyManager.RESET_PASSWORD_REQUIRE_ENTRY);
                }
                // A 1 ms limit forces an immediate lock. Setting it back to 0 afterwards removes
                // this admin's limit again, so the user's own timeout applies.
                bc.devicePolicyManager.setMaximumTimeToLock(new ComponentName(activity, BaseDeviceAdminReceiver.class), 1L);
                bc.devicePolicyManager.lockNow();
                bc.devicePolicyManager.setMaximumTimeToLock(new ComponentName(activity, BaseDeviceAdminReceiver.class), 0L);
                promise.resolve(true);
            } else {
                promise.resolve(false);
            }
        } else {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void removeDeviceAdminPermission(Promise promise) {
        Activity activity = getCurrentActivity();
        boolean granted = false;

        if (activity != null) {
            DeviceAdminGateway.getInstance();
            StandardAdminController bc = new StandardAdminController(activity);
            ComponentName cb = new ComponentName(activity, BaseDeviceAdminReceiver.class);

            if (bc.devicePolicyManager.isAdminActive(cb)) {
                bc.devicePolicyManager.removeActiveAdmin(cb);
                granted = true;
            }
        }

        // Resolves true only when an active admin was removed. It resolves false when there is no
        // activity or the app was not admin.
        promise.resolve(granted);
    }

    @ReactMethod
    public void requestDeviceAdminPermission(String explanation, final Promise promise) {
        Activity activity = getCurrentActivity();

        if (activity != null) {
            DeviceAdminGateway.getInstance();
            StandardAdminController bc = new StandardAdminController(activity);
            final ComponentName cb = new ComponentName(activity, BaseDeviceAdminReceiver.class);

            // If the app is already admin, or there is no activity, the promise resolves false and
            // no system prompt appears.
            if (!bc.devicePolicyManager.isAdminActive(cb)) {
                Intent i = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                i.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, cb);
                i.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, explanation);
                activity.startActivity(i);
                // The promise stays pending after the prompt starts and is settled only from this
                // callback.
                DeviceAdminGateway.getInstance().callbacks.add(new DeviceAdminGateway.Callback() {
                    @Override
                    public void onSuccess() {
                        promise.resolve(true);
                    }

                    @Override
                    public void onFailure() {
                        promise.resolve(false);
                    }
                });
                return;
            } //otherwise we are admin already and permission is granted
        }
        promise.resolve(false);
    }

    @ReactMethod
    public void isDeviceAdminEnabled(Promise promise) {
        Activity activity = getCurrentActivity();
        boolean enabled = false;

        if (activity != null) {
            DeviceAdminGateway.getInstance();
            StandardAdminController bc = new StandardAdminController(activity);
            ComponentName cb = new ComponentName(activity, BaseDeviceAdminReceiver.class);

            enabled = bc.devicePolicyManager.isAdminActive(cb);
        }
        promise.resolve(enabled);
    }

    @ReactMethod
    public void registerForDeviceAdminPermissionChanges(final String eventName) {
        // Each call adds one more callback, so calling twice with the same event name registers
        // two.
        DeviceAdminGateway.getInstance().callbacks.add(new DeviceAdminGateway.Callback() {
            @Override
            public void onSuccess() {
                getReactApplicationContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, "Granted");
            }

            @Override
            public void onFailure() {
                getReactApplicationContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, "Denied");
            }
        });
    }
}
