package com.mivilin.rescuesdk.internal.comm.gateway;

import java.util.List;

public interface GatewaySelector {
    Gateway selectGateway(List<Gateway> availableGateways) throws NoAvailableGatewayException;
}
