/*
 * Wraps content in the SMI look: it builds light and dark colour and branding token sets, picks
 * one of each by darkTheme, and hands them to the tree through composition locals and a Material 3
 * theme. The providers nest in a fixed order, with branding tokens first, then icons, then
 * MaterialTheme, then the ripple setting, so each inner step can read what the outer ones set.
 * Composables below read the results through MaterialTheme.brandingTokens, MaterialTheme.icons and
 * MaterialTheme.colorScheme.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.salesforce.android.smi.ui.internal.theme.colors.SMIBrandingTokens
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens
import org.jetbrains.annotations.ApiStatus

/**
 * SMI Theme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun SMITheme(icons: SMIIcons?, darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Both light and dark sets are built here each time this runs; darkTheme only chooses between
    // them further down.
    val colorSchemes = SMIColorSchemes(
        lightColorTokens = SMIColorTokens.colorTokensFromResources(),
        darkColorTokens = SMIColorTokens.colorTokensFromResources(),
        lightBrandingTokens = SMIBrandingTokens.create(),
        darkBrandingTokens = SMIBrandingTokens.create(),
    )
    // This provider sits outermost because the MaterialTheme content below reads brandingTokens;
    // if it moved inside, that read would see the enclosing value instead.
    CompositionLocalProvider(
        SMIColorSchemes.localColorSchemes provides if (darkTheme) colorSchemes.darkBrandingTokens else colorSchemes.lightBrandingTokens,
    ) {
        // A null icons argument keeps whatever SMIIcons an enclosing provider set, or defaultIcons
        // at the root, so a nested SMITheme inherits its icons instead of resetting them.
        CompositionLocalProvider(
            localIcons provides (icons ?: localIcons.current),
        ) {
            // This uses the same darkTheme test as the branding tokens, so colour and branding
            // switch together.
            val colorTokens = if (darkTheme) colorSchemes.darkColorTokens else colorSchemes.lightColorTokens
            // The Material slots are filled crosswise: primary takes the SMI secondary token and
            // secondary takes the SMI primary. Components that default to colorScheme.primary,
            // such as a filled Button's container, therefore draw in colorTokens.secondary.
            MaterialTheme(
                colorScheme = ColorScheme(
                    primary = colorTokens.secondary,
                    onPrimary = colorTokens.onSecondary,
                    primaryContainer = colorTokens.secondaryActive,
                    onPrimaryContainer = colorTokens.onSecondaryVariant,
                    inversePrimary = colorTokens.onPrimary,
                    secondary = colorTokens.primary,
                    onSecondary = colorTokens.onPrimary,
                    secondaryContainer = colorTokens.background,
                    onSecondaryContainer = colorTokens.onBackground,
                    tertiary = colorTokens.secondaryHighlight,
                    onTertiary = colorTokens.onSecondary,
                    tertiaryContainer = colorTokens.secondaryActive,
                    onTertiaryContainer = colorTokens.onSecondaryVariant,
                    background = colorTokens.background,
                    onBackground = colorTokens.onBackground,
                    surface = colorTokens.surface,
                    onSurface = colorTokens.onSurface,
                    surfaceVariant = colorTokens.background,
                    onSurfaceVariant = colorTokens.onSurfaceVariant,
                    surfaceTint = colorTokens.primary,
                    inverseSurface = colorTokens.primary,
                    inverseOnSurface = colorTokens.onPrimary,
                    error = colorTokens.error,
                    onError = colorTokens.primary,
                    errorContainer = colorTokens.primary,
                    onErrorContainer = colorTokens.onPrimary,
                    outline = colorTokens.surfaceVariant,
                    outlineVariant = colorTokens.onBackgroundSemiTransparent,
                    scrim = colorTokens.onBackground,
                    surfaceBright = colorTokens.surface,
                    surfaceContainer = colorTokens.surface,
                    surfaceContainerHigh = colorTokens.surface,
                    surfaceContainerHighest = colorTokens.surface,
                    surfaceContainerLow = colorTokens.surfaceHighlight,
                    surfaceContainerLowest = colorTokens.surface,
                    surfaceDim = colorTokens.surface,
                ),
                typography = SMITypes.typography
            ) {
                // This is read inside the branding provider, so it gets the iconError of whichever
                // light or dark set was chosen above.
                val errorColor = MaterialTheme.brandingTokens.common.iconError
                // The ripple takes Material's default alphas, so a pressed, focused, dragged or
                // hovered element is tinted with the token's colour, not covered by it.
                CompositionLocalProvider(
                    LocalRippleConfiguration provides RippleConfiguration(
                        color = errorColor,
                        rippleAlpha = RippleDefaults.RippleAlpha
                    )
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Get the current light or dark [SMIBrandingTokens].
 */
public val MaterialTheme.brandingTokens: SMIBrandingTokens
    /**
     * Returns the branding tokens from the nearest enclosing provider; the getter is composable,
     * so it can only be read during composition.
     */
    @Composable
    get() = SMIColorSchemes.localColorSchemes.current

/**
 * Get the current [SMIIcons].
 */
@get:ApiStatus.Experimental
public val MaterialTheme.icons: SMIIcons
    /**
     * Yields the icons from the nearest SMITheme, or defaultIcons when there is no provider above
     * the caller.
     */
    @Composable
    get() = localIcons.current
