package com.garvimex.sdk.android.alerts;

import com.garvimex.alerts.AlertCode;

import java.util.Collections;
import java.util.Map;

/** The alert codes that this app adds to the SDK's own, by name. */
public final class PGAlertCodes {
    public static final AlertCode USAGE_ACCESS_PERMISSION = new AlertCode("USAGE_ACCESS_PERMISSION", 1);

    public static final Map CODES_BY_NAME =
            Collections.singletonMap(USAGE_ACCESS_PERMISSION.toString(), USAGE_ACCESS_PERMISSION);

    private PGAlertCodes() {
    }
}
