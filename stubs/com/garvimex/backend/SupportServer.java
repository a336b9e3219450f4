// Stand-in for the support-configuration server of the support SDK (com.garvimex.sdk.support),
// which cannot be had: a JDK HttpServer on localhost that keeps a configuration per API key with
// its ETag and the appointments per e-mail address. Tests and runs start it and point the SDK's
// base-URL setting (system property garvimex.support.baseUrl) at url().
package com.garvimex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /configuration answers the configuration stored for the Api-Key header with its ETag, or 304
 * when If-None-Match names that ETag, 404 for an unknown key. GET /appointments and POST
 * /appointments/email need "Authorization: Bearer t" with t the appointmentsToken of a stored
 * configuration (else 401): the first lists the appointments of ?user=, the second records an
 * e-mail to ?user= and answers {"url": the booking link it holds}. While failing, every request
 * is answered 500.
 */
public final class SupportServer implements AutoCloseable {
    private static final Pattern TOKEN = Pattern.compile("\"appointmentsToken\"\\s*:\\s*\"([^\"]+)\"");

    private final HttpServer server;
    private final Map<String, String> configurations = new ConcurrentHashMap<>();
    private final Map<String, List<String>> appointments = new ConcurrentHashMap<>();
    /** E-mails sent, as "address" or "address (fallback)". */
    public final List<String> sentEmails = Collections.synchronizedList(new ArrayList<>());
    /** The status of each answer given, in order. */
    public final List<Integer> statuses = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean failing;

    public SupportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void putConfiguration(String apiKey, String json) {
        configurations.put(apiKey, json);
    }

    /** Keeps an appointment (one JSON object) for the address. */
    public void addAppointment(String email, String appointmentJson) {
        appointments.computeIfAbsent(email.toLowerCase(), k -> Collections.synchronizedList(new ArrayList<>())).add(appointmentJson);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (failing) {
                answer(exchange, 500, "{\"error\":\"unavailable\"}", null);
            } else if (path.equals("/configuration") && exchange.getRequestMethod().equals("GET")) {
                String json = configurations.get(String.valueOf(exchange.getRequestHeaders().getFirst("Api-Key")));
                if (json == null) {
                    answer(exchange, 404, "{\"error\":\"unknown api key\"}", null);
                    return;
                }
                String etag = "\"" + sha256(json) + "\"";
                if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) answer(exchange, 304, null, etag);
                else answer(exchange, 200, json, etag);
            } else if (path.startsWith("/appointments") && !authorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
                answer(exchange, 401, "{\"error\":\"unauthorized\"}", null);
            } else if (path.equals("/appointments") && exchange.getRequestMethod().equals("GET")) {
                List<String> list = appointments.getOrDefault(query.getOrDefault("user", "").toLowerCase(), Collections.emptyList());
                answer(exchange, 200, "{\"appointments\":[" + String.join(",", list) + "]}", null);
            } else if (path.equals("/appointments/email") && exchange.getRequestMethod().equals("POST")) {
                String user = query.get("user");
                if (user == null || user.isEmpty()) {
                    answer(exchange, 400, "{\"error\":\"user missing\"}", null);
                    return;
                }
                sentEmails.add(user + ("true".equals(query.get("fallback")) ? " (fallback)" : ""));
                String link = url() + "book?user=" + URLEncoder.encode(user, "UTF-8");
                answer(exchange, 200, "{\"url\":\"" + link + "\"}", null);
            } else {
                answer(exchange, 404, "{\"error\":\"not found\"}", null);
            }
        } finally {
            exchange.close();
        }
    }

    private boolean authorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) return false;
        for (String json : configurations.values()) {
            Matcher m = TOKEN.matcher(json);
            if (m.find() && m.group(1).equals(header.substring(7))) return true;
        }
        return false;
    }

    private void answer(HttpExchange exchange, int status, String body, String etag) throws IOException {
        statuses.add(status);
        if (etag != null) exchange.getResponseHeaders().set("ETag", etag);
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
