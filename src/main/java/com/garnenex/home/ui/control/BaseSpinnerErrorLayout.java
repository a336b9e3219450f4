/*
 * Builds a view that shows a spinner with a title and a summary, with the layout and content
 * supplied by subclasses. Each constructor path calls initViews once: the 1- and 2-argument
 * constructors pass through the 3-argument one, and the 4-argument constructor calls it directly.
 * initViews inflates the subclass layout and fills the views from the abstract getters. Because
 * this runs inside this class's constructor, the subclass's field initializers and constructor
 * body have not run yet, so its getters must not rely on its own fields.
 */
package com.garnenex.home.ui.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.tmobile.techphd.R;

public abstract class BaseSpinnerErrorLayout extends RelativeLayout {
    protected DashedSpinner spinner;
    protected TextView titleView;
    protected TextView summaryView;

    @LayoutRes
    protected abstract int getLayoutId();
    protected abstract String getTitle();
    protected abstract String getSummary();
    protected abstract Drawable getInnerImage();

    public BaseSpinnerErrorLayout(Context context) {
        this(context, null);
    }

    public BaseSpinnerErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BaseSpinnerErrorLayout (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Hook that runs after every view is bound and filled. Subclasses override it to add setup of
     * their own; the default does nothing.
     */
    protected void onInflated() { }

    protected void initViews() {
        // Attaches the layout to this view. That layout must contain spinner_title,
        // spinner_summary and dashed_spinner views, because findViewById returns null for a
        // missing id and the next call on that view would throw a NullPointerException.
        inflate(getContext(), getLayoutId(), this);

        titleView = (TextView) findViewById(R.id.spinner_title);
        titleView.setText(getTitle());
        summaryView = (TextView) findViewById(R.id.spinner_summary);
        summaryView.setText(getSummary());
        spinner = (DashedSpinner) findViewById(R.id.dashed_spinner);
        spinner.setInnerImage(getInnerImage());

        onInflated();
    }
}
