/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

public class SessionFeatures {
    public SessionFeatures(boolean audio, SessionVideoConstraint videoConstraint, boolean receiveVideo,
                           boolean sendVideo, boolean dataChannel, boolean screenContent) {
    }
}
