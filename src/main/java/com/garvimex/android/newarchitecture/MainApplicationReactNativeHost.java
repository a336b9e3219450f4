package com.garvimex.android.newarchitecture;

import com.facebook.react.PackageList;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.garvimex.android.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;

import java.util.ArrayList;

public class MainApplicationReactNativeHost extends ReactNativeHost {
  protected MainApplicationReactNativeHost() {
    super(null);
  }

  @Override
  public final ReactPackageTurboModuleManagerDelegate.Builder
  getReactPackageTurboModuleManagerDelegateBuilder() {
    // Supplies the app's own TurboModule delegate builder in place of the host's default.
    return new MainApplicationTurboModuleManagerDelegate.Builder();
  }
  @Override
  public final ArrayList<ReactPackage> getPackages() {
    return new PackageList(this).getPackages();
  }
}
