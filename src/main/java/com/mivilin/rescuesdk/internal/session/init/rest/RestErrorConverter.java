package com.mivilin.rescuesdk.internal.session.init.rest;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.ApiKeyAndPackageNameNotFromTheSameCompanyEvent;
import com.mivilin.rescuesdk.api.session.event.ApiKeyDisabledEvent;
import com.mivilin.rescuesdk.api.session.event.ApiKeyDoesNotExistEvent;
import com.mivilin.rescuesdk.api.session.event.ApiKeyMissingEvent;
import com.mivilin.rescuesdk.api.session.event.ChannelAndApiKeyNotFromTheSameCompanyEvent;
import com.mivilin.rescuesdk.api.session.event.ConnectionErrorEvent;
import com.mivilin.rescuesdk.api.session.event.ExpiredPinCodeEvent;
import com.mivilin.rescuesdk.api.session.event.GeneralErrorEvent;
import com.mivilin.rescuesdk.api.session.event.InvalidPinCodeEvent;
import com.mivilin.rescuesdk.api.session.event.InvalidPinCodeForSessionTypeEvent;
import com.mivilin.rescuesdk.api.session.event.NoSuchChannelEvent;
import com.mivilin.rescuesdk.api.session.event.NoSuchCompanyEvent;
import com.mivilin.rescuesdk.api.session.event.NoTechnicianAvailableEvent;
import com.mivilin.rescuesdk.api.session.event.NoTechnicianLicenseEvent;
import com.mivilin.rescuesdk.api.session.event.PackageNameMissingEvent;
import com.mivilin.rescuesdk.api.session.event.PinCodeAndApiKeyNotFromTheSameCompanyEvent;

/**
 * Turns the session service's error responses into the matching connection error events.
 */
public class RestErrorConverter {

    public interface ErrorHandler {
        void handle(RestInitSessionErrorResponse response);
    }

    private final EventDispatcher eventDispatcher;
    private final Session session;

    public RestErrorConverter(EventDispatcher eventDispatcher, Session session) {
        this.eventDispatcher = eventDispatcher;
        this.session = session;
    }

    public void convert(RestInitSessionErrorResponse response) {
        new ErrorDispatcher(this, response.getErrorCode()).handle(response);
    }

    private void report(ConnectionErrorEvent event) {
        eventDispatcher.dispatch(event);
    }

    public static void handleError0(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new InvalidPinCodeEvent(c.session)); }
    public static void handleError1(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new ExpiredPinCodeEvent(c.session)); }
    public static void handleError2(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new InvalidPinCodeForSessionTypeEvent(c.session)); }
    public static void handleError3(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new NoTechnicianAvailableEvent(c.session)); }
    public static void handleError4(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new NoTechnicianLicenseEvent(c.session)); }
    public static void handleError5(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new ApiKeyMissingEvent(c.session)); }
    public static void handleError6(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new ApiKeyDoesNotExistEvent(c.session)); }
    public static void handleError7(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new ApiKeyDisabledEvent(c.session)); }
    public static void handleError8(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new PackageNameMissingEvent(c.session)); }
    public static void handleError9(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new ApiKeyAndPackageNameNotFromTheSameCompanyEvent(c.session)); }
    public static void handleError10(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new PinCodeAndApiKeyNotFromTheSameCompanyEvent(c.session)); }
    public static void handleError11(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new ChannelAndApiKeyNotFromTheSameCompanyEvent(c.session)); }
    public static void handleError12(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new NoSuchChannelEvent(c.session)); }
    public static void handleError13(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new NoSuchCompanyEvent(c.session)); }
    public static void handleError14(RestErrorConverter c, RestInitSessionErrorResponse r) { c.report(new GeneralErrorEvent(c.session)); }
}
