/*
 * Runs an HTTP server on a random loopback port that answers the app's REST calls from in-memory
 * maps. start() builds it once and then, on every call, writes its base URL and Base64 RSA public
 * key into the system properties. dispatch serves GET "files/" downloads in 8192-byte chunks and
 * "appAgreement/" pages, then looks up a Handler by "METHOD path". A handler's result goes out as
 * {code 0, msg, data}, an ApiException as its code and message with HTTP 200, and any other
 * exception as HTTP 500. Verification needs this call order: captcha (stored per account and
 * authType), authCode (the MD5 of that captcha, which it removes and answers with a six-digit
 * code), then registerBy* or forgetPassword (which use up that code). Each login starts a session
 * and drops the user's previous token, so userIdOf answers 502 for a token that is unknown or
 * replaced and 501 once its lifetime has passed.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

/**
 * STAND-IN for the HaiFit REST backend (the real one is not reachable from here): a small working
 * HTTP server on loopback (JDK HttpServer) with real state, answering in the backend's envelope
 * {code, msg, data}. Accounts (MD5 passwords), tourist accounts per phone, tokens (501 when
 * expired, 502 when unknown or replaced by a newer login of the same user), captcha (RSA-encrypted
 * with the server's own private key) + verification codes that must match, profiles, stored files
 * (avatar upload, its URL under the server's own file host that the app maps to the base URL; streaming
 * download), and published app versions.
 * {@link #start()} points the app at it through the settings "haifit.base_url" and
 * "haifit.captcha_public_key" (read by BaseApplication and VerifyCodeModel).
 * Other screens add their endpoints with {@link #route(String, String, Handler)}.
 */
public class BackendServer {
    public static final int OK = 0;
    public static final int TOKEN_EXPIRED = 501;
    public static final int TOKEN_INVALID = 502;
    public static final int WRONG_ACCOUNT_OR_PASSWORD = 1001;
    public static final int ACCOUNT_EXISTS = 1002;
    public static final int WRONG_CODE = 1003;
    public static final int WRONG_CAPTCHA = 1004;
    public static final int NO_ACCOUNT = 1005;
    public static final int BAD_REQUEST = 1006;
    // authType of a verification code: 1 register, 9 forgotten password by SMS, 10 by mail
    public static final int AUTH_REGISTER = 1;

    private static BackendServer instance;

