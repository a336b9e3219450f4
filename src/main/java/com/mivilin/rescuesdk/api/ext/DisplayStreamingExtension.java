/*
 * A deprecated marker extension that requires DeviceScreenStreamingModule and is aliased to the
 * device screen streaming extension name.
 */
package com.mivilin.rescuesdk.api.ext;

import com.mivilin.rescuesdk.internal.ext.Requires;
import com.mivilin.rescuesdk.internal.ext.DeviceScreenStreamingModule;
import com.mivilin.rescuesdk.internal.ExtensionAlias;

@Requires(value = DeviceScreenStreamingModule.class)
@ExtensionAlias("com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension")
@Deprecated
public interface DisplayStreamingExtension extends Extension {
}
