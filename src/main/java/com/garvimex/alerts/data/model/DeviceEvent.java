package com.garvimex.alerts.data.model;

import java.util.Date;

/** Something that happened on the device, such as a start-up or the screen turning on. */
public class DeviceEvent {
    private final String type;
    private final Date createdAt;
    private final String value;

    public DeviceEvent(String type, Date createdAt, String value) {
        this.type = type;
        this.createdAt = createdAt;
        this.value = value;
    }

    public String getType() { return type; }
    public Date getCreatedAt() { return createdAt; }
    public String getValue() { return value; }
}
