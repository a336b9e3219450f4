package com.mivilin.rescuesdk.internal.session;

/**
 * When the session service asks for the terms of service to be shown.
 */
public enum TermsOfServiceMode {
    NEVER
}
