package app.switches;

import android.widget.CompoundButton;

import com.facebook.react.views.switchview.ReactSwitchManager;

/**
 * A {@link CompoundButton.OnCheckedChangeListener} that passes checked
 * changes on to {@link ReactSwitchManager}.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    @Override
    public final void onCheckedChanged(CompoundButton switchView, boolean isChecked)
    {
        // Fires on every change of the checked state, including changes made by setChecked in
        // code.
        ReactSwitchManager.a(switchView, isChecked);
    }
}
