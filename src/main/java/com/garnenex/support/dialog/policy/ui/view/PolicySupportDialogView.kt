package com.garnenex.support.dialog.policy.ui.view

import com.garnenex.support.dialog.policy.presentation.model.event.PolicyDismissAction

interface PolicySupportDialogView {
    fun setCallButtonTapsObserver(observer: ((PolicyDismissAction) -> Unit)?)
}
