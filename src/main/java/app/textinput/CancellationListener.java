/*
 * Reacts to an Android CancellationSignal, and kind chooses what is cancelled. Kind 0 cancels the
 * held coroutine job by calling JobSupport.d with a null argument. Any other kind treats the
 * target as a text-field selection manager and sets two ranges on its legacy text field state to
 * the same TextRange constant.
 */
package app.textinput;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class CancellationListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancellationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0: {
                Job job = (Job) this.target;
                ((JobSupport) job).d(null);
                break;
            }
            default: {
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.target;
                HandwritingGestureApi34 handwritingGestureApi = HandwritingGestureApi34.INSTANCE;
                // A null manager makes cancellation a no-op. Field d is null-checked again before
                // each of the two calls, so a manager without legacy state skips both resets.
                if (textFieldSelectionManager != null) {
                    LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
                    if (legacyTextFieldState != null) {
                        TextRange.Companion companion = TextRange.Companion;
                        companion.getClass();
                        // The e and f calls both receive TextRange.c from the TextRange companion,
                        // so two separate ranges on the state end up with the same value.
                        legacyTextFieldState.e(TextRange.c);
                    }
                    LegacyTextFieldState legacyTextFieldState2 = textFieldSelectionManager.d;
                    if (legacyTextFieldState2 != null) {
                        TextRange.Companion companion2 = TextRange.Companion;
                        companion2.getClass();
                        legacyTextFieldState2.f(TextRange.c);
                    }
                }
                break;
            }
        }
    }
}
