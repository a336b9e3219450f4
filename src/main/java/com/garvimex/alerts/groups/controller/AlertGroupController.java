package com.garvimex.alerts.groups.controller;

import com.garvimex.alerts.groups.AlertGroup;

public interface AlertGroupController {
    boolean areNotificationsEnabled(AlertGroup alertGroup);

    boolean hasActiveAlerts(AlertGroup alertGroup);

    boolean isEnabled(AlertGroup alertGroup);

    boolean isIgnored(AlertGroup alertGroup);
}
