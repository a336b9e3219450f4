package com.mivilin.rescuesdk.api.event;

/**
 * Base of the events the SDK dispatches.
 */
public abstract class Event {
}
