/*
 * Contract for a session controller: callers bind a ConnectionState and a SessionError, drive
 * connect, pause, resume and cancel, and register Kotlin callbacks for pause and resume.
 */
package com.garvimex.remotesupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.garvimex.sdk.support.remote.ui.screenShareSession.model.ScreenShareSessionViewState;

public interface CallControls {
    void bindState(ConnectionState connectionState);

    void bindViewModel(SessionError error);

    void cancel();

    void connect();

    void pause();

    void resume();

    void setPauseListener(Function1<SupportScreen, Unit> function1);

    void setResumeListener(Function1<ScreenShareSessionViewState, Unit> function1);
}
