// Stand-in for the other version's backend (accounts, sessions, verification codes, push tokens),
// which cannot be had; tests and runs start it on localhost and point the api_base_url setting at it.
package com.garnenex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the accounts it registers (token, line number, e-mail, password, verified flag), the
 * sessions it opens for account tokens, and the push tokens devices register. Errors answer
 * {"error": message, "field": name}.
 */
public class GarneNexBackend implements AutoCloseable {

    /** An account as the backend keeps it. */
    public static final class Account {
        public final String token = UUID.randomUUID().toString();
        public String lineNumber;
        public String email;
        public String password;
        public boolean verified;
        /** Whether the account's device is enrolled in a protection plan. */
        public boolean enrolled;
        /** The billing ZIP that finished the claims setup; null until then. */
        public String zip;
    }

    /** The plan's extras that GET /benefits lists: title, description, imageUrl, url, hidden. */
    public final List<Map<String, Object>> benefits = new ArrayList<>();
    /** Paths that answer 500, as a failing backend would. */
    public final java.util.Set<String> failing = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Map<String, Account> accountsBySession = new HashMap<>();
    private final List<String> pushTokens = new ArrayList<>();
    private final Map<Account, String> emailCodes = new HashMap<>();
    private final Map<Account, String> smsCodes = new HashMap<>();
    private final Map<Account, String> resetCodes = new HashMap<>();
    private final java.util.Random random = new java.security.SecureRandom();

