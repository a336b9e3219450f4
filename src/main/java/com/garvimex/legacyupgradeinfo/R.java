package com.garvimex.legacyupgradeinfo;

public final class R {
    private R() {
        // Prevent instantiation
    }
}
