package com.mivilin.rescuesdk.internal.app;

import java.util.Locale;

public class LanguageInfo {
    /**
     * The device's language as an ISO 639 code, such as "en".
     */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
