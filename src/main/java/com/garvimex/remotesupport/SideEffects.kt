package com.garvimex.remotesupport

/** A one-off event of the camera session screen; DefaultState starts the rendering. */
typealias Action = AbstractState

/** Leaves the camera session: back to the PIN entry, with the error shown there when one is set. */
class CameraErrorEffect(val error: SessionError? = null) : AbstractState()

/** A one-off event of the screen-share screen. */
typealias SessionSideEffect = SupportScreen

/** Leaves the screen share: back to the PIN entry, with the error shown there when one is set. */
class ScreenShareSideEffect(val error: SessionError? = null) : SupportScreen()

internal typealias EventListener<T> = (T) -> Unit

internal typealias StateListener = (com.garvimex.sdk.support.remote.ui.screenShareSession.model.ScreenShareSessionViewState) -> Unit

internal typealias SupportSessionManager = RemoteSupportSessionManager

internal typealias PermissionGateway = FragmentPermissionHelper

internal typealias RemoteSupportErrorFragment = RemoteSupportFragment
