/*
 * Specializes SpinnerErrorLayout for the connected screen. It supplies a thumbs-up image, a title
 * from the connected string resource, an empty summary and the screen share waiting layout; the
 * constructors only forward to the base class.
 */
package com.garnenex.screenshare.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.garnenex.home.ui.control.SpinnerErrorLayout;
import com.tmobile.techphd.R;

public class ScreenShareConnectedLayout extends SpinnerErrorLayout {

    public ScreenShareConnectedLayout(Context context) {
        super(context);
    }

    @Override
    protected String getSummary() {
        return "";
    }

    @Override
    protected Drawable getInnerImage() {
        return getResources().getDrawable(R.drawable.error_view_thumbs_up);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.connected);
    }

    /**
     * Uses the same layout resource as ScreenShareErrorLayout; the two differ only in image and
     * title.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.screen_share_waiting_layout;
    }

    public ScreenShareConnectedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenShareConnectedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScreenShareConnectedLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
