/*
 * Call feature that reports itself disabled: isEnabled returns false, and start always throws
 * FeatureDisabledException with the message "Call".
 */
package com.garvimex.remotesupport;

import com.garvimex.sdk.support.GarviMexSupport;

public final class DisabledCallFeature implements GarviMexSupport.CallFeature {

    @Override
    public final void start() throws GarviMexSupport.FeatureDisabledException {
        throw new GarviMexSupport.FeatureDisabledException("Call");
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
