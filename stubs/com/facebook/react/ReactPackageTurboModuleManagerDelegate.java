// Stand-in for React Native (react-android): see README, "Stand-ins". TurboModules need React
// Native's native libraries, so nothing here creates one.
package com.facebook.react;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactPackageTurboModuleManagerDelegate {
    protected ReactPackageTurboModuleManagerDelegate(ReactApplicationContext context, List<ReactPackage> packages) {
        initHybrid();
    }

    protected abstract HybridData initHybrid();

    public abstract static class Builder {
        protected abstract ReactPackageTurboModuleManagerDelegate build(
                ReactApplicationContext context, List<ReactPackage> packages) throws Exception;
    }
}
