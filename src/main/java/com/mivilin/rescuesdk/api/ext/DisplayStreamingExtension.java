package com.mivilin.rescuesdk.api.ext;

import com.mivilin.rescuesdk.internal.ext.Requires;
import com.mivilin.rescuesdk.internal.ext.m;
import com.mivilin.rescuesdk.internal.nj;

@Requires(value = m.class)
@nj("com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension")
@Deprecated
public interface DisplayStreamingExtension extends Extension {
}
