package com.mivilin.rescuesdk.internal.session;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.mivilin.rescuesdk.api.chat.ChatClient;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.api.session.event.ConnectingEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectingEvent;
import com.mivilin.rescuesdk.api.session.event.GeneralErrorEvent;
import com.mivilin.rescuesdk.api.session.event.NetworkErrorEvent;
import com.mivilin.rescuesdk.api.session.event.ReconnectingEvent;
import com.mivilin.rescuesdk.api.session.event.ReconnectingFailedEvent;
import com.mivilin.rescuesdk.api.session.event.SessionClosedByTechEvent;
import com.mivilin.rescuesdk.api.session.event.WaitingForTechnicianEvent;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;
import com.mivilin.rescuesdk.internal.app.OsInfo;
import com.mivilin.rescuesdk.internal.chat.ChatClientImpl;
import com.mivilin.rescuesdk.internal.chat.ChatFileTransferImpl;
import com.mivilin.rescuesdk.internal.chat.ChatFileTransferListener;
import com.mivilin.rescuesdk.internal.chat.ChatModule;
import com.mivilin.rescuesdk.internal.chat.ChatSocketHandler;
import com.mivilin.rescuesdk.internal.chat.event.ChatChannelConnectedEvent;
import com.mivilin.rescuesdk.internal.comm.ConnectionFactory;
import com.mivilin.rescuesdk.internal.comm.DataSocketHandlerImpl;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectListener;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectScheduler;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewayClient;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewayClientFactory;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewayConnectFailedException;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewaySelector;
import com.mivilin.rescuesdk.internal.comm.gateway.HistoryId;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayConnectedEvent;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.session.event.SessionDescriptorAcquiredEvent;
import com.mivilin.rescuesdk.internal.session.init.PrivateCodeSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionInitService;
import com.mivilin.rescuesdk.internal.session.init.WebserviceModule;
import com.mivilin.rescuesdk.internal.session.init.rest.RestErrorConverter;
import com.mivilin.rescuesdk.internal.session.init.rest.RestInitSessionErrorResponse;
import com.mivilin.rescuesdk.internal.session.ws.WebsocketSession;
import com.mivilin.rescuesdk.internal.session.ws.adapter.WebSocketAdapter;
import com.mivilin.rescuesdk.internal.survey.CustomerSurveyResolver;
import com.mivilin.rescuesdk.internal.survey.SurveyListener;
import com.mivilin.rescuesdk.internal.util.CancellableTaskRunner;
import com.mivilin.rescuesdk.internal.util.FileConnection;
import com.mivilin.rescuesdk.internal.util.RescuePreferences;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;
import com.mivilin.rescuesdk.internal.util.system.SystemClockWrapper;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Runs a session: starts it at the session service, logs on to a gateway, takes the technician's
 * data sockets, and opens the WebSocket when the service names one.
 */
public class SessionImpl implements Session, ReconnectListener {

    /** The SDK's settings: the shared preferences "com.mivilin.rescuesdk.settings". */
    public static final String SETTINGS = "settings";
    /** Setting: the session service's base URL, ending with "/". */
    public static final String SERVICE_URL = "service_url";

    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    private final Context context;
    private final String apiKey;
    private final EventDispatcher eventDispatcher = new EventDispatcher();
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    private final Injector injector;
    private CancellableTaskRunner<Response<SessionDescriptor>> initTask;
    private GatewayClient gatewayClient;
    private WebsocketSession websocketSession;
    private CustomerSurveyResolver surveyResolver;
    private volatile ChatClient chatClient;
    private boolean ended;

    public SessionImpl(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
        this.injector = Guice.createInjector(new ChatModule(),
                new WebserviceModule(new SessionModule(this, context, eventDispatcher, executor)));
        eventDispatcher.add(this);
    }

    @Override
    public void addEventListener(Object listener) {
        eventDispatcher.add(listener);
    }

    @Override
    public void removeEventListener(Object listener) {
        eventDispatcher.remove(listener);
    }

    @Override
    public ChatClient getChatClient() {
        return chatClient;
    }

    @Override
    public synchronized void connect(final String pinCode, final String termsOfServiceUrl) {
        eventDispatcher.dispatch(new ConnectingEvent(this));
        initTask = new CancellableTaskRunner<Response<SessionDescriptor>>(new CancellableTaskRunner.Task<Response<SessionDescriptor>>() {
            @Override
            public Response<SessionDescriptor> execute() {
                return requestSession(pinCode);
            }

            @Override
            public void onResult(Response<SessionDescriptor> response) {
                if (response == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    start(response.body().setSessionConfig(new SessionConfigInternal(termsOfServiceUrl)));
                } else {
                    reportError(response);
                }
            }
        });
        executor.execute(initTask);
    }

