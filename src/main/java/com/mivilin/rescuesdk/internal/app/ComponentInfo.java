package com.mivilin.rescuesdk.internal.app;

/**
 * Names this SDK and its version to the session service.
 */
public class ComponentInfo {
    public String getComponentName() {
        return "RescueSDK-Android";
    }

    public String getComponentVersion() {
        return "1.00.532";
    }
}
