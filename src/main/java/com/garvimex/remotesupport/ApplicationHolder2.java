/*
 * Immutable holder that keeps the Application passed to its constructor in a public final field.
 */
package com.garvimex.remotesupport;

import android.app.Application;

public final class ApplicationHolder2 {
    public final Application application;

    public ApplicationHolder2(Application application) {
        this.application = application;
    }
}
