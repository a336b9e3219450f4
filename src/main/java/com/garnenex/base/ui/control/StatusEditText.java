/*
 * A vertical LinearLayout that wraps a material text field together with a status background, an
 * error line, and a separate hint. The hint fades in while the field is focused and empty. init
 * inflates the children, applies the label, hint and input type from XML, and hooks a focus
 * listener and a text watcher onto the inner field. Both set the hint's alpha, and the watcher
 * cancels any running fade so the two do not conflict. setStatusToDefault and setStatusToError
 * change the label style, background tint and error text together.
 */
package com.garnenex.base.ui.control;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnenex.common.util.Maybe;
import com.tmobile.techphd.R;

public class StatusEditText extends LinearLayout {

    private TextInputEditText   input;
    private TextInputLayout     inputLayout;
    private android.widget.ImageView statusBackground;
    private TextView            errorView;
    private TextView            hintView;
    private ObjectAnimator      hintAnimation;
    /**
     * Holds the caller's listener, which the inner field's own focus listener forwards to. Because
     * the override below does not call super, the listener is never attached to this layout
     * itself.
     */
    private Maybe<View.OnFocusChangeListener> focusListener;

    public StatusEditText(Context context) {
        super(context);
        init(context, Maybe.nothing(), 0, 0);
    }

    /**
     * Enables or disables only the inner field. super is not called, so the layout's own enabled
     * flag is unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        input.setEnabled(enabled);
    }

    public void setHint(CharSequence text) {
        hintView.setText(text);
    }

    public void setInputType(int inputType) {
        input.setInputType(inputType);
    }

    public void setLabel(CharSequence text) {
        inputLayout.setHint(text);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        this.focusListener = Maybe.just(listener);
    }

    public void setStatusToDefault() {
        inputLayout.setHintTextAppearance(R.style.TextAppearance_Label);
        statusBackground.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        errorView.setText("");
    }

    public void setStatusToError(String errorText) {
        inputLayout.setHintTextAppearance(R.style.TextAppearance_Label_Error);
        statusBackground.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary_alert));
        errorView.setText(errorText);
    }

    /**
     * Keeps the cursor where it was, clamped to the new length. With the cursor at 8 and new text
     * of length 5, the selection moves to 5. The change also runs the text watcher, which resets
     * the hint alpha.
     */
    public void setText(String text) {
        int cursor = input.getSelectionStart();
        input.setText(text);
        input.setSelection(Math.min(cursor, input.length()));
    }

    @SuppressLint("ResourceType")
    private void init(Context context, Maybe<AttributeSet> attrs, int defStyleAttr, int defStyleRes) {

        setOrientation(LinearLayout.VERTICAL);

        focusListener = Maybe.nothing();

        View.inflate(context, R.layout.status_edit_text, this);
        inputLayout = (TextInputLayout) findViewById(R.id.status_edit_text_input_layout);
        input = (TextInputEditText) findViewById(R.id.status_edit_text_input);
        statusBackground = (android.widget.ImageView) findViewById(R.id.status_edit_text_status_background);
        errorView = (TextView) findViewById(R.id.status_edit_text_error);
        hintView = (TextView) findViewById(R.id.status_edit_text_hint);
        // The hint starts invisible. Only the focus listener and the text watcher raise its alpha.
        hintView.setAlpha(0f);

        // Without attributes, the label, hint, input type and status are left as the inflated
        // layout sets them.
        if(attrs.hasValue()) {

            TypedArray attributeArray = context.obtainStyledAttributes(attrs.getValue(),
                    new int[] { android.R.attr.label, android.R.attr.hint, android.R.attr.inputType },
                    defStyleAttr, defStyleRes);

            Maybe<CharSequence> label = Maybe.just(attributeArray.getText(0));
            setLabel(label.hasValue() ? label.getValue() : "");

            Maybe<CharSequence> hint = Maybe.just(attributeArray.getText(1));
            setHint(hint.hasValue() ? hint.getValue() : "");

            // The input type falls back to plain text when the attribute is absent.
            setInputType(attributeArray.getInt(2, InputType.TYPE_CLASS_TEXT));

            attributeArray.recycle();

            // The default status is applied here only, so a view built without attributes never
            // gets it from init.
            setStatusToDefault();

        }

        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                final Editable text = input.getText();
                final String s = text.toString();

                // Fades only while the field is empty. Gaining focus fades the hint in from 0 to
                // 1, and losing focus fades it out from 1 to 0. Each fade starts after 125 ms and
                // lasts 75 ms. If the field has text, the hint is hidden at once.
                if(s.isEmpty()) {
                    ObjectAnimator animation;
                    if (hasFocus) {
                        hintView.setAlpha(0f);
                        animation = ObjectAnimator.ofFloat(hintView, "alpha", 0f, 1f);
                        animation.setStartDelay(125);
                        animation.setDuration(75);
                    } else {
                        hintView.setAlpha(1f);
                        animation = ObjectAnimator.ofFloat(hintView, "alpha", 1f, 0f);
                        animation.setStartDelay(125);
                        animation.setDuration(75);
                    }
                    // Kept so the text watcher can cancel a fade that is still pending when the
                    // user types.
                    hintAnimation = animation;
                    animation.start();
                } else {
                    hintView.setAlpha(0f);
                }

                // The caller's listener runs after the hint handling and receives the inner field
                // as v.
                if(focusListener.hasValue()) {
                    focusListener.getValue().onFocusChange(v, hasFocus);
                }

            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling first stops a pending fade from overriding the alpha set next. The
                // hint then stays visible only while the field is focused and empty; for example,
                // deleting the last character of a focused field shows it at full alpha.
                if (hintAnimation != null) {
                    hintAnimation.cancel();
                }
                hintView.setAlpha(input.hasFocus() && input.getText().toString().isEmpty() ? 1f : 0f);
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

    }

    public StatusEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, Maybe.just(attrs), 0, 0);
    }

    public StatusEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, Maybe.just(attrs), defStyleAttr, 0);
    }

}
