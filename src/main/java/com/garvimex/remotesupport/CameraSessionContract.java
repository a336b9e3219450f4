/*
 * Contract that CameraSessionView implements: it exposes the CameraStreamView and accepts nullable
 * no-argument tap observers for the cancel, end, error-okay, flashlight and pause/resume controls.
 */
package com.garvimex.remotesupport;

import com.mivilin.rescuesdk.api.ext.CameraStreamView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public interface CameraSessionContract {
    CameraStreamView getCameraStreamView();

    void setCancelButtonTapsObserver(@Nullable Function0<Unit> function0);

    void setEndButtonTapsObserver(@Nullable Function0<Unit> function0);

    void setErrorOkayTapsObserver(@Nullable Function0<Unit> function0);

    void setFlashlightButtonTapsObserver(@Nullable Function0<Unit> function0);

    void setPauseResumeButtonTapsObserver(@Nullable Function0<Unit> function0);
}
