package com.garnenex.permissions;

/** Tells whether the app holds a permission. */
public interface PermissionCheck {

    boolean hasPermission(String permission);
}
