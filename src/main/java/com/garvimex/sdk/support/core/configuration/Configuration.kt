package com.garvimex.sdk.support.core.configuration

import com.garvimex.remotesupport.AppCallout
import com.garvimex.remotesupport.CallRequest
import com.garvimex.remotesupport.ChatConfig
import com.garvimex.remotesupport.RemoteSupportConfig
import com.garvimex.sdk.support.GarviMexSupport
import com.garvimex.sdk.support.Theme

/** The support configuration of one API key; a feature is enabled when its part is present. */
internal data class Configuration(
    val remoteSupport: RemoteSupportConfig? = null,
    val call: CallRequest? = null,
    val chat: ChatConfig? = null,
    val appCallout: AppCallout? = null,
    val hours: GarviMexSupport.Hours? = null,
    val appointmentsToken: String? = null,
    var theme: Theme? = null,
)
