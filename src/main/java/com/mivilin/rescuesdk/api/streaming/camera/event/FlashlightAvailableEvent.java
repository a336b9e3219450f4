package com.mivilin.rescuesdk.api.streaming.camera.event;

public class FlashlightAvailableEvent extends FlashlightEvent {
}
