package com.garvimex.remotesupport;

import android.app.Application;

/**
 * Holds a reference to the application
 */
public final class ContextHolder {
    public final Application application;

    /**
     * The reference is stored as given, without a null check.
     */
    public ContextHolder(Application application) {
        this.application = application;
    }
}
