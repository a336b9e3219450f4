package com.mivilin.rescuesdk.internal.comm;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.util.RescuePreferences;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves the georouting host name set in the settings; DNS answers with the address of the
 * closest datacenter.
 */
public class ClosestDcAddressResolver implements DcAddressResolver {

    /** Setting: the georouting host name. */
    public static final String GEOROUTING_HOST = "georouting_host";

    private final RescuePreferences settings;

    @Inject
    public ClosestDcAddressResolver(RescuePreferences settings) {
        this.settings = settings;
    }

    @Override
    public String resolve() throws UnknownHostException {
        String host = settings.getString(GEOROUTING_HOST, null);
        if (host == null) {
            throw new UnknownHostException("No georouting host is set");
        }
        return InetAddress.getByName(host).getHostAddress();
    }
}
