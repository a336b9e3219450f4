package com.mivilin.rescuesdk.internal.session.init;

import com.google.gson.annotations.SerializedName;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;

/**
 * Joins the session that a technician opened under a PIN code.
 */
public class PrivateCodeSessionRequest extends SessionRequest {
    public static final byte SESSION_TYPE = 1;

    @SerializedName("PrivateCode")
    final String privateCode;

    public PrivateCodeSessionRequest(String privateCode, ComponentInfo componentInfo) {
        super(SESSION_TYPE, componentInfo);
        this.privateCode = privateCode;
    }

    @Override
    public void accept(Visitor sessionRequestVisitor) {
        sessionRequestVisitor.visitPrivateCode(this);
    }
}
