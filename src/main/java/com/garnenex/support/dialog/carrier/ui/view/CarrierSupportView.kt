package com.garnenex.support.dialog.carrier.ui.view

import com.garnenex.support.dialog.carrier.presentation.model.action.CarrierCallAction

interface CarrierSupportView {
    var callButtonTapsObserver: ((action: CarrierCallAction) -> Unit)?
}
