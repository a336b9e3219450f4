/*
 * Lookup table sized by the number of RrfCompatibilityMode constants. Only ordinal 1 is set, to 1;
 * every other ordinal, including 0, stays 0.
 */
package com.garvimex.remotesupport;

// Maps RrfCompatibilityMode ordinals to switch case indices.
public abstract class ConfigSwitchMap {
    public static final int[] $SwitchMap$com$garvimex$private_$RrfCompatibilityMode;

    static {
        int[] arr = new int[RrfCompatibilityMode.values().length];
        try {
            arr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$garvimex$private_$RrfCompatibilityMode = arr;
    }
}
