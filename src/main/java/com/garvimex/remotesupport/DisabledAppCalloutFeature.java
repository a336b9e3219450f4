/*
 * Implements the app callout feature as permanently off: it reports itself disabled, and every
 * action it offers throws.
 */
package com.garvimex.remotesupport;

import com.garvimex.sdk.support.GarviMexSupport;

/**
 * App callout feature that is always disabled
 */
public final class DisabledAppCalloutFeature implements GarviMexSupport.AppCalloutFeature {
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void launch() throws GarviMexSupport.FeatureDisabledException {
        // Callers should check isEnabled first; both launch and appName throw
        // FeatureDisabledException labelled App Callout.
        throw new GarviMexSupport.FeatureDisabledException("App Callout");
    }

    @Override
    public final String appName() throws GarviMexSupport.FeatureDisabledException {
        throw new GarviMexSupport.FeatureDisabledException("App Callout");
    }
}
