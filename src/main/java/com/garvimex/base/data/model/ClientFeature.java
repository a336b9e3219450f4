package com.garvimex.base.data.model;

/** A feature of the client (such as one alert) that can be switched on, off or ignored. */
public class ClientFeature {
    public String feature;
    public boolean enabled;
    public boolean ignored;
}
