package com.mivilin.rescuesdk.internal.session.init;

import com.google.gson.annotations.SerializedName;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;

/**
 * Queues for a technician on the channel with this id.
 */
public class ChannelIdSessionRequest extends SessionRequest {
    public static final byte SESSION_TYPE = 3;

    @SerializedName("ChannelId")
    final String channelId;

    public ChannelIdSessionRequest(String channelId, ComponentInfo componentInfo) {
        super(SESSION_TYPE, componentInfo);
        this.channelId = channelId;
    }

    @Override
    public void accept(Visitor sessionRequestVisitor) {
        sessionRequestVisitor.visitChannelId(this);
    }
}
