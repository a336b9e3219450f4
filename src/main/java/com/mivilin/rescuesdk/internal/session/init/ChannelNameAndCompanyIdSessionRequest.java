package com.mivilin.rescuesdk.internal.session.init;

import com.google.gson.annotations.SerializedName;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;

/**
 * Queues for a technician on a company's channel given by name.
 */
public class ChannelNameAndCompanyIdSessionRequest extends SessionRequest {
    public static final byte SESSION_TYPE = 2;

    @SerializedName("ChannelName")
    final String channelName;

    @SerializedName("CompanyId")
    final String companyId;

    public ChannelNameAndCompanyIdSessionRequest(String channelName, String companyId, ComponentInfo componentInfo) {
        super(SESSION_TYPE, componentInfo);
        this.channelName = channelName;
        this.companyId = companyId;
    }

    @Override
    public void accept(Visitor sessionRequestVisitor) {
        sessionRequestVisitor.visitChannelNameAndCompanyId(this);
    }
}
