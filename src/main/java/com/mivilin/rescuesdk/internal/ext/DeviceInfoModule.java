package com.mivilin.rescuesdk.internal.ext;

import com.mivilin.rescuesdk.api.ext.DeviceInfoExtension;

import java.util.Map;

public class DeviceInfoModule extends ExtensionModule {
    @Override
    protected void configure() {
        bind(DeviceInfoExtension.class).toInstance(new DeviceInfoExtension() {
        });
    }

    @Override
    public void enableFeatures(Map<String, String> features) {
        features.put("DeviceInfo", "enabled");
    }
}
