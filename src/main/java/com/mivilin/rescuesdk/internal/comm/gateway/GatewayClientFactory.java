package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.app.OsInfo;
import com.mivilin.rescuesdk.internal.comm.DataSocketHandler;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectScheduler;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.util.Factory;

/**
 * Factory class for the GatewayClientImpl.
 * 
 */
public class GatewayClientFactory implements Factory<GatewayClient> {

    private VSocketFactory socketFactory;
    private HistoryId historyId;
    private SessionDescriptor sessionDescriptor;
    private DataSocketHandler dataSocketHandler;
    private EventDispatcher eventDispatcher;
    private OsInfo osInfo;
    private GatewaySelector gatewaySelector;
    private ReconnectScheduler reconnectScheduler;

    /**
     * Constructor.
     * @param socketFactory Instance of {@link VSocketFactory}.
     * @param historyId Instance of {@link HistoryId}.
     * @param sessionDescriptor Instance of {@link SessionDescriptor}.
     * @param dataSocketHandler Instance of {@link DataSocketHandler}.
     * @param osInfo OsInfo information: os version, device type.
     * @param eventDispatcher Instance of {@link EventDispatcher}.
     * @param gatewaySelector Instance of {@link GatewaySelector}.
     * @param reconnectScheduler Instance of {@link ReconnectScheduler}.
     */
    public GatewayClientFactory(VSocketFactory socketFactory, HistoryId historyId,
            SessionDescriptor sessionDescriptor, DataSocketHandler dataSocketHandler, OsInfo osInfo,
            EventDispatcher eventDispatcher, GatewaySelector gatewaySelector, ReconnectScheduler reconnectScheduler) {
        this.socketFactory = socketFactory;
        this.historyId = historyId;
        this.sessionDescriptor = sessionDescriptor;
        this.dataSocketHandler = dataSocketHandler;
        this.eventDispatcher = eventDispatcher;
        this.osInfo = osInfo;
        this.gatewaySelector = gatewaySelector;
        this.reconnectScheduler = reconnectScheduler;
    }

    /**
     * Builds a fresh connector, login and connection on every call, reading the session values,
     * history ID and OS info at that moment, so later changes to them only reach clients created
     * afterwards.
     */
    @Override
    public GatewayClient create() {
        // The connector factory keeps this gateway list, so connectors recreated later by the
        // connection choose from the same list.
        Factory<GatewayConnector> connectorFactory = new GatewayConnectorImpl.Factory(socketFactory,
                sessionDescriptor.getResolvedGatewayList(), gatewaySelector);
        LoginRequest request = new LoginRequest(sessionDescriptor.getSessionId(), sessionDescriptor.getNick(),
                historyId.getValue(), osInfo.getDeviceName(), osInfo.getOsVersion());
        Login login = new Login(request);
        GatewayConnection connection = new GatewayConnectionImpl(connectorFactory, login);

        // The dispatcher, data socket handler and reconnect scheduler are shared by every client
        // this factory creates.
        return new GatewayClientImpl(connection, eventDispatcher, dataSocketHandler, reconnectScheduler);
    }

}
