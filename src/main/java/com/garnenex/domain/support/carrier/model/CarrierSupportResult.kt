package com.garnenex.domain.support.carrier.model

import com.garnenex.support.data.model.CarrierInfo

sealed class CarrierSupportResult {
    class Success(val info: CarrierInfo?) : CarrierSupportResult()
    object Failure : CarrierSupportResult()
}
