/*
 * Screen-session overlay that inflates a layout holding an instructions panel and a connection
 * panel, keeps references to their views, and forwards button taps to replaceable callbacks. The
 * end-session and cancel buttons get their click listeners once, in the constructor. Each listener
 * reads its observer field at tap time, so observers may be set or swapped at any point
 * afterwards. The callbacks are plain fields, set through the SessionViewObservers setters and
 * read back through matching getters.
 */
package com.garvimex.remotesupport;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.garvimex.sdk.support.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * View shown during a screen session
 */
public final class SessionView extends FrameLayout implements SessionViewObservers {
    public static final int DEFAULT_STYLE = 0;
    /**
     * Read on each cancel tap; when it is null, the tap is ignored.
     */
    public Function0<Unit> cancelButtonTapsObserver;
    public final    ImageView           connectionIcon;
    public final    MaterialButton      connectionCancelButton;
    public final      ConstraintLayout connectionLayout;
    public final TextView connectionTitle;
    public final      ImageView           instructionsIcon;
    public final      ConstraintLayout    instructionsLayout;
    public final TextView instructionsDescription;
    public Function0<Unit> errorOkayTapsObserver;
    public Function0<Unit> endButtonTapsObserver;
    public final TextView instructionsTitle;

    public SessionView(Context context) {
        super(context);
        // Inflation attaches the layout's views to this frame, and must run before any
        // findViewById call, which would otherwise return null.
        inflate(getContext(), R.layout.screen_session_view, this);
        // Each cast assumes the layout declares that view type; a mismatch throws
        // ClassCastException during construction.
        View view = this.findViewById(R.id.instructionsLayout);
        this.instructionsLayout = (ConstraintLayout)view;
        view = this.findViewById(R.id.instructionsIcon);
        this.instructionsIcon = (ImageView)view;
        // Kept as a local, because only its click listener is needed after construction.
        MaterialButton instructionsEndSessionButton = this.findViewById(R.id.instructionsEndSessionButton);
        view = this.findViewById(R.id.instructionsTitle);
        this.instructionsTitle = (TextView)view;
        view = this.findViewById(R.id.instructionsDescription);
        this.instructionsDescription = (TextView)view;
        // Forward the tap to the registered end observer
        instructionsEndSessionButton.setOnClickListener(v -> {
            // The field is read once into a local, so the null check and the call use the same
            // reference.
            Function0<Unit> observer = endButtonTapsObserver;
            if (observer != null) {
                observer.invoke();
            }
        });
        view = this.findViewById(R.id.connectionLayout);
        this.connectionLayout = (ConstraintLayout)view;
        view = this.findViewById(R.id.connectionTitle);
        this.connectionTitle = (TextView)view;
        view = this.findViewById(R.id.connectionIcon);
        this.connectionIcon = (ImageView)view;
        view = this.findViewById(R.id.connectionCancelButton);
        this.connectionCancelButton = (MaterialButton)view;
        // Forward the tap to the registered cancel observer
        this.connectionCancelButton.setOnClickListener(v -> {
            // Same pattern as the end button, routed to cancelButtonTapsObserver.
            Function0<Unit> observer = cancelButtonTapsObserver;
            if (observer != null) {
                observer.invoke();
            }
        });
    }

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

    /**
     * Replaces any earlier observer; passing null turns the cancel callback off.
     */
    @Override
    public void setCancelButtonTapsObserver(@Nullable Function0<Unit> cancelButtonTapsObserver) {
        this.cancelButtonTapsObserver = cancelButtonTapsObserver;
    }

    @Override
    public void setEndButtonTapsObserver(@Nullable Function0<Unit> endButtonTapsObserver) {
        this.endButtonTapsObserver = endButtonTapsObserver;
    }

    @Override
    public void setErrorOkayTapsObserver(@Nullable Function0<Unit> errorOkayTapsObserver) {
        this.errorOkayTapsObserver = errorOkayTapsObserver;
    }
}
