/*
 * A ViewModel that forwards every CameraSessionController call to the wrapped
 * CameraSessionPresenter.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModel

internal class SessionViewModel(private val delegate: CameraSessionPresenter) : ViewModel(),
    CameraSessionController by delegate
