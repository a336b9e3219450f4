/*
 * Abstract base for events that are also ProtocolMessage instances; it declares no members.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat.event;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

abstract public class ProtocolMessageEvent extends Event implements ProtocolMessage {

}
