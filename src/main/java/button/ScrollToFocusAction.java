/*
 * Click listener that ignores the clicked view and only reads a static TypedValue field of the
 * gesture-handler ButtonViewGroup, which loads and initializes that class.
 */
package button;

import android.util.TypedValue;
import android.view.View;

import com.swmansion.gesturehandler.react.RNGestureHandlerButtonViewManager;

public final class ScrollToFocusAction implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TypedValue typedValue = RNGestureHandlerButtonViewManager.ButtonViewGroup.f0;
    }
}
