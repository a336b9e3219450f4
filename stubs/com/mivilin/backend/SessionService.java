// Stand-in for the remote-support session web service (the backend's REST service that starts a
// session from a PIN code and names its gateways), which cannot be had; tests start it on localhost.
package com.mivilin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps companies' API keys and the sessions technicians open under PIN codes. POST /session/init
 * checks the X-Api-Key and X-Package-Name headers and the body's PrivateCode, and answers with the
 * session's descriptor or with an error code; GET /survey/custom?lang= answers with a survey URL.
 */
public class SessionService implements AutoCloseable {

    /** Error codes, as the service reports them. */
    public static final int INVALID_PIN = 0, EXPIRED_PIN = 1, API_KEY_MISSING = 5, API_KEY_UNKNOWN = 6,
            API_KEY_DISABLED = 7, PACKAGE_NAME_MISSING = 8, PACKAGE_NOT_OF_COMPANY = 9, PIN_NOT_OF_COMPANY = 10;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final String gatewayHost;
    private final Map<String, String> companyOfKey = new HashMap<>();
    private final Map<String, String> companyOfPackage = new HashMap<>();
    private final Set<String> disabledKeys = new HashSet<>();
    private final Map<String, JsonObject> sessionsByPin = new HashMap<>();
    private final Map<String, String> companyOfPin = new HashMap<>();
    private final Set<String> expiredPins = new HashSet<>();
    private JsonObject lastRequest;

    public SessionService(String gatewayHost) throws IOException {
        this.gatewayHost = gatewayHost;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/session/init", this::initSession);
        server.createContext("/survey/custom", this::customSurvey);
        server.start();
    }

    /** The base URL, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void addCompany(String company, String apiKey, String packageName) {
        companyOfKey.put(apiKey, company);
        companyOfPackage.put(packageName, company);
    }

    public synchronized void disableApiKey(String apiKey) {
        disabledKeys.add(apiKey);
    }

    /**
     * A technician of the company opens a session under this PIN; the returned descriptor may be
     * given more members (such as SurveyUrl or WebsocketUrl) before the customer connects.
     */
    public synchronized JsonObject openSession(String company, String pin, String technician) {
        JsonObject descriptor = new JsonObject();
        descriptor.addProperty("SessionId", UUID.randomUUID().toString());
        descriptor.addProperty("Nick", technician);
        JsonArray gateways = new JsonArray();
        JsonObject gateway = new JsonObject();
        gateway.addProperty("Host", gatewayHost);
        gateway.addProperty("Weight", 1);
        gateways.add(gateway);
        descriptor.add("ResolvedGatewayList", gateways);
        sessionsByPin.put(pin, descriptor);
        companyOfPin.put(pin, company);
        return descriptor;
    }

    public synchronized void expire(String pin) {
        expiredPins.add(pin);
    }

    /** The body of the last session request. */
    public synchronized JsonObject lastRequest() {
        return lastRequest;
    }

    private void initSession(HttpExchange exchange) throws IOException {
        JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String apiKey = exchange.getRequestHeaders().getFirst("X-Api-Key");
        String packageName = exchange.getRequestHeaders().getFirst("X-Package-Name");
        Object answer;
        int status;
        synchronized (this) {
            lastRequest = request;
            String pin = request.has("PrivateCode") ? request.get("PrivateCode").getAsString() : null;
            Integer error = errorOf(apiKey, packageName, pin);
            if (error != null) {
                JsonObject body = new JsonObject();
                body.addProperty("ErrorCode", error);
                body.addProperty("ErrorMessage", "Session refused");
                answer = body;
                status = 400;
            } else {
                answer = sessionsByPin.get(pin);
                status = 200;
            }
        }
        respond(exchange, status, answer);
    }

    /** Null when the session may start. */
    private Integer errorOf(String apiKey, String packageName, String pin) {
        String company = apiKey == null ? null : companyOfKey.get(apiKey);
        if (apiKey == null || apiKey.isEmpty()) {
            return API_KEY_MISSING;
        }
        if (company == null) {
            return API_KEY_UNKNOWN;
        }
        if (disabledKeys.contains(apiKey)) {
            return API_KEY_DISABLED;
        }
        if (packageName == null || packageName.isEmpty()) {
            return PACKAGE_NAME_MISSING;
        }
        if (!company.equals(companyOfPackage.get(packageName))) {
            return PACKAGE_NOT_OF_COMPANY;
        }
        if (!sessionsByPin.containsKey(pin)) {
            return INVALID_PIN;
        }
        if (expiredPins.contains(pin)) {
            return EXPIRED_PIN;
        }
        return company.equals(companyOfPin.get(pin)) ? null : PIN_NOT_OF_COMPANY;
    }

    private void customSurvey(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        JsonObject body = new JsonObject();
        body.addProperty("SurveyUrl", url() + "survey/form?" + uri.getQuery());
        respond(exchange, 200, body);
    }

    private void respond(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
