package com.garnenex.domain.support.device.model

import com.garnenex.support.data.model.Support

sealed class DeviceSupportResult {
    class Success(val support: Support?) : DeviceSupportResult()
    object Failure : DeviceSupportResult()
}
