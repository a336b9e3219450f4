package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.MediaClientLib;

public interface MediaClientLibFactory {
    MediaClientLib create();
}
