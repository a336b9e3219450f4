package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.session.init.RequestContent;
import com.mivilin.rescuesdk.internal.session.init.RequestContentEnricher;

/**
 * Tells the session service that this client takes a resolved gateway list in its reply.
 */
public class GatewayListSupportEnricher implements RequestContentEnricher {
    @Override
    public RequestContent enrich(RequestContent requestContent) {
        return requestContent.append("GatewayListSupported").append("true");
    }
}
