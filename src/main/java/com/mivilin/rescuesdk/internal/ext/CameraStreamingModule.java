package com.mivilin.rescuesdk.internal.ext;

import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension;

import java.util.Map;

public class CameraStreamingModule extends ExtensionModule {
    @Override
    protected void configure() {
        bind(CameraStreamingExtension.class).to(CameraStreamingExtensionImpl.class).asEagerSingleton();
    }

    @Override
    public void enableFeatures(Map<String, String> features) {
        features.put("CameraStreaming", "enabled");
    }
}
