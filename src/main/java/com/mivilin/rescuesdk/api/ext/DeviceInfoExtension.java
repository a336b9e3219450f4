package com.mivilin.rescuesdk.api.ext;

import com.mivilin.rescuesdk.internal.ext.DeviceInfoModule;
import com.mivilin.rescuesdk.internal.ext.Requires;

/**
 * Tells the technician that the device information may be asked for.
 */
@Requires(DeviceInfoModule.class)
public interface DeviceInfoExtension extends Extension {
}