    /** Answers a request; the result becomes "data" of the envelope (a RawResponse is sent as is). */
    public interface Handler {
        Object handle(Call call) throws ApiException;
    }

    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class RawResponse {
        final String contentType;
        final byte[] body;

        public RawResponse(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static class Account {
        public final long userId;
        public final String account;
        public volatile String passwordMd5;
        public final boolean tourist;

        Account(long userId, String account, String passwordMd5, boolean tourist) {
            this.userId = userId;
            this.account = account;
            this.passwordMd5 = passwordMd5;
            this.tourist = tourist;
        }
    }

    private static class Session {
        final long userId;
        final long expiresAt;

        Session(long userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final KeyPair captchaKeys;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> tourists = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<Long, String> currentToken = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> profiles = new ConcurrentHashMap<>();
    private final Map<Long, String> portraits = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<JsonObject> appVersions = new ArrayList<>();
    private long nextUserId = 10001;
    private volatile long tokenLifetimeMs = 2 * 60 * 60 * 1000L;

    /** The running stand-in (started on the first call); the app's settings point at it. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty("haifit.base_url", instance.getBaseUrl());
        System.setProperty("haifit.captcha_public_key", instance.getCaptchaPublicKey());
        return instance;
    }

    private BackendServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        captchaKeys = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        addAccountRoutes();
        addProfileRoutes();
        MainRoutes.install(this);
        DeviceRoutes.install(this);
        HealthRoutes.install(this);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String getCaptchaPublicKey() {
        return Base64.getEncoder().encodeToString(captchaKeys.getPublic().getEncoded());
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** How long a new token is valid (a token older than this gets 501). */
    public void setTokenLifetime(long millis) {
        tokenLifetimeMs = millis;
    }

    /** An account as registered through the app (password given in plain text, stored as MD5). */
    public synchronized Account addAccount(String account, String password) {
        Account created = new Account(nextUserId++, account, md5(password), false);
        accounts.put(account, created);
        return created;
    }

    public Account getAccount(String account) {
        return accounts.get(account);
    }

    public Account getTourist(String appDeviceId) {
        return tourists.get(appDeviceId);
    }

    /** The last verification code "sent" by SMS or mail to this account (the message gateway). */
    public String getSentCode(String account) {
        return outbox.get(account);
    }

    /** The stored profile of a user, or null when none was saved. */
    public JsonObject getProfile(long userId) {
        return profiles.get(userId);
    }

    /** Publishes an app version (again: with a new flag); the apk is served for the streaming download. */
    public synchronized void publishAppVersion(String appName, String version, int flag, String describe, byte[] apk) {
        appVersions.removeIf(info -> info.get("appName").getAsString().equals(appName) && info.get("version").getAsString().equals(version));
        String file = "apk/" + appName + "_" + version + ".apk";
        files.put(file, apk);
        JsonObject info = new JsonObject();
        info.addProperty("appName", appName);
        info.addProperty("version", version);
        info.addProperty("flag", flag);
        info.addProperty("describe", describe);
        info.addProperty("installLocation", getBaseUrl() + "files/" + file);
        appVersions.add(info);
    }

    /** Stores a file and returns its download URL. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return getBaseUrl() + "files/" + name;
    }

    // ------------------------------------------------------------------ account

    private void addAccountRoutes() {
        route("POST", "app/app-user/login", call -> {
            JsonObject body = call.json();
            Account account = accounts.get(string(body, "account"));
            if (account == null || !account.passwordMd5.equalsIgnoreCase(string(body, "password"))) {
                throw new ApiException(WRONG_ACCOUNT_OR_PASSWORD, "wrong account or password");
            }
            return newSession(account.userId);
        });
        route("POST", "app/app-user/touristLogin", call -> {
            String deviceId = string(call.json(), "appDeviceId");
            if (deviceId.isEmpty()) {
                throw new ApiException(BAD_REQUEST, "appDeviceId missing");
            }
            Account tourist;
            synchronized (this) {
                tourist = tourists.get(deviceId);
                if (tourist == null) {
                    tourist = new Account(nextUserId++, deviceId, "", true);
                    tourists.put(deviceId, tourist);
                }
            }
            return newSession(tourist.userId);
        });
        route("GET", "app/app-user/captcha", call -> {
            String account = call.query("account");
            int authType = Integer.parseInt(call.query("authType"));
            checkAccountForCode(account, authType);
            String captcha = String.valueOf(1000 + random.nextInt(9000));
            captchas.put(account + "|" + authType, captcha);
            return Base64.getEncoder().encodeToString(encrypt(captcha.getBytes(StandardCharsets.UTF_8)));
        });
        route("GET", "app/app-user/authCode", call -> {
            String account = call.query("account");
            String key = account + "|" + call.query("authType");
            String captcha = captchas.remove(key);
            if (captcha == null || !md5(captcha).equalsIgnoreCase(call.query("captcha"))) {
                throw new ApiException(WRONG_CAPTCHA, "captcha does not match");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(key, code);
            outbox.put(account, code);
            System.out.println("[backend stand-in] verification code for " + account + ": " + code);
            return null;
        });
        route("POST", "app/app-user/registerByPhone", call -> register(call.json(), "phone"));
        route("POST", "app/app-user/registerByEmail", call -> register(call.json(), "email"));
        route("POST", "app/app-user/forgetPassword", call -> {
            JsonObject body = call.json();
            String name = string(body, "account");
            Account account = accounts.get(name);
            if (account == null) {
                throw new ApiException(NO_ACCOUNT, "account not registered");
            }
            useCode(name, body.has("authType") ? body.get("authType").getAsInt() : 0, string(body, "code"));
            account.passwordMd5 = string(body, "password");
            return newSession(account.userId);
        });
    }

    private Object register(JsonObject body, String field) throws ApiException {
        String name = string(body, field);
        String password = string(body, "password");
        if (name.isEmpty() || password.isEmpty()) {
            throw new ApiException(BAD_REQUEST, field + " or password missing");
        }
        useCode(name, AUTH_REGISTER, string(body, "code"));
        synchronized (this) {
            if (accounts.containsKey(name)) {
                throw new ApiException(ACCOUNT_EXISTS, "account already registered");
            }
            accounts.put(name, new Account(nextUserId++, name, password, false));
        }
        return null;
    }

    private void checkAccountForCode(String account, int authType) throws ApiException {
        if (account == null || account.isEmpty()) {
            throw new ApiException(BAD_REQUEST, "account missing");
        }
        if (authType == AUTH_REGISTER && accounts.containsKey(account)) {
            throw new ApiException(ACCOUNT_EXISTS, "account already registered");
        }
        if (authType != AUTH_REGISTER && !accounts.containsKey(account)) {
            throw new ApiException(NO_ACCOUNT, "account not registered");
        }
    }

    private void useCode(String account, int authType, String code) throws ApiException {
        String key = account + "|" + authType;
        String issued = codes.get(key);
        if (issued == null || !issued.equals(code)) {
            throw new ApiException(WRONG_CODE, "wrong verification code");
        }
        codes.remove(key);
    }

    private JsonObject newSession(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(userId, System.currentTimeMillis() + tokenLifetimeMs));
        // one session per user: the previous token of this user is no longer valid (502)
        String old = currentToken.put(userId, token);
        if (old != null) {
            sessions.remove(old);
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userId", userId);
        return data;
    }

    /** The user of the request's access-token: 502 for an unknown token, 501 for an expired one. */
    long userIdOf(String token) throws ApiException {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw new ApiException(TOKEN_INVALID, "please log in again");
        }
        if (System.currentTimeMillis() > session.expiresAt) {
            throw new ApiException(TOKEN_EXPIRED, "token expired");
        }
        return session.userId;
    }

    // ------------------------------------------------------------------ profile, files, versions

    private void addProfileRoutes() {
        route("GET", "app/app-user-info/userInfo", call -> profileOf(call.userId()));
        route("POST", "app/app-user-info/userInfo", call -> {
            long userId = call.userId();
            JsonObject profile = profileOf(userId).deepCopy();
            for (Map.Entry<String, JsonElement> entry : call.json().entrySet()) {
                if (!"userId".equals(entry.getKey())) {
                    profile.add(entry.getKey(), entry.getValue());
                }
            }
            profiles.put(userId, profile);
            return "ok";
        });
        route("GET", "app/app-user-info/portrait", call -> {
            String file = portraits.get(call.userId());
            return file == null ? "" : Base64.getEncoder().encodeToString(files.get(file));
        });
        route("POST", "app/app-user-info/uploadPortrait", call -> {
            long userId = call.userId();
            byte[] image = call.multipartFile("file");
            if (image == null || image.length == 0) {
                throw new ApiException(BAD_REQUEST, "file missing");
            }
            String name = "portrait/" + userId + "_" + System.currentTimeMillis() + ".png";
            // answered under the server's own file host, which the app maps to its base URL (served there)
            String url = putFile(name, image).replace(getBaseUrl(), "https://app-server.example/");
            portraits.put(userId, name);
            JsonObject profile = profileOf(userId).deepCopy();
            profile.addProperty("headPath", url);
            profiles.put(userId, profile);
            Map<String, String> data = new HashMap<>();
            data.put("fileUrl", url);
            return data;
        });
        route("GET", "app/app-detection/checkAppVersion", call -> {
            call.userId();
            String current = call.query("appVersion").replace("V", "");
            JsonObject newest = null;
            synchronized (this) {
                for (JsonObject info : appVersions) {
                    if (info.get("appName").getAsString().equals(call.query("appName"))
                            && compareVersion(info.get("version").getAsString(), current) > 0
                            && (newest == null || compareVersion(info.get("version").getAsString(), newest.get("version").getAsString()) > 0)) {
                        newest = info;
                    }
                }
            }
            return newest;
        });
    }

    private JsonObject profileOf(long userId) {
        JsonObject profile = profiles.get(userId);
        if (profile == null) {
            // not saved yet: the defaults a new user starts with
            profile = new JsonObject();
            profile.addProperty("name", "");
            profile.addProperty("gender", "0");
            profile.addProperty("age", "1990");
            profile.addProperty("height", "170");
            profile.addProperty("weight", "60");
            profile.addProperty("targetSteps", "8000");
            profile.addProperty("headPath", "");
        }
        JsonObject copy = profile.deepCopy();
        copy.addProperty("userId", userId);
        return copy;
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ HTTP

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            Call call = new Call(exchange, path);
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("files/")) {
                byte[] data = files.get(path.substring("files/".length()));
                sendStream(exchange, data == null ? 404 : 200, "application/octet-stream", data);
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("appAgreement/")) {
                String page = "<html><body><h3>HaiFit</h3><p>" + path.substring(path.lastIndexOf('/') + 1) + "</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Object data = handler.handle(call);
                if (data instanceof RawResponse) {
                    sendStream(exchange, 200, ((RawResponse) data).contentType, ((RawResponse) data).body);
                    return;
                }
                envelope.addProperty("code", OK);
                envelope.addProperty("msg", "success");
                envelope.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
            } catch (ApiException e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    // sent in chunks, as a download stream
    private static void sendStream(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, 0);
        OutputStream out = exchange.getResponseBody();
        for (int i = 0; i < body.length; i += 8192) {
            out.write(body, i, Math.min(8192, body.length - i));
            out.flush();
        }
    }

    /** One request, as a handler sees it. */
    public class Call {
        private final HttpExchange exchange;
        public final String path;
        private final Map<String, String> query = new HashMap<>();
        private byte[] body;

        Call(HttpExchange exchange, String path) throws IOException {
            this.exchange = exchange;
            this.path = path;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        public String query(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The user of the access-token header (ApiException 501/502 otherwise). */
        public long userId() throws ApiException {
            return userIdOf(header("access-token"));
        }

        public byte[] body() throws IOException {
            if (body == null) {
                try (InputStream in = exchange.getRequestBody()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    body = out.toByteArray();
                }
            }
            return body;
        }

        public JsonObject json() throws ApiException {
            try {
                JsonElement element = new JsonParser().parse(new String(body(), StandardCharsets.UTF_8));
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                throw new ApiException(BAD_REQUEST, "body is not JSON");
            }
        }

        /** The content of the multipart/form-data part with this name, or null. */
        public byte[] multipartFile(String name) throws ApiException {
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                throw new ApiException(BAD_REQUEST, "not multipart");
            }
            try {
                byte[] data = body();
                byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
                int start = indexOf(data, boundary, 0);
                while (start >= 0) {
                    int headerStart = start + boundary.length + 2;
                    int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                    int next = indexOf(data, boundary, headerStart);
                    if (headerEnd < 0 || next < 0) {
                        return null;
                    }
                    String headers = new String(data, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                    if (headers.contains("name=\"" + name + "\"")) {
                        int from = headerEnd + 4;
                        int to = next - 2;
                        byte[] part = new byte[Math.max(0, to - from)];
                        System.arraycopy(data, from, part, 0, part.length);
                        return part;
                    }
                    start = next;
                }
                return null;
            } catch (IOException e) {
                throw new ApiException(BAD_REQUEST, "unreadable body");
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    // with the private key: the app decrypts with the published public key
    private byte[] encrypt(byte[] data) throws ApiException {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, captchaKeys.getPrivate());
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new ApiException(BAD_REQUEST, e.getMessage());
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    public static String md5(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
