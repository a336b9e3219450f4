package com.mivilin.rescuesdk.internal.streaming.media;

import android.content.Context;

import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.MediaSessionMediator;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.log.LoggerMediaClientLibListener;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.log.LoggerMediaLibLogListener;

/**
 * Makes a media session mediator once the media library is ready: the library's listeners are set,
 * then the new mediator goes to the callback.
 */
public class MediaSessionMediatorLifecycleStrategy implements LazyObjectHolder {

    private final LazyObjectHolder libraryHolder;
    private final EventDispatcher dispatcher;
    private final ScreenshotProvider screenshotProvider;
    private final Context context;

    public MediaSessionMediatorLifecycleStrategy(LazyObjectHolder libraryHolder, EventDispatcher dispatcher,
                                                 ScreenshotProvider screenshotProvider, Context context) {
        this.libraryHolder = libraryHolder;
        this.dispatcher = dispatcher;
        this.screenshotProvider = screenshotProvider;
        this.context = context;
    }

    @Override
    public void get(ObjectCallback callback) {
        libraryHolder.get(new DispatchObjectCallback(1, this, callback));
    }

    public static void onMediaClientLibReady(MediaSessionMediatorLifecycleStrategy strategy,
                                             ObjectCallback callback, MediaClientLib library) {
        library.setMediaClientLibListener(new LoggerMediaClientLibListener());
        library.setLoggerListener(new LoggerMediaLibLogListener());
        callback.accept(new MediaSessionMediator(strategy.dispatcher, strategy.screenshotProvider, strategy.context));
    }
}
