// Stand-in for the package list that React Native's build generates from the app's native
// dependencies (autolinking). None of those libraries is in this tree, so the list starts empty.
package com.facebook.react;

import java.util.ArrayList;

public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
