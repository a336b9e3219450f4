package com.garvimex.sdk.support.core.permissions.gateways

import com.garvimex.remotesupport.PermissionState
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PermissionStateJsonAdapter {
    @ToJson fun toJson(state: PermissionState) = state.name.lowercase()
    @FromJson fun fromJson(state: String) = PermissionState.valueOf(state.uppercase())
}
