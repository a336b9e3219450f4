package com.mivilin.rescuesdk.internal.comm.gateway.messages;

/**
 * One line received on the gateway connection, typed by its command.
 */
public class GatewayMessage {

    public enum Type {
        PONG, REQDATASOCK, REQRAWSSLSOCK, TIMEOUT, GWFULL, UNKNOWN
    }

    private final String content;
    private final Type type;

    public GatewayMessage(String line) {
        this.content = line;
        this.type = typeOf(line);
    }

    private static Type typeOf(String line) {
        if (line.startsWith("REQDATASOCK:")) {
            return Type.REQDATASOCK;
        }
        if (line.startsWith("REQRAWSSLSOCK:")) {
            return Type.REQRAWSSLSOCK;
        }
        for (Type type : new Type[] {Type.PONG, Type.TIMEOUT, Type.GWFULL}) {
            if (line.equals(type.name())) {
                return type;
            }
        }
        return Type.UNKNOWN;
    }

    public Type getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
