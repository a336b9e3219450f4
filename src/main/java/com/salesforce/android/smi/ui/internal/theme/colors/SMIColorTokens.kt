/*
 * Defines the 25 color roles the UI draws with as one immutable data class and offers two ways to
 * fill them. colorTokensFromResources reads every role from Android color resources during
 * composition, so values resolve through the current context's resource qualifiers, and an app can
 * override them by redefining those resources. defaultLightTokens returns fixed values from
 * DefaultLightTokenPalette without needing composition, which lets SMIColorSchemes use it as a
 * default parameter. Dark defaults are built inline in SMIColorSchemes instead.
 */
package com.salesforce.android.smi.ui.internal.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightBackground
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightError
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightHighlight
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightOnBackgroundSemiTransparent
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightOnPrimary
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightPrimary
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightPrimaryVariant
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightSecondary
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightSecondaryActive
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightSecondaryHighlight
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightSuccess
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightSurfaceHighlight
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightSurfaceSecondary
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightSurfaceSecondaryVariant
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightSurfaceVariant
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightTertiary
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.lightWarning
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette.white
import org.jetbrains.annotations.ApiStatus

/**
 * No role has a default, so each construction must supply all 25 colors. To change one role, copy
 * an existing set: defaultLightTokens().copy(error = Color.Red) keeps the other 24 values. Being a
 * data class, it compares equal to any other set that holds the same 25 values.
 */
@ApiStatus.Experimental
public data class SMIColorTokens(
    val primary: Color,
    val primaryVariant: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondaryVariant: Color,
    val onSecondary: Color,
    val secondaryActive: Color,
    val secondaryHighlight: Color,
    val onSecondaryTransparent: Color,
    val onSecondarySemiTransparent: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val surfaceSecondary: Color,
    val surfaceSecondaryVariant: Color,
    val surfaceHighlight: Color,
    val onSurface: Color,
    val onSurfaceVariant: Color,
    val background: Color,
    val onBackground: Color,
    val onBackgroundSemiTransparent: Color,
    val error: Color,
    val warning: Color,
    val success: Color,
    val tertiary: Color,
    val highlight: Color,
) {
    public companion object {
        /**
         * Must be called from a composable because colorResource reads the current context through
         * composition. Arguments are positional and every one is a Color, so their order must
         * match the constructor exactly. Swapping smi_color_surface and smi_color_surface_variant
         * would still compile and silently paint each role with the other's color. When resource
         * qualifiers such as night mode select different values, a later call picks up those
         * values.
         */
        @Composable
        public fun colorTokensFromResources(): SMIColorTokens =
            SMIColorTokens(
                colorResource(id = R.color.smi_color_primary),
                colorResource(id = R.color.smi_color_primary_variant),
                colorResource(id = R.color.smi_color_on_primary),
                colorResource(id = R.color.smi_color_secondary),
                colorResource(id = R.color.smi_color_on_secondary_variant),
                colorResource(id = R.color.smi_color_on_secondary),
                colorResource(id = R.color.smi_color_secondary_active),
                colorResource(id = R.color.smi_color_secondary_highlight),
                colorResource(id = R.color.smi_color_on_secondary_transparent),
                colorResource(id = R.color.smi_color_on_secondary_semi_transparent),
                colorResource(id = R.color.smi_color_surface),
                colorResource(id = R.color.smi_color_surface_variant),
                colorResource(id = R.color.smi_color_surface_secondary),
                colorResource(id = R.color.smi_color_surface_secondary_variant),
                colorResource(id = R.color.smi_color_surface_highlight),
                colorResource(id = R.color.smi_color_on_surface),
                colorResource(id = R.color.smi_color_on_surface_variant),
                colorResource(id = R.color.smi_color_background),
                colorResource(id = R.color.smi_color_on_background),
                colorResource(id = R.color.smi_color_on_background_semi_transparent),
                colorResource(id = R.color.smi_color_error),
                colorResource(id = R.color.smi_color_warning),
                colorResource(id = R.color.smi_color_success),
                colorResource(id = R.color.smi_color_tertiary),
                colorResource(id = R.color.smi_color_highlight),
            )

        /**
         * Not composable, so it can run as a default argument in SMIColorSchemes and outside
         * composition; each call returns a new but equal instance. Named arguments keep each role
         * paired with its palette entry whatever the parameter order. Several roles share one
         * entry: lightPrimary backs primary and surface, lightOnPrimary backs onPrimary and
         * onSurface, lightSecondary backs secondary and onSurfaceVariant, and white backs
         * onSecondary, onSecondaryTransparent and onSecondarySemiTransparent.
         */
        fun defaultLightTokens(): SMIColorTokens =
            SMIColorTokens(
                primary = lightPrimary,
                primaryVariant = lightPrimaryVariant,
                onPrimary = lightOnPrimary,
                secondary = lightSecondary,
                onSecondaryVariant = lightPrimaryVariant,
                onSecondary = white,
                secondaryActive = lightSecondaryActive,
                secondaryHighlight = lightSecondaryHighlight,
                onSecondaryTransparent = white,
                onSecondarySemiTransparent = white,
                surface = lightPrimary,
                surfaceVariant = lightSurfaceVariant,
                surfaceSecondary = lightSurfaceSecondary,
                surfaceSecondaryVariant = lightSurfaceSecondaryVariant,
                surfaceHighlight = lightSurfaceHighlight,
                onSurface = lightOnPrimary,
                onSurfaceVariant = lightSecondary,
                background = lightBackground,
                onBackground = lightPrimaryVariant,
                onBackgroundSemiTransparent = lightOnBackgroundSemiTransparent,
                error = lightError,
                warning = lightWarning,
                success = lightSuccess,
                tertiary = lightTertiary,
                highlight = lightHighlight,
            )
    }
}
