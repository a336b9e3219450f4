/*
 * Abstract layer that fixes the layout to spinner_error_layout and returns null title, summary and
 * inner image. With these defaults, the base class gives both text views null, which TextView
 * shows as empty text. DashedSpinner ignores the null drawable, so the layout's own spinner image
 * stays. Subclasses override whichever getters need real content.
 */
package com.garnenex.home.ui.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tmobile.techphd.R;

public abstract class SpinnerErrorLayout extends BaseSpinnerErrorLayout {
    public SpinnerErrorLayout(Context context) {
        this(context, null);
    }

    public SpinnerErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.spinner_error_layout;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected String getSummary() {
        return null;
    }

    @Override
    protected Drawable getInnerImage() {
        return null;
    }
}
