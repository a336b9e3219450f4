package com.mivilin.rescuesdk.internal.streaming.screenstreaming.pixelformat;

public enum InputPixelFormat {
    RGBA32_LOWENDIAN
}
