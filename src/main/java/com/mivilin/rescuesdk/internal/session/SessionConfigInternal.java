package com.mivilin.rescuesdk.internal.session;

import java.io.Serializable;
import java.util.Objects;

/**
 * What the host app gave when connecting.
 */
public class SessionConfigInternal implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String eulaUrl;

    public SessionConfigInternal(String eulaUrl) {
        this.eulaUrl = eulaUrl;
    }

    public String getEulaUrl() {
        return eulaUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SessionConfigInternal && Objects.equals(((SessionConfigInternal) o).eulaUrl, eulaUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(eulaUrl);
    }
}
