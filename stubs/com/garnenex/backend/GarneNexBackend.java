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
        /** Whether the enrolled plan is the Puerto Rico one, whose claims are filed on the web. */
        public boolean puertoRico;
        /** The open claim: its number, status (a claims tracker state) and shipment page; null when none. */
        public String claimNumber;
        public String claimStatus;
        public String shippingUrl;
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
        server.createContext("/accounts/migrate", exchange -> handle(exchange, this::migrate));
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
        server.createContext("/content/articles", exchange -> handle(exchange, this::categoryArticles));
        server.createContext("/protection", exchange -> handle(exchange, this::protection));
        server.createContext("/claims/status", exchange -> handle(exchange, this::claimStatus));
        server.createContext("/claims/acknowledge", exchange -> handle(exchange, this::acknowledgeClaim));
        server.createContext("/claims/start", exchange -> handle(exchange, this::startClaim));
        server.createContext("/claims/conversations/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/claims/conversations/".length());
            handle(exchange, (body, caller) -> answerClaim(id, body, caller));
        });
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

    /** Installations of the earlier app ("api key/device id") and the account each moves to. */
    private final Map<String, Account> legacyInstallations = new HashMap<>();

    /** An installation of the earlier app whose account this backend holds, as if signed up there. */
    public synchronized Account addLegacyInstallation(String apiKey, String deviceId, String lineNumber, String email) {
        Account account = addAccount(lineNumber, email, UUID.randomUUID().toString());
        legacyInstallations.put(apiKey + "/" + deviceId, account);
        return account;
    }

    /** POST /accounts/migrate: the account of an earlier app's installation, found by its api key and device id. */
    private JsonObject migrate(JsonObject body, Account caller) throws Refusal {
        Account account = legacyInstallations.get(string(body, "apiKey") + "/" + string(body, "deviceId"));
        if (account == null) {
            throw new Refusal(404, "No account of the earlier app for this installation", "apiKey");
        }
        return describe(account);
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

    /**
     * The protection plan that enrolled devices have: planName, deductibles (title, description,
     * price, subheader, type, disclaimers), policyDocuments (documentName, documentUrl, date),
     * faqsUrl, storeLocatorUrl, and for the Puerto Rico plan claimsUrl and deductibleAndCoverageInfoUrl.
     */
    public final Map<String, Object> plan = new HashMap<>();

    private Object protection(JsonObject body, Account caller) throws Refusal {
        Account account = signedIn(caller);
        Map<String, Object> answer = new HashMap<>();
        answer.put("enrolled", account.enrolled);
        if (account.enrolled) {
            answer.putAll(plan);
            answer.put("puertoRico", account.puertoRico);
            answer.put("modelName", modelName);
        }
        return answer;
    }

    private Object claimStatus(JsonObject body, Account caller) throws Refusal {
        Account account = signedIn(caller);
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", account.claimStatus);
        answer.put("claimNumber", account.claimNumber);
        answer.put("shippingUrl", account.shippingUrl);
        return answer;
    }

    /** A denied claim, or a shipped one whose old device went back, is closed when its holder says so. */
    private JsonObject acknowledgeClaim(JsonObject body, Account caller) throws Refusal {
        Account account = signedIn(caller);
        String status = string(body, "status");
        if (account.claimNumber == null || !account.claimNumber.equals(string(body, "claimNumber"))) {
            throw new Refusal(404, "No such claim", "claimNumber");
        }
        if (!("CLAIM_DENIED".equals(status) || "DEVICE_SHIPPED".equals(status)) || !status.equals(account.claimStatus)) {
            throw new Refusal(409, "The claim is not in that state", "status");
        }
        account.claimNumber = null;
        account.claimStatus = null;
        account.shippingUrl = null;
        return new JsonObject();
    }

    private static final String ACTION = "garvimex://native_claims/actions/";
    /** The kinds of incident a claim may be for, as the first step offers them. */
    private static final String[][] INCIDENTS = {
            {"SCREEN_DAMAGE", "Cracked screen"}, {"OTHER_ACCIDENTAL_DAMAGE", "Other damage"}, {"LOSS_AND_THEFT", "Lost or stolen"}};
    /** The claims filed so far: the answers of each conversation that was submitted, with its number. */
    public final List<Map<String, Object>> claims = new ArrayList<>();
    private final Map<String, Map<String, Object>> conversations = new HashMap<>();

    /** Opens a claim conversation for an enrolled account whose claims setup is done and that has no open claim. */
    private Object startClaim(JsonObject body, Account caller) throws Refusal {
        Account account = signedIn(caller);
        if (!account.enrolled) {
            throw new Refusal(403, "This device has no protection plan", null);
        }
        if (account.zip == null || account.claimNumber != null) {
            throw new Refusal(409, account.zip == null ? "Finish the claims setup first" : "A claim is open", null);
        }
        String id = UUID.randomUUID().toString();
        Map<String, Object> conversation = new HashMap<>();
        conversation.put("account", account);
        conversations.put(id, conversation);
        List<Object> choices = new ArrayList<>();
        for (String[] incident : INCIDENTS) {
            choices.add(choice(incident[1], null, ACTION + "single_choice?incident=" + incident[0], "/claims/conversations/" + id));
        }
        Map<String, Object> step = step(id, "multiple_choice", "incident", "What happened to your device?");
        step.put("choices", choices);
        return step;
    }

    /**
     * Takes the answer to the conversation's current step and answers the next one: incident, date
     * (not in the future; more than 60 days back goes to a care specialist), description, e-mail,
     * address, review; the review's submit files the claim (status CLAIM_SUBMITTED on the account),
     * the confirmation's survey leads to the thanks.
     */
    @SuppressWarnings("unchecked")
    private Object answerClaim(String id, JsonObject body, Account caller) throws Refusal {
        Map<String, Object> claim = conversations.get(id);
        if (claim == null || claim.get("account") != signedIn(caller)) {
            throw new Refusal(404, "No such claim conversation", null);
        }
        Account account = (Account) claim.get("account");
        String state = string(body, "state");
        JsonObject answer = body.has("answer") && body.get("answer").isJsonObject() ? body.getAsJsonObject("answer") : new JsonObject();
        if (!String.valueOf(state).equals(claim.get("step"))) {
            throw new Refusal(409, "That step is not the current one", "state");
        }
        switch (state) {
            case "incident": {
                String action = String.valueOf(string(answer, "action"));
                for (String[] incident : INCIDENTS) {
                    if (action.equals(ACTION + "single_choice?incident=" + incident[0])) {
                        claim.put("incident", incident[0]);
                        claim.put("incidentName", incident[1]);
                        return step(id, "date", "date", "When did it happen?");
                    }
                }
                throw new Refusal(400, "Choose what happened", "answer");
            }
            case "date": {
                java.time.LocalDate date;
                try {
                    date = java.time.LocalDate.of(answer.get("year").getAsInt(), answer.get("month").getAsInt(), answer.get("day").getAsInt());
                } catch (RuntimeException e) {
                    throw new Refusal(400, "That is not a date", "answer");
                }
                java.time.LocalDate today = java.time.LocalDate.now();
                if (date.isAfter(today)) {
                    return step(id, "date", "date", "That date is still to come. When did it happen?");
                }
                claim.put("date", date.toString());
                if (date.isBefore(today.minusDays(60))) {
                    return step(id, "call_care_specialist", "late", "Claims older than 60 days are filed with a care specialist.");
                }
                return step(id, "free_form", "description", "Tell us what happened.");
            }
            case "late":
                conversations.remove(id);
                return thanks(id, "A care specialist will file this claim with you.");
            case "description": {
                String text = string(answer, "text");
                if (text == null || text.trim().isEmpty()) {
                    throw new Refusal(400, "Tell us what happened", "answer");
                }
                claim.put("description", text.trim());
                Map<String, Object> step = step(id, "free_form", "email", "Where should we e-mail updates?");
                step.put("keyboard", "Email");
                return step;
            }
            case "email": {
                String email = string(answer, "text");
                if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Refusal(400, "The e-mail address is not valid", "answer");
                }
                claim.put("email", email.trim());
                return step(id, "address", "address", "Where should we ship your replacement?");
            }
            case "address": {
                String zip = string(answer, "zipCode");
                if (string(answer, "addressLine1") == null || string(answer, "city") == null || zip == null || !zip.matches("\\d{5}")) {
                    throw new Refusal(400, "The address is not complete", "answer");
                }
                String line2 = string(answer, "addressLine2");
                claim.put("address", string(answer, "addressLine1") + (line2 == null || line2.isEmpty() ? "" : ", " + line2)
                        + ", " + string(answer, "city") + ", " + string(answer, "state") + " " + zip);
                Object price = null;
                for (Map<String, Object> deductible : (List<Map<String, Object>>) plan.getOrDefault("deductibles", new ArrayList<>())) {
                    if (claim.get("incident").equals(deductible.get("type"))) {
                        price = deductible.get("price");
                    }
                }
                Map<String, Object> step = step(id, "review", "review", "Review your claim");
                step.put("deductibleType", "Deductible for " + String.valueOf(claim.get("incidentName")).toLowerCase(java.util.Locale.ROOT));
                step.put("choices", java.util.Arrays.asList(
                        choice(price == null ? null : String.valueOf(price), null, ACTION + "submit", null),
                        choice("What happened", (String) claim.get("incidentName"), null, null),
                        choice("When", (String) claim.get("date"), null, null),
                        choice("Description", (String) claim.get("description"), null, null),
                        choice("Ship to", (String) claim.get("address"), null, null)));
                return step;
            }
            case "review": {
                if (!(ACTION + "submit").equals(string(answer, "action"))) {
                    throw new Refusal(400, "Submit the claim to file it", "answer");
                }
                account.claimNumber = "C-" + (1001 + claims.size());
                account.claimStatus = "CLAIM_SUBMITTED";
                Map<String, Object> filed = new HashMap<>(claim);
                filed.remove("account");
                filed.remove("step");
                filed.put("claimNumber", account.claimNumber);
                claims.add(filed);
                Map<String, Object> step = step(id, "submitted", "submitted", "Your claim is filed");
                step.put("instructions", "Your claim number is " + account.claimNumber + ". We will e-mail updates to " + claim.get("email") + ".");
                step.put("actionString", ACTION + "survey");
                return step;
            }
            default:
                conversations.remove(id);
                return thanks(id, "Thank you for filing your claim with us.");
        }
    }

    private Map<String, Object> step(String id, String widget, String state, String prompt) {
        Map<String, Object> claim = conversations.get(id);
        if (claim != null) {
            claim.put("step", state);
        }
        Map<String, Object> step = new HashMap<>();
        step.put("widget", widget);
        step.put("state", state);
        step.put("prompt", prompt);
        step.put("conversationUrl", "/claims/conversations/" + id);
        return step;
    }

    private Map<String, Object> thanks(String id, String body) {
        Map<String, Object> step = step(id, "thank_you", "done", "Thank you");
        step.put("body", body);
        return step;
    }

    private static Map<String, Object> choice(String title, String body, String action, String url) {
        Map<String, Object> choice = new HashMap<>();
        choice.put("title", title);
        choice.put("body", body);
        choice.put("action", action);
        choice.put("url", url);
        return choice;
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
