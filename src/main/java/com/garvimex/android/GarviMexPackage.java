package com.garvimex.android;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.garvimex.android.diagnostics.GarviMexDiagnosticsModule;
import com.garvimex.android.notification.RNLocalNotificationsModule;
import com.garvimex.android.util.RNClearWebviewCacheModule;
import com.garvimex.android.util.RNKeepAwakeModule;
import com.garvimex.android.whitelabel.WhitelabelModule;
import com.garvimex.sdk.android.GarviMexSdkModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The app's own native modules that come with no package of their own. */
public class GarviMexPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new WhitelabelModule(reactContext),
                new GarviMexDiagnosticsModule(reactContext),
                new RNLocalNotificationsModule(reactContext),
                new GarviMexSdkModule(reactContext),
                new RNKeepAwakeModule(reactContext),
                new RNClearWebviewCacheModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
