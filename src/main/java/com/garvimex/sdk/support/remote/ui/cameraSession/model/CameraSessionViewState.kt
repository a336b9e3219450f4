package com.garvimex.sdk.support.remote.ui.cameraSession.model

import android.os.Parcelable
import com.garvimex.remotesupport.SessionError
import kotlinx.parcelize.Parcelize

/** What the camera session screen shows. */
sealed class CameraSessionViewState : Parcelable {
    @Parcelize
    object Default : CameraSessionViewState()

    @Parcelize
    object Connecting : CameraSessionViewState()

    @Parcelize
    object Connected : CameraSessionViewState()

    @Parcelize
    object Disconnecting : CameraSessionViewState()

    @Parcelize
    object Disconnected : CameraSessionViewState()

    @Parcelize
    data class Streaming(
        val pausedByUser: Boolean,
        val pausedRemotely: Boolean,
        val flashlightAvailable: Boolean,
    ) : CameraSessionViewState()

    @Parcelize
    data class Error(val error: SessionError) : CameraSessionViewState()
}
