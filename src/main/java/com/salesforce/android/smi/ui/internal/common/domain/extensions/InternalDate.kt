/*
 * Declares an empty object, visible for tests and otherwise meant to be private.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.annotation.VisibleForTesting

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
object InternalDate
