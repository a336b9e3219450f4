/*
 * Extends AppCompatImageView so that an android:tint set in layout XML is applied as a color
 * filter at construction. Every constructor calls applyTint after super. Only the constructors
 * given an AttributeSet read anything.
 */
package com.garnenex.base.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.garnenex.common.util.Maybe;

public class ImageView extends AppCompatImageView {

    public ImageView(Context context) {
        super(context);
        applyTint(context, Maybe.nothing(), Maybe.nothing());
    }

    /**
     * Reads android:tint, using defStyleAttr (or 0) as the default style. The value -1 is the
     * not-set sentinel, so a tint of opaque white (packed as -1) is also skipped.
     */
    private void applyTint(Context context, @NonNull Maybe<AttributeSet> attrs, @NonNull Maybe<Integer> defStyleAttr) {
        if(attrs.hasValue()) {
            final int[] TINT_ATTR = new int[]{android.R.attr.tint};
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs.getValue(), TINT_ATTR, defStyleAttr.getValue(0), 0);
            int color = ta.getColor(0, -1);
            if(color != -1) {
                this.setColorFilter(color);
            }
            ta.recycle();
        }
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint(context, Maybe.just(attrs), Maybe.nothing());
    }

    public ImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTint(context, Maybe.just(attrs), Maybe.just(defStyle));
    }

}
