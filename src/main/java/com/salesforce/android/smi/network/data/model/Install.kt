/*
 * Bundles install details for the running app: the device record, fixed build constants, and the
 * app's display label read through the package manager from the given Context.
 */
package com.salesforce.android.smi.network.data.model

import android.content.Context
import com.salesforce.android.smi.common.internal.util.SingletonHolder

public class Install(context: Context) {

    public val device: Device = Device.getInstance(context)
    public val installBuild: InstallBuild = InstallBuild
    public val appName: String = context.applicationInfo.loadLabel(context.packageManager).toString()

    internal companion object : SingletonHolder<Install, Context>(::Install)
}
