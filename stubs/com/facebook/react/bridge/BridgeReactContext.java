// Stand-in for React Native (react-android): see README, "Stand-ins".
package com.facebook.react.bridge;

import android.content.Context;

public class BridgeReactContext extends ReactApplicationContext {
    public BridgeReactContext(Context context) {
        super(context);
    }
}
