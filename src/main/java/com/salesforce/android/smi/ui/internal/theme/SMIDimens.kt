/*
 * Holds the fixed dp measurements the SMI UI draws with, grouped into nested singleton objects by
 * use, such as padding, radius and icon size. Callers write SMIDimens.Padding.medium, so every
 * screen shares one set of values.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.ui.unit.dp

object SMIDimens {

    /**
     * Spacing.
     */
    object Padding {
        val extraSmall = 2.dp
        val small = 4.dp
        val medium = 8.dp
        val large = 12.dp
        val extraLarge = 16.dp
        /**
         * This value is not a step on the 2 to 16 dp ladder above it: at 64 dp it is four times
         * extraLarge.
         */
        val huge = 64.dp
    }

    /**
     * Elevation.
     */
    object Elevation {
        val level = 4.dp
    }

    /**
     * Stroke.
     */
    object Stroke {
        val thin = 1.dp
        val thick = 3.dp
    }

    /**
     * Rounded corner radii.
     */
    object Radius {
        val small = 4.dp
        val medium = 8.dp
        val large = 16.dp
        val extraLarge = 24.dp
    }

    /**
     * Standard sizes.
     */
    object Size {
        val xSmall = 12.dp
        val small = 24.dp
        val medium = 48.dp
        val large = 64.dp
        val xLarge = 96.dp
        val xxLarge = 128.dp
        val huge = 256.dp
        val tall = 240.dp
        val wide = 350.dp
    }

    /**
     * Icon sizes.
     */
    object Icon {
        val small = 20.dp
        val medium = 24.dp
        val large = 32.dp
        val extraLarge = 72.dp
    }

    /**
     * Zero is just zero.
     */
    val zero = 0.dp
}
