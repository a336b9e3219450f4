/*
 * Holds a fixed version name and build number, both as strings.
 */
package com.salesforce.android.smi.network.data.model

public object InstallBuild {
    val versionName: String = "1.9.0"
    val buildNumber: String = "254"
}
