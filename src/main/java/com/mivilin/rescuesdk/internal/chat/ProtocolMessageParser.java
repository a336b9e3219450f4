package com.mivilin.rescuesdk.internal.chat;

/**
 * Reads one kind of message; null when the data is not of that kind.
 */
public interface ProtocolMessageParser<T> {
    T parse(String data);
}
