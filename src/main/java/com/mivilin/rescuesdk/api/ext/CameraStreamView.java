package com.mivilin.rescuesdk.api.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mivilin.rescuesdk.ext.remotecameraview.R;
import com.mivilin.rescuesdk.internal.utils.Scalable;

/**
 * Shows the streamed camera picture with the technician's drawings over it.
 */
public class CameraStreamView extends FrameLayout {

    public enum ScaleType {
        FIT_CENTER, CENTER_CROP
    }

    public CameraStreamView(Context context) {
        this(context, null);
    }

    public CameraStreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rescue_camera_stream_view, this, true);
    }

    public void setScaleType(ScaleType scaleType) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Scalable) {
                ((Scalable) child).getViewScaler().setScaleType(scaleType);
            }
        }
    }
}
