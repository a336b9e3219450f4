/*
 * A FrameLayout for one navigation entry: it inflates an icon, a label and a badge, styles them
 * from XML attributes, and recolors them by selection state. Each constructor runs init, which
 * fills the child views and the color array used by the setters and applyState. Callers drive
 * selection and the badge text through applyState. It gives the icon and the text the same one of
 * two stored colors, and shows or hides the badge.
 */
package com.garnenex.base.ui.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garnenex.common.util.Maybe;
import com.tmobile.techphd.R;

public class NavigationItemView extends FrameLayout {

    private int[]       badgeColors;
    private ViewGroup   badgeContainer;
    private ImageView   badgeBackground;
    private TextView    badgeText;
    private ImageView   iconView;
    private TextView    textView;

    public NavigationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates with this view as root, so the layout's views attach here and the lookups below
        // find them. The badge children are searched inside badgeContainer only.
        View.inflate(getContext(), R.layout.navigation_item, this);
        iconView = (ImageView) findViewById(R.id.navigation_item_icon);
        textView = (TextView) findViewById(R.id.navigation_item_text);
        badgeContainer = (ViewGroup) findViewById(R.id.navigation_item_badge);
        badgeBackground = (ImageView) badgeContainer.findViewById(R.id.navigation_item_badge_background);
        badgeText = (TextView) badgeContainer.findViewById(R.id.navigation_item_badge_text);

        // Styleable indices read below: 0 is the badge color, 1 the badge text color, 2 and 3 the
        // selected and unselected colors, 4 the icon, 5 the text, 6 the content description. Every
        // color falls back to black, except badge text, which falls back to white.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, com.dev.garnenex.R.styleable.NavigationItemView, defStyleAttr, defStyleRes);

        setIcon(attributeArray.getDrawable(4));
        setText(attributeArray.getString(5));
        setContentDescription(attributeArray.getString(6));

        // index 0: selected color, index 1: unselected color (icon and text)
        badgeColors = new int[2];
        badgeColors[0] = attributeArray.getColor(2, ContextCompat.getColor(context, android.R.color.black));
        badgeColors[1] = attributeArray.getColor(3, ContextCompat.getColor(context, android.R.color.black));

        setBadgeColor(attributeArray.getColor(0, ContextCompat.getColor(context, android.R.color.black)));
        setBadgeTextColor(attributeArray.getColor(1, ContextCompat.getColor(context, android.R.color.white)));

        // Recycled only after every index has been read.
        attributeArray.recycle();

        // Gives a dark ripple over a white background. With a null mask, the ripple is bounded by
        // the white content layer.
        setBackground(new RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple_dark)),
                null,
                new ColorDrawable(ContextCompat.getColor(context, R.color.white))));

        // Starts unselected with the badge hidden, so a freshly built item shows the unselected
        // color and no badge.
        applyState(false, Maybe.nothing());

    }

    /**
     * Tints only the badge background image. The badge text color is set separately.
     */
    public void setBadgeColor(@ColorInt int color) {
        this.badgeBackground.setColorFilter(color);
    }

    public void setBadgeColorFromResource(@ColorRes int colorResource) {
        setBadgeColor(ContextCompat.getColor(getContext(), colorResource));
    }

    public void setBadgeTextColor(@ColorInt int color) {
        this.badgeText.setTextColor(color);
    }

    public void setBadgeTextColorFromResource(@ColorRes int colorResource) {
        setBadgeTextColor(ContextCompat.getColor(getContext(), colorResource));
    }

    public void setIcon(Drawable icon) {
        this.iconView.setImageDrawable(icon);
    }

    public void setText(String text) {
        this.textView.setText(text);
    }

    public void setIcon(@DrawableRes int iconResource) {
        this.iconView.setImageResource(iconResource);
    }

    public NavigationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public NavigationItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Example: applyState(true, Maybe.just("3")) colors the icon and text with badgeColors[0] and
     * shows the badge reading 3. applyState(false, Maybe.nothing()) uses badgeColors[1] and sets
     * the badge to GONE, so it takes no space. The badge's own colors are not touched.
     */
    public void applyState(boolean isSelected, Maybe<String> badgeText) {

        int colorIndex = isSelected ? 0 : 1;
        iconView.setColorFilter(badgeColors[colorIndex]);
        textView.setTextColor(badgeColors[colorIndex]);
        if(badgeText.hasValue()) {
            this.badgeText.setText(badgeText.getValue());
            badgeContainer.setVisibility(View.VISIBLE);
        } else {
            badgeContainer.setVisibility(View.GONE);
        }

    }

}
