/*
 * When the dialog is shown, fetches its positive, negative and neutral buttons and resolves the
 * activity theme's primary text colour. It then calls Common.i once per button, each time with the
 * button's role name, the picker arguments, the dark flag and that colour. Because the work
 * happens in onShow, getButton is called after the dialog has been shown.
 */
package app.pickers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

import com.reactcommunity.rndatetimepicker.Common;

/**
 * A {@link DialogInterface.OnShowListener} that resolves the theme's
 * {@code textColorPrimary} and hands it, with the picker arguments, to
 * {@link Common} for each of the three dialog buttons (positive, negative, neutral).
 */
public final class ButtonColorListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final FragmentActivity activity;
    public final Bundle args;
    public final boolean isDark;

    public ButtonColorListener(AlertDialog dialog, FragmentActivity activity, Bundle args, boolean isDark) {
        this.dialog = dialog;
        this.activity = activity;
        this.args = args;
        this.isDark = isDark;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        var dialog = this.dialog;
        var positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        var negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        var neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

        var value = new TypedValue();
        var context = this.activity;
        // With resolveRefs set to true, the attribute is followed through references. The result
        // therefore holds either a colour resource id or, when resourceId is 0, a literal colour
        // in data.
        context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true);

        int color;
        // Example: a theme attribute pointing at a colour resource gives a nonzero resourceId,
        // which getColor turns into a colour int. A raw colour literal leaves resourceId at 0 and
        // the colour value in data.
        if (value.resourceId != 0) {
            color = context.getColor(value.resourceId);
        } else {
            color = value.data;
        }

        var args = this.args;
        var isDark = this.isDark;
        // getButton returns null for a button the dialog does not have, and Common.i receives that
        // null as it is.
        Common.i(positiveButton, "positive", args, isDark, color);
        Common.i(negativeButton, "negative", args, isDark, color);
        Common.i(neutralButton, "neutral", args, isDark, color);
    }
}
