// Stand-in for React Native (react-android): see README, "Stand-ins".
package com.facebook.react.bridge;

/** A module that lives on the JavaScript side; calls to it are recorded by the ReactContext. */
public interface JavaScriptModule {
}
