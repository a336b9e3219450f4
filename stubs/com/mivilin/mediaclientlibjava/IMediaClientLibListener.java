/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

public interface IMediaClientLibListener {
    void OnDevicesChanged(boolean audio, boolean video);

    void OnLibError(ErrorCode errorCode, String message);
}
