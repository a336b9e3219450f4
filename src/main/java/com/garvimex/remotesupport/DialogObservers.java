/*
 * Declares setters through which a start screen receives callbacks for dialog dismissal, settings
 * taps and start taps.
 */
package com.garvimex.remotesupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Observers for user actions on the start screen
 */
public interface DialogObservers {


    /**
     * Each setter accepts null, as the annotations allow.
     */
    void setDialogDismissalsObserver(@Nullable Function0<Unit> dismissalsObserver);

    void setSettingsButtonTapsObserver(@Nullable Function0<Unit> settingsButtonTapsObserver);

    void setStartButtonTapsObserver(@Nullable Function0<Unit> startButtonTapsObserver);
}
