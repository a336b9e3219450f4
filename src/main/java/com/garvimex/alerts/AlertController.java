package com.garvimex.alerts;

import android.content.Context;

/** Decides from the device's state whether its code's alert stands. */
public abstract class AlertController {
    public abstract AlertCode getCode();

    /** The alert that the device's state calls for now, or null when there is none. */
    public abstract Alert check(Context context);
}
