/*
 * Decides, per session, whether a customer survey can be offered and delivers its URL through a
 * callback. The constructor picks one UrlGetterStrategy from the SessionDescriptor: a custom URL
 * resolved through CustomUrlLocator, a plain survey URL used directly, or no survey. requestSurvey
 * asks the strategy only after a ConnectedEvent has reached onChatChannelConnected, and it passes
 * the current language from LanguageInfo. A successful result clears the connected flag, so a
 * further request reports the survey unavailable until another ConnectedEvent arrives.
 */
package com.mivilin.rescuesdk.internal.survey;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.internal.app.LanguageInfo;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.net.MalformedURLException;
import java.net.URL;

import org.slf4j.Logger;

public class CustomerSurveyResolverImpl implements CustomerSurveyResolver
{
    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    /**
     * Assigned only in the constructor and not replaced afterwards.
     */
    private UrlGetterStrategy urlGetterStrategy;
    private final LanguageInfo languageInfo;
    /**
     * Set by each ConnectedEvent and cleared once a URL has been delivered; requestSurvey checks
     * it first.
     */
    private boolean chatChannelConnected;

    /**
     * isSurveyAvailable is checked before requestUrl, so a strategy that returns false is never
     * asked for a URL by requestSurvey.
     */
    public interface UrlGetterStrategy
    {
        void requestUrl(AsyncCallback callback, String language);

        boolean isSurveyAvailable();
    }

    public interface AsyncCallback
    {
        void onSuccess(String url);

        void onFailure();
    }

    /**
     * Creates a separate resolver for each session and takes the locator and language info from
     * the providers on every create call.
     */
    public static class FactoryImpl implements Factory
    {
        private final Provider<CustomUrlLocator> urlLocatorProvider;

        private final Provider<LanguageInfo> languageInfoProvider;

        @Inject
        public FactoryImpl(Provider<CustomUrlLocator> urlLocatorProvider,
                           Provider<LanguageInfo> languageInfoProvider)
        {
            this.urlLocatorProvider = urlLocatorProvider;
            this.languageInfoProvider = languageInfoProvider;
        }

        @Override
        public CustomerSurveyResolver create(SessionDescriptor sessionDescriptor)
        {
            return new CustomerSurveyResolverImpl(urlLocatorProvider.get(), languageInfoProvider.get(), sessionDescriptor);
        }
    }

    public CustomerSurveyResolverImpl(final CustomUrlLocator urlLocator,
                                      final LanguageInfo languageInfo,
                                      final SessionDescriptor sessionDescriptor)
    {
        this.languageInfo = languageInfo;
        // A custom survey URL takes precedence when both are set; with neither, every request
        // reports the survey unavailable.
        if (sessionDescriptor.getCustomSurveyUrl() != null)
        {
            urlGetterStrategy = new LastTechnicianUrlGetterStrategy(sessionDescriptor.getCustomSurveyUrl(), urlLocator);
        }
        else if (sessionDescriptor.getSurveyUrl() != null)
        {
            urlGetterStrategy = new FirstTechnicianUrlGetterStrategy(sessionDescriptor.getSurveyUrl());
        }
        else
        {
            urlGetterStrategy = new NoSurveyUrlGetterStrategy();
        }
    }

    @Override
    public void requestSurvey(final SurveyListener listener)
    {
        // Unless both checks pass, the listener is told synchronously that no survey is available
        // and no URL is requested.
        if (chatChannelConnected && urlGetterStrategy.isSurveyAvailable())
        {
            urlGetterStrategy.requestUrl(new AsyncCallback()
            {
                @Override
                public void onSuccess(String url)
                {
                    // Cleared before notifying, so a later requestSurvey reports unavailable until
                    // a new ConnectedEvent sets the flag again.
                    chatChannelConnected = false;
                    listener.onSurveyAvailable(url);
                }

                @Override
                public void onFailure()
                {
                    // The connected flag stays set here, so a later requestSurvey can try again.
                    listener.onSurveyUnavailable();
                    logger.debug("Failed to fetch customer survey.");
                }
            }, languageInfo.getLanguage());
        }
        else
        {
            listener.onSurveyUnavailable();
        }
    }

    @Subscribe
    public void onChatChannelConnected(ConnectedEvent connectedEvent)
    {
        chatChannelConnected = true;
    }

    /**
     * Uses the session survey URL directly and adds the language only for hosts accepted by
     * SurveyUrlUtils.isKnownSurveyHost; for example, a matching host with language "de" gets
     * lang=de appended after '?' or '&'.
     */
    public class FirstTechnicianUrlGetterStrategy implements UrlGetterStrategy
    {
        private final String url;

        public FirstTechnicianUrlGetterStrategy(String url)
        {
            this.url = url;
        }

        @Override
        public boolean isSurveyAvailable()
        {
            return true;
        }

        @Override
        public void requestUrl(AsyncCallback callback, String language)
        {
            try
            {
                URL url = new URL(this.url);
                if (SurveyUrlUtils.isKnownSurveyHost(url))
                {
                    callback.onSuccess(SurveyUrlUtils.appendLanguage(url.toString(), language));
                }
                else
                {
                    // A host that does not match receives the URL exactly as configured, with no
                    // language parameter.
                    callback.onSuccess(this.url);
                }
            }
            catch (MalformedURLException e)
            {
                // A URL that java.net.URL cannot parse is reported as a failure instead of being
                // passed on.
                callback.onFailure();
                logger.error("Survey URL handling exception: {}", e);
            }
        }
    }

    public class NoSurveyUrlGetterStrategy implements UrlGetterStrategy
    {
        @Override
        public boolean isSurveyAvailable()
        {
            return false;
        }

        @Override
        public void requestUrl(AsyncCallback callback, String language)
        {
            callback.onFailure();
        }
    }

    /**
     * Always appends the language to the custom URL and hands the result to CustomUrlLocator; the
     * caller receives the locator's URL, not the request URL.
     */
    public class LastTechnicianUrlGetterStrategy implements UrlGetterStrategy
    {
        private final String url;
        private final CustomUrlLocator urlLocator;

        public LastTechnicianUrlGetterStrategy(String url,
                                               CustomUrlLocator urlLocator)
        {
            this.url = url;
            this.urlLocator = urlLocator;
        }

        @Override
        public boolean isSurveyAvailable()
        {
            return true;
        }

        @Override
        public void requestUrl(final AsyncCallback callback, String language)
        {
            try
            {
                // Parsing first makes a malformed custom URL fail before any lookup is started.
                URL url = new URL(this.url);
                String finalUrl = SurveyUrlUtils.appendLanguage(url.toString(), language);
                urlLocator.locate(new CustomUrlLocator.LocatorCallback()
                {
                    @Override
                    public void onSuccess(String url)
                    {
                        callback.onSuccess(url);
                    }

                    @Override
                    public void onFailure()
                    {
                        callback.onFailure();
                    }
                }, finalUrl);
                // Logged after locate returns, so if the locator calls back synchronously, this
                // trace comes after the callback.
                logger.trace("Fetching customer survey from request url: {}", finalUrl);
            }
            catch (MalformedURLException e)
            {
                logger.debug("Unable to enrich customer survey request url with language parameter.");
                callback.onFailure();
            }
        }
    }
}
