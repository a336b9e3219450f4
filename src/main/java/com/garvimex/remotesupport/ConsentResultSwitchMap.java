/*
 * Lookup table sized by the number of ConsentResult constants. Ordinals 0, 1 and 2 map to case
 * numbers 1, 2 and 3; any later ordinals keep the default 0.
 */
package com.garvimex.remotesupport;

// Maps ConsentResult ordinals to switch case indices.
public abstract class ConsentResultSwitchMap {
    public static final int[] $SwitchMap$com$garvimex$private_$ConsentResult;

    static {
        int[] arr = new int[ConsentResult.values().length];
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
        $SwitchMap$com$garvimex$private_$ConsentResult = arr;
    }
}
