package com.garvimex.remotesupport;

/**
 * Holds a reference to the NotificationPermissionPromptFragment
 */
public final class SettingsHolder {
    /**
     * Mutable and null until assigned; no constructor sets it.
     */
    public NotificationPermissionPromptFragment settings;
}
