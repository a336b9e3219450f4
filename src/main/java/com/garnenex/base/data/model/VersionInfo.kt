/*
 * Wraps the package metadata of the running app. The code and name properties read the version
 * code and version name from the loaded package info on every access, and fromContext loads that
 * info for the app's own package.
 */
package com.garnenex.base.data.model

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.garnenex.core.packages.PackageInfoLoader

open class VersionInfo(
    private val appInfo: ApplicationInfo,
    private val packageInfo: PackageInfo
) {
    val code: Int
        get() = packageInfo.versionCode

    val name: String
        get() = packageInfo.versionName

    companion object {
        fun fromContext(context: Context): VersionInfo {
            val localAppInfo = context.applicationInfo
            val pm = context.packageManager
            val pInfo = PackageInfoLoader(pm).load(context.packageName, 0).value

            return VersionInfo(localAppInfo, pInfo)
        }
    }
}
