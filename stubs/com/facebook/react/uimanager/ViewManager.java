// Stand-in for React Native (react-android): see README, "Stand-ins".
package com.facebook.react.uimanager;

/** Native views that JavaScript can create; no package in this tree offers one. */
public abstract class ViewManager<T, C> {
    public abstract String getName();
}
