/*
 * Base for the JSON bodies sent to start a session. Gson writes each subtype with the shared name,
 * session type and component fields. The Visitor lets callers branch on the three concrete request
 * kinds without casts.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.gson.annotations.SerializedName;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;

public abstract class SessionRequest {
    @SerializedName("Name")
    String name = "Customer";

    @SerializedName("SessionType")
    final byte sessionType;

    @SerializedName("ComponentName")
    String componentName;

    @SerializedName("ComponentVersion")
    String componentVersion;

    public SessionRequest(byte sessionType, ComponentInfo componentInfo) {
        // The component name and version are read once here, so componentInfo must not be null.
        this.sessionType = sessionType;

        this.componentName = componentInfo.getComponentName();
        this.componentVersion = componentInfo.getComponentVersion();
    }

    abstract public void accept(Visitor sessionRequestVisitor);

    public void setName(String name) {
        this.name = name;
    }

    public interface Visitor {
        void visitPrivateCode(PrivateCodeSessionRequest request);

        void visitChannelNameAndCompanyId(ChannelNameAndCompanyIdSessionRequest request);

        void visitChannelId(ChannelIdSessionRequest request);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class and then compares only sessionType. Name and component
        // fields play no part in equality.
        if (o == null || getClass() != o.getClass()) return false;

        SessionRequest that = (SessionRequest) o;

        return sessionType == that.sessionType;
    }

    @Override
    public int hashCode() {
        // Widening keeps the sign, so a sessionType of -1 hashes to -1.
        return (int) sessionType;
    }
}
