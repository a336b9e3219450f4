/*
 * Builds one shared Moshi instance at class load. It registers custom JSON adapters for
 * configuration, remote session, permission and event types ahead of Kotlin reflection. Every
 * caller reads the same static moshi field, so the adapters registered here apply to all JSON
 * parsing done through it.
 */
package com.garvimex.remotesupport;

import com.garvimex.sdk.support.core.configuration.gateways.AppCalloutConfigurationJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.CallConfigurationJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.ChatConfigurationJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.DayJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.HoursJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.HoursRangeJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.RemoteSupportConfigurationJsonAdapter;
import com.garvimex.sdk.support.core.configuration.gateways.TimeJsonAdapter;
import com.garvimex.sdk.support.core.events.EventJsonAdapter;
import com.garvimex.sdk.support.core.permissions.gateways.PermissionStateJsonAdapter;
import com.garvimex.sdk.support.remote.FlashlightActionJsonAdapter;
import com.garvimex.sdk.support.remote.RemoteSupportStateChangeInitiatorJsonAdapter;
import com.garvimex.sdk.support.remote.TermsOfServiceActionJsonAdapter;
import com.garvimex.sdk.support.remote.businessLogic.RemoteSessionTypeJsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

/**
 * Create Moshi instance with custom adapters
 */
public abstract class MoshiFactory {
    /**
     * Assigned exactly once, in the static block below, and shared by every caller.
     */
    public static final Moshi moshi;

    static {
        // Moshi consults added adapters in registration order, before its built-in ones, so the
        // first adapter that handles a type wins.
        Moshi.Builder builder = new Moshi.Builder();
        // core/configuration
        builder.add(new DayJsonAdapter());
        builder.add(new TimeJsonAdapter());
        builder.add(new HoursRangeJsonAdapter());
        builder.add(new HoursJsonAdapter());
        builder.add(new CallConfigurationJsonAdapter());
        builder.add(new ChatConfigurationJsonAdapter());
        builder.add(new RemoteSupportConfigurationJsonAdapter());
        builder.add(new AppCalloutConfigurationJsonAdapter());
        // remote
        builder.add(new RemoteSessionTypeJsonAdapter());
        builder.add(new FlashlightActionJsonAdapter());
        builder.add(new TermsOfServiceActionJsonAdapter());
        builder.add(new RemoteSupportStateChangeInitiatorJsonAdapter());
        // core/permissions/gateways
        builder.add(new PermissionStateJsonAdapter());
        // core/events
        builder.add(new EventJsonAdapter());
        // Added last, so the reflective Kotlin factory only handles types that none of the
        // specific adapters above claim.
        builder.add(new KotlinJsonAdapterFactory());
        // The built instance is fixed; adding an adapter means changing this block.
        moshi = builder.build();
    }
}
