package com.salesforce.android.smi

import android.app.Application
import android.content.Context
import android.os.Build
import com.salesforce.android.smi.database.resetHolders
import com.salesforce.android.smi.network.data.model.Install
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** SF-18: device and install metadata as the device registration reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceAndInstallTest {
    @Test
    fun installDescribesTheSdkTheAppAndTheDevice() {
        resetHolders() // an earlier test class's chat may have left its device and install in the process-wide holders
        val context = RuntimeEnvironment.getApplication()
        val install = Install.getInstance(context)

        assertSame(install, Install.getInstance(context))
        assertEquals("1.9.0", install.installBuild.versionName)
        assertEquals("254", install.installBuild.buildNumber)
        assertEquals("GarviMex", install.appName)
        val kept = context.getSharedPreferences("com.salesforce.android.smi.device", Context.MODE_PRIVATE)
        assertEquals(kept.getString("deviceId", null), install.device.deviceId)
        with(install.device.deviceBuild) {
            assertEquals("Android", osName)
            assertEquals(Build.VERSION.SDK_INT.toString(), sdkVersion)
            assertEquals("${Build.MANUFACTURER} ${Build.MODEL}", deviceName)
        }
    }
}
