/*
 * Specializes SpinnerErrorLayout for a failed screen-share connection. It supplies a warning
 * image, a title from the connection error string resource, an empty summary and the shared
 * waiting layout; the constructors only forward to the base class.
 */
package com.garnenex.screenshare.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.garnenex.home.ui.control.SpinnerErrorLayout;
import com.tmobile.techphd.R;

public class ScreenShareErrorLayout extends SpinnerErrorLayout {
    public ScreenShareErrorLayout(Context context) {
        super(context);
    }

    @Override
    protected String getSummary() {
        return "";
    }

    @Override
    protected Drawable getInnerImage() {
        return getResources().getDrawable(R.drawable.error_view_warning);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.screen_share_connection_error_message);
    }

    /**
     * Shares its layout resource with ScreenShareConnectedLayout, so only the image and title tell
     * the two screens apart.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.screen_share_waiting_layout;
    }

    public ScreenShareErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenShareErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScreenShareErrorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
