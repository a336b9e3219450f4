package com.mivilin.rescuesdk.internal.comm.gateway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entry of the session's resolved gateway list; a higher weight is chosen more often.
 */
public class Gateway implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("Host")
    String host;

    @SerializedName("Weight")
    int weight;

    public Gateway(String host, int weight) {
        this.host = host;
        this.weight = weight;
    }

    public String getHost() {
        return host;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Gateway && ((Gateway) o).weight == weight
                && java.util.Objects.equals(((Gateway) o).host, host);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(host, weight);
    }
}
