package com.mivilin.rescuesdk.internal.session;

public class RescueTrafficStats {
    private final long bytesSent;
    private final long bytesReceived;

    public RescueTrafficStats(long bytesSent, long bytesReceived) {
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }
}
