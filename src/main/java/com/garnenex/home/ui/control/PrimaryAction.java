/*
 * Focusable, clickable action row with an icon and a title, inflated from primary_action_layout.
 * When XML attributes are given, it reads the AlertAction styleable with alertPrimaryActionStyle
 * as the default style. From that styleable, index 1 sets the icon, 2 the text, 3 the text colour
 * and 4 the icon tint. If no background came from the XML or the style, it uses the alert colour.
 * setImage and setTitle change the icon and title later.
 */
package com.garnenex.home.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tmobile.techphd.R;

public class PrimaryAction extends RelativeLayout {
    ImageView iconView;
    TextView titleView;

    /**
     * Passes null attrs, so the styled-attribute block is skipped and only the layout, the
     * fallback background and the focus and click flags apply.
     */
    public PrimaryAction(Context context) {
        this(context, null);
    }

    public PrimaryAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PrimaryAction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        inflate(context, R.layout.primary_action_layout, this);

        titleView = (TextView) findViewById(R.id.primary_action_text);
        iconView = (ImageView) findViewById(R.id.primary_action_icon);

        // Without attributes there is nothing to read, so the default texts and images from the
        // layout stay.
        if (attrs != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(
                    attrs,
                    com.dev.mobiledefense.R.styleable.AlertAction,
                    R.attr.alertPrimaryActionStyle,
                    0);

            if (arr.hasValue(2)) {
                titleView.setText(arr.getString(2));
            }

            // -1 marks an absent colour here, as it does for the icon tint below, and leaves the
            // layout's own value.
            int textColor = arr.getColor(3, -1);
            if (textColor != -1) {
                titleView.setTextColor(textColor);
            }

            // This lookup uses the same id as iconView, so alertImage is the same view that
            // setImage later changes.
            ImageView alertImage = (ImageView) findViewById(R.id.primary_action_icon);
            if (arr.hasValue(1)) {
                alertImage.setImageDrawable(arr.getDrawable(1));
            }

            int imageColor = arr.getColor(4, -1);
            if (imageColor != -1) {
                alertImage.setColorFilter(imageColor);
            }

            arr.recycle();
        }

        // The superclass constructor has already applied any XML or style background, so this
        // fallback fills in only when neither set one.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.alert));
        }

        setFocusable(true);
        setClickable(true);
    }

    public void setImage(Drawable image) {
        iconView.setImageDrawable(image);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
