/*
 * Declares setters for the session view's cancel, end and error-okay tap callbacks, each accepting
 * null.
 */
package com.garvimex.remotesupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Observers for user actions on the session view
 */
public interface SessionViewObservers {


    /**
     * SessionView reads the stored observer at the moment the tap happens.
     */
    void setCancelButtonTapsObserver(@Nullable Function0<Unit> cancelButtonTapsObserver);

    void setEndButtonTapsObserver(@Nullable Function0<Unit> endButtonTapsObserver);

    void setErrorOkayTapsObserver(@Nullable Function0<Unit> errorOkayTapsObserver);
}