    /**
     * Null when the request failed, having reported why.
     */
    private Response<SessionDescriptor> requestSession(String pinCode) {
        String serviceUrl = injector.getInstance(RescuePreferences.class).getString(SERVICE_URL, null);
        if (serviceUrl == null) {
            logger.error("No session service URL is set.");
            eventDispatcher.dispatch(new GeneralErrorEvent(this));
            return null;
        }
        Retrofit retrofit = injector.getInstance(Retrofit.Builder.class).baseUrl(serviceUrl).build();
        try {
            return retrofit.create(SessionInitService.class)
                    .initSession(apiKey, context.getPackageName(),
                            new PrivateCodeSessionRequest(pinCode, injector.getInstance(ComponentInfo.class)))
                    .execute();
        } catch (IOException e) {
            logger.warn("Session service unreachable: {}", e.toString());
            eventDispatcher.dispatch(new NetworkErrorEvent(this));
            return null;
        }
    }

    private void reportError(Response<SessionDescriptor> response) {
        RestInitSessionErrorResponse error = null;
        try {
            error = injector.getInstance(Gson.class).fromJson(response.errorBody().string(), RestInitSessionErrorResponse.class);
        } catch (IOException | JsonParseException | NullPointerException e) {
            logger.warn("Unreadable session service error: {}", e.toString());
        }
        new RestErrorConverter(eventDispatcher, this).convert(error != null ? error : new RestInitSessionErrorResponse());
    }

    private synchronized void start(SessionDescriptor descriptor) {
        if (ended) {
            return;
        }
        eventDispatcher.dispatch(new SessionDescriptorAcquiredEvent(descriptor));
        surveyResolver = injector.getInstance(CustomerSurveyResolver.Factory.class).create(descriptor);
        eventDispatcher.add(surveyResolver);

        VSocketFactory socketFactory = injector.getInstance(VSocketFactory.class);
        DataSocketHandlerImpl dataSocketHandler = new DataSocketHandlerImpl(executor, socketFactory,
                Collections.<SocketHandler>singletonList(injector.getInstance(ChatSocketHandler.class)),
                new ConnectionFactory(), descriptor.getSessionId());
        eventDispatcher.add(dataSocketHandler);
        ReconnectScheduler reconnectScheduler = new ReconnectScheduler(executor);
        reconnectScheduler.addReconnectListener(this);
        gatewayClient = new GatewayClientFactory(socketFactory, injector.getInstance(HistoryId.class), descriptor,
                dataSocketHandler, injector.getInstance(OsInfo.class), eventDispatcher,
                injector.getInstance(GatewaySelector.class), reconnectScheduler).create();
        reconnectScheduler.setClient(gatewayClient);
        try {
            gatewayClient.connect();
        } catch (GatewayConnectFailedException e) {
            reconnectScheduler.onConnectionLost();
        }

        if (descriptor.getWebsocketUrl() != null) {
            websocketSession = new WebsocketSession(injector.getInstance(WebSocketAdapter.Factory.class).create(),
                    descriptor.getSessionId(), eventDispatcher, this);
            websocketSession.connect(descriptor.getWebsocketUrl());
        }
    }

    @Subscribe
    public void onGatewayConnected(GatewayConnectedEvent event) {
        eventDispatcher.dispatch(new WaitingForTechnicianEvent(this));
    }

    @Subscribe
    public void onChatChannelConnected(ChatChannelConnectedEvent event) {
        ChatClientImpl client = new ChatClientImpl(event.getChatChannelItem(), eventDispatcher, new SystemClockWrapper());
        eventDispatcher.add(client);
        chatClient = client;
        eventDispatcher.dispatch(new ConnectedEvent(this));
    }

    @Subscribe
    public void onSessionClosedByTech(SessionClosedByTechEvent event) {
        executor.execute(this::disconnect);
    }

    @Override
    public void onReconnecting() {
        eventDispatcher.dispatch(new ReconnectingEvent(this));
    }

    @Override
    public void onReconnectFailed() {
        eventDispatcher.dispatch(new ReconnectingFailedEvent(this));
        disconnect();
    }

    @Override
    public int sendFile(String path, ChatFileTransferListener listener) {
        ChatFileTransferImpl fileTransfer = injector.getInstance(ChatFileTransferImpl.class);
        fileTransfer.setListener(listener);
        return fileTransfer.startSending(new FileConnection(path));
    }

    @Override
    public synchronized void requestSurvey(SurveyListener listener) {
        if (surveyResolver == null) {
            listener.onSurveyUnavailable();
        } else {
            surveyResolver.requestSurvey(listener);
        }
    }

    /**
     * Ends the session: a start still under way is cancelled, the WebSocket says goodbye, and the
     * gateway client quits once the data sockets have closed.
     */
    @Override
    public void disconnect() {
        final GatewayClient client;
        synchronized (this) {
            if (ended) {
                return;
            }
            ended = true;
            client = gatewayClient;
        }
        eventDispatcher.dispatch(new DisconnectingEvent(this));
        if (initTask != null) {
            initTask.cancel(null);
        }
        if (websocketSession != null) {
            websocketSession.close();
        }
        if (client == null) {
            finish();
            return;
        }
        client.addListener(new Disconnectable.Listener() {
            @Override
            public void onDisconnected() {
                finish();
            }
        });
        client.disconnect();
    }

    private void finish() {
        eventDispatcher.dispatch(new DisconnectedEvent(this));
        executor.shutdown();
    }
}
