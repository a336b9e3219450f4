/*
 * Event carrying the channel items of a starting session; RcOnChatChannelItem keys them by id and
 * then begins routing packets to them. The list is stored and returned as given.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat.event;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;

import java.util.List;

public class RcOnChatInitSucceededEvent extends Event {

    private final List<VChannelItem> channelItems;

    public RcOnChatInitSucceededEvent(List<VChannelItem> channelItems) {
        this.channelItems = channelItems;
    }

    public List<VChannelItem> getChannelItems() {
        return channelItems;
    }
}
