/*
 * Event that carries a telemetry name and a map of string properties. The one-argument constructor
 * starts with an empty HashMap, and getProperties returns the stored map itself, so callers can
 * add entries to the event.
 */
package com.mivilin.rescuesdk.internal.util;

import com.mivilin.rescuesdk.api.event.Event;

import java.util.HashMap;
import java.util.Map;

public class TelemetryEvent extends Event
{
    private final String name;
    private final Map<String, String> properties;

    public TelemetryEvent(String name)
    {
        this(name, new HashMap<String, String>());
    }

    public TelemetryEvent(String name, Map<String, String> properties)
    {
        this.name = name;
        this.properties = properties;
    }

    public String getName()
    {
        return name;
    }

    public Map<String, String> getProperties()
    {
        return properties;
    }
}
