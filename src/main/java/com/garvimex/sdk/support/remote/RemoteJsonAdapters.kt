package com.garvimex.sdk.support.remote

import com.garvimex.remotesupport.ActionType
import com.garvimex.remotesupport.ActorRole
import com.garvimex.remotesupport.FlashlightAction
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Moshi adapters of the remote-support event values, written in lower case. */
class FlashlightActionJsonAdapter {
    @ToJson fun toJson(action: FlashlightAction) = action.name.lowercase()
    @FromJson fun fromJson(action: String) = FlashlightAction.valueOf(action.uppercase())
}

class TermsOfServiceActionJsonAdapter {
    @ToJson fun toJson(action: ActionType) = action.name.lowercase()
    @FromJson fun fromJson(action: String) = ActionType.valueOf(action.uppercase())
}

class RemoteSupportStateChangeInitiatorJsonAdapter {
    @ToJson fun toJson(initiator: ActorRole) = initiator.name.lowercase()
    @FromJson fun fromJson(initiator: String) = ActorRole.valueOf(initiator.uppercase())
}
