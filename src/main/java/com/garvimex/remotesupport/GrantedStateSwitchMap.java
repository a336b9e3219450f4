/*
 * Lookup table sized by the number of PermissionState constants. Ordinals 0, 1 and 2 map to 1, 2
 * and 3 and later ordinals stay 0, the same contents as PermissionStateSwitchMap.
 */
package com.garvimex.remotesupport;

// Maps PermissionState ordinals to switch case indices.
public abstract class GrantedStateSwitchMap {
    public static final int[] $SwitchMap$com$garvimex$private_$PermissionState;

    static {
        int[] arr = new int[PermissionState.values().length];
        try {
            arr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            arr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            arr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$garvimex$private_$PermissionState = arr;
    }
}
