/*
 * Editor-action listener tied to one React text field and its themed context. Each action, with
 * the text view, action id and key event, goes to ReactTextInputManager.b, and the boolean it
 * returns becomes the listener's handled result.
 */
package input;

import android.view.KeyEvent;
import android.widget.TextView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.textinput.ReactEditText;
import com.facebook.react.views.textinput.ReactTextInputManager;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ReactEditText editText;
    public final ThemedReactContext reactContext;

    public EditorActionListener(ThemedReactContext themedReactContext, ReactEditText reactEditText) {
        this.editText = reactEditText;
        this.reactContext = themedReactContext;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return ReactTextInputManager.b(this.editText, this.reactContext, textView, i, keyEvent);
    }
}
