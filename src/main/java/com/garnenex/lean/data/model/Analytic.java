/*
 * Represents one analytics record: a required event name and an optional map of property values
 * keyed by property name. Event and Property hold fixed sets of named string constants. The
 * strings, not the constant names, are what end up in a record. Builder takes the name from an
 * Event, collects values under Property names and validates the name in build. equals and hashCode
 * compare the name and the map contents, and they keep a null map distinct from an empty one.
 */
package com.garnenex.lean.data.model;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class Analytic {
    @NonNull
    public final String name;
    /**
     * Null when no withProperty call was made, rather than an empty map. The map is the builder's
     * own HashMap, passed without copying. Calling withProperty on the same builder after build
     * therefore also changes this map and the hashCode of this record.
     */
    public final Map<String, Object> properties;

    /**
     * Holds the string that is recorded. It is private, so only the classes nested here can extend
     * it.
     */
    private static abstract class NamedValue {
        public final String name;

        NamedValue(String name) {
            this.name = name;
        }
    }

    public static class Event extends NamedValue {

        /**
         * Only the string argument reaches a record, and it does not always echo the constant
         * name. For example, EXPERIENCING_AN_ISSUE_TAPPED records "Explore our help articles
         * tapped". Renaming a constant leaves recorded data unchanged, but editing a string
         * changes it.
         */
        public static final Event APPLICATION_LAUNCHED = new Event("Application launched");
        public static final Event BENEFIT_TAPPED = new Event("Benefit tapped");
        public static final Event CACHE_CLEANER_TAPPED = new Event("Cache cleaner tapped");
        public static final Event CARRIER_SUPPORT_CALL_TAPPED = new Event("Carrier support call tapped");
        public static final Event CHAT_TAPPED = new Event("Chat tapped");
        public static final Event CLAIMS_CALL_TAPPED = new Event("Claims call tapped");
        public static final Event CLAIMS_EXIT_CANCELLED = new Event("Claims exit cancelled");
        public static final Event CLAIMS_EXIT_COMPLETED = new Event("Claims exit completed");
        public static final Event CLAIMS_EXIT_DIALOG_SHOWN = new Event("Claims exit dialog shown");
        public static final Event CLAIMS_STEP = new Event("Claims step");
        public static final Event ESCALATION_CALL_TAPPED = new Event("Escalation call tapped");
        public static final Event EXIT_TAPPED = new Event("Exit tapped");
        public static final Event EXPERIENCING_AN_ISSUE_TAPPED = new Event("Explore our help articles tapped");
        public static final Event FEE_TAPPED = new Event("Fee tapped");
        public static final Event HOME_TAB_CONTACT_TECH_SUPPORT_CARD_TAPPED = new Event("Contact tech support tapped");
        public static final Event HOME_TAB_DISCOVER_ADDITIONAL_FEATURES_CARD_TAPPED = new Event("Discover additional features tapped");
        public static final Event HOME_TAB_FILE_A_CLAIM_CARD_TAPPED = new Event("File a claim tapped");
        public static final Event HOME_TAB_VIEW_YOUR_PLAN_CARD_TAPPED = new Event("View Your Plan tapped");
        public static final Event HOW_TO_GUIDES_ARTICLE_TAPPED = new Event("How-to guides article tapped");
        public static final Event HOW_TO_GUIDES_CATEGORY_TAPPED = new Event("How-to guides category tapped");
        public static final Event IN_APP_RATING_TRIGGERED = new Event("In App Rating Triggered");
        public static final Event INFORMATION_TAPPED = new Event("Information tapped");
        public static final Event DEVICE_COMMAND_NOTIFICATION_TAPPED = new Event("Device command notification sent");
        public static final Event MIVILIN_START_CAMERA_SHARE_NOTIFICATION_TAPPED = new Event("Mivilin start camera share notification tapped");
        public static final Event MIVILIN_START_SCREEN_SHARE_NOTIFICATION_TAPPED = new Event("Mivilin start screen share notification tapped");
        public static final Event PERMISSION_REQUEST = new Event("Permission Requested");
        public static final Event MIVILIN_FLASHLIGHT_TAPPED = new Event("Mivilin flashlight tapped");
        public static final Event MIVILIN_SESSION_PAUSED = new Event("Mivilin session paused");
        public static final Event MIVILIN_SESSION_RESUMED = new Event("Mivilin session resumed");
        public static final Event MIVILIN_SESSION_ENDED = new Event("Mivilin session ended");
        public static final Event MIVILIN_SHARE_BUTTON_TAPPED = new Event("Mivilin share button tapped");
        public static final Event MIVILIN_STATUS_BAR_TAPPED = new Event("Mivilin status bar tapped");
        public static final Event MIVILIN_TERMS_BUTTON_TAPPED = new Event("Mivilin terms button tapped");
        public static final Event MIVILIN_TERMS_READ_BUTTON_TAPPED = new Event("Mivilin terms read button tapped");
        public static final Event MIVILIN_WAITING_FOR_ANALYST = new Event("Mivilin waiting for analyst");
        public static final Event RECOMMENDED_FOR_YOU_ARTICLE_TAPPED = new Event("Recommended for you article tapped");
        public static final Event SEARCH_PERFORMED = new Event("Search performed");
        public static final Event SEARCH_RESULT_TAPPED = new Event("Search result tapped");
        public static final Event SETTINGS_MENU_ICON_TAPPED = new Event("Settings icon tapped");
        public static final Event SMS_VERIFICATION_CODE_REQUESTED = new Event("Send SMS verification code");
        public static final Event SMS_VERIFICATION_CODE_REQUEST_FAILED = new Event("Send SMS failed");
        public static final Event SMS_VERIFICATION_CODE_SUBMITTED = new Event("Submit SMS verification code");
        public static final Event SMS_VERIFICATION_CODE_SUBMISSION_SUCCEEDED = new Event("SMS verification succeeded");
        public static final Event SMS_VERIFICATION_CODE_SUBMISSION_FAILED = new Event("SMS verification failed");
        public static final Event START_CLAIM = new Event("Start claim");
        public static final Event SUPPORT_OPTION_VIEWED = new Event("Support option viewed");
        public static final Event TAB_VIEWED = new Event("Tab viewed");
        public static final Event TECH_SUPPORT_FAB_TAPPED = new Event("Tech support FAB tapped");
        public static final Event TROUBLESHOOTING_CATEGORY_SELECTED = new Event("Troubleshooting category selected");
        public static final Event USER_REGISTERED = new Event("User registered");
        public static final Event USER_SIGNED_IN = new Event("User signed in");

        /**
         * Protected, so extra events can be defined only in this package or by subclasses.
         */
        protected Event(String name) {
            super(name);
        }
    }

    /**
     * Each constant's string becomes a key in the properties map.
     */
    public static class Property extends NamedValue {
        public static final Property ACTION = new Property("Action");
        public static final Property CATEGORY = new Property("Category");
        public static final Property CHANNEL = new Property("Channel");
        public static final Property CONTENT_DEVICE_BRAND = new Property("Content device brand");
        public static final Property CONTENT_DEVICE_MODEL = new Property("Content device model");
        public static final Property EPOCH_TIMESTAMP = new Property("Epoch timestamp");
        public static final Property ERROR = new Property("Error");
        public static final Property DURATION = new Property("Duration");
        public static final Property EMAIL = new Property("Email");
        public static final Property FROM = new Property("From");
        public static final Property MESSAGE = new Property("Message");
        public static final Property NAME = new Property("Name");
        public static final Property RESULT = new Property("Result");
        public static final Property RESULTS_FOUND = new Property("Results found");
        public static final Property SEARCH_QUERY = new Property("Search query");
        public static final Property TITLE = new Property("Title");
        public static final Property TYPE = new Property("Type");
        public static final Property USER_ID = new Property("User ID");
        public static final Property WHICH = new Property("Which");
        public static final Property WHO = new Property("Who");

        protected Property(String name) {
            super(name);
        }
    }

    public static class Builder {
        /**
         * Stays null until withEvent is called, and build throws in that case.
         */
        private String name = null;
        /**
         * Created lazily on the first withProperty call, so a builder that never receives a
         * property produces a null map.
         */
        private Map<String, Object> properties = null;

        /**
         * A later call replaces the earlier name. A null event throws a NullPointerException when
         * its name is read.
         */
        public Builder withEvent(Event event) {
            name = event.name;
            return this;
        }

        /**
         * HashMap put replaces earlier values. For example, withProperty(TYPE, "a") followed by
         * withProperty(TYPE, "b") leaves {"Type": "b"}. Null values are accepted and stored.
         */
        public Builder withProperty(Property property, Object value) {
            if (properties == null) {
                properties = new HashMap<>();
            }

            properties.put(property.name, value);
            return this;
        }

        /**
         * Whitespace counts as empty, so a name of "  " fails just as a missing one does. The
         * built-in Event constants are all non-blank, so this check fails only when withEvent was
         * never called or a custom event has a blank name.
         */
        public Analytic build() {
            if (name == null || name.trim().isEmpty()) {
                throw new IllegalStateException("Analytic must have a name");
            }

            return new Analytic(name, properties);
        }

    }

    /**
     * The instanceof check short-circuits before the casts, so a foreign type or null returns
     * false without an exception. A null map equals only another null map, so a record with a null
     * map and one with an empty map are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        return obj instanceof Analytic
                && name.equals(((Analytic)obj).name)
                && (properties != null ? properties.equals(((Analytic)obj).properties) : (((Analytic)obj).properties == null));
    }

    /**
     * Returns name.hashCode() * 31 plus the map's hash. A null map adds 0, and an empty HashMap
     * also hashes to 0. Records that differ only in null versus empty therefore share a hash while
     * staying unequal, which the hashCode contract allows.
     */
    @Override
    public int hashCode() {
        return name.hashCode() * 31 + (properties != null ? properties.hashCode() : 0);
    }

    /**
     * Private, so Builder is the only way to create a record.
     */
    private Analytic(@NonNull String name, Map<String, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
