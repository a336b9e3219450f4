package com.garvimex.remotesupport;

/**
 * Holds reference to RemoteSupportSessionManager
 */
public final class CurrentHolder {


    /**
     * Static and null until assigned, so readers must handle null.
     */
    public static RemoteSupportSessionManager current = null;



}
