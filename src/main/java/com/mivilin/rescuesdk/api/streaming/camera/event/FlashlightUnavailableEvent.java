package com.mivilin.rescuesdk.api.streaming.camera.event;

public class FlashlightUnavailableEvent extends FlashlightEvent {
}
