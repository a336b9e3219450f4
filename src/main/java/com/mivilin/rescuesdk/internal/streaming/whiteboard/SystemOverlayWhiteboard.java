package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

/**
 * The whiteboard as a window over all apps: the strokes in red and the laser pointer as a red dot.
 * It does not take touches. Every call is carried out on the main thread.
 */
public class SystemOverlayWhiteboard implements Whiteboard {

    private static final float STROKE_WIDTH = 8f;
    private static final float LASER_RADIUS = 16f;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Path strokes = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OverlayView view;
    private boolean laserVisible;
    private float laserX;
    private float laserY;

    public SystemOverlayWhiteboard(Context context) {
        this.context = context;
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(STROKE_WIDTH);
        laserPaint.setColor(Color.RED);
    }

    public static void performCreate(SystemOverlayWhiteboard board) {
        if (board.view != null) {
            return;
        }
        board.view = board.new OverlayView(board.context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        ((WindowManager) board.context.getSystemService(Context.WINDOW_SERVICE)).addView(board.view, params);
    }

    public static void performClear(SystemOverlayWhiteboard board) {
        board.strokes.reset();
        board.invalidate();
    }

    public static void performFinishStroke(SystemOverlayWhiteboard board) {
        board.invalidate();
    }

    public static void performMoveTo(SystemOverlayWhiteboard board, int x, int y) {
        board.strokes.moveTo(x, y);
        board.laserX = x;
        board.laserY = y;
        board.invalidate();
    }

    public static void performLineTo(SystemOverlayWhiteboard board, int x, int y) {
        board.strokes.lineTo(x, y);
        board.laserX = x;
        board.laserY = y;
        board.invalidate();
    }

    /**
     * Removes the window.
     */
    public void destroy() {
        handler.post(() -> {
            if (view != null) {
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(view);
                view = null;
            }
        });
    }

    private void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public void onCreate() {
        handler.post(new SystemOverlayTask(this, 0));
    }

    @Override
    public void clear() {
        handler.post(new SystemOverlayTask(this, 1));
    }

    @Override
    public void startDrawing() {
    }

    @Override
    public void finishStroke() {
        handler.post(new SystemOverlayTask(this, 2));
    }

    @Override
    public void setLaserVisible(boolean visible) {
        handler.post(() -> {
            laserVisible = visible;
            invalidate();
        });
    }

    @Override
    public void moveTo(int x, int y) {
        handler.post(new SystemOverlayPointTask(this, x, y, 0));
    }

    @Override
    public void lineTo(int x, int y) {
        handler.post(new SystemOverlayPointTask(this, x, y, 1));
    }

    private class OverlayView extends View {
        OverlayView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(strokes, strokePaint);
            if (laserVisible) {
                canvas.drawCircle(laserX, laserY, LASER_RADIUS, laserPaint);
            }
        }
    }
}
