package com.mivilin.rescuesdk.internal.session;

import android.content.Context;

import com.google.gson.Gson;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.internal.chat.ChatChannelItem;
import com.mivilin.rescuesdk.internal.chat.ChatFileTransferImpl;
import com.mivilin.rescuesdk.internal.chat.ChatSocketHandler;
import com.mivilin.rescuesdk.internal.chat.rconchat.RcOnChatChannelItem;
import com.mivilin.rescuesdk.internal.comm.ControlChannelItem;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.ext.ExtensionModule;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewaySelector;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewaySelectorImpl;
import com.mivilin.rescuesdk.internal.session.init.SessionRequestConverterFactory;
import com.mivilin.rescuesdk.internal.session.ws.adapter.OkHttpWebSocketAdapter;
import com.mivilin.rescuesdk.internal.session.ws.adapter.WebSocketAdapter;
import com.mivilin.rescuesdk.internal.survey.CustomerSurveyResolver;
import com.mivilin.rescuesdk.internal.survey.CustomerSurveyResolverImpl;
import com.mivilin.rescuesdk.internal.util.RescuePreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Converter;

/**
 * One session's objects: the channel items are single per session, as each subscribes to its
 * events.
 */
public class SessionModule extends AbstractModule {

    private final Session session;
    private final Context context;
    private final EventDispatcher eventDispatcher;
    private final ScheduledExecutorService executor;

    private final List<ExtensionModule> extensionModules;

    public SessionModule(Session session, Context context, EventDispatcher eventDispatcher,
                         ScheduledExecutorService executor, List<ExtensionModule> extensionModules) {
        this.extensionModules = extensionModules;
        this.session = session;
        this.context = context;
        this.eventDispatcher = eventDispatcher;
        this.executor = executor;
    }

    @Override
    protected void configure() {
        bind(Session.class).toInstance(session);
        bind(Context.class).toInstance(context);
        bind(EventDispatcher.class).toInstance(eventDispatcher);
        bind(ExecutorService.class).toInstance(executor);
        bind(ScheduledExecutorService.class).toInstance(executor);
        bind(RescuePreferences.class).toInstance(new RescuePreferences(context, SessionImpl.SETTINGS));
        bind(Gson.class).toInstance(new Gson());
        bind(OkHttpClient.class).toInstance(new OkHttpClient());
        bind(Converter.Factory.class).to(SessionRequestConverterFactory.class);
        bind(GatewaySelector.class).to(GatewaySelectorImpl.class);
        bind(CustomerSurveyResolver.Factory.class).to(CustomerSurveyResolverImpl.FactoryImpl.class);
        bind(WebSocketAdapter.Factory.class).to(OkHttpWebSocketAdapter.FactoryImpl.class);
        bind(ChatChannelItem.class).in(Singleton.class);
        bind(RcOnChatChannelItem.class).in(Singleton.class);
        bind(ChatFileTransferImpl.class).in(Singleton.class);
        bind(ControlChannelItem.class).in(Singleton.class);
        Multibinder.newSetBinder(binder(), SocketHandler.class).addBinding().to(ChatSocketHandler.class);
    }

    @Provides
    public Request.Builder provideRequestBuilder() {
        return new Request.Builder();
    }

    /**
     * Remote view, remote control and streaming are disabled unless an extension in use enables them.
     */
    @Provides
    @FeatureMapWithDisabledUnsupportedFeatures
    public Map<String, String> provideFeatureMap() {
        Map<String, String> features = new HashMap<String, String>();
        features.put("Chat", "enabled");
        features.put("FileTransfer", "enabled");
        features.put("RemoteView", "disabled");
        features.put("RemoteControl", "disabled");
        features.put("ScreenStreaming", "disabled");
        features.put("CameraStreaming", "disabled");
        for (ExtensionModule module : extensionModules) {
            module.enableFeatures(features);
        }
        return features;
    }
}
