package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.streaming.comm.messages.FailureMessage;

import java.io.IOException;

public interface MessageSender {
    void send(FailureMessage message) throws IOException;
}
