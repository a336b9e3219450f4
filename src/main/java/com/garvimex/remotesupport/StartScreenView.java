/*
 * Start screen layout that stores three nullable callbacks, for dialog dismissal, settings taps
 * and start taps, set through DialogObservers. It also holds an AlertDialog reference and hands
 * the callbacks back through getters. The constructor only calls the superclass, so every field
 * starts null until it is set.
 */
package com.garvimex.remotesupport;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class StartScreenView extends ConstraintLayout implements DialogObservers {
    public static final int DEFAULT_STYLE = 0;
    public Function0<Unit> dialogDismissalsObserver;
    /**
     * Public and directly assignable; it is null until some caller sets it.
     */
    public AlertDialog dialog;
    public Function0<Unit> settingsButtonTapsObserver;
    public Function0<Unit> startButtonTapsObserver;

    public StartScreenView(Context context) {
        super(context);
    }

    /**
     * Returns null until the matching setter has run.
     */
    @Nullable
    public Function0<Unit> getDialogDismissalsObserver() {
        return this.dialogDismissalsObserver;
    }

    @Nullable
    public Function0<Unit> getSettingsButtonTapsObserver() {
        return this.settingsButtonTapsObserver;
    }

    @Nullable
    public Function0<Unit> getStartButtonTapsObserver() {
        return this.startButtonTapsObserver;
    }

    /**
     * Overwrites any earlier observer; passing null clears it.
     */
    @Override
    public void setDialogDismissalsObserver(@Nullable Function0<Unit> dismissalsObserver) {
        this.dialogDismissalsObserver = dismissalsObserver;
    }

    @Override
    public void setSettingsButtonTapsObserver(@Nullable Function0<Unit> settingsButtonTapsObserver) {
        this.settingsButtonTapsObserver = settingsButtonTapsObserver;
    }

    @Override
    public void setStartButtonTapsObserver(@Nullable Function0<Unit> startButtonTapsObserver) {
       // The getter above returns whatever this stored last.
       this.startButtonTapsObserver = startButtonTapsObserver;
    }
}
