package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.AbstractModule;

import java.util.Map;

/**
 * An extension's module: the features it enables in the parameters sent to the technician.
 */
public abstract class ExtensionModule extends AbstractModule {
    public abstract void enableFeatures(Map<String, String> features);
}
