/*
 * Supplies one anonymous native module, named RNPhoneNumberPicker, and no view managers. Its
 * single bridge method rejects every promise with the code DEPRECATED_API and a fixed message, so
 * JavaScript callers always get a failure.
 */
package com.garvimex.android.picker;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class RNPhoneNumberPickerPackager implements ReactPackage {

  @NonNull
  @Override
  public final List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {

    // singletonList returns an immutable list holding one module.
    return Collections.singletonList((NativeModule) new ReactContextBaseJavaModule(reactContext) {
      @NonNull
      @Override
      public String getName() {
        return "RNPhoneNumberPicker";
      }

      @ReactMethod
      public void showPhoneNumberPrompt(Promise promise) {
        // If the coded rejection throws, the catch block rejects again with that exception.
        try {
          promise.reject(
                  "DEPRECATED_API",
                  "Phone picker currently unavailable (deprecated Google Credentials API)"
          );
        } catch (Exception e) {
          promise.reject(e);
        }
      }
    });
  }
  @NonNull
  @Override
  public final List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
