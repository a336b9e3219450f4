package com.garvimex.sdk.support.remote.businessLogic

import com.garvimex.remotesupport.ConsentOption
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RemoteSessionTypeJsonAdapter {
    @ToJson fun toJson(sessionType: ConsentOption) = sessionType.name.lowercase()
    @FromJson fun fromJson(sessionType: String) = ConsentOption.valueOf(sessionType.uppercase())
}
