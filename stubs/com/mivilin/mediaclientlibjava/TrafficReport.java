/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

public class TrafficReport {
    private final Long bytesSent;
    private final Long bytesReceived;

    public TrafficReport(long bytesSent, long bytesReceived) {
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
    }

    public Long getBytesSent() {
        return bytesSent;
    }

    public Long getBytesReceived() {
        return bytesReceived;
    }
}
