package com.mivilin.rescuesdk.internal.ext;

import java.util.Map;

public class DeviceInfoModule extends ExtensionModule {
    @Override
    protected void configure() {
    }

    @Override
    public void enableFeatures(Map<String, String> features) {
        features.put("DeviceInfo", "enabled");
    }
}
