/*
 * Wraps a MetadataStore so each stored string has its own getter and setter, and callers need no
 * raw key strings. Each getter passes its key constant to the store's get. Each setter passes its
 * key and value to set. The class holds no values itself, so every read returns whatever the store
 * holds at call time. The public constants are the keys callers may pass to hasKey.
 */
package com.garnenex.base.data.model;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.garnenex.data.store.metadata.MetadataStore;

public class CoreMetadata {

    /**
     * Callers can pass the public keys to hasKey. The private keys are reachable only through
     * their own accessors.
     */
    public static final String  ACCOUNT_EMAIL_ADDRESS       = "account_email";
    public static final String  ACCOUNT_LINE_NUMBER         = "account_line_number";
    public static final String  ACCOUNT_ZIP_CODE            = "account_zip_code";
    public static final String  ANALYTICS_ID                = "analytics_id";
    private static final String APP_BRANDING_KEY            = "app_branding_key";
    private static final String APP_BRANDING_NAME           = "app_branding_name";
    public static final String  APP_INSTALL_ACCESS_TOKEN    = "app_install_access_token";
    private static final String APP_INSTALL_ID              = "app_install_id";
    public static final String  APP_INSTALL_REFRESH_TOKEN   = "app_install_refresh_token";
    public static final String  CLAIM_NUMBER                = "claim_number";
    private static final String EMAIL_VERIFIED              = "email_verified";
    private static final String FEATURE_SET_ID              = "feature_set_id";
    private static final String FEATURE_SET_KEY             = "feature_set_key";
    private static final String FEATURE_SET_NAME            = "feature_set_name";
    /**
     * The four legacy keys have getters in this class but no setters, so this class only reads
     * them.
     */
    private static final String LEGACY_API_KEY              = "api_key";
    private static final String LEGACY_DEVICE_ID            = "device_id";
    private static final String LEGACY_EMAIL                = "user_login_info_email";
    private static final String LEGACY_LINE_NUMBER          = "line_number_override";
    private static final String MESSAGING_TOKEN             = "messaging_token";
    private static final String TENANT_ID                   = "tenant_id";
    private static final String USER_ID                     = "user_id";
    private static final String WHITELISTED                 = "whitelisted";

    /**
     * Every accessor delegates to this one store. It is set once in the constructor and never
     * replaced.
     */
    private final MetadataStore metadataProvider;

    /**
     * Takes the store directly, so a test can pass a substitute store.
     */
    @VisibleForTesting
    public CoreMetadata(MetadataStore metadataProvider) {
        this.metadataProvider = metadataProvider;
    }

    /**
     * Builds a new MetadataStore and a new wrapper on each call instead of returning a cached one.
     * The synchronized keyword serializes the constructions, but two calls still give two distinct
     * objects.
     */
    public static synchronized CoreMetadata getInstance(Context context) {
        MetadataStore metadataProvider = new MetadataStore(context);
        return new CoreMetadata(metadataProvider);
    }

    @Nullable
    public String getAccountEmailAddress() {
        return metadataProvider.get(ACCOUNT_EMAIL_ADDRESS);
    }

    @Nullable
    public String getAccountLineNumber() {
        return metadataProvider.get(ACCOUNT_LINE_NUMBER);
    }

    public String getAccountZipCode() {
        return metadataProvider.get(ACCOUNT_ZIP_CODE);
    }

    @Nullable
    public String getAnalyticsId() {
        return metadataProvider.get(ANALYTICS_ID);
    }

    @Nullable
    public String getAppBrandingKey() {
        return metadataProvider.get(APP_BRANDING_KEY);
    }

    @Nullable
    public String getAppBrandingName() {
        return metadataProvider.get(APP_BRANDING_NAME);
    }

    @Nullable
    public String getAppInstallId() {
        return metadataProvider.get(APP_INSTALL_ID);
    }

    @Nullable
    public String getClaimNumber() {
        return metadataProvider.get(CLAIM_NUMBER);
    }

