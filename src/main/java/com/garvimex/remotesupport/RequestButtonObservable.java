/*
 * Implemented by NotificationPermissionPromptView to take a nullable callback for request-button
 * taps.
 */
package com.garvimex.remotesupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public interface RequestButtonObservable {
    void setRequestButtonTapsObserver(@Nullable Function0<Unit> function0);
}
