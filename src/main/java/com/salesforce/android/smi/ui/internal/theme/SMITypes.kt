/*
 * Starts from Material 3's stock Typography and changes only two styles: bodyMedium grows to 15 sp
 * and bodySmall becomes medium weight. Copy keeps every other attribute as it was.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Typography overrides for the SMI theme.
 */
internal object SMITypes {
    internal val typography = Typography().run {
        copy(
            bodyMedium = bodyMedium.copy(
                fontSize = 15.sp,
            ),
            bodySmall = bodySmall.copy(
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}
