package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * The technician's name to show.
 */
public class TechnicianNickEvent extends Event {
    private final String nick;

    public TechnicianNickEvent(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }
}
