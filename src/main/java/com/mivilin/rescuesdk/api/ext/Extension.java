package com.mivilin.rescuesdk.api.ext;

/**
 * A feature that a session may use: named to {@link com.mivilin.rescuesdk.api.session.SessionFactory#useExtension}
 * before the session is created, and then got from {@link com.mivilin.rescuesdk.api.session.Session#getExtension}.
 */
public interface Extension {
}
