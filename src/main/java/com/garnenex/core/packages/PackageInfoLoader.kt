package com.garnenex.core.packages

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * Reads a package's information.
 */
class PackageInfoLoader(private val packageManager: PackageManager) {

    class Loaded(val value: PackageInfo)

    fun load(packageName: String, flags: Int): Loaded = Loaded(packageManager.getPackageInfo(packageName, flags))
}
