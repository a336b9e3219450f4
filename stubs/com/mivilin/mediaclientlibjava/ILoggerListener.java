/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

public interface ILoggerListener {
    void OnDebug(String message);

    void OnInfo(String message);

    void OnWarn(String message);

    void OnError(String message);
}
