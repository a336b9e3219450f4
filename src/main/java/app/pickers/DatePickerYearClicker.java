/*
 * When the dialog is shown with showYear set, finds the platform's year header inside the date
 * picker by its system resource name and clicks it. The click switches the picker to its year
 * view. When showYear is false, nothing happens.
 */
package app.pickers;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import com.reactcommunity.rndatetimepicker.RNDismissableDatePickerDialog;

/**
 * A {@link DialogInterface.OnShowListener} that clicks the year header of the
 * date picker in a {@link RNDismissableDatePickerDialog} when {@code showYear} is set.
 */
public final class DatePickerYearClicker implements DialogInterface.OnShowListener {
    public final boolean showYear;
    public final RNDismissableDatePickerDialog datePickerDialog;

    public DatePickerYearClicker(boolean showYear, RNDismissableDatePickerDialog datePickerDialog) {
        this.showYear = showYear;
        this.datePickerDialog = datePickerDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (this.showYear) {
            var datePickerDialog = this.datePickerDialog;
            View currentView = datePickerDialog.getDatePicker();
            var packageName = "android";
            var resources = Resources.getSystem();

            // The id is looked up by name in the system resources because the header belongs to
            // the platform's own picker layout.
            var id = resources.getIdentifier("date_picker_header_year", "id", packageName);
            // getIdentifier returns 0 when no such id exists, and then the search is skipped
            // entirely.
            if (id != 0) {
                currentView = currentView.findViewById(id);
                // findViewById returns null when the picker's view tree lacks that header, so no
                // click happens in that case.
                if (currentView != null) {
                    currentView.performClick();
                }
            }
        }
    }
}
