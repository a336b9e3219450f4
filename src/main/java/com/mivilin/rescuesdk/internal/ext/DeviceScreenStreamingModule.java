package com.mivilin.rescuesdk.internal.ext;

import android.content.Context;
import android.media.projection.MediaProjectionManager;
import android.view.WindowManager;

import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.ext.AppScreenStreamingExtension;
import com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension;
import com.mivilin.rescuesdk.api.ext.DisplayStreamingExtension;
import com.mivilin.rescuesdk.api.RescueSDK;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandler;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandlerImpl;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.streaming.PauseStateHolder;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlClientFactory;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlClientFactoryImpl;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteControlChannelItem;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MediaProjectionScreenProvider;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MediaProjectionUserConsentRequestor;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.RetryingMediaProjectionManager;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.ScreenCaptureConsentActivity;
import com.mivilin.rescuesdk.internal.streaming.rconchat.MediaRemoteDisplayControlConfiguration;
import com.mivilin.rescuesdk.internal.streaming.rconchat.MediaRemoteDisplayViewConfiguration;
import com.mivilin.rescuesdk.internal.streaming.rconchat.RcOnChatRemoteControlClientFactory;
import com.mivilin.rescuesdk.internal.streaming.rconchat.RcOnChatSocketHandler;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Screen streaming over the chat socket: the technician asks for "VIEW" (screen viewing) or
 * "CONTROL" (remote control) in the RC-on-chat init.
 */
public class DeviceScreenStreamingModule extends ExtensionModule {

    @Override
    protected void configure() {
        bind(DeviceScreenStreamingExtension.class).toInstance(new ScreenStreaming());
        MapBinder<String, RemoteViewConfiguration> configurations =
                MapBinder.newMapBinder(binder(), String.class, RemoteViewConfiguration.class);
        configurations.addBinding("MEDIA_VIEW").to(MediaRemoteDisplayViewConfiguration.class);
        configurations.addBinding("MEDIA_CONTROL").to(MediaRemoteDisplayControlConfiguration.class);
        bind(RcOnChatSocketHandler.class).in(Singleton.class);
        Multibinder.newSetBinder(binder(), SocketHandler.class).addBinding().to(RcOnChatSocketHandler.class);
        bind(ClipboardHandler.class).to(ClipboardHandlerImpl.class);
        bind(ScreenCaptureConsentActivity.Requester.class).asEagerSingleton();
    }

    @Override
    public void enableFeatures(Map<String, String> features) {
        features.put("RemoteView", "enabled");
        features.put("RemoteControl", "enabled");
        features.put("ScreenStreaming", "enabled");
    }

    @Provides
    public RemoteControlClientFactory provideClientFactory(EventDispatcher eventDispatcher, ExecutorService executor,
                                                          Context context) {
        return new RemoteControlClientFactoryImpl(new RcOnChatRemoteControlClientFactory(eventDispatcher, executor,
                RescueSDK::getLifecycleReporter, new RemoteControlChannelItem.Factory(), context));
    }

    @Provides
    public PauseStateHolder providePauseStateHolder() {
        return new PauseStateHolder(RescueSDK::getLifecycleReporter);
    }

    @Provides
    public MediaProjectionScreenProvider provideScreenProvider(Context context, EventDispatcher eventDispatcher,
                                                               ScheduledExecutorService scheduler) {
        RetryingMediaProjectionManager projectionManager = new RetryingMediaProjectionManager(
                (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE), scheduler);
        return new MediaProjectionScreenProvider((WindowManager) context.getSystemService(Context.WINDOW_SERVICE),
                new MediaProjectionUserConsentRequestor.Factory(eventDispatcher, projectionManager), eventDispatcher);
    }

    /** The screen streaming extension, which its aliases name too. */
    @SuppressWarnings("deprecation")
    private static class ScreenStreaming
            implements DeviceScreenStreamingExtension, AppScreenStreamingExtension, DisplayStreamingExtension {
    }
}
