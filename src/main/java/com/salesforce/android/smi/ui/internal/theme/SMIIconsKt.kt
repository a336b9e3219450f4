/*
 * Supplies the SMIIcons value that readers get when no enclosing SMITheme provides one.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.runtime.compositionLocalOf

internal val defaultIcons = object : SMIIcons() {}
internal val localIcons = compositionLocalOf<SMIIcons> { defaultIcons }
