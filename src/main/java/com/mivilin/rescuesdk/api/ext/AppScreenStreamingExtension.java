package com.mivilin.rescuesdk.api.ext;

import com.mivilin.rescuesdk.internal.ext.Requires;
import com.mivilin.rescuesdk.internal.ext.DeviceScreenStreamingModule;
import com.mivilin.rescuesdk.internal.ExtensionAlias;

/**
 * Extension for streaming the app screen.
 */
@Requires(value = DeviceScreenStreamingModule.class)
@ExtensionAlias("com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension")
public interface AppScreenStreamingExtension extends Extension {
}
