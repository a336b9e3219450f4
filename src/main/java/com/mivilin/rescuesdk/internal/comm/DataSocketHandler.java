/*
 * Disconnectable that serves data socket requests described by a DataSockInfo.
 */
package com.mivilin.rescuesdk.internal.comm;

public interface DataSocketHandler extends Disconnectable {
    void handleSocketRequest(DataSockInfo socketInfo);
}
