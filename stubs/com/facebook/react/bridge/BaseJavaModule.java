// Stand-in for React Native (react-android): see README, "Stand-ins".
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    /** Constants that JavaScript reads from the module once, when it first loads it. */
    public Map<String, Object> getConstants() {
        return null;
    }
}