    public GarneNexBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/session", exchange -> handle(exchange, this::openSession));
        server.createContext("/push-tokens", exchange -> handle(exchange, this::registerPushToken));
        server.createContext("/accounts", exchange -> handle(exchange, this::register));
        server.createContext("/sign-in", exchange -> handle(exchange, this::signIn));
        server.createContext("/verification/email", exchange -> handle(exchange, this::sendEmailCode));
        server.createContext("/verification/email/confirm", exchange -> handle(exchange, this::confirmEmailCode));
        server.createContext("/password-reset", exchange -> handle(exchange, this::sendResetCode));
        server.createContext("/password-reset/confirm", exchange -> handle(exchange, this::resetPassword));
        server.createContext("/verification/sms", exchange -> handle(exchange, this::sendSmsCode));
        server.createContext("/verification/sms/confirm", exchange -> handle(exchange, this::confirmSmsCode));
        server.createContext("/support/device", exchange -> handle(exchange, (body, caller) -> deviceSupport));
        server.createContext("/support/policy", exchange -> handle(exchange, (body, caller) -> policySupport));
        server.createContext("/support/carrier", exchange -> handle(exchange, (body, caller) -> carrierSupport));
        server.createContext("/benefits", exchange -> handle(exchange, this::benefits));
        server.createContext("/claims-setup/zip", exchange -> handle(exchange, this::claimsSetupZip));
        server.createContext("/content", exchange -> handle(exchange, this::content));
        server.createContext("/content/search", exchange -> handle(exchange, this::search));
        server.createContext("/home", exchange -> handle(exchange, this::home));
        server.createContext("/content/articles", exchange -> handle(exchange, this::categoryArticles));
        server.start();
    }

    /**
     * The support options the backend offers (GET /support/device, /support/policy, /support/carrier):
     * the device care centre with its hours in its time zone, the policy line, the carrier's line.
     */
    public final JsonObject deviceSupport = gson.fromJson("{\"programName\":\"Device care\",\"phoneNumber\":\"8005550100\","
            + "\"chatEnabled\":true,\"timeZone\":\"America/New_York\",\"overrideDays\":[],"
            + "\"weekdayHours\":{\"open\":\"08:00\",\"close\":\"20:00\"},\"saturdayHours\":{\"open\":\"09:00\",\"close\":\"17:00\"},"
            + "\"sundayHours\":null}", JsonObject.class);
    public final JsonObject policySupport = gson.fromJson("{\"phoneNumber\":\"8005550111\"}", JsonObject.class);
    public final JsonObject carrierSupport = gson.fromJson("{\"name\":\"Carrier\",\"phoneNumber\":\"611\"}", JsonObject.class);

    /** The base URL, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers an account directly, as if it had signed up before. */
    public synchronized Account addAccount(String lineNumber, String email, String password) {
        Account account = new Account();
        account.lineNumber = lineNumber;
        account.email = email;
        account.password = password;
        accountsByToken.put(account.token, account);
        return account;
    }

    public synchronized List<String> pushTokens() {
        return new ArrayList<>(pushTokens);
    }

    private interface Handler {
        Object answer(JsonObject body, Account caller) throws Refusal;
    }

    private static final class Refusal extends Exception {
        final int code;
        final String field;

        Refusal(int code, String message, String field) {
            super(message);
            this.code = code;
            this.field = field;
        }
    }

    private JsonObject openSession(JsonObject body, Account caller) throws Refusal {
        Account account = accountsByToken.get(string(body, "token"));
        if (account == null) {
            throw new Refusal(401, "Unknown account token", "token");
        }
        String key = UUID.randomUUID().toString();
        accountsBySession.put(key, account);
        JsonObject session = new JsonObject();
        session.addProperty("key", key);
        session.addProperty("secret", UUID.randomUUID().toString());
        return session;
    }

    private JsonObject register(JsonObject body, Account caller) throws Refusal {
        String lineNumber = string(body, "lineNumber");
        String email = string(body, "email");
        String password = string(body, "password");
        if (lineNumber == null || !lineNumber.matches("\\d{10}")) {
            throw new Refusal(400, "The line number needs 10 digits", "lineNumber");
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refusal(400, "The e-mail address is not valid", "email");
        }
        if (password == null || password.length() < 8) {
            throw new Refusal(400, "The password needs 8 characters or more", "password");
        }
        for (Account account : accountsByToken.values()) {
            if (account.email.equalsIgnoreCase(email)) {
                throw new Refusal(409, "An account with this e-mail address exists", "email");
            }
        }
        return describe(addAccount(lineNumber, email, password));
    }

    private JsonObject signIn(JsonObject body, Account caller) throws Refusal {
        String email = string(body, "email");
        String password = string(body, "password");
        for (Account account : accountsByToken.values()) {
            if (account.email.equalsIgnoreCase(String.valueOf(email)) && account.password.equals(password)) {
                return describe(account);
            }
        }
        throw new Refusal(401, "Wrong e-mail address or password", "password");
    }

    /** Issues a new six-digit code for the calling account's e-mail address (the "e-mail" it sends). */
    private JsonObject sendEmailCode(JsonObject body, Account caller) throws Refusal {
        requireCaller(caller);
        emailCodes.put(caller, String.format("%06d", random.nextInt(1_000_000)));
        return new JsonObject();
    }

    private JsonObject confirmEmailCode(JsonObject body, Account caller) throws Refusal {
        requireCaller(caller);
        String code = emailCodes.get(caller);
        if (code == null || !code.equals(string(body, "code"))) {
            throw new Refusal(400, "That code is not right", "code");
        }
        emailCodes.remove(caller);
        caller.verified = true;
        return describe(caller);
    }

    /** Issues a new six-digit PIN for the calling account's line (the SMS it sends). */
    private JsonObject sendSmsCode(JsonObject body, Account caller) throws Refusal {
        requireCaller(caller);
        smsCodes.put(caller, String.format("%06d", random.nextInt(1_000_000)));
        return new JsonObject();
    }

    private JsonObject confirmSmsCode(JsonObject body, Account caller) throws Refusal {
        requireCaller(caller);
        String pin = smsCodes.get(caller);
        if (pin == null || !pin.equals(string(body, "pin"))) {
            throw new Refusal(400, "That PIN is not right", "pin");
        }
        smsCodes.remove(caller);
        return new JsonObject();
    }

    /** The SMS PIN last sent to an account's line; null if none. */
    public synchronized String smsCode(Account account) {
        return smsCodes.get(account);
    }

    private static void requireCaller(Account caller) throws Refusal {
        if (caller == null) {
            throw new Refusal(401, "Sign in first", null);
        }
    }

    /** Sends a reset code to a registered e-mail address. */
    private JsonObject sendResetCode(JsonObject body, Account caller) throws Refusal {
        Account account = account(String.valueOf(string(body, "email")));
        if (account == null) {
            throw new Refusal(404, "No account has this e-mail address", "email");
        }
        resetCodes.put(account, String.format("%06d", random.nextInt(1_000_000)));
        return new JsonObject();
    }

    private JsonObject resetPassword(JsonObject body, Account caller) throws Refusal {
        Account account = account(String.valueOf(string(body, "email")));
        String code = account == null ? null : resetCodes.get(account);
        if (code == null || !code.equals(string(body, "code"))) {
            throw new Refusal(400, "That code is not right", "code");
        }
        String password = string(body, "password");
        if (password == null || password.length() < 8) {
            throw new Refusal(400, "The password needs 8 characters or more", "password");
        }
        resetCodes.remove(account);
        account.password = password;
        return new JsonObject();
    }

    /** The reset code last sent to an account; null if none. */
    public synchronized String resetCode(Account account) {
        return resetCodes.get(account);
    }

    /** The e-mail code last sent to an account, as the account holder would read it; null if none. */
    public synchronized String emailCode(Account account) {
        return emailCodes.get(account);
    }

    private static JsonObject describe(Account account) {
        JsonObject answer = new JsonObject();
        answer.addProperty("token", account.token);
        answer.addProperty("lineNumber", account.lineNumber);
        answer.addProperty("email", account.email);
        answer.addProperty("verified", account.verified);
        return answer;
    }

    /** The account registered under an e-mail address, or null. */
    public synchronized Account account(String email) {
        for (Account account : accountsByToken.values()) {
            if (account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private JsonObject registerPushToken(JsonObject body, Account caller) throws Refusal {
        String token = string(body, "token");
        if (token == null || token.isEmpty()) {
            throw new Refusal(400, "A push token is required", "token");
        }
        pushTokens.add(token);
        return new JsonObject();
    }

    private Object benefits(JsonObject body, Account caller) throws Refusal {
        Map<String, Object> answer = new HashMap<>();
        answer.put("enrolled", signedIn(caller).enrolled);
        answer.put("benefits", benefits);
        return answer;
    }

    /** ZIP codes the backend knows; a five-digit code outside them is refused. */
    public final java.util.Set<String> knownZips = new java.util.HashSet<>(java.util.Arrays.asList("98006", "10001", "00901"));

    private JsonObject claimsSetupZip(JsonObject body, Account caller) throws Refusal {
        Account account = signedIn(caller);
        String zip = string(body, "zip");
        if (zip == null || !knownZips.contains(zip)) {
            throw new Refusal(400, "That ZIP code is not on the account", "zip");
        }
        account.zip = zip;
        return new JsonObject();
    }

    /** The help articles: title, url, category (its display name), imageUrl, popular. */
    public final List<Map<String, Object>> articles = new ArrayList<>();
    /** The device's name as the content tab greets it; the address of its troubleshooter. */
    public String modelName;
    public String troubleshooterUrl;

    private Object content(JsonObject body, Account caller) throws Refusal {
        signedIn(caller);
        List<Object> popular = new ArrayList<>();
        java.util.Set<Object> categories = new java.util.LinkedHashSet<>();
        for (Map<String, Object> article : articles) {
            categories.add(article.get("category"));
            if (Boolean.TRUE.equals(article.get("popular"))) {
                popular.add(article);
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("modelName", modelName);
        answer.put("troubleshooterUrl", troubleshooterUrl);
        answer.put("popularArticles", popular);
        answer.put("categories", new ArrayList<>(categories));
        return answer;
    }

    /** A category's articles (GET /content/articles?category=, the category's display name). */
    private Object categoryArticles(JsonObject body, Account caller) throws Refusal {
        signedIn(caller);
        String category = string(body, "category");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> article : articles) {
            if (article.get("category").equals(category)) {
                found.add(article);
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("articles", found);
        return answer;
    }

    /** The home tab's header: whether the account's device is protected, and its name. */
    private Object home(JsonObject body, Account caller) throws Refusal {
        Map<String, Object> answer = new HashMap<>();
        answer.put("enrolled", signedIn(caller).enrolled);
        answer.put("modelName", modelName);
        return answer;
    }

    /**
     * Articles whose title holds words of the query (GET /content/search?q=...), scored by the
     * share of the query's words they hold.
     */
    private Object search(JsonObject body, Account caller) throws Refusal {
        signedIn(caller);
        String query = body.has("q") ? body.get("q").getAsString().toLowerCase(java.util.Locale.ROOT) : "";
        String[] words = query.split("\\s+");
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> article : articles) {
            String title = String.valueOf(article.get("title")).toLowerCase(java.util.Locale.ROOT);
            int found = 0;
            for (String word : words) {
                if (!word.isEmpty() && title.contains(word)) {
                    found++;
                }
            }
            if (found > 0) {
                Map<String, Object> result = new HashMap<>();
                result.put("title", article.get("title"));
                result.put("url", article.get("url"));
                result.put("score", (double) found / words.length);
                results.add(result);
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("results", results);
        return answer;
    }

    private static Account signedIn(Account caller) throws Refusal {
        if (caller == null) {
            throw new Refusal(401, "No session", "Authorization");
        }
        return caller;
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private void handle(HttpExchange exchange, Handler handler) throws IOException {
        int code = 200;
        Object answer;
        try {
            JsonObject body = "POST".equals(exchange.getRequestMethod())
                    ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                    : new JsonObject();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null && body != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] parts = pair.split("=", 2);
                    body.addProperty(java.net.URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? java.net.URLDecoder.decode(parts[1], "UTF-8") : "");
                }
            }
            if (failing.contains(exchange.getHttpContext().getPath())) {
                throw new Refusal(500, "The service failed", null);
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                Account caller = authorization != null && authorization.startsWith("OAuth ")
                        ? accountsBySession.get(authorization.substring(6)) : null;
                answer = handler.answer(body == null ? new JsonObject() : body, caller);
            }
        } catch (Refusal refusal) {
            code = refusal.code;
            JsonObject error = new JsonObject();
            error.addProperty("error", refusal.getMessage());
            error.addProperty("field", refusal.field);
            answer = error;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
