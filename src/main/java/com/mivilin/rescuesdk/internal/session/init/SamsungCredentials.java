package com.mivilin.rescuesdk.internal.session.init;

import java.io.Serializable;

/**
 * The device vendor's credentials that the session service may send; this SDK passes them on
 * unread.
 */
public class SamsungCredentials implements Serializable {
    private static final long serialVersionUID = 1L;
}
