package com.garvimex.android.util;

import android.app.Activity;

/** The activity whose window keep-awake changes. */
public class RNKeepAwakeContractImpl {
    public final Activity activity;

    public RNKeepAwakeContractImpl(Activity activity) {
        this.activity = activity;
    }
}
