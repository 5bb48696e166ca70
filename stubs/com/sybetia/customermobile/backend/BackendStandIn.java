/*
 * Stands in for the app's backend, which can't be had here: the site API and web host (session,
 * sign-in, register, profile, bag, remote config, menus, brand lists, product lists and search,
 * reference data), the push CMS, the media hosts, and the geocoding and WeChat token services.
 * One small in-process server on a free loopback port, started by the tests and the start command;
 * the app reaches it through the backend.url property (see NetworkModule), which sends every
 * request here with the original host in X-Forwarded-Host. Answers are computed from the request
 * and from the data files in data/ (read from the class path, or from the source tree when run
 * from the project's root, or from the folder named by the backend.data property).
 */
package com.sybetia.customermobile.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendStandIn {

    /** What the remote config tells the app. */
    public enum RemoteConfig { NORMAL, SERVICE_DOWN, UPDATE, FORCE_UPDATE }

    private static final int PAGE_SIZE = 6;
    private static final String[] BUSINESS_UNITS = {"women", "men", "lifestyle", "beauty"};
    private static BackendStandIn running;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    private final JsonObject catalogue = read("catalogue.json").getAsJsonObject();
    private final JsonObject menus = read("menus.json").getAsJsonObject();
    private final JsonObject site = read("site.json").getAsJsonObject();
    private final JsonArray places = read("places.json").getAsJsonArray();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsCodeTimes = new HashMap<>();
    private final Map<Integer, JsonObject> devices = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<String> passwordResets = new ArrayList<>();
    private RemoteConfig remoteConfig = RemoteConfig.NORMAL;
    private final Set<String> downSites = new HashSet<>();
    private byte[] image;

    /** One visitor of the site: the session cookie, its confirmation number, the user and the bag. */
    private static final class Session {
        String id;
        String conf;
        JsonObject user;
        final Map<String, Integer> bag = new LinkedHashMap<>();
    }

    /** The parts of a request the answers are computed from. */
    private static final class Request {
        String method;
        String path;
        String host;
        String scheme;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        final Map<String, String> cookies = new HashMap<>();
        Session session;
        boolean newSession;

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        String field(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
        }
    }

    /** Status, body and headers of an answer. */
    private static final class Reply {
        int status;
        String contentType;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private BackendStandIn() throws IOException {
        for (JsonElement user : read("users.json").getAsJsonArray()) {
            users.add(user.getAsJsonObject());
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://" + loopback.getHostName() + ":" + server.getAddress().getPort() + "/";
    }

    /** Starts the server (once) with fresh data and returns its base URL. */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new BackendStandIn();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return running.baseUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /**
     * Switches the remote config. SERVICE_DOWN with site ids ("hk", "cn", "row") takes down only
     * those sites; without, the whole service.
     */
    public static synchronized void setRemoteConfig(RemoteConfig config, String... sites) {
        synchronized (running) {
            running.remoteConfig = config;
            running.downSites.clear();
            running.downSites.addAll(Arrays.asList(sites));
        }
    }

    /** The last verification code sent to a login by the WeChat binding, or null. */
    public static synchronized String smsCode(String login) {
        synchronized (running) {
            return running.smsCodes.get(login.toLowerCase(Locale.ROOT));
        }
    }

    /** The push CMS's record of a device id (token, user_id ...), or null. */
    public static synchronized JsonObject pushDevice(int deviceId) {
        synchronized (running) {
            JsonObject device = running.devices.get(deviceId);
            return device == null ? null : device.deepCopy();
        }
    }

    /** Runs the server until the process ends, for a look with curl or a browser. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("backend stand-in at " + start());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- plumbing

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request = null;
        try {
            request = parse(exchange);
            reply = route(request);
        } catch (Exception e) {
            reply = json(500, error("server-error", String.valueOf(e)));
        }
        if (request != null && request.newSession) {
            reply.headers.put("Set-Cookie", "JSESSIONID=" + request.session.id + "; Path=/; HttpOnly");
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        // the raw target, since "//checkout/..." would otherwise read as a host
        String target = exchange.getRequestURI().toString().replaceAll("^[a-z]+://[^/]+", "");
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        request.path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8").replaceAll("/{2,}", "/");
        String host = exchange.getRequestHeaders().getFirst("X-Forwarded-Host");
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        }
        request.host = host.toLowerCase(Locale.ROOT);
        String scheme = exchange.getRequestHeaders().getFirst("X-Forwarded-Proto");
        request.scheme = scheme == null ? "http" : scheme;
        addParams(request.params, target.contains("?") ? target.substring(target.indexOf('?') + 1) : null);
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(readAll(in), StandardCharsets.UTF_8);
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.contains("json") && !body.isEmpty()) {
            request.body = new JsonParser().parse(body).getAsJsonObject();
        } else if (contentType.contains("x-www-form-urlencoded")) {
            addParams(request.params, body);
        }
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String pair : header.split(";")) {
                    String[] nameValue = pair.trim().split("=", 2);
                    if (nameValue.length == 2) {
                        request.cookies.put(nameValue[0], nameValue[1]);
                    }
                }
            }
        }
        return request;
    }

    private static void addParams(Map<String, String> params, String encoded) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                    nameValue.length == 2 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
    }

    private Reply route(Request r) {
        if (r.host.startsWith("media.")) {
            return new Reply(200, "image/png", image());
        }
        String route = r.path.replaceAll("^/|/$", "");
        String[] parts = route.split("/");
        if (r.host.startsWith("www.")) {
            session(r);   // the site's pages open a session, as JSP pages do
        }
        switch (route) {
            case "reverse": return reverseGeocode(r);
            case "sns/oauth2/access_token": return accessToken(r);
            case "api/push/register": return registerDevice(r, false);
            case "api/push/register-user": return registerDevice(r, true);
            case "api/push/logout": return logoutDevice(r);
            case "rest/config/app": return appConfig();
            case "rest/catalog/brands": return brandList(r);
            case "rest/catalog/size-convert": return json(200, site.get("sizeConversion"));
            case "rest/targeter": return menu(r);
            case "rest/address/getDistrictFromState": return districts(r);
            case "rest/feedback/questions": return feedbackQuestions();
            case "rest/feedback": return submitFeedback(r);
            case "rest/session/confirmation": return sessionConfirmation(r);
            case "rest/account/login": return signIn(r);
            case "rest/account/profile": return profile(r);
            case "rest/account/logout": return signOut(r);
            case "rest/account/password-reset": return resetPassword(r);
            case "rest/account/register": return register(r);
            case "rest/account/wechat/register": return registerWeChat(r);
            case "rest/account/wechat/sms-code": return sendSmsCode(r);
            case "rest/account/wechat/bind": return bindWeChat(r);
            case "rest/account/card": return addCard(r);
            case "generate/QRCodeServletService": return barcode(r);
            case "rest/cart/summary": return bagSummary(r);
            case "rest/cart/add": return addToBag(r);
            case "checkout/checkoutLogin.jsp": return checkoutLoginPage(r);
            case "checkout/checkoutLogin.jsp.guestCheckoutForm": return guestCheckout(r);
            default:
                break;
        }
        if (parts[0].equals("u") && parts.length == 2 && r.host.matches("link1\\.shop\\.example(\\.hk|\\.cn)?")) {
            return trackingLink(r, parts[1]);
        }
        return productList(r, parts);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonElement read(String name) {
        try (InputStream in = open(name)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in data " + name, e);
        }
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = BackendStandIn.class.getResourceAsStream("data/" + name);
        if (in != null) {
            return in;
        }
        String folder = System.getProperty("backend.data", "stubs/com/sybetia/customermobile/backend/data");
        return new FileInputStream(new File(folder, name));
    }

    /** One plain grey square, made once. */
    private byte[] image() {
        if (image == null) {
            BufferedImage square = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    square.setRGB(x, y, 0xDDDDDD);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(square, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            image = out.toByteArray();
        }
        return image;
    }

    /** A bar code of the asked size: one bar per bit of the data's characters, black for 1. */
    private Reply barcode(Request r) {
        String data = r.param("data");
        if (data.isEmpty()) {
            return json(400, error("no-data", "data is required"));
        }
        int width = r.param("width").isEmpty() ? 472 : Integer.parseInt(r.param("width"));
        int height = r.param("height").isEmpty() ? 204 : Integer.parseInt(r.param("height"));
        BufferedImage code = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int bits = data.length() * 8;
        for (int x = 0; x < width; x++) {
            int bit = x * bits / width;
            boolean black = ((data.charAt(bit / 8) >> (7 - bit % 8)) & 1) == 1;
            for (int y = 0; y < height; y++) {
                code.setRGB(x, y, black ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(code, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            String key = (String) keysAndValues[i];
            if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else if (value != null) {
                object.addProperty(key, value.toString());
            }
        }
        return object;
    }

    /** The error form of the site: formError with one exception per problem. */
    private static JsonObject error(String... codesAndMessages) {
        JsonArray exceptions = new JsonArray();
        for (int i = 0; i < codesAndMessages.length; i += 2) {
            exceptions.add(object("errorCode", codesAndMessages[i], "localizedMessage", codesAndMessages[i + 1]));
        }
        return object("status", "fail", "formError", "true", "formExceptions", exceptions);
    }

    private static String site(Request r) {
        if (r.host.endsWith(".hk") || r.host.contains(".hk.")) {
            return "hk";
        }
        return r.host.endsWith(".cn") || r.host.contains(".cn.") ? "cn" : "row";
    }

    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    private static String capitalize(String word) {
        return word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- sessions and users

    /** The session named by the JSESSIONID cookie or the jsessionid parameter, else a new one. */
    private Session session(Request r) {
        if (r.session == null) {
            String id = r.params.containsKey("jsessionid") ? r.params.get("jsessionid") : r.cookies.get("JSESSIONID");
            r.session = id == null ? null : sessions.get(id);
            if (r.session == null) {
                r.session = new Session();
                r.session.id = Long.toHexString(random.nextLong() & Long.MAX_VALUE).toUpperCase(Locale.ROOT);
                r.session.conf = newConfirmation();
                sessions.put(r.session.id, r.session);
                r.newSession = true;
            }
        }
        return r.session;
    }

    private String newConfirmation() {
        return String.valueOf(1000000000L + (random.nextLong() & Long.MAX_VALUE) % 9000000000L);
    }

    /** False (and the session kept) when the form's _dynSessConf is not this session's. */
    private boolean confirmed(Request r, String conf) {
        return session(r).conf.equals(conf);
    }

    private JsonObject findUser(String login) {
        for (JsonObject user : users) {
            if (user.get("login").getAsString().equalsIgnoreCase(login)
                    || (!login.isEmpty() && login.equals(user.has("mobilePhone") ? user.get("mobilePhone").getAsString() : null))) {
                return user;
            }
        }
        return null;
    }

    private void signInSession(Session session, JsonObject user) {
        session.user = user;
        // the bag kept with the account joins the session's bag
        if (user.has("bag")) {
            for (Map.Entry<String, JsonElement> line : user.getAsJsonObject("bag").entrySet()) {
                session.bag.merge(line.getKey(), line.getValue().getAsInt(), Integer::sum);
            }
            user.add("bag", new JsonObject());
        }
    }

    private Reply sessionConfirmation(Request r) {
        return json(200, object("sessionConfirmationNumber", session(r).conf));
    }

    private Reply signIn(Request r) {
        if (!confirmed(r, r.param("_dynSessConf"))) {
            return json(200, error("invalid-session", "Your session has expired. Please try again."));
        }
        JsonObject user = findUser(r.param("login"));
        if (user == null) {
            return json(200, error("account-not-found", "There is no account for this email address."));
        }
        String password = user.get("password").getAsString();
        if (password.isEmpty() || !password.equals(r.param("password"))) {
            return json(200, error("invalid-password", "The password is incorrect."));
        }
        if (!user.get("verified").getAsBoolean()) {
            return json(200, error("unverified-account-email", "Please verify your email address first. <a href=\"/account/verify?login="
                    + encode(user.get("login").getAsString()) + "\">Send the email again</a>"));
        }
        signInSession(session(r), user);
        return json(200, object("status", "success", "profileId", user.get("vipNumber").getAsString()));
    }

    private Reply signOut(Request r) {
        if (!confirmed(r, r.param("_dynSessConf"))) {
            return json(409, error("invalid-session", "Your session has expired."));
        }
        Session session = session(r);
        session.user = null;
        session.bag.clear();
        session.conf = newConfirmation();
        return json(200, object("status", "success"));
    }

    private static long epoch(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The profile of the signed-in user; an anonymous session gets securityStatus 0 only. */
    private Reply profile(Request r) {
        JsonObject user = session(r).user;
        if (user == null) {
            return json(200, object("profile", object("securityStatus", 0)));
        }
        double spending = user.get("spending").getAsDouble();
        String tier = spending >= 40000 ? "diamond" : spending >= 10000 ? "platinum" : "gold";
        double nextTier = spending >= 40000 ? 40000 : spending >= 10000 ? 40000 : 10000;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        long yearStart = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, 1);
        long yearEnd = calendar.getTimeInMillis() - 86400000L;
        JsonObject vipInfo = object(
                "vipNumber", user.get("vipNumber").getAsString(),
                "cardTier", tier,
                "loyaltyProgramName", "Privilege",
                "currentSpending", spending,
                "exchangedCurrentSpending", spending,
                "exchangeCurrencyCode", "HKD",
                "currentBonusPoint", (int) (spending / 10),
                "exchangedRequiredAmountToReward", Math.max(0, nextTier - spending),
                "exchangedRequiredAmountToRetain", tier.equals("gold") ? 0 : tier.equals("platinum") ? 10000 : 40000,
                "exchangedTierQualification", nextTier,
                "exchangedCurrentReward", (int) (spending / 10) / 8000 * 100,
                "cardTierStartDate", object("time", yearStart),
                "cardTierEndDate", object("time", yearEnd),
                "tierExpirationDate", object("time", yearEnd),
                "expirationDate", object("time", yearEnd),
                "tierExpirationDaysLeft", (int) ((yearEnd - System.currentTimeMillis()) / 86400000L));
        return json(200, object("profile", object(
                "id", "u" + user.get("vipNumber").getAsString(),
                "login", user.get("login").getAsString(),
                "email", user.get("login").getAsString().contains("@") ? user.get("login").getAsString() : null,
                "salutation", user.get("salutation").getAsString(),
                "firstName", user.get("firstName").getAsString(),
                "lastName", user.get("lastName").getAsString(),
                "mobilePhone", user.get("mobilePhone").getAsString(),
                "residentCountry", user.get("residentCountry").getAsString(),
                "dateOfBirth", user.get("dateOfBirth").getAsString().isEmpty() ? null : object("time", epoch(user.get("dateOfBirth").getAsString())),
                "vipNumber", user.get("vipNumber").getAsString(),
                "vipLevel", tier,
                "staffId", user.has("staffId") ? user.get("staffId").getAsString() : null,
                "securityStatus", 4,
                "subscriptions", new JsonArray(),
                "vipInfo", vipInfo)));
    }

    private Reply resetPassword(Request r) {
        if (!confirmed(r, r.param("_dynSessConf"))) {
            return json(200, error("invalid-session", "Your session has expired. Please try again."));
        }
        JsonObject user = findUser(r.param("login"));
        if (user == null || !r.param("login").contains("@")) {
            return json(200, error("no-such-login", "There is no account for this email address."));
        }
        if (!user.get("verified").getAsBoolean()) {
            return json(200, error("unverified-account-email", "Please verify your email address first. <a href=\"/account/verify?login="
                    + encode(user.get("login").getAsString()) + "\">Send the email again</a>"));
        }
        passwordResets.add(user.get("login").getAsString());
        return json(200, object("status", "success"));
    }

    private JsonObject newUser(String login, String password, Request r) {
        JsonObject user = object(
                "login", login,
                "password", password,
                "salutation", r.field("salutation"),
                "firstName", r.field("firstName"),
                "lastName", r.field("lastName"),
                "vipNumber", String.valueOf(880001 + users.size()),
                "spending", 0,
                "dateOfBirth", "",
                "mobilePhone", r.field("mobilePhone"),
                "residentCountry", r.field("residentCountry"),
                "verified", true,
                "bag", new JsonObject());
        users.add(user);
        return user;
    }

    /** Registers by email: refuses a bad or taken email and a password that was not repeated. */
    private Reply register(Request r) {
        if (!confirmed(r, r.param("_dynSessConf"))) {
            return json(200, error("invalid-session", "Your session has expired. Please try again."));
        }
        String login = r.field("login");
        String password = r.field("password");
        List<String> problems = new ArrayList<>();
        if (!login.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            problems.addAll(Arrays.asList("invalid-login", "Please enter a valid email address."));
        } else if (findUser(login) != null) {
            problems.addAll(Arrays.asList("login-taken", "An account already exists for this email address."));
        }
        if (password.length() < 6) {
            problems.addAll(Arrays.asList("invalid-password", "The password needs at least 6 characters."));
        } else if (r.body.has("confirmPassword") && !password.equals(r.field("confirmPassword"))) {
            problems.addAll(Arrays.asList("password-mismatch", "The passwords do not match."));
        }
        if (!problems.isEmpty()) {
            return json(200, error(problems.toArray(new String[0])));
        }
        signInSession(session(r), newUser(login, password, r));
        return json(200, object("status", "success"));
    }

    /** Registers a WeChat account (no password), bound to its union id. */
    private Reply registerWeChat(Request r) {
        String unionId = r.param("unionId");
        String login = r.field("login");
        List<String> problems = new ArrayList<>();
        if (unionId.isEmpty()) {
            problems.addAll(Arrays.asList("invalid-wechat-account", "The WeChat account is missing."));
        } else {
            for (JsonObject user : users) {
                if (user.has("wechatUnionId") && user.get("wechatUnionId").getAsString().equals(unionId)) {
                    problems.addAll(Arrays.asList("wechat-bound", "This WeChat account is already registered."));
                }
            }
        }
        if (login.isEmpty()) {
            problems.addAll(Arrays.asList("invalid-login", "Please enter your mobile number or email address."));
        } else if (findUser(login) != null) {
            problems.addAll(Arrays.asList("login-taken", "An account already exists for this login."));
        }
        if (!problems.isEmpty()) {
            return json(200, error(problems.toArray(new String[0])));
        }
        JsonObject user = newUser(login, "", r);
        user.addProperty("wechatUnionId", unionId);
        signInSession(session(r), user);
        return json(200, object("status", "success"));
    }

    /** Sends (here: keeps) a six-digit code for binding WeChat to an account, once a minute. */
    private Reply sendSmsCode(Request r) {
        JsonObject user = findUser(r.param("login"));
        if (user == null) {
            return json(200, object("atgResponse", object("status", "fail", "errorList", singleError("account-not-found", "No account was found for this login."))));
        }
        String login = user.get("login").getAsString().toLowerCase(Locale.ROOT);
        Long last = smsCodeTimes.get(login);
        if (last != null && System.currentTimeMillis() - last < 60000) {
            return json(200, object("atgResponse", object("status", "fail", "errorList", singleError("too-frequent", "Please wait a minute before asking again."))));
        }
        smsCodes.put(login, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
        smsCodeTimes.put(login, System.currentTimeMillis());
        session(r);
        return json(200, object("atgResponse", object("status", "success", "login", r.param("login"))));
    }

    private static JsonArray singleError(String code, String message) {
        JsonArray list = new JsonArray();
        list.add(object("errorCode", code, "errorMessage", message));
        return list;
    }

    private Reply bindWeChat(Request r) {
        JsonObject user = findUser(r.param("login"));
        if (user == null) {
            return json(200, error("account-not-found", "No account was found for this login."));
        }
        String login = user.get("login").getAsString().toLowerCase(Locale.ROOT);
        if (!r.param("smsCode").equals(smsCodes.get(login))) {
            return json(200, error("invalid-sms-code", "The verification code is incorrect."));
        }
        if (r.param("wechatOpenAccountOpenId").isEmpty()) {
            return json(200, error("invalid-wechat-account", "The WeChat account is missing."));
        }
        smsCodes.remove(login);
        user.addProperty("wechatUnionId", r.param("wechatOpenAccountOpenId"));
        signInSession(session(r), user);
        return json(200, object("status", "success"));
    }

    // ---------------------------------------------------------------- bag and checkout

    private JsonObject product(String id) {
        for (JsonElement product : catalogue.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private int bagCount(Session session) {
        int count = 0;
        for (Map.Entry<String, Integer> line : session.bag.entrySet()) {
            if (product(line.getKey()) != null) {
                count += line.getValue();
            }
        }
        return count;
    }

    private Reply bagSummary(Request r) {
        Session session = session(r);
        return json(200, object("order", object("id", "o" + session.id, "totalCommerceItemCount", bagCount(session))));
    }

    /** For the web pages and tests: adds a product that is not sold out. */
    private Reply addToBag(Request r) {
        JsonObject product = product(r.param("productId"));
        if (product == null) {
            return json(404, error("no-such-product", "This product does not exist."));
        }
        if (product.get("soldOut").getAsBoolean()) {
            return json(200, error("sold-out", "This product is sold out."));
        }
        Session session = session(r);
        int quantity = r.param("quantity").isEmpty() ? 1 : Integer.parseInt(r.param("quantity"));
        session.bag.merge(product.get("id").getAsString(), quantity, Integer::sum);
        return json(200, object("order", object("id", "o" + session.id, "totalCommerceItemCount", bagCount(session))));
    }

    /** The member card page for a scanned code; needs a signed-in session. */
    private Reply addCard(Request r) {
        Session session = session(r);
        JsonObject answer;
        if (session.user == null) {
            answer = object("status", "401", "message", "Please sign in first.");
        } else if (r.param("arg1").isEmpty()) {
            answer = object("status", "400", "message", "The code is empty.");
        } else {
            answer = object("status", "200", "url", r.scheme + "://" + r.host + "/account/privilege-card/?card="
                    + encode(r.param("arg1")) + "&type=" + encode(r.param("arg2")) + "&member=" + session.user.get("vipNumber").getAsString());
        }
        JsonArray list = new JsonArray();
        list.add(answer);
        return json(200, object("atgResponse", list));
    }

    private Reply checkoutLoginPage(Request r) {
        Session session = session(r);
        String page = "<html><body><p>" + bagCount(session) + " items in your bag</p>"
                + "<form method=\"post\" action=\"/checkout/checkoutLogin.jsp.guestCheckoutForm\">"
                + "<input type=\"hidden\" name=\"_dynSessConf\" value=\"" + session.conf + "\"/>"
                + "<button name=\"/atg/userprofiling/ProfileFormHandler.guestEnterPCard\" value=\"submit\">Guest checkout</button>"
                + "</form></body></html>";
        return new Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private Reply guestCheckout(Request r) {
        if (!confirmed(r, r.param("_dynSessConf")) || !r.params.containsKey("/atg/userprofiling/ProfileFormHandler.guestEnterPCard")) {
            return json(409, error("invalid-session", "Your session has expired. Please try again."));
        }
        return json(200, object("status", "success", "url", r.param("/atg/userprofiling/ProfileFormHandler.guestEnterPCardSuccessURL")));
    }

    // ---------------------------------------------------------------- config and reference data

    private Reply appConfig() {
        JsonObject config = site.getAsJsonObject("config");
        boolean update = remoteConfig == RemoteConfig.UPDATE || remoteConfig == RemoteConfig.FORCE_UPDATE;
        boolean down = remoteConfig == RemoteConfig.SERVICE_DOWN;
        JsonArray siteSpecific = new JsonArray();
        for (String id : strings(config.get("sites"))) {
            siteSpecific.add(object("id", id, "serviceAvaliable", !(down && (downSites.isEmpty() || downSites.contains(id)))));
        }
        return json(200, object(
                "serviceAvaliable", !(down && downSites.isEmpty()),
                "notifyUpdate", update,
                "forceUpdate", remoteConfig == RemoteConfig.FORCE_UPDATE,
                "minVersion", config.get("latestVersion").getAsString(),
                "storeUrl", config.get("storeUrl").getAsString(),
                "googleDownloadUrl", config.get("googleDownloadUrl").getAsString(),
                "baiduDownloadUrl", config.get("baiduDownloadUrl").getAsString(),
                "siteSpecific", siteSpecific));
    }

    /**
     * Brands of one category by region, the site's own region first: each brand once, with all its
     * stores, under the first region it has a store in.
     */
    private Reply brandList(Request r) {
        String category = r.param("category").equals("grooming") ? "men" : r.param("category");
        if (!Arrays.asList(BUSINESS_UNITS).contains(category)) {
            return json(404, error("no-such-category", "Unknown category " + category));
        }
        JsonObject stores = catalogue.getAsJsonObject("stores");
        List<String> regions = new ArrayList<>(stores.keySet());
        String home = site(r).equals("cn") ? "China" : site(r).equals("hk") ? "Hong Kong" : null;
        if (regions.remove(home)) {
            regions.add(0, home);
        }
        JsonObject allStores = new JsonObject();
        JsonObject regionStores = new JsonObject();
        Set<String> listed = new HashSet<>();
        for (String region : regions) {
            List<String> regionStoreNames = strings(stores.get(region));
            JsonArray brands = new JsonArray();
            for (JsonElement element : catalogue.getAsJsonArray("brands")) {
                JsonObject brand = element.getAsJsonObject();
                List<String> storeList = strings(brand.get("stores"));
                String name = brand.get("name").getAsString();
                if (!strings(brand.get("categories")).contains(category) || Collections.disjoint(storeList, regionStoreNames)
                        || !listed.add(name)) {
                    continue;
                }
                boolean hasProducts = false;
                for (JsonElement product : catalogue.getAsJsonArray("products")) {
                    hasProducts |= product.getAsJsonObject().get("brand").getAsString().equals(name)
                            && product.getAsJsonObject().get("bu").getAsString().equals(category);
                }
                JsonArray storeArray = new JsonArray();
                for (String store : storeList) {
                    storeArray.add(store);
                }
                brands.add(object("hasProducts", hasProducts, "visible", true, "brandName", name,
                        "landingPageURL", "/brand/" + slug(name) + "/", "newBrand", brand.get("newBrand").getAsBoolean(),
                        "storeList", storeArray));
            }
            if (brands.size() > 0) {
                allStores.add(region.toUpperCase(Locale.ROOT), brands);
            }
            regionStores.add(region, stores.get(region));
        }
        return json(200, object("brands", object("allStores", allStores, "regions", regionStores)));
    }

    /**
     * The shop or discover menu named by the targeter path: men first, then women; sections out of
     * their active window or not for this site are left out.
     */
    private Reply menu(Request r) {
        String path = r.param("path");
        String name = path.endsWith("MegaMenuShop") ? "shop" : path.endsWith("MegaMenuDiscover") ? "discover" : null;
        if (name == null) {
            return json(404, error("no-such-targeter", "Unknown targeter " + path));
        }
        long now = System.currentTimeMillis();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : menus.getAsJsonArray(name)) {
            JsonObject item = element.deepCopy().getAsJsonObject();
            JsonArray sections = new JsonArray();
            for (JsonElement sectionElement : item.getAsJsonArray("sections")) {
                JsonObject section = sectionElement.getAsJsonObject();
                boolean started = !section.has("activeStart") || section.get("activeStart").getAsLong() <= now;
                boolean ended = section.has("activeEnd") && section.get("activeEnd").getAsLong() < now;
                boolean forSite = !section.has("sites") || strings(section.get("sites")).contains(site(r));
                if (started && !ended && forSite) {
                    section.remove("sites");
                    section.addProperty("active", true);
                    section.addProperty("showOnMobile", true);
                    sections.add(section);
                }
            }
            item.add("sections", sections);
            item.addProperty("active", true);
            item.addProperty("showOnMobile", true);
            items.add(item);
        }
        items.sort(Comparator.comparing(item -> item.get("sortOrder").getAsString()));
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return json(200, object("items", array));
    }

    private Reply districts(Request r) {
        JsonArray list = new JsonArray();
        for (String district : strings(site.getAsJsonObject("districts").get(r.param("state")))) {
            list.add(object("districtName", district));
        }
        return json(200, list);
    }

    private Reply feedbackQuestions() {
        JsonArray data = new JsonArray();
        for (JsonElement element : site.getAsJsonArray("feedbackQuestions")) {
            JsonObject question = element.getAsJsonObject();
            data.add(object("title", object("English", question.get("English").getAsString(),
                    "Chinese (simplified)", question.get("Chinese (simplified)").getAsString()),
                    "value", question.get("value").getAsString()));
        }
        return json(200, object("data", data));
    }

    /**
     * Accepted when the topic is one of the questions, the email looks like one and a text is given.
     * A signed-in visitor sends no email: the session's login stands for it.
     */
    private Reply submitFeedback(Request r) {
        JsonObject user = session(r).user;
        if (r.param("email").isEmpty() && user != null) {
            r.params.put("email", user.get("login").getAsString());
        }
        boolean known = false;
        for (JsonElement question : site.getAsJsonArray("feedbackQuestions")) {
            known |= question.getAsJsonObject().get("value").getAsString().equals(r.param("category"));
        }
        boolean ok = known && r.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && !r.param("subject").trim().isEmpty();
        if (ok) {
            feedback.add(object("category", r.param("category"), "name", r.param("name"), "email", r.param("email"), "subject", r.param("subject")));
        }
        return json(200, object("result_ok", ok));
    }

    private Reply trackingLink(Request r, String code) {
        JsonObject links = site.getAsJsonObject("trackingLinks");
        if (!links.has(code)) {
            return json(404, error("no-such-link", "Unknown link " + code));
        }
        String tld = r.host.endsWith(".hk") ? ".hk" : r.host.endsWith(".cn") ? ".cn" : "";
        Reply reply = new Reply(302, "text/plain", new byte[0]);
        reply.headers.put("Location", "https://www.storefront" + tld + ".example" + links.get(code).getAsString());
        return reply;
    }

    // ---------------------------------------------------------------- product lists

    private List<JsonObject> products() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement product : catalogue.getAsJsonArray("products")) {
            list.add(product.getAsJsonObject());
        }
        return list;
    }

    private String brandName(String slug) {
        for (JsonElement brand : catalogue.getAsJsonArray("brands")) {
            if (slug(brand.getAsJsonObject().get("name").getAsString()).equals(slug)) {
                return brand.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /** The tabs of a brand page: one per business unit the brand has products in. */
    private JsonArray brandTabs(String slug, String brand) {
        JsonArray tabs = new JsonArray();
        for (String unit : BUSINESS_UNITS) {
            for (JsonObject product : products()) {
                if (product.get("brand").getAsString().equals(brand) && product.get("bu").getAsString().equals(unit)) {
                    tabs.add(object("title", capitalize(unit), "url", "/brand/" + slug + "/" + unit + "/"));
                    break;
                }
            }
        }
        return tabs;
    }

    private int price(JsonObject product, String key, String site) {
        return (int) Math.round(product.get(key).getAsInt() * this.site.getAsJsonObject("currencies").getAsJsonObject(site).get("rate").getAsDouble());
    }

    private String money(int amount, String site) {
        return this.site.getAsJsonObject("currencies").getAsJsonObject(site).get("symbol").getAsString() + String.format(Locale.US, "%,d", amount);
    }

    /** Facet tokens "property|value", joined by "+"; a price range "product.activePrice|BTWN+min+max" keeps its "+". */
    private static List<String> tokens(String joined) {
        List<String> tokens = new ArrayList<>();
        for (String part : joined.replace("___", ".").split("\\+")) {
            if (part.isEmpty()) {
                continue;
            }
            if (!part.contains("|") && !tokens.isEmpty()) {
                tokens.set(tokens.size() - 1, tokens.get(tokens.size() - 1) + "+" + part);
            } else {
                tokens.add(part);
            }
        }
        return tokens;
    }

    private static String property(JsonObject product, String property) {
        switch (property) {
            case "product.brand": return product.get("brand").getAsString();
            case "product.colour": return product.get("colour").getAsString();
            case "product.category": return product.get("category").getAsString();
            case "product.bu": return product.get("bu").getAsString();
            default: return null;
        }
    }

    private boolean matches(JsonObject product, String token, String site) {
        String[] propertyValue = token.split("\\|", 2);
        String value = propertyValue.length == 2 ? propertyValue[1] : "";
        if (propertyValue[0].equals("product.activePrice") && value.startsWith("BTWN+")) {
            String[] range = value.split("\\+");
            int price = price(product, "price", site);
            return range.length == 3 && price >= Integer.parseInt(range[1]) && price <= Integer.parseInt(range[2]);
        }
        if (propertyValue[0].equals("product.size")) {
            return strings(product.get("sizes")).contains(value);
        }
        String actual = property(product, propertyValue[0]);
        return actual == null || actual.equalsIgnoreCase(value);
    }

    /**
     * Product lists: search/, brand/{slug}/search/, brand/{slug}/ (with its tabs), brand/{slug}/{unit}/[{category}/],
     * category/{unit}/[{category}/], events/sales/category/{unit}/, {unit}/new/. Parameters:
     * keyword, category and sort (facet tokens, all must match), filter (sort order
     * "property|0" ascending or "|1" descending), page (from 1).
     */
    private Reply productList(Request r, String[] parts) {
        String site = site(r);
        String keyword = r.param("keyword").trim();
        String brand = null;
        String unit = null;
        String category = null;
        boolean search = false;
        boolean sale = false;
        boolean newSeason = false;
        String title;
        if (parts.length == 1 && parts[0].equals("search")) {
            search = true;
        } else if (parts.length == 3 && parts[0].equals("brand") && parts[2].equals("search")) {
            search = true;
            // a business unit in the brand's place searches within that unit
            if (Arrays.asList(BUSINESS_UNITS).contains(parts[1])) {
                unit = parts[1];
            } else {
                brand = brandName(parts[1]);
            }
        } else if (parts.length >= 2 && parts.length <= 4 && parts[0].equals("brand")) {
            brand = brandName(parts[1]);
            unit = parts.length >= 3 ? parts[2] : null;
            category = parts.length == 4 ? parts[3] : null;
        } else if (parts.length >= 2 && parts.length <= 3 && parts[0].equals("category")) {
            unit = parts[1];
            category = parts.length == 3 ? parts[2] : null;
        } else if (parts.length >= 4 && String.join("/", parts).startsWith("events/sales/category/")) {
            sale = true;
            unit = parts[3];
        } else if (parts.length >= 2 && parts[1].equals("new")) {
            newSeason = true;
            unit = parts[0];
        } else {
            return json(404, error("no-such-page", "No page at " + r.path));
        }
        if ((parts[0].equals("brand") && brand == null && unit == null) || (unit != null && !Arrays.asList(BUSINESS_UNITS).contains(unit))) {
            return json(404, error("no-such-page", "No page at " + r.path));
        }
        // a search for a brand's name goes to the brand's page
        String keywordBrand = brandName(slug(keyword));
        if (search && brand == null && keywordBrand != null && keywordBrand.equalsIgnoreCase(keyword)) {
            Reply reply = new Reply(302, "text/plain", new byte[0]);
            reply.headers.put("Location", r.scheme + "://" + r.host + "/brand/" + slug(keywordBrand) + "/?query=" + encode(keyword));
            return reply;
        }

        // a merchandised keyword goes to its category
        JsonObject redirects = this.site.getAsJsonObject("searchRedirects");
        if (search && brand == null && unit == null && redirects.has(keyword.toLowerCase(Locale.ROOT))) {
            Reply reply = new Reply(302, "text/plain", new byte[0]);
            reply.headers.put("Location", r.scheme + "://" + r.host + redirects.get(keyword.toLowerCase(Locale.ROOT)).getAsString());
            return reply;
        }

        List<JsonObject> scope = new ArrayList<>();
        for (JsonObject product : products()) {
            String text = (product.get("name").getAsString() + " " + product.get("brand").getAsString() + " "
                    + product.get("category").getAsString() + " " + product.get("colour").getAsString()).toLowerCase(Locale.ROOT);
            boolean keywordMatches = true;
            for (String term : keyword.toLowerCase(Locale.ROOT).split("\\s+")) {
                keywordMatches &= text.contains(term);
            }
            if ((brand == null || product.get("brand").getAsString().equals(brand))
                    && (unit == null || product.get("bu").getAsString().equals(unit))
                    && (category == null || product.get("category").getAsString().equals(category))
                    && (!sale || product.get("price").getAsInt() < product.get("origPrice").getAsInt())
                    && (!newSeason || product.get("newSeason").getAsBoolean())
                    && (!search || keywordMatches)) {
                scope.add(product);
            }
        }
        List<String> selected = tokens(r.param("category"));
        selected.addAll(tokens(r.param("sort")));
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject product : scope) {
            boolean all = true;
            for (String token : selected) {
                all &= matches(product, token, site);
            }
            if (all) {
                matched.add(product);
            }
        }
        final String order = r.param("filter").replace("___", ".");
        if (order.startsWith("product.activePrice|")) {
            matched.sort(Comparator.comparingInt(product -> product.get("price").getAsInt()));
        } else if (order.startsWith("product.newSeason|")) {
            matched.sort(Comparator.comparing(product -> !product.get("newSeason").getAsBoolean()));
        }
        if (order.endsWith("|1") && order.startsWith("product.activePrice|")) {
            Collections.reverse(matched);
        }

        int pages = (matched.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = r.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
        List<JsonObject> shown = page > pages ? Collections.<JsonObject>emptyList()
                : matched.subList((page - 1) * PAGE_SIZE, Math.min(matched.size(), page * PAGE_SIZE));

        JsonArray productList = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonObject product : shown) {
            productList.add(productJson(product, site));
            ids.add(product.get("id").getAsString());
        }
        String unitName = unit == null ? null : capitalize(unit);
        if (search) {
            title = "Search results for \"" + keyword + "\"";
        } else if (brand != null) {
            title = unitName == null ? brand : brand + " " + unitName;
        } else if (category != null) {
            title = capitalize(category);
        } else {
            title = (newSeason ? "New In " : sale ? "Sale " : "") + unitName;
        }
        JsonArray breadcrumbs = new JsonArray();
        if (unit != null && brand == null) {
            breadcrumbs.add(category("/category/" + unit + "/", unitName, unit));
            if (category != null) {
                breadcrumbs.add(category("/category/" + unit + "/" + category + "/", capitalize(category), unit + "-" + category));
            }
        }
        JsonArray navigation = new JsonArray();
        Set<String> categories = new LinkedHashSet<>();
        for (JsonObject product : scope) {
            categories.add(product.get("bu").getAsString() + "/" + product.get("category").getAsString());
        }
        for (String unitCategory : categories) {
            String[] pair = unitCategory.split("/");
            navigation.add(category("/category/" + unitCategory + "/", capitalize(pair[1]), pair[0] + "-" + pair[1]));
        }
        JsonArray noMatch = new JsonArray();
        if (matched.isEmpty()) {
            noMatch.add(search ? "Nothing was found for \"" + keyword + "\"." : "There are no products here yet.");
        }
        JsonObject answer = object(
                "content", object("length", matched.size(), "noMatchedItemMsg", noMatch),
                "plpMessage", "",
                "plpKeyword", keyword,
                "productIdList", String.join(",", ids),
                "urlTemplate", r.path + "?page={page}",
                "pagination", object("value", page, "length", pages),
                "filter", filterGroups(scope, selected, order, site),
                "testPLP", false,
                "productList", productList,
                "currentCategory", category(r.path, title, category != null ? unit + "-" + category : unit),
                "breadcrumbCategories", breadcrumbs,
                "plpTitle", title,
                "plpDefaultTitle", title,
                "navigationCategories", navigation);
        // a brand's own page also names its tabs
        if (parts[0].equals("brand") && parts.length == 2) {
            answer.add("buLinkList", brandTabs(parts[1], brand));
        }
        return json(200, answer);
    }

    private static JsonObject category(String url, String name, String id) {
        return object("url", url, "displayName", name, "displayNameDefault", name, "categoryId", id);
    }

    private JsonObject productJson(JsonObject product, String site) {
        int price = price(product, "price", site);
        int original = price(product, "origPrice", site);
        boolean soldOut = product.get("soldOut").getAsBoolean();
        String id = product.get("id").getAsString();
        JsonArray images = new JsonArray();
        String src = "https://media.shop.example/products/" + id + "_1.jpg";
        images.add(object("data-img", src, "src", src, "data-id", id, "title", product.get("name").getAsString(),
                "alt", product.get("name").getAsString(), "itemprop", "image", "data-type", "image", "class", "product-image", "data-module", "plp"));
        return object(
                "productId", id,
                "productDisplayName", product.get("name").getAsString(),
                "productUrl", "/product/" + slug(product.get("name").getAsString()) + "/" + id + "/",
                "productPrice", money(price, site),
                "productOrigPrice", money(original, site),
                "productIsOnSale", price < original,
                "productSavePercentage", price < original ? Math.round(100.0 * (original - price) / original) : 0,
                "productBrandName", product.get("brand").getAsString(),
                "stock", soldOut ? 0 : strings(product.get("sizes")).size(),
                "isInStock", !soldOut,
                "soldOut", soldOut,
                "outOfStock", soldOut,
                "limitedSizes", !soldOut && strings(product.get("sizes")).size() == 1,
                "newSeason", product.get("newSeason").getAsBoolean(),
                "productImageList", images,
                "availabilityText", soldOut ? "Sold out" : "");
    }

    /**
     * Brand, colour, size, price and sort groups over the page's products, with the request's
     * choices selected. Sizes come in kinds (clothing, shoes) by the site's size table; the price
     * group gives its range as value {min, max} and its currency as format {prefix}.
     */
    private JsonArray filterGroups(List<JsonObject> scope, List<String> selected, String order, String site) {
        JsonArray groups = new JsonArray();
        String[][] facets = {{"Brand", "product.brand", "brand"}, {"Colour", "product.colour", "Color"}};
        for (String[] facet : facets) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject product : scope) {
                counts.merge(property(product, facet[1]), 1, Integer::sum);
            }
            groups.add(group(facet[0], facet[1], facet[2], facetValues(facet[1], counts, selected)));
        }
        Map<String, Map<String, Integer>> sizeCounts = new LinkedHashMap<>();
        for (JsonObject product : scope) {
            for (String size : strings(product.get("sizes"))) {
                String kind = sizeKind(product, size);
                if (kind != null) {
                    sizeCounts.computeIfAbsent(kind, k -> new LinkedHashMap<>()).merge(size, 1, Integer::sum);
                }
            }
        }
        JsonArray kinds = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> kind : sizeCounts.entrySet()) {
            JsonObject sizeKind = object("name", kind.getKey(), "defaultName", kind.getKey().toLowerCase(Locale.ROOT), "value", kind.getKey().toLowerCase(Locale.ROOT));
            sizeKind.add("content", facetValues("product.size", kind.getValue(), selected));
            kinds.add(sizeKind);
        }
        groups.add(group("Size", "product.size", "Size", kinds));
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (JsonObject product : scope) {
            min = Math.min(min, price(product, "price", site));
            max = Math.max(max, price(product, "price", site));
        }
        JsonArray price = new JsonArray();
        if (!scope.isEmpty()) {
            String symbol = this.site.getAsJsonObject("currencies").getAsJsonObject(site).get("symbol").getAsString();
            price.add(object("name", money(min, site) + " - " + money(max, site), "defaultName", "Price",
                    "value", object("min", min, "max", max), "format", object("prefix", symbol)));
        }
        groups.add(group("Price", "product.activePrice", "price", price));
        String[][] orders = {{"Price low to high", "product___activePrice|0"}, {"Price high to low", "product___activePrice|1"}, {"New arrivals", "product___newSeason|1"}};
        JsonArray sort = new JsonArray();
        for (String[] option : orders) {
            sort.add(object("name", option[0], "defaultName", option[0], "value", option[1],
                    "selected", String.valueOf(option[1].replace("___", ".").equals(order))));
        }
        groups.add(group("Sort", "sort", "sort", sort));
        return groups;
    }

    /** One value per counted name: token "property|name", its count, whether the request chose it. */
    private static JsonArray facetValues(String property, Map<String, Integer> counts, List<String> selected) {
        JsonArray content = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            String token = property + "|" + count.getKey();
            content.add(object("name", count.getKey(), "defaultName", count.getKey(), "value", token,
                    "dataSource", String.valueOf(count.getValue()), "selected", String.valueOf(selected.contains(token))));
        }
        return content;
    }

    /** "Shoes" or "Clothing" when the size is in that part of the site's size table, else null (one size, ml). */
    private String sizeKind(JsonObject product, String size) {
        String kind = product.get("category").getAsString().equals("shoes") ? "Shoes" : "Clothing";
        for (Map.Entry<String, JsonElement> gender : site.getAsJsonObject("sizeConversion").entrySet()) {
            JsonObject systems = gender.getValue().getAsJsonObject().getAsJsonObject(kind);
            for (Map.Entry<String, JsonElement> system : systems.entrySet()) {
                if (system.getValue().getAsJsonObject().getAsJsonObject("to").has(size)) {
                    return kind;
                }
            }
        }
        return null;
    }

    private static JsonObject group(String name, String property, String type, JsonArray content) {
        return object("name", name, "property", property, "filterName", name, "type", type, "layout", 0,
                "enableShowMoreLink", content.size() > 5, "showMoreText", "More", "lessLinkText", "Less", "scrollable", "false",
                "enable", content.size() > 0, "content", content);
    }

    // ---------------------------------------------------------------- push, geocoding, WeChat

    /** Registers a push token: the device named by device_id or by its token, else a new device. */
    private Reply registerDevice(Request r, boolean withUser) {
        String token = r.field("token");
        if (token.isEmpty() || (withUser && r.field("user_id").isEmpty())) {
            return json(400, object("status", "fail", "message", withUser ? "token and user_id are required" : "token is required"));
        }
        Integer id = null;
        if (!r.field("device_id").isEmpty() && devices.containsKey(r.body.get("device_id").getAsInt())) {
            id = r.body.get("device_id").getAsInt();
        }
        for (Map.Entry<Integer, JsonObject> device : devices.entrySet()) {
            if (id == null && device.getValue().get("token").getAsString().equals(token)) {
                id = device.getKey();
            }
        }
        if (id == null) {
            id = devices.size() + 1;
        }
        JsonObject device = r.body.deepCopy();
        device.addProperty("device_id", id);
        devices.put(id, device);
        return json(200, object("status", "success", "device_id", id));
    }

    private Reply logoutDevice(Request r) {
        JsonObject device = r.field("device_id").isEmpty() ? null : devices.get(r.body.get("device_id").getAsInt());
        String userId = r.field("user_id");
        if (device == null || userId.isEmpty() || !device.has("user_id") || !device.get("user_id").getAsString().equals(userId)) {
            return json(404, object("status", "fail"));
        }
        device.remove("user_id");
        return json(200, object("status", "success", "delete user_id", userId));
    }

    /** The nearest place of the table, in the asked language. */
    private Reply reverseGeocode(Request r) {
        // Only formats whose names start with json (json, jsonv2) are served here. Any other
        // format gets a 400, geojson and geocodejson included, although Nominatim also answers
        // those and XML.
        if (!r.param("format").startsWith("json")) {
            return json(400, object("error", "format must be json"));
        }
        double lat = Double.parseDouble(r.param("lat"));
        double lon = Double.parseDouble(r.param("lon"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        int index = 0;
        // Only the fixed places read from places.json are searched. The loop keeps the one with
        // the smallest haversine term a, which orders places the same way as great-circle
        // distance. So every request gets one of those places, however far away it is, whereas
        // Nominatim searches OpenStreetMap data and answers a point with nothing near it with an
        // error.
        for (int i = 0; i < places.size(); i++) {
            JsonObject place = places.get(i).getAsJsonObject();
            double dLat = Math.toRadians(place.get("lat").getAsDouble() - lat);
            double dLon = Math.toRadians(place.get("lon").getAsDouble() - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(place.get("lat").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
            if (a < best) {
                best = a;
                nearest = place;
                index = i;
            }
        }
        // Any accept-language value starting with zh takes the Chinese name, and every other value
        // takes the English one. Nominatim instead reads the parameter as a ranked list of
        // languages.
        boolean chinese = r.param("accept-language").startsWith("zh");
        String name = nearest.get(chinese ? "name_zh" : "name_en").getAsString();
        double placeLat = nearest.get("lat").getAsDouble();
        double placeLon = nearest.get("lon").getAsDouble();
        JsonArray box = new JsonArray();
        // The bounding box is always 0.01 degrees each way around the place's point, in the order
        // min lat, max lat, min lon, max lon. It is not the extent of a mapped object.
        for (double edge : new double[]{placeLat - 0.01, placeLat + 0.01, placeLon - 0.01, placeLon + 0.01}) {
            box.add(String.format(Locale.ROOT, "%.4f", edge));
        }
        // place_id and osm_id are 1000 and 2000 plus the place's index in the table, not
        // OpenStreetMap ids. namedetails is sent on every answer, while Nominatim adds it only
        // when the request sets namedetails=1.
        JsonObject result = object(
                "place_id", String.valueOf(1000 + index),
                "licence", "Places of the backend stand-in",
                "osm_type", "node",
                "osm_id", String.valueOf(2000 + index),
                "lat", String.valueOf(placeLat),
                "lon", String.valueOf(placeLon),
                "display_name", nearest.get("road").getAsString() + ", " + name + ", " + nearest.get("state").getAsString() + ", " + nearest.get("country").getAsString(),
                "namedetails", object("name", nearest.get("name").getAsString(), "name:en", nearest.get("name_en").getAsString(), "name:zh", nearest.get("name_zh").getAsString()),
                "boundingbox", box);
        if (!r.param("addressdetails").equals("0")) {
            result.add("address", object("road", nearest.get("road").getAsString(), "suburb", nearest.get("suburb").getAsString(),
                    "state", nearest.get("state").getAsString(), "postcode", nearest.get("postcode").getAsString(),
                    "country", nearest.get("country").getAsString(), "country_code", nearest.get("country_code").getAsString()));
        }
        return json(200, result);
    }

    /** An OAuth code exchange: ids derived from the app id and the code. */
    private Reply accessToken(Request r) {
        // Any non-empty secret is accepted here and never checked against the app id, as WeChat
        // does. A missing parameter or a wrong grant_type always gets the same errcode 40029,
        // where WeChat has codes of its own for a missing app id, secret or code.
        if (r.param("appid").isEmpty() || r.param("secret").isEmpty() || r.param("code").isEmpty()
                || !r.param("grant_type").equals("authorization_code")) {
            return json(200, object("errcode", 40029, "errmsg", "invalid code"));
        }
        // The ids are hashes of the inputs, so the same app id and code give the same openid and
        // unionid on every call. A code can therefore be exchanged again, unlike WeChat, which
        // accepts each code once and only for a short while.
        String openId = "o" + Integer.toHexString((r.param("appid") + r.param("code")).hashCode());
        return json(200, object(
                "access_token", "at" + Integer.toHexString((r.param("secret") + r.param("code")).hashCode()),
                "expires_in", 7200,
                "refresh_token", "rt" + Integer.toHexString(r.param("code").hashCode()),
                "openid", openId,
                "scope", "snsapi_userinfo",
                "unionid", "u" + Integer.toHexString(openId.hashCode())));
    }
}
