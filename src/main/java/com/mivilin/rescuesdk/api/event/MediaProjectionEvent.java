package com.mivilin.rescuesdk.api.event;

/**
 * Events about the screen capture (media projection) that the app takes part in.
 */
public abstract class MediaProjectionEvent extends Event {
}
