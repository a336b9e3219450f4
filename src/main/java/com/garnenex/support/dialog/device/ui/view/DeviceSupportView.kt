package com.garnenex.support.dialog.device.ui.view

import com.garnenex.support.dialog.device.presentation.model.action.CallAction
import com.garnenex.support.dialog.device.presentation.model.action.ChatAction

interface DeviceSupportView {
    fun setCallButtonTapsObserver(observer: ((CallAction) -> Unit)?)
    fun setChatButtonTapsObserver(observer: ((ChatAction) -> Unit)?)
}

/** The fragment sets the observers as properties. */
var DeviceSupportView.callButtonTapsObserver: ((CallAction) -> Unit)?
    get() = (this as? DeviceSupportDialogFragmentViewImpl)?.callButtonTapsObserver
    set(value) = setCallButtonTapsObserver(value)

var DeviceSupportView.chatButtonTapsObserver: ((ChatAction) -> Unit)?
    get() = (this as? DeviceSupportDialogFragmentViewImpl)?.chatButtonTapsObserver
    set(value) = setChatButtonTapsObserver(value)
