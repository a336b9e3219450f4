/*
 * Receives a value expected to be a LifecycleOwner. When that value is non-null, it reaches the
 * window of the object returned by the MaterialDatePicker's p() and posts a DeferredActionRunnable
 * onto its decor view. That runnable carries the picker, date, picker wrapper, LiveData and
 * activity stored at construction. A null value, a null window or a null decor view each make the
 * call return without doing anything, and the result is always Unit.INSTANCE.
 */
package app.pickers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.reactcommunity.rndatetimepicker.RNDate;
import com.reactcommunity.rndatetimepicker.RNMaterialDatePicker;

import dispatch.DeferredActionRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A {@link Function1} that, once a {@link LifecycleOwner} is present, posts a
 * deferred action to the decor view of a
 * {@link com.google.android.material.datepicker.MaterialDatePicker}'s dialog.
 */
public final class MaterialPickerShowCallback implements Function1 {
    public final com.google.android.material.datepicker.MaterialDatePicker materialPicker;
    public final RNDate date;
    public final RNMaterialDatePicker picker;
    /**
     * This field is separate from invoke's parameter of the same name; the posted runnable
     * receives the field, not the parameter.
     */
    public final LiveData data;
    public final AppCompatActivity activity;

    public MaterialPickerShowCallback(
            com.google.android.material.datepicker.MaterialDatePicker materialPicker,
            RNDate date,
            RNMaterialDatePicker picker,
            LiveData data,
            AppCompatActivity activity) {
        this.materialPicker = materialPicker;
        this.date = date;
        this.picker = picker;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object data) {
        // The cast runs before the null check, so a non-null value of another type throws
        // ClassCastException.
        if ((LifecycleOwner) data == null) {
            return Unit.INSTANCE;
        }

        // Post a deferred action to the decor view of the picker's dialog.
        var picker = this.materialPicker;
        // p() is used without a null check, so it must return a non-null object whenever a
        // LifecycleOwner arrives.
        var window = picker.p().getWindow();

        if (window != null) {
            var view = window.getDecorView();

            if (view != null) {
                // Posting puts the runnable on the view's message queue, so it runs after invoke
                // has returned, not inside it.
                view.post(new DeferredActionRunnable(
                        picker,
                        this.date,
                        this.picker,
                        this.data,
                        this.activity));
            }
        }

        return Unit.INSTANCE;
    }
}
