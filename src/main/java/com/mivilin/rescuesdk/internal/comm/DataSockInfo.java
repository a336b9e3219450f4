package com.mivilin.rescuesdk.internal.comm;

/**
 * A gateway's request to open a data socket.
 */
public class DataSockInfo {
    /** The gateway that asked, where the data socket goes. */
    public String gatewayHost;
    /** The rest of the request line after its command. */
    public String requestArgument;
    /** Names the data socket to the gateway. */
    public String connectionId;
    /** A raw SSL request that carried extra data. */
    public boolean hasExtraData;
}
