package app.pickers;

import android.os.Bundle;
import android.widget.DatePicker;

import com.reactcommunity.rndatetimepicker.Common;

import java.util.Calendar;

/**
 * A {@link DatePicker.OnDateChangedListener} that clamps the selected date to a
 * min/max range, using the time zone taken from the picker arguments.
 * <p>
 * The given {@link DatePicker} is updated if the clamped date differs from the
 * date it shows.
 */
public final class DateRangeClamper implements DatePicker.OnDateChangedListener {
    public final Bundle args;
    public final long minDate;
    public final long maxDate;
    public final DatePicker picker;

    public DateRangeClamper(Bundle args, long minDate, long maxDate, DatePicker picker) {
        this.args = args;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.picker = picker;
    }

    @Override
    public final void onDateChanged(DatePicker picker, int year, int month, int dayOfMonth) {
        // Get the new date
        var calendar = Calendar.getInstance(Common.e(this.args));
        // Sets midnight in the args' time zone; the millisecond field keeps the value from
        // getInstance.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);

        // Clamp the date to the min/max range
        calendar.setTimeInMillis(Math.min(Math.max(calendar.getTimeInMillis(), this.minDate), this.maxDate));

        // Updates go to the stored picker, not the one passed in.
        picker = this.picker;

        // Compare and skip if no update is needed
        if (picker.getYear() != calendar.get(Calendar.YEAR)
                || picker.getMonth() != calendar.get(Calendar.MONTH)
                || picker.getDayOfMonth() != calendar.get(Calendar.DAY_OF_MONTH)) {
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }
}
