package com.mivilin.rescuesdk.internal.session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the map of features sent to the technician as applet parameters, in which the
 * features that this build does not support are disabled.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureMapWithDisabledUnsupportedFeatures {
}
