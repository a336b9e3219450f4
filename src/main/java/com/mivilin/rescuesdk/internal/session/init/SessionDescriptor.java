/*
 * Holds the session details the server returns when a session starts. Gson maps them from JSON
 * through the capitalized @SerializedName keys, and a SessionConfigInternal is attached afterwards
 * with setSessionConfig. Callers read both through getters, but getSessionConfig and getEulaUrl
 * rely on the attached config, so it must be set before either is called. equals and hashCode
 * cover the JSON fields and the attached config together, so two descriptors with the same server
 * data but different configs are unequal.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.mivilin.rescuesdk.internal.comm.gateway.Gateway;
import com.mivilin.rescuesdk.internal.session.SessionConfigInternal;
import com.mivilin.rescuesdk.internal.session.TermsOfServiceMode;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SessionDescriptor implements Serializable {
    /**
     * A fixed serial version keeps Java-serialized instances readable while the field layout stays
     * compatible, so field changes need care.
     */
    private static final long serialVersionUID = -2760682830588441570L;

    @SerializedName("SessionId")
    String sessionId;

    @SerializedName("Nick")
    String nick;

    @SerializedName("Title")
    String title;

    @SerializedName("SurveyUrl")
    String surveyUrl;

    /**
     * Instances built through the constructor start at NEVER, so this mode is not null for them.
     */
    @SerializedName("DisplayTermsOfService")
    TermsOfServiceMode displayTermsOfService = TermsOfServiceMode.NEVER;

    @SerializedName("TermsOfServiceUrl")
    String termsOfServiceUrl;

    @SerializedName("EulaDeclineUrl")
    String eulaDeclineUrl;

    @SerializedName("IsTrial")
    boolean isTrial;

    @SerializedName("CompanyId")
    String companyId;

    @SerializedName("LmiEulaDisabled")
    boolean lmiEulaDisabled;

    @SerializedName("CustomAppTitle")
    String customAppTitle;

    @SerializedName("CustomSurveyUrl")
    String customSurveyUrl;

    @SerializedName("ReportAbuseLink")
    String reportAbuseLink;

    @SerializedName("SamsungCredentials")
    SamsungCredentials samsungCredentials;

    @SerializedName("SamsungElmKey")
    String samsungElmKey;

    /**
     * getResolvedGatewayList returns this same list reference, so a caller that changes the list
     * changes this descriptor.
     */
    @SerializedName("ResolvedGatewayList")
    List<Gateway> resolvedGatewayList;

    @SerializedName("WebsocketUrl")
    String websocketUrl;

    @SerializedName("IsWebTCSession")
    boolean isWebTCSession;

    @SerializedName("RcOnChatEnabled")
    boolean rcOnChatEnabled;

    SessionConfigInternal sessionConfig;

    /**
     * Only the id is set. Every other field keeps its Java default, except displayTermsOfService.
     */
    public SessionDescriptor(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public SessionConfigInternal getSessionConfig() {
        // Throws with an explanatory message instead of returning null, so code that needs the
        // config fails where the missing attach is obvious.
        if (sessionConfig == null) {
            throw new UnsupportedOperationException(
                    "You must set an instance of SessionConfig in order to use this SessionDescriptor instance");
        }
        return sessionConfig;
    }

    public String getCustomAppTitle() {
        return customAppTitle;
    }

    public String getCustomSurveyUrl() {
        return customSurveyUrl;
    }

    public String getEulaDeclineUrl() {
        return eulaDeclineUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class match, so a subclass instance can compare equal to a
        // plain SessionDescriptor.
        if (!(o instanceof SessionDescriptor)) return false;

        SessionDescriptor that = (SessionDescriptor) o;

        return isTrial == that.isTrial
                && lmiEulaDisabled == that.lmiEulaDisabled
                && Objects.equal(sessionConfig, that.sessionConfig)
                && Objects.equal(sessionId, that.sessionId)
                && Objects.equal(nick, that.nick)
                && Objects.equal(title, that.title)
                && Objects.equal(surveyUrl, that.surveyUrl)
                && displayTermsOfService == that.displayTermsOfService
                && Objects.equal(termsOfServiceUrl, that.termsOfServiceUrl)
                && Objects.equal(eulaDeclineUrl, that.eulaDeclineUrl)
                && Objects.equal(companyId, that.companyId)
                && Objects.equal(customAppTitle, that.customAppTitle)
                && Objects.equal(customSurveyUrl, that.customSurveyUrl)
                && Objects.equal(websocketUrl, that.websocketUrl)
                && (Objects.equal(resolvedGatewayList, that.resolvedGatewayList))
                && Objects.equal(samsungElmKey, that.samsungElmKey)
                && Objects.equal(samsungCredentials, that.samsungCredentials)
                && Objects.equal(reportAbuseLink, that.reportAbuseLink)
                && Objects.equal(isWebTCSession, that.isWebTCSession);
    }

    public List<Gateway> getResolvedGatewayList() {
        return resolvedGatewayList;
    }

    public String getNick() {
        return nick;
    }

    public String getReportAbuseLink() {
        return reportAbuseLink;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode boxes the booleans and folds the elements in order, with null fields
        // counting as 0. It hashes the same fields equals compares, which keeps the two
        // consistent.
        return Arrays.hashCode(new Object[]{
                sessionConfig,
                sessionId,
                nick,
                title,
                surveyUrl,
                isTrial,
                displayTermsOfService,
                termsOfServiceUrl,
                eulaDeclineUrl,
                companyId,
                lmiEulaDisabled,
                customAppTitle,
                customSurveyUrl,
                websocketUrl,
                resolvedGatewayList,
                samsungElmKey,
                samsungCredentials,
                isWebTCSession,
                reportAbuseLink
        });
    }

    public SamsungCredentials getSamsungCredentials() {
        return samsungCredentials;
    }

    public String getSamsungElmKey() {
        return samsungElmKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getEulaUrl() {
        // Reads the field directly rather than through getSessionConfig. Without an attached
        // config this throws NullPointerException, not the descriptive exception.
        return sessionConfig.getEulaUrl();
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public TermsOfServiceMode getDisplayTermsOfService() {
        return displayTermsOfService;
    }

    public String getTermsOfServiceUrl() {
        return termsOfServiceUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public boolean isLmiEulaDisabled() {
        return lmiEulaDisabled;
    }

    public boolean isTrial() {
        return isTrial;
    }

    public boolean hasSessionId() {
        // Both null and "" count as having no id, while "abc" gives true.
        return sessionId != null && sessionId.length() > 0;
    }

    public boolean isWebTCSession() {
        return isWebTCSession;
    }

    public boolean isRcOnChatEnabled() {
        return rcOnChatEnabled;
    }

    /**
     * Returns this so the config can be attached in the same expression that produced the
     * descriptor.
     */
    public SessionDescriptor setSessionConfig(SessionConfigInternal sessionConfig) {
        this.sessionConfig = sessionConfig;
        return this;
    }
}
