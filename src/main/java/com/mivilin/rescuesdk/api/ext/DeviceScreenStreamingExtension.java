package com.mivilin.rescuesdk.api.ext;

import com.mivilin.rescuesdk.internal.ext.DeviceScreenStreamingModule;
import com.mivilin.rescuesdk.internal.ext.Requires;

/**
 * Lets the technician view the device screen, draw on it and point at it, once the user has
 * agreed to the screen capture.
 */
@Requires(DeviceScreenStreamingModule.class)
public interface DeviceScreenStreamingExtension extends Extension {
}
