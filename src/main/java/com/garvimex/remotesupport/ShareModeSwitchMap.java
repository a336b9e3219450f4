/*
 * Lookup table with one slot per ConsentOption constant. Ordinal 0 gets case 1 and ordinal 1 gets
 * case 2; every other slot stays 0.
 */
package com.garvimex.remotesupport;

// Maps ShareMode ordinals to switch case indices.
public abstract class ShareModeSwitchMap {
    public static final int[] $SwitchMap$com$garvimex$private_$ShareMode;

    static {
        int[] arr = new int[ConsentOption.values().length];
        try {
            arr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            arr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$garvimex$private_$ShareMode = arr;
    }
}
