package com.garvimex.alerts.groups;

import com.garvimex.alerts.AlertCode;

import java.util.Arrays;
import java.util.List;

/** Alert codes shown together, such as the battery alerts. */
public class AlertGroup {
    public final List<AlertCode> alertCodes;

    public AlertGroup(AlertCode... alertCodes) {
        this.alertCodes = Arrays.asList(alertCodes);
    }
}
