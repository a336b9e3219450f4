/*
 * Collects fixed device facts: OS label, SDK level as text, and manufacturer-plus-model name.
 */
package com.salesforce.android.smi.network.data.model

import android.os.Build

internal object DeviceBuild {
    val osName: String = "Android"
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()
    val deviceName: String = Build.MANUFACTURER + " " + Build.MODEL
}
