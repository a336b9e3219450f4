package com.mivilin.rescuesdk.internal.comm.gateway.event;

import com.mivilin.rescuesdk.api.event.Event;

public class GatewayDisconnectingEvent extends Event {
}
