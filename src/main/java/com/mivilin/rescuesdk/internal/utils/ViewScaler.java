package com.mivilin.rescuesdk.internal.utils;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mivilin.rescuesdk.api.ext.CameraStreamView;

/**
 * Scales a view that fills its place so that content of a given size keeps its aspect: fitted
 * inside by default, or filling the place and cropped.
 */
public class ViewScaler {

    private final View view;
    private int contentWidth;
    private int contentHeight;
    private CameraStreamView.ScaleType scaleType = CameraStreamView.ScaleType.FIT_CENTER;

    private ViewScaler(View view) {
        this.view = view;
    }

    public static ViewScaler create(View view) {
        return new ViewScaler(view);
    }

    public void setScaleType(CameraStreamView.ScaleType scaleType) {
        this.scaleType = scaleType;
        apply();
    }

    public void setContentSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
        // The renderer reports the size from the thread that hands it the frames.
        new Handler(Looper.getMainLooper()).post(this::apply);
    }

    public void onViewSizeChanged() {
        apply();
    }

    /**
     * Maps content coordinates onto the view's own pixels, the content stretched over the view as the camera layer
     * draws its frame; the view's scale then keeps the content's aspect.
     */
    public void mapContent(Canvas canvas) {
        if (contentWidth != 0 && contentHeight != 0) {
            canvas.scale((float) view.getWidth() / contentWidth, (float) view.getHeight() / contentHeight);
        }
    }

    private void apply() {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0 || contentWidth == 0 || contentHeight == 0) {
            return;
        }
        float scaleX = (float) width / contentWidth;
        float scaleY = (float) height / contentHeight;
        float scale = scaleType == CameraStreamView.ScaleType.CENTER_CROP ? Math.max(scaleX, scaleY)
                : Math.min(scaleX, scaleY);
        view.setScaleX(contentWidth * scale / width);
        view.setScaleY(contentHeight * scale / height);
        view.invalidate();
    }
}
