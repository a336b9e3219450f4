/*
 * Bundles one light and one dark set of color tokens with the branding tokens built from them, and
 * exposes them to Compose through composition locals. The light default comes from
 * SMIColorTokens.defaultLightTokens, while the dark default is assembled inline from
 * DefaultDarkTokenPalette, with white backing both onSecondary and onSurfaceVariant. The branding
 * defaults refer to the earlier color parameters, so passing only custom lightColorTokens or
 * darkColorTokens also rebuilds the matching branding tokens from them. Passing branding tokens
 * explicitly breaks that link. LocalColorSchemes carries the whole set, while the private
 * localBrandingTokens carries a single branding set.
 */
package com.salesforce.android.smi.ui.internal.theme.colors

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkBackground
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkError
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkHighlight
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkOnBackground
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkOnBackgroundSemiTransparent
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkOnPrimary
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkOnSecondary
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkOnSecondarySemiTransparent
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkOnSecondaryTransparent
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkOnSurface
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkPrimary
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkSecondary
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkSecondaryActive
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkSecondaryHighlight
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkSuccess
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkSurface
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkSurfaceHighlight
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkSurfaceVariant
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkTertiary
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.darkWarning
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultDarkTokenPalette.white
import org.jetbrains.annotations.ApiStatus

/** Defaults for each color scheme (light and dark) of [SMIColorTokens] and [SMIBrandingTokens]. */
@ApiStatus.Experimental
public data class SMIColorSchemes(
    val lightColorTokens: SMIColorTokens = SMIColorTokens.defaultLightTokens(),
    val darkColorTokens: SMIColorTokens = SMIColorTokens(
        primary = darkPrimary,
        primaryVariant = darkPrimary,
        onPrimary = darkOnPrimary,
        secondary = darkSecondary,
        onSecondaryVariant = darkSurface,
        onSecondary = white,
        secondaryActive = darkSecondaryActive,
        secondaryHighlight = darkSecondaryHighlight,
        onSecondaryTransparent = darkOnSecondaryTransparent,
        onSecondarySemiTransparent = darkOnSecondary,
        surface = darkSurface,
        surfaceVariant = darkSurfaceVariant,
        surfaceSecondary = darkSurfaceVariant,
        surfaceSecondaryVariant = darkOnSecondarySemiTransparent,
        surfaceHighlight = darkSurfaceHighlight,
        onSurface = darkOnSurface,
        onSurfaceVariant = white,
        background = darkBackground,
        onBackground = darkOnBackground,
        onBackgroundSemiTransparent = darkOnBackgroundSemiTransparent,
        error = darkError,
        warning = darkWarning,
        success = darkSuccess,
        tertiary = darkTertiary,
        highlight = darkHighlight,
    ),
    val lightBrandingTokens: SMIBrandingTokens = SMIBrandingTokens(lightColorTokens),
    val darkBrandingTokens: SMIBrandingTokens = SMIBrandingTokens(darkColorTokens),
) {
    /** Provides the [SMIColorSchemes] in composition through [LocalColorSchemes]. */
    public companion object {
        /**
         * compositionLocalOf compares by structural equality by default, and SMIColorSchemes is a
         * data class, so providing an equal instance again does not recompose readers. With no
         * provider above, reads get a default SMIColorSchemes() whose dark tokens come from
         * DefaultDarkTokenPalette; for example, surface is darkSurface and primaryVariant is
         * darkPrimary.
         */
        public val LocalColorSchemes: ProvidableCompositionLocal<SMIColorSchemes> =
            compositionLocalOf { SMIColorSchemes() }

        /** The light or dark [SMIBrandingTokens] that SMITheme picked, read by brandingTokens. */
        internal val localColorSchemes: ProvidableCompositionLocal<SMIBrandingTokens>
            get() = localBrandingTokens
    }
}

/**
 * Kept as one top-level value so the internal localColorSchemes getter returns the same key on
 * every call. A getter that built a new compositionLocalOf each time would leave provided values
 * invisible to readers. Without a provider, reads fall back to the light branding tokens of a
 * default SMIColorSchemes, whatever the system theme.
 */
private val localBrandingTokens = compositionLocalOf { SMIColorSchemes().lightBrandingTokens }
