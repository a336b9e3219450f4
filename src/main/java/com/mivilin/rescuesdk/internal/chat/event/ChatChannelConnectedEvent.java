package com.mivilin.rescuesdk.internal.chat.event;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.internal.chat.ChatChannelItem;

public class ChatChannelConnectedEvent extends Event {
    private final ChatChannelItem chatChannelItem;

    public ChatChannelConnectedEvent(ChatChannelItem chatChannelItem) {
        this.chatChannelItem = chatChannelItem;
    }

    public ChatChannelItem getChatChannelItem() {
        return chatChannelItem;
    }
}
