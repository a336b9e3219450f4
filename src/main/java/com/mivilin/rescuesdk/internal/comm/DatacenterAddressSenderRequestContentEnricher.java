/*
 * Adds an optional datacenter entry to a session request. When the resolver yields an address,
 * "DC" and then the address are appended; if it throws UnknownHostException, a warning is logged
 * and the request is left unchanged. The object passed in is the one returned.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.session.init.RequestContent;
import com.mivilin.rescuesdk.internal.session.init.RequestContentEnricher;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;

import java.net.UnknownHostException;

import org.slf4j.Logger;

public class DatacenterAddressSenderRequestContentEnricher implements RequestContentEnricher {

    private final Logger logger = ExternalLoggerFactory.getLogger(getClass());

    private final DcAddressResolver resolver;

    @Inject
    public DatacenterAddressSenderRequestContentEnricher(DcAddressResolver resolver) {
        this.resolver = resolver;
    }

    private String resolveAddress() {
        String address = null;

        try {
            // A null result from the resolver is also handled by the check in enrich.
            address = resolver.resolve();
        } catch (UnknownHostException e) {
            logger.warn("Unable to resolve optimal georouting path for session.");
        }

        return address;
    }

    @Override
    public RequestContent enrich(RequestContent requestContent) {
        String datacenter = resolveAddress();

        if (null != datacenter) {
            requestContent.append("DC")
                    .append(datacenter);
        }

        return requestContent;
    }
}
