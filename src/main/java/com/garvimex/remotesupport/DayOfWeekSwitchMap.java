/*
 * Builds a table from each GarviMexSupport.Day ordinal to a case number, SUNDAY to 1 through
 * SATURDAY to 7, for use by switch statements over Day.
 */
package com.garvimex.remotesupport;

import com.garvimex.sdk.support.GarviMexSupport;

// Maps GarviMexSupport.Day ordinals to switch case indices.
public abstract class DayOfWeekSwitchMap {
    public static final int[] $SwitchMap$com$garvimex$sdk$support$GarviMexSupport$Day;

    static {
        // The table is sized from values(), so every ordinal has a slot; any constant not assigned
        // below keeps the default 0.
        int[] arr = new int[GarviMexSupport.Day.values().length];
        // Each assignment sits in its own try block. If one constant is missing from Day at
        // runtime, the NoSuchFieldError skips only that entry and the rest are still filled.
        try {
            arr[GarviMexSupport.Day.SUNDAY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            arr[GarviMexSupport.Day.MONDAY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            arr[GarviMexSupport.Day.TUESDAY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            arr[GarviMexSupport.Day.WEDNESDAY.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            arr[GarviMexSupport.Day.THURSDAY.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            arr[GarviMexSupport.Day.FRIDAY.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            arr[GarviMexSupport.Day.SATURDAY.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$com$garvimex$sdk$support$GarviMexSupport$Day = arr;
    }
}
