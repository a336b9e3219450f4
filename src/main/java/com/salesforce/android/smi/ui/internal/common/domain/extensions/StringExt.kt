package com.salesforce.android.smi.ui.internal.common.domain.extensions

/** The empty string, as String.Empty. */
internal val String.Companion.Empty: String
    get() = ""
