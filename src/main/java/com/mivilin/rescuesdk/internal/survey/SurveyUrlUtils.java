/*
 * Static helpers that append query parameters to survey URLs and test whether a URL's host matches
 * the known survey host pattern.
 */
package com.mivilin.rescuesdk.internal.survey;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public final class SurveyUrlUtils
{
    /**
     * Matched against the whole host without regard to case; the leading .* lets subdomains match.
     */
    private static final Pattern SURVEY_HOST_PATTERN = Pattern.compile(".*(survey-host\\.example|support-portal\\..+)", Pattern.CASE_INSENSITIVE);

    public static final String LANGUAGE_PARAM_PREFIX = "lang=";

    private SurveyUrlUtils()
    {
    }

    public static String appendLanguage(String url,
                                        String language) throws MalformedURLException
    {
        return appendQueryParam(url, LANGUAGE_PARAM_PREFIX + language);
    }

    public static String appendQueryParam(String url,
                                          String queryParam) throws MalformedURLException
    {
        URL parsedUrl = new URL(url);
        return new StringBuilder(url)
                .append(parsedUrl.getQuery() == null ? "?" : "&")
                .append(queryParam)
                .toString();
    }

    public static boolean isKnownSurveyHost(URL url)
    {
        return SURVEY_HOST_PATTERN.matcher(url.getHost()).matches();
    }
}
