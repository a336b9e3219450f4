/*
 * A camera-session screen built as a FrameLayout. The constructor inflates camera_session_view
 * into this view, looks up its child views by id, sets the stream view to center-crop, and
 * attaches a ControlButtonClickListener to each of four buttons. Callers install the tap observers
 * through the CameraSessionContract setters and read them back through the getters; this class
 * only stores them. Every lookup runs once in the constructor, so the view references stay fixed
 * for the view's lifetime.
 */
package com.garvimex.remotesupport;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.ControlButtonClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.garvimex.sdk.support.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraSessionView extends FrameLayout implements CameraSessionContract {
    /**
     * Constant set to 0 in the static block; nothing in this class reads it.
     */
    public static final int STABILITY;
    /**
     * Each tap observer stays null until its setter runs, so any code that invokes one must check
     * for null first.
     */
    public Function0<Unit> cancelButtonTapsObserver;
    public final CameraStreamView cameraStreamView;
    public final View controlButtonLayout;
    public final MaterialButton connectionCancelButton;
    public final ConstraintLayout connectionLayout;
    public final ImageView connectionIcon;
    public final TextView connectionTitle;
    public Function0<Unit> endButtonTapsObserver;
    public Function0<Unit> errorOkayTapsObserver;
    public final FloatingActionButton flashlightButton;
    public final TextView flashlightButtonLabel;
    public Function0<Unit> flashlightButtonTapsObserver;
    public final FloatingActionButton pauseResumeButton;
    public final TextView pauseResumeButtonLabel;
    public final TextView pauseMessage;
    public Function0<Unit> pauseResumeButtonTapsObserver;

    static {
        STABILITY = 0;
    }

    public CameraSessionView(Context context) {
        super(context);
        // Inflation must come first, because it attaches the layout's children to this
        // FrameLayout. Every findViewById below depends on those children; before inflation the
        // lookups return null.
        View.inflate(context, R.layout.camera_session_view, this);
        View streamView = findViewById(R.id.cameraStreamView);
        // The casts assume the layout declares each id with the matching widget type; any other
        // type throws ClassCastException during construction.
        this.cameraStreamView = (CameraStreamView) streamView;
        this.controlButtonLayout = findViewById(R.id.cameraStreamControlButtonLayout);
        this.pauseMessage = (TextView) findViewById(R.id.pauseMessage);
        this.pauseResumeButton = (FloatingActionButton) findViewById(R.id.pauseResumeButton);
        this.pauseResumeButtonLabel = (TextView) findViewById(R.id.pauseResumeButtonLabel);
        this.flashlightButton = (FloatingActionButton) findViewById(R.id.flashlightButton);
        this.flashlightButtonLabel = (TextView) findViewById(R.id.flashlightButtonLabel);
        // The disconnect button is not kept in a field; only its click listener is set, through
        // the cast below.
        View disconnectButton = findViewById(R.id.disconnectButton);
        // Returns the stream view assigned just above, so this call depends on that assignment
        // running first.
        CameraStreamView cameraStreamView = getCameraStreamView();
        cameraStreamView.setScaleType(CameraStreamView.ScaleType.CENTER_CROP);
        // Each button gets a listener built from this view and a distinct integer: 0 for
        // pause/resume, 1 for flashlight, 2 for disconnect and 3 for connection cancel.
        this.pauseResumeButton.setOnClickListener(new ControlButtonClickListener(this, 0));
        this.flashlightButton.setOnClickListener(new ControlButtonClickListener(this, 1));
        ((FloatingActionButton) disconnectButton).setOnClickListener(new ControlButtonClickListener(this, 2));
        // The connection views come from the same inflated layout, so looking them up after the
        // control buttons is fine.
        this.connectionLayout = (ConstraintLayout) findViewById(R.id.connectionLayout);
        this.connectionTitle = (TextView) findViewById(R.id.connectionTitle);
        this.connectionIcon = (ImageView) findViewById(R.id.connectionIcon);
        MaterialButton connectionCancelButton = (MaterialButton) findViewById(R.id.connectionCancelButton);
        this.connectionCancelButton = connectionCancelButton;
        connectionCancelButton.setOnClickListener(new ControlButtonClickListener(this, 3));
    }

    @Override
    @NotNull
    public CameraStreamView getCameraStreamView() {
        return this.cameraStreamView;
    }

    /**
     * Each getter returns whatever the matching setter last stored, or null if none has been set.
     */
    @Nullable
    public Function0<Unit> getCancelButtonTapsObserver() {
        return this.cancelButtonTapsObserver;
    }

    @Nullable
    public Function0<Unit> getEndButtonTapsObserver() {
        return this.endButtonTapsObserver;
    }

    @Nullable
    public Function0<Unit> getErrorOkayTapsObserver() {
        return this.errorOkayTapsObserver;
    }

    @Nullable
    public Function0<Unit> getFlashlightButtonTapsObserver() {
        return this.flashlightButtonTapsObserver;
    }

    @Nullable
    public Function0<Unit> getPauseResumeButtonTapsObserver() {
        return this.pauseResumeButtonTapsObserver;
    }

    @Override
    public void setCancelButtonTapsObserver(@Nullable Function0<Unit> observer) {
        this.cancelButtonTapsObserver = observer;
    }

    @Override
    public void setEndButtonTapsObserver(@Nullable Function0<Unit> observer) {
        this.endButtonTapsObserver = observer;
    }

    @Override
    public void setErrorOkayTapsObserver(@Nullable Function0<Unit> observer) {
        this.errorOkayTapsObserver = observer;
    }

    @Override
    public void setFlashlightButtonTapsObserver(@Nullable Function0<Unit> observer) {
        this.flashlightButtonTapsObserver = observer;
    }

    @Override
    public void setPauseResumeButtonTapsObserver(@Nullable Function0<Unit> observer) {
        this.pauseResumeButtonTapsObserver = observer;
    }
}
