package com.mivilin.rescuesdk.internal.streaming.comm;

import java.util.Collections;
import java.util.Set;

/**
 * The negotiated options.
 */
public class Options {

    private final Set<RcOption> parameters;

    public Options(Set<RcOption> parameters) {
        this.parameters = Collections.unmodifiableSet(parameters);
    }

    public Set<RcOption> getParameters() {
        return parameters;
    }
}
