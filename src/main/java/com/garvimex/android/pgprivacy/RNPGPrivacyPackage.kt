package com.garvimex.android.pgprivacy

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNPGPrivacyPackage : ReactPackage {
    /**
     * No native UI views are provided, so the list is empty.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return ArrayList<ViewManager<*, *>>()
    }

    /**
     * Registers the privacy module, built with the context passed here.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val modules = ArrayList<NativeModule>()
        modules.add(RNPGPrivacyModule(reactContext))
        return modules
    }
}
