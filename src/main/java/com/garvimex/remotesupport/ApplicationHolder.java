/*
 * Wraps an Application reference in a final field set once at construction.
 */
package com.garvimex.remotesupport;

import android.app.Application;

public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
