package com.mivilin.rescuesdk.internal.comm;

import java.net.UnknownHostException;

public interface DcAddressResolver {
    String resolve() throws UnknownHostException;
}
