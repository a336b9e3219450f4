package com.salesforce.android.smi.ui.internal.screens.telletix.component.fallbackmessage

/**
 * Default values for [FallbackMessageDialog]
 */
internal object FallbackMessageDefaults {

}
