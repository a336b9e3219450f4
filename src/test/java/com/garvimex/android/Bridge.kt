package com.garvimex.android

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test helpers: the React context as MainApplication builds it, and calls as JavaScript makes them. */
object Bridge {
    val app get() = RuntimeEnvironment.getApplication() as MainApplication

    fun context(): ReactContext {
        val manager = app.reactHolder.reactInstanceManager
        if (manager.currentReactContext == null) {
            manager.createReactContextInBackground()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return manager.currentReactContext!!
    }

    fun call(module: String, method: String, vararg args: Any?): Any? =
        context().catalystInstance.callNativeMethod(module, method, *args)

    fun promise(module: String, method: String, vararg args: Any?) = call(module, method, *args) as PromiseImpl

    /** A Play Store whose install referrer service answers with this referrer. */
    fun installPlayStore(referrer: String) {
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = store.packageName; versionCode = 90_000_000; longVersionCode = 90_000_000
        })
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                reply!!.writeNoException()
                reply.writeInt(1)
                Bundle().apply { putString("install_referrer", referrer) }.writeToParcel(reply, 0)
                return true
            }
        })
    }
}
