// Stand-in for React Native (react-android): see README, "Stand-ins".
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
