/*
 * Loads the C++ library that backs this React Native TurboModule manager delegate and hands
 * construction to the base delegate, passing the application context and package list through
 * unchanged. The static block runs when the class is first initialized, which comes before any
 * instance exists, so the library is present before initHybrid or canCreateTurboModule is called.
 * The Builder is the only construction path the framework needs; it returns a new delegate for
 * each build call.
 */
package com.garvimex.android.newarchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Class responsible to load the TurboModules. This class has native
 * methods and needs a corresponding C++ implementation to work
 * correctly.
 */
public class MainApplicationTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {

  public MainApplicationTurboModuleManagerDelegate(
      ReactApplicationContext reactApplicationContext, List<ReactPackage> packages)
      throws NoSuchMethodException, InvocationTargetException {
    super(reactApplicationContext, packages);
  }

  @Override
  public native HybridData initHybrid();

  /**
   * Implemented in the loaded native library; there is no Java-side fallback.
   */
  public native boolean canCreateTurboModule(String moduleName);

  public static class Builder extends ReactPackageTurboModuleManagerDelegate.Builder {
    @Override
    public final MainApplicationTurboModuleManagerDelegate build(
        ReactApplicationContext context, List<ReactPackage> packages)
        throws NoSuchMethodException, InvocationTargetException {
      return new MainApplicationTurboModuleManagerDelegate(context, packages);
    }
  }

  static {
    // If this load fails, class initialization fails, and the native methods throw
    // UnsatisfiedLinkError when called.
    SoLoader.loadLibrary("rndiffapp_appmodules");
  }
}
