// Stand-in for React Native (react-android): the host that runs the app's JavaScript, which this tree does not hold.
package com.facebook.react;

/** An Application that owns the React Native host. */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
