package com.mivilin.rescuesdk.api.ext;

import com.mivilin.rescuesdk.internal.ext.Requires;
import com.mivilin.rescuesdk.internal.ext.m;
import com.mivilin.rescuesdk.internal.nj;

/**
 * Extension for streaming the app screen.
 */
@Requires(value = m.class)
@nj("com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension")
public interface AppScreenStreamingExtension extends Extension {
}
