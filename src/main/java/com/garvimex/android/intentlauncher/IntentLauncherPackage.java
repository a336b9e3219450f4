package com.garvimex.android.intentlauncher;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Package class to package the IntentLauncherModule. register the module
 */
public class IntentLauncherPackage implements ReactPackage {
  @Override
  public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Arrays.asList returns a fixed-size list, so callers cannot add modules to it.
    return Arrays.<NativeModule>asList(new IntentLauncherModule(reactContext));
  }
  @Override
  public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
