/*
 * Lists the states a screen share session screen can show: parcelable singletons plus an Error
 * that carries its SessionError. The current state can be saved in a Bundle and matched
 * exhaustively with when.
 */
package com.garvimex.sdk.support.remote.ui.screenShareSession.model

import android.os.Parcelable
import com.garvimex.remotesupport.SessionError
import kotlinx.parcelize.Parcelize

internal sealed class ScreenShareSessionViewState : Parcelable {
    @Parcelize
    object Streaming : ScreenShareSessionViewState()
    @Parcelize
    object Paused : ScreenShareSessionViewState()
    @Parcelize
    object Connected : ScreenShareSessionViewState()
    @Parcelize
    object Connecting : ScreenShareSessionViewState()
    @Parcelize
    object Disconnected : ScreenShareSessionViewState()
    @Parcelize
    object Disconnecting : ScreenShareSessionViewState()

    @Parcelize
    data class Error(val error: SessionError) : ScreenShareSessionViewState()

    @Parcelize
    object Default : ScreenShareSessionViewState()

}
