/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

/** The library: creates media sessions over the caller's signalling network. */
class MediaClientLibImpl implements MediaClientLib {

    @Override
    public void setMediaClientLibListener(IMediaClientLibListener listener) {
    }

    @Override
    public void setLoggerListener(ILoggerListener listener) {
    }

    @Override
    public MediaSession createMSMMediaSession(Network network, SessionFeatures features, AudioOptions audioOptions, String name) {
        return new MediaSessionImpl(network, name);
    }

    @Override
    public void release() {
    }
}