    @Nullable
    public String getFeatureSetId() {
        return metadataProvider.get(FEATURE_SET_ID);
    }

    @Nullable
    public String getFeatureSetKey() {
        return metadataProvider.get(FEATURE_SET_KEY);
    }

    @Nullable
    public String getFeatureSetName() {
        return metadataProvider.get(FEATURE_SET_NAME);
    }

    public String getLegacyApiKey() {
        return metadataProvider.get(LEGACY_API_KEY);
    }

    public String getLegacyDeviceId() {
        return metadataProvider.get(LEGACY_DEVICE_ID);
    }

    public String getLegacyEmail() {
        return metadataProvider.get(LEGACY_EMAIL);
    }

    public String getLegacyLineNumber() {
        return metadataProvider.get(LEGACY_LINE_NUMBER);
    }

    @Nullable
    public String getMessagingToken() {
        return metadataProvider.get(MESSAGING_TOKEN);
    }

    public String getTenantId() {
        return metadataProvider.get(TENANT_ID);
    }

    public String getUserId() {
        return metadataProvider.get(USER_ID);
    }

    /**
     * Takes a raw key string, so callers outside this class should pass one of the public
     * constants above. The check goes to the store's contains.
     */
    public boolean hasKey(String key) {
        return metadataProvider.contains(key);
    }
    /**
     * Returns the stored flag as a String, not a boolean, so callers must interpret the text. It
     * holds whatever was last passed to setEmailVerified.
     */
    @Nullable
    public String isEmailVerified() {
        return metadataProvider.get(EMAIL_VERIFIED);
    }

    /**
     * Returns the raw string last written by setWhiteListed, like isEmailVerified; this class does
     * no conversion to boolean.
     */
    @Nullable
    public String isWhiteListed() {
        return metadataProvider.get(WHITELISTED);
    }

    public void setAccountEmailAddress(String email) {
        metadataProvider.set(ACCOUNT_EMAIL_ADDRESS, email);
    }

    public void setAccountLineNumber(String lineNumber) {
        metadataProvider.set(ACCOUNT_LINE_NUMBER, lineNumber);
    }

    public void setAccountZipCode(String zipCode) {
        metadataProvider.set(ACCOUNT_ZIP_CODE, zipCode);
    }

    public void setAnalyticsId(String analyticsId) {
        metadataProvider.set(ANALYTICS_ID, analyticsId);
    }

    public void setAppBrandingKey(String key) {
        metadataProvider.set(APP_BRANDING_KEY, key);
    }

    public void setAppBrandingName(String key) {
        metadataProvider.set(APP_BRANDING_NAME, key);
    }

    public void setAppInstallId(String appInstallId) {
        metadataProvider.set(APP_INSTALL_ID, appInstallId);
    }

    public void setClaimNumber(String claimNumber) {
        metadataProvider.set(CLAIM_NUMBER, claimNumber);
    }

    /**
     * Writes the string flag that isEmailVerified reads back.
     */
    public void setEmailVerified(String verifiedFlag) {
        metadataProvider.set(EMAIL_VERIFIED, verifiedFlag);
    }

    public void setFeatureSetId(String id) {
        metadataProvider.set(FEATURE_SET_ID, id);
    }

    public void setFeatureSetKey(String key) {
        metadataProvider.set(FEATURE_SET_KEY, key);
    }

    public void setFeatureSetName(String name) {
        metadataProvider.set(FEATURE_SET_NAME, name);
    }

    public void setMessagingToken(String token) {
        metadataProvider.set(MESSAGING_TOKEN, token);
    }

    public void setTenantId(String tenantId) {
        metadataProvider.set(TENANT_ID, tenantId);
    }

    public void setUserId(String userId) {
        metadataProvider.set(USER_ID, userId);
    }

    /**
     * Writes the string flag that isWhiteListed reads back.
     */
    public void setWhiteListed(String whitelistFlag) {
        metadataProvider.set(WHITELISTED, whitelistFlag);
    }

}
