package com.mivilin.rescuesdk.internal.ext;

import android.content.Context;

import com.google.inject.Provides;
import com.google.inject.name.Named;
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension;
import com.mivilin.rescuesdk.internal.streaming.media.MediaClientLibFactory;
import com.mivilin.rescuesdk.internal.streaming.media.ThreadSafeMediaClientLibFactory;

import java.util.Map;

public class CameraStreamingModule extends ExtensionModule {
    @Override
    protected void configure() {
        bind(CameraStreamingExtension.class).to(CameraStreamingExtensionImpl.class).asEagerSingleton();
        bind(MediaClientLibFactory.class).to(ThreadSafeMediaClientLibFactory.class);
    }

    @Provides
    @Named("raw")
    MediaClientLibFactory provideRawMediaClientLibFactory(Context context) {
        return () -> com.mivilin.mediaclientlibjava.MediaClientLibFactory.create(context);
    }

    @Override
    public void enableFeatures(Map<String, String> features) {
        features.put("CameraStreaming", "enabled");
    }
}
