/*
 * Configures a spinner-style waiting screen by overriding the hooks of SpinnerErrorLayout with a
 * layout resource, a loading image, a title string and no summary text. Each of the four
 * constructors only forwards its arguments to the matching base constructor.
 */
package com.garnenex.screenshare.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.garnenex.home.ui.control.SpinnerErrorLayout;
import com.tmobile.techphd.R;

public class ScreenShareWaitingLayout extends SpinnerErrorLayout {

    public ScreenShareWaitingLayout(Context context) {
        super(context);
    }

    public ScreenShareWaitingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenShareWaitingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScreenShareWaitingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.screen_share_waiting_layout;
    }

    @Override
    protected String getSummary() {
        // An empty string means no summary text is supplied.
        return "";
    }

    @Override
    protected Drawable getInnerImage() {
        // The drawable is loaded from resources on each call rather than cached.
        return getResources().getDrawable(R.drawable.error_view_loading);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.screen_share_waiting_for_analyst);
    }
}
