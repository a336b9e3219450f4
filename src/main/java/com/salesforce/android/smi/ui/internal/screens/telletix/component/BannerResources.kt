package com.salesforce.android.smi.ui.internal.screens.telletix.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * A container for the resources a banner requires to display.
 *
 * @param text The text content for the banner.
 * @param backGroundColor The background container color for the banner.
 * @param icon The icon for the banner.
 */
internal data class BannerResources(
    val text: String,
    val backGroundColor: Color,
    val icon: Painter,
)
