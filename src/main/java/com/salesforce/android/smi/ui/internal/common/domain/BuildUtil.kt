/*
 * Exposes the running device's Android API level as one read-only value.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import android.os.Build

internal object BuildUtil {
    val sdkInt = Build.VERSION.SDK_INT
}
