/*
 * Compound view made of a dashed circle with a rotation animation attached and an image centred
 * inside it. Every constructor calls initAttributes, which inflates the dashed_spinner layout and
 * reads the DashedSpinner styled attributes. Index 0 tints the circle, index 1 sets the inner
 * drawable and index 2 tints the inner image. The inner tint is stored in innerColor, so each
 * later setInnerImage call applies it again to the new drawable.
 */
package com.garnenex.home.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.dev.mobiledefense.R;

public class DashedSpinner extends RelativeLayout {
    protected ImageView spinningCircle, innerImage;

    /**
     * Inner image tint, where -1 means no tint; applyInnerColor does nothing while the field holds
     * -1.
     */
    private int innerColor = -1;

    public DashedSpinner(Context context) {
        super(context);

        // With null attrs and -1 as the default style, only values from the theme or from defaults
        // can apply.
        initAttributes(context, null, -1);
    }

    public DashedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The dashedSpinnerStyle theme attribute serves as the default style when the XML gives
        // none.
        initAttributes(context, attrs, com.tmobile.techphd.R.attr.dashedSpinnerStyle);
    }

    public DashedSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    public DashedSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(context, attrs, defStyleAttr);
    }

    private void applyInnerColor() {
        if (innerColor != -1) {
            innerImage.setColorFilter(innerColor);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The numeric indices used below are positions within R.styleable.DashedSpinner, so
        // reordering that styleable's attributes changes which value each read returns.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashedSpinner, defStyleAttr, 0);

        // Inflation must come before the findViewById lookups, since the child views exist only
        // after it.
        inflate(context, com.tmobile.techphd.R.layout.dashed_spinner, this);

        innerImage = (ImageView) findViewById(com.tmobile.techphd.R.id.dashed_spinner_inside_image);

        // When the attribute is absent, the drawable defined in the layout stays in place.
        Drawable image = attributes.getDrawable(1);

        if (image != null) {
            innerImage.setImageDrawable(image);
        }

        // The tint is read and applied after the drawable is set, so it covers whichever image
        // ended up shown.
        innerColor = attributes.getColor(2, -1);
        applyInnerColor();

        spinningCircle = (ImageView) findViewById(com.tmobile.techphd.R.id.dashed_spinner_spinning_circle);
        Animation rotation = AnimationUtils.loadAnimation(getContext(), com.tmobile.techphd.R.anim.rotate_about_center);
        spinningCircle.setAnimation(rotation);

        int color = attributes.getColor(0, -1);
        if (color != -1) {
            spinningCircle.setColorFilter(color);
        }

        // Recycled only after the last read, because a TypedArray must not be accessed once it is
        // recycled.
        attributes.recycle();
    }

    /**
     * A null drawable is ignored and the current image is kept. SpinnerErrorLayout relies on this
     * when its getInnerImage returns null.
     */
    public void setInnerImage(Drawable image) {
        if (image != null) {
            innerImage.setImageDrawable(image);
            applyInnerColor();
        }
    }

    /**
     * There is no null check on this variant. The stored tint is applied again after the resource
     * replaces the drawable.
     */
    public void setInnerImage(@DrawableRes int res) {
        innerImage.setImageResource(res);
        applyInnerColor();
    }
}
