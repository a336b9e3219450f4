package com.mivilin.rescuesdk.internal.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the set of channel items that run on the chat data socket.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ChatChannels {
}
