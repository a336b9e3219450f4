/*
 * Sets a toolbar's navigation icon to the support back drawable, tinted with the support primary
 * color, and gives it an accessibility description.
 */
package com.garvimex.remotesupport;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import com.garvimex.sdk.support.R;

/**
 * Applies the tinted support back icon to a toolbar
 */
public abstract class ToolbarStyler {
    public static final void applyBackIcon(Toolbar toolbar) {
        Resources resources = toolbar.getResources();
        // Loaded without a theme; a null result skips the tinting below.
        Drawable icon = resources.getDrawable(R.drawable.pocket_geek_support_back_icon, (Resources.Theme)null);
        Drawable tintedIcon = null;
        if (icon != null) {
            // The color is also resolved without a theme, then applied as the drawable's tint.
            int color = toolbar.getResources().getColor(R.color.pocket_geek_support_primary_color,
                    (Resources.Theme)null);
            icon.setTint(color);
            tintedIcon = icon;
        }

        if (tintedIcon != null) {
            toolbar.setNavigationIcon(tintedIcon);
        } else {
            // With no drawable loaded, falls back to setting the icon by resource id, untinted.
            toolbar.setNavigationIcon(R.drawable.pocket_geek_support_back_icon
            );
        }

        // Taken from a string resource, so the description follows the device locale.
        String description = toolbar.getContext().getString
                (R.string.pocket_geek_support_accessibility_back_button);
        toolbar.setNavigationContentDescription((CharSequence)description);
    }
}
