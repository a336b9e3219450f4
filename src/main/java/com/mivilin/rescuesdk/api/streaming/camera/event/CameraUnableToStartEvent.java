package com.mivilin.rescuesdk.api.streaming.camera.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * The camera could not be opened for streaming.
 */
public class CameraUnableToStartEvent extends Event {
}
