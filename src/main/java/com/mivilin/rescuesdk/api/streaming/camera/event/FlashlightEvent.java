package com.mivilin.rescuesdk.api.streaming.camera.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * Whether the streaming camera has a flashlight.
 */
public abstract class FlashlightEvent extends Event {
}
