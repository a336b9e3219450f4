package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.VSocket;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.slf4j.Logger;

/**
 * Connects to a gateway using {@link VSocketFactory}.
 *
 */
public class GatewayConnectorImpl implements GatewayConnector {

    private final Logger log = InternalLoggerFactory.getLogger(getClass());

    private VSocketFactory socketFactory;
    private final List<Gateway> gateways;
    private final GatewaySelector gatewaySelector;

    private String host;
    /**
     * Package-private and replaced on every connect.
     */
    VSocket socket;

    /**
     * Constructor.
     * @param socketFactory Instance of {@link VSocketFactory}.
     * @param gateways List of available {@link Gateway}s.
     * @param gatewaySelector Implementation of {@link GatewaySelector}.
     */
    public GatewayConnectorImpl(VSocketFactory socketFactory, List<Gateway> gateways, GatewaySelector gatewaySelector) {
        this.socketFactory = socketFactory;
        this.gateways = gateways;
        this.gatewaySelector = gatewaySelector;
    }

    /**
     * Connects to a gateway.
     * @throws GatewayConnectFailedException Gateway connect failed exception.
     */
    private void connect() throws GatewayConnectFailedException {
        try {
            // The host is kept across reconnects; only a failure below clears it, so the next
            // attempt selects again.
            if (host == null) {
                host = selectHost();
            }
            socket = socketFactory.createSocket(host, socketFactory.getGatewayPort());
            try {
                socket.startSession("CONTROL");
            } catch (IOException e) {
                closeSocket();
                throw e;
            }
        } catch (NoAvailableGatewayException e) {
            host = null;
            log.error("No available gateway found!");
            throw e;
        } catch (SSLPeerUnverifiedException e) {
            host = null;
            log.error("Failed to connect to gateway - invalid certificate: ", e);
            throw new GatewayInvalidCertException();
        } catch (IOException e) {
            host = null;
            log.error("Failed to connect to gateway: ", e);
            throw new GatewayConnectFailedException();
        }
    }

    
    /**
     * Selects a host using GatewaySelector.
     * @return {@link Gateway} host.
     * @throws NoAvailableGatewayException No available gateway exception.
     */
    private String selectHost() throws NoAvailableGatewayException {
        // Throws if the selector finds no gateway; the selected host is cached by connect().
        return gatewaySelector.selectGateway(gateways).getHost();
    }

    private void closeSocket() {
        try {
            socket.close();
        } catch (Exception e) {
            log.warn("Failed to close gateway socket: ", e);
        }
    }

    @Override
    public String getHost() {
        return host;
    }

    /**
     * Each call opens a new socket and returns it; the connection that receives it is the one that
     * closes it.
     */
    @Override
    public VSocket connectAndGetSocket() throws GatewayConnectFailedException  {
        connect();
        return socket;
    }

    /**
     * Factory class for GatewayConnectorImpl.
     * 
     */
    public static class Factory implements com.mivilin.rescuesdk.internal.util.Factory<GatewayConnector> {

        private final VSocketFactory socketFactory;
        private final List<Gateway> gateways;
        private final GatewaySelector gatewaySelector;

        /**
         * Constructor.
         * @param socketFactory Instance of {@link VSocketFactory}.
         * @param gateways List of available {@link Gateway}s.
         * @param gatewaySelector Implementation of {@link GatewaySelector}.
         */
        public Factory(VSocketFactory socketFactory, List<Gateway> gateways, GatewaySelector gatewaySelector) {
            this.socketFactory = socketFactory;
            this.gateways = gateways;
            this.gatewaySelector = gatewaySelector;
        }

        /**
         * All connectors share the same gateway list and selector; each starts with no host.
         */
        @Override
        public GatewayConnector create() {
            return new GatewayConnectorImpl(socketFactory, gateways, gatewaySelector);
        }
    }

}
