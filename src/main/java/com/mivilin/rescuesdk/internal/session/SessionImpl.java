package com.mivilin.rescuesdk.internal.session;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.TypeLiteral;
import com.mivilin.rescuesdk.api.chat.ChatClient;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.api.session.event.ConnectingEvent;
import com.mivilin.rescuesdk.api.session.event.ConnectionStateEvent;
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
import com.mivilin.rescuesdk.internal.ExtensionAlias;
import com.mivilin.rescuesdk.internal.eventbus.ProducerEventDispatcher;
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
import com.mivilin.rescuesdk.internal.ext.ExtensionModule;
import com.mivilin.rescuesdk.internal.ext.Requires;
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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
    private final EventDispatcher eventDispatcher = new ProducerEventDispatcher();
    private volatile ConnectionStateEvent connectionState;
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    private final Injector injector;
    private final Set<Class<? extends Extension>> extensions = new HashSet<Class<? extends Extension>>();
    private CancellableTaskRunner<Response<SessionDescriptor>> initTask;
    private GatewayClient gatewayClient;
    private WebsocketSession websocketSession;
    private CustomerSurveyResolver surveyResolver;
    private volatile ChatClient chatClient;
    private boolean ended;

    public SessionImpl(Context context, String apiKey, Set<Class<? extends Extension>> extensions) {
        this.context = context;
        this.apiKey = apiKey;
        List<ExtensionModule> extensionModules = new ArrayList<ExtensionModule>();
        for (Class<? extends Extension> extension : extensions) {
            Class<? extends Extension> used = resolve(extension);
            if (this.extensions.add(used)) {
                extensionModules.add(createModule(used));
            }
        }
        List<Module> modules = new ArrayList<Module>(extensionModules);
        modules.add(new ChatModule());
        modules.add(new WebserviceModule(new SessionModule(this, context, eventDispatcher, executor, extensionModules)));
        this.injector = Guice.createInjector(modules);
        eventDispatcher.add(this);
    }

    /**
     * The extension that an alias names, or the extension itself.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Extension> resolve(Class<? extends Extension> extension) {
        ExtensionAlias alias = extension.getAnnotation(ExtensionAlias.class);
        if (alias == null) {
            return extension;
        }
        try {
            return (Class<? extends Extension>) Class.forName(alias.value());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown extension " + alias.value(), e);
        }
    }

    private static ExtensionModule createModule(Class<? extends Extension> extension) {
        Requires requires = extension.getAnnotation(Requires.class);
        if (requires == null) {
            throw new IllegalArgumentException(extension.getName() + " is no extension");
        }
        try {
            return (ExtensionModule) requires.value().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends Extension> T getExtension(Class<T> extension) {
        Class<? extends Extension> used = resolve(extension);
        if (!extensions.contains(used)) {
            return null;
        }
        return extension.cast(injector.getInstance(used));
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

        VSocketFactory socketFactory = injector.getInstance(VSocketFactory.class);
        List<SocketHandler> socketHandlers = new ArrayList<SocketHandler>(
                injector.getInstance(Key.get(new TypeLiteral<Set<SocketHandler>>() {
                })));
        for (SocketHandler socketHandler : socketHandlers) {
            eventDispatcher.add(socketHandler);
        }
        // The chat handler starts reading the socket at once, and the other handlers' starts come over
        // its channels, so it takes each socket after them.
        socketHandlers.sort((a, b) -> Boolean.compare(a instanceof ChatSocketHandler, b instanceof ChatSocketHandler));
        DataSocketHandlerImpl dataSocketHandler = new DataSocketHandlerImpl(executor, socketFactory,
                socketHandlers, new ConnectionFactory(), descriptor.getSessionId());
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
            eventDispatcher.add(websocketSession);
            websocketSession.connect(descriptor.getWebsocketUrl());
        }
    }

    @Subscribe
    public void onConnectionState(ConnectionStateEvent event) {
        connectionState = event;
    }

    /**
     * A listener added to a running session learns its state at once.
     */
    @Producer
    public ConnectionStateEvent produceConnectionState() {
        return connectionState;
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

    /**
     * This session is the first listener, so the survey knows of the connection before the app does.
     */
    @Subscribe
    public synchronized void onConnected(ConnectedEvent event) {
        if (surveyResolver != null) {
            surveyResolver.onChatChannelConnected(event);
        }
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
