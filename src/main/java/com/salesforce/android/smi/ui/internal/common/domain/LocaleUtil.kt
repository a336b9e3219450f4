/*
 * Returns the JVM's default locale as it stands at each call.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import java.util.Locale

internal object LocaleUtil {
    fun getDefault(): Locale {
        return Locale.getDefault()
    }
}
