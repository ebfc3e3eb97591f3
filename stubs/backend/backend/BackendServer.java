/*
 * Runs a small HTTP server on the loopback address that answers the app's API calls, a Google map
 * proxy and FCM's legacy send from an in-memory BackendStore, so its replies show only what these
 * handlers do, not what the app's real server, Google or FCM would do. Every request goes through
 * handle: paths under /files/ are read from the store's files, and everything else is parsed into
 * a Request and, under the server's lock, routed by path to one handler in the api map, to
 * googleMap or to fcmSend, whose JsonObject is sent back as JSON. A handler refuses by throwing
 * Refusal, which handle turns into the reply. Handlers change the store in place, and those
 * changes last until reset reloads the data file.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendStore.Customer;
import backend.BackendStore.Order;
import backend.BackendStore.OrderItem;
import backend.BackendStore.Package;
import backend.BackendStore.PackageCategory;
import backend.BackendStore.Place;
import backend.BackendStore.Provider;
import backend.BackendStore.ProviderService;
import backend.BackendStore.ServiceCategory;
import backend.BackendStore.UploadedDocument;

/**
 * Backend stand-in: a test double of the app's real server, which can't be had here. A small HTTP
 * server on 127.0.0.1 that answers every path of retrofit/EndPoints under /api/on-demand/, the map
 * proxy /api/google-map (Directions, Places Autocomplete and Place Details computed from the data
 * file's places) and FCM's legacy /fcm/send, doing the work on its own in-memory store
 * (BackendStore, loaded from stubs/backend/data.json). Uploaded files are served back under
 * /files/NAME. One-time codes that an SMS would carry are printed to stdout.
 *
 * Replies use the app's models' JSON keys; "status" follows CommonUtil.apiStatus (1 ok, 2 phone not
 * verified, 3/6/7/8 account blocked/rejected/suspended/deactivated, 4 bad session, 0 refused) and
 * "message_code" is one of the constants below (res/values/api_messages.xml holds their texts).
 *
 * Alone: java -cp target/test-classes:GSON_JAR backend.BackendServer [port [data.json]], or
 * mvn -o test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test
 * [-Dprovider.backend.port=8080] (not -Dexec.args, which the build's own exec step would take).
 * From a test: new BackendServer(0, BackendServer.defaultDataFile()).start().useInApp() before the
 * app's ApiClient is first used.
 */
public class BackendServer {

    // ---- message codes (api_msg_N); the app shows the texts of res/values/api_messages.xml ----

    public static final int OK_REGISTERED = 1;
    public static final int EMAIL_TAKEN = 2;
    public static final int PHONE_TAKEN = 3;
    public static final int OK_LOGIN = 4;
    public static final int LOGIN_FAILED = 5;
    public static final int SESSION_EXPIRED = 6;
    public static final int NOT_VERIFIED = 7;
    public static final int OK_VERIFIED = 8;
    public static final int WRONG_OTP = 9;
    public static final int OK_OTP_SENT = 10;
    public static final int PHONE_UNKNOWN = 11;
    public static final int OK_RESET_OTP_SENT = 12;
    public static final int OK_PASSWORD_RESET = 13;
    public static final int OK_PASSWORD_CHANGED = 14;
    public static final int WRONG_OLD_PASSWORD = 15;
    public static final int OK_PROFILE = 16;
    public static final int OK_REQUIRED_INFO = 17;
    public static final int REQUIRED_INFO_VERIFY = 18;
    public static final int OK_PREFERENCES = 19;
    public static final int OK_COUNTRY_LIST = 20;
    public static final int OK_BANK = 21;
    public static final int OK_BANK_SAVED = 22;
    public static final int OK_CATALOGUE = 23;
    public static final int OK_SERVICES_ADDED = 24;
    public static final int NO_SERVICE_SELECTED = 25;
    public static final int OK_SERVICES = 26;
    public static final int OK_SERVICE_REMOVED = 27;
    public static final int SERVICE_NOT_FOUND = 28;
    public static final int OK_SERVICE_ON = 29;
    public static final int OK_SERVICE_OFF = 30;
    public static final int OK_PACKAGES = 31;
    public static final int OK_CATEGORIES = 32;
    public static final int OK_PACKAGE_ADDED = 33;
    public static final int OK_PACKAGE_UPDATED = 34;
    public static final int OK_PACKAGE_DELETED = 35;
    public static final int PACKAGE_NOT_FOUND = 36;
    public static final int OK_PACKAGE_ON = 37;
    public static final int OK_PACKAGE_OFF = 38;
    public static final int BAD_PACKAGE = 39;
    public static final int OK_DOCUMENTS = 40;
    public static final int OK_DOCUMENT_UPLOADED = 41;
    public static final int DOCUMENT_NOT_REQUIRED = 42;
    public static final int NO_FILE = 43;
    public static final int OK_ONLINE = 44;
    public static final int OK_OFFLINE = 45;
    public static final int OK_HOME = 46;
    public static final int OK_ACCEPTED = 47;
    public static final int OK_REJECTED = 48;
    public static final int OK_ON_THE_WAY = 49;
    public static final int OK_ARRIVED = 50;
    public static final int OK_WORK_STARTED = 51;
    public static final int OK_COMPLETED = 52;
    public static final int BAD_ORDER_MOVE = 53;
    public static final int REASON_REQUIRED = 54;
    public static final int ORDER_NOT_FOUND = 55;
    public static final int OK_ORDER_DETAILS = 56;
    public static final int OK_PAYMENT = 57;
    public static final int PAYMENT_NOT_ALLOWED = 58;
    public static final int OK_RATED = 59;
    public static final int RATING_NOT_ALLOWED = 60;
    public static final int BAD_RATING = 61;
    public static final int OK_HISTORY = 62;
    public static final int MISSING_FIELDS = 63;
    public static final int ACCOUNT_BLOCKED = 64;
    public static final int ACCOUNT_REJECTED = 65;
    public static final int ACCOUNT_SUSPENDED = 66;
    public static final int ACCOUNT_DEACTIVATED = 67;
    public static final int OK_SCHEDULE_CONFIRMED = 68;
    public static final int ALREADY_VERIFIED = 69;
    public static final int NO_PASSWORD = 70;
    public static final int INVALID_EMAIL = 71;

    // ---- server ----
    private final Path dataFile;
    private final HttpServer http;
    private final Random random = new Random();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<JsonObject> fcmMessages = new ArrayList<>();
    private final Map<String, Function<Request, JsonObject>> api = new LinkedHashMap<>();
    private BackendStore store;
    private int fileCounter;
    private long fcmCounter;

    public BackendServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.store = new BackendStore(dataFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);

        api.put("register", this::register);
        api.put("contact-verification", this::contactVerification);
        api.put("resend-otp-verification", this::resendOtp);
        api.put("login", this::login);
        api.put("social-required-field", this::socialRequiredField);
        api.put("forgot-password-request", this::forgotPasswordRequest);
        api.put("forgot-change-password", this::forgotChangePassword);
        api.put("change-password", this::changePassword);
        api.put("edit-profile", this::editProfile);
        api.put("country-and-currency-list", this::countryAndCurrencyList);
        api.put("update-country-and-currency", this::updateCountryAndCurrency);
        api.put("get-bank-details", this::getBankDetails);
        api.put("update-bank-details", this::updateBankDetails);
        api.put("get-service-list", this::getServiceList);
        api.put("add-services", this::addServices);
        api.put("provider-service-list", this::providerServiceList);
        api.put("remove-service", this::removeService);
        api.put("change-service-current-status", this::changeServiceCurrentStatus);
        api.put("package-list", this::packageList);
        api.put("get-category-list", this::getCategoryList);
        api.put("add-update-package", this::addUpdatePackage);
        api.put("delete-package", this::deletePackage);
        api.put("change-package-status", this::changePackageStatus);
        api.put("document-list", this::documentList);
        api.put("upload-single-document", this::uploadSingleDocument);
        api.put("change-current-status", this::changeCurrentStatus);
        api.put("home", this::home);
        api.put("update-order-status", this::updateOrderStatus);
        api.put("order-details", this::orderDetails);
        api.put("order-collect-payment", this::orderCollectPayment);
        api.put("order-rating", this::orderRating);
        api.put("order-history", this::orderHistory);
    }

    /** The data file named by the system property provider.backend.data, else stubs/backend/data.json. */
    public static Path defaultDataFile() {
        return Paths.get(System.getProperty("provider.backend.data", "stubs/backend/data.json"));
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Points the app at this server: sets provider.backend.url and provider.fcm.url, which
     * ApiClient reads once, when it is first used.
     */
    public BackendServer useInApp() {
        System.setProperty("provider.backend.url", baseUrl());
        System.setProperty("provider.fcm.url", baseUrl() + "fcm/");
        return this;
    }

    /** Reloads the data file, dropping every change and every recorded FCM message. */
    public synchronized void reset() throws IOException {
        store = new BackendStore(dataFile);
        fcmMessages.clear();
    }

    /** The store itself; lock on this server while reading it from another thread. */
    public synchronized BackendStore store() {
        return store;
    }

    /** The code the last "SMS" carried to this provider, or null. */
    public synchronized String otpOf(int providerId) {
        Provider p = store.provider(providerId);
        return p == null ? null : p.otp;
    }

    /** The bodies of the messages posted to /fcm/send, oldest first. */
    public synchronized List<JsonObject> fcmMessages() {
        return new ArrayList<>(fcmMessages);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("provider.backend.port", 8080);
        Path data = args.length > 1 ? Paths.get(args[1]) : defaultDataFile();
        BackendServer server = new BackendServer(port, data).start();
        System.out.println("Backend stand-in listening at " + server.baseUrl()
                + " (API " + server.baseUrl() + "api/on-demand/, map proxy " + server.baseUrl() + "api/google-map, FCM "
                + server.baseUrl() + "fcm/send)");
        System.out.println("Point the app at it with -Dprovider.backend.url=" + server.baseUrl()
                + " -Dprovider.fcm.url=" + server.baseUrl() + "fcm/");
    }

    // ---- HTTP plumbing ----

    /** A parsed request: form fields and multipart text parts in fields, file parts in uploads. */
    static class Request {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, Upload> uploads = new LinkedHashMap<>();
        JsonElement json;
    }

    static class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler to answer at once with the given reply. */
    static class Refusal extends RuntimeException {
        final JsonObject reply;

        Refusal(JsonObject reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                BackendStore.StoredFile file;
                synchronized (this) {
                    file = store.files.get(URLDecoder.decode(path.substring("/files/".length()), StandardCharsets.UTF_8));
                }
                if (file == null) sendText(exchange, 404, "No file " + path);
                else send(exchange, 200, file.contentType, file.bytes);
                return;
            }
            Request request = parse(exchange);
            Function<Request, JsonObject> handler = path.startsWith("/api/on-demand/")
                    ? api.get(path.substring("/api/on-demand/".length())) : null;
            JsonObject reply;
            synchronized (this) {
                if (handler != null) {
                    try {
                        reply = handler.apply(request);
                    } catch (Refusal refusal) {
                        reply = refusal.reply;
                    }
                    System.out.println("[backend] " + path + " -> status " + reply.get("status")
                            + ", message_code " + reply.get("message_code"));
                } else if (path.equals("/api/google-map")) {
                    reply = googleMap(request.fields.get("url"));
                } else if (path.equals("/fcm/send")) {
                    reply = fcmSend(request);
                    if (reply == null) {
                        sendText(exchange, 400, "JSON_PARSING_ERROR");
                        return;
                    }
                } else {
                    sendText(exchange, 404, "Not found: " + path);
                    return;
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendText(exchange, 500, String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendText(HttpExchange exchange, int code, String text) throws IOException {
        send(exchange, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        contentType = contentType == null ? "" : contentType;
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                request.fields.put(name, value);
            }
        } else if (contentType.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) parseMultipart(request, body, m.group(1));
        } else if (contentType.startsWith("application/json") && body.length > 0) {
            try {
                request.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                request.json = null;
            }
        }
        return request;
    }

    /** Splits a multipart body; ISO-8859-1 maps bytes to chars one to one, so file bytes survive. */
    private static void parseMultipart(Request request, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            if (part.startsWith("--")) break;
            if (part.startsWith("\r\n")) part = part.substring(2);
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher fileName = Pattern.compile("(?i)content-disposition:[^\r\n]*?filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName.find()) {
                request.uploads.put(name.group(1), new Upload(fileName.group(1), bytes));
            } else {
                String value = new String(bytes, StandardCharsets.UTF_8);
                // A String @Part goes through Gson, so it arrives JSON-encoded ("" for an empty one).
                if (headers.toLowerCase(Locale.ROOT).contains("application/json")) {
                    try {
                        JsonElement e = JsonParser.parseString(value);
                        if (e.isJsonPrimitive()) value = e.getAsString();
                    } catch (RuntimeException ignored) {
                    }
                }
                request.fields.put(name.group(1), value);
            }
        }
    }

    // ---- reply and field helpers ----

    /** Adds key, value pairs: a JsonElement is added as it is, a Number or Boolean as such, anything else as text. */
    private static JsonObject put(JsonObject o, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            if (value instanceof JsonElement) o.add(key, (JsonElement) value);
            else if (value instanceof Number) o.addProperty(key, (Number) value);
            else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
            else o.addProperty(key, value == null ? null : value.toString());
        }
        return o;
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }

    /** The app shows its own text for message_code; BankDetailActivity reads the key "message", so it is sent empty. */
    private static JsonObject reply(int status, int code) {
        return put(new JsonObject(), "status", status, "message_code", code, "message", "");
    }

    private static Refusal refuse(int status, int code) {
        return new Refusal(reply(status, code));
    }

    /** A field's trimmed text; "" when absent (Retrofit leaves null fields out). */
    private static String text(Request r, String name) {
        String v = r.fields.get(name);
        return v == null ? "" : v.trim();
    }

    private static int number(Request r, String name, int fallback) {
        try {
            return (int) Double.parseDouble(text(r, name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double decimal(Request r, String name, double fallback) {
        try {
            return Double.parseDouble(text(r, name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private String fileUrl(String name) {
        return name == null || name.isEmpty() ? "" : baseUrl() + "files/" + name;
    }

    private String storeUpload(String prefix, Upload upload) {
        String fileName = upload.fileName == null ? "" : upload.fileName;
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = prefix + "_" + (++fileCounter) + extension;
        store.files.put(name, new BackendStore.StoredFile(BackendStore.contentTypeOf(name), upload.bytes));
        return name;
    }

    private static String latLong(double lat, double lng) {
        return lat == 0 && lng == 0 ? "" : lat + "," + lng;
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Prints the message an SMS would carry and keeps the code. */
    private void sendOtp(Provider p, String purpose) {
        p.otp = String.format(Locale.US, "%04d", random.nextInt(10000));
        System.out.println("[backend] SMS to " + p.contactNumber + ": your " + purpose + " code is " + p.otp);
    }

    private String newToken(Provider p) {
        return "token-" + p.providerId + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static int accountCode(int accountStatus) {
        switch (accountStatus) {
            case 3: return ACCOUNT_BLOCKED;
            case 6: return ACCOUNT_REJECTED;
            case 7: return ACCOUNT_SUSPENDED;
            default: return ACCOUNT_DEACTIVATED;
        }
    }

    private static void checkAccount(Provider p) {
        if (p.accountStatus != 1) throw refuse(p.accountStatus, accountCode(p.accountStatus));
    }

    /** The provider whose provider_id and access_token the request carries; status 4 otherwise. */
    private Provider auth(Request r, boolean mustBeVerified) {
        Provider p = store.provider(number(r, "provider_id", 0));
        String token = text(r, "access_token");
        if (p == null || token.isEmpty() || !token.equals(p.accessToken)) throw refuse(4, SESSION_EXPIRED);
        checkAccount(p);
        if (mustBeVerified && p.providerVerified != 1) throw refuse(2, NOT_VERIFIED);
        return p;
    }

    private ProviderService service(Provider p, Request r) {
        ProviderService s = store.providerService(p, number(r, "provider_service_id", 0));
        if (s == null) throw refuse(0, SERVICE_NOT_FOUND);
        return s;
    }

    private Package pack(ProviderService s, Request r) {
        Package pk = store.packageOf(s, number(r, "package_id", 0));
        if (pk == null) throw refuse(0, PACKAGE_NOT_FOUND);
        return pk;
    }

    private Order ownOrder(Provider p, Request r) {
        Order o = store.order(number(r, "order_id", 0));
        if (o == null || o.providerId != p.providerId) throw orderRefusal(ORDER_NOT_FOUND, 0);
        return o;
    }

    /** A refusal as HomeResponse reads it, with the order's current status (the app reloads on 5 or 9). */
    private static Refusal orderRefusal(int code, int orderStatus) {
        return new Refusal(put(reply(0, code), "order_status", orderStatus));
    }

    /** Reply read by AuthModel (register, login, forgot-change-password, edit-profile). */
    private JsonObject authReply(Provider p, int code) {
        return put(reply(1, code), "provider_id", p.providerId, "access_token", p.accessToken,
                "provider_name", p.name, "email", p.email, "contact_number", p.contactNumber, "gender", p.gender,
                "login_type", p.loginType, "provider_verified", p.providerVerified,
                "provider_current_status", p.currentStatus, "service_radius", p.serviceRadius,
                "profile_image", fileUrl(p.profileImage), "address", p.address, "landmark", p.landmark,
                "lat_long", latLong(p.lat, p.lng), "select_language", p.selectLanguage,
                "select_country_code", p.selectCountryCode, "select_currency", p.selectCurrency);
    }

    /** Keeps the language, country code and currency the app sends ("0" and "+0" are its "no country" values). */
    private static void keepSelection(Provider p, Request r) {
        if (!text(r, "select_language").isEmpty()) p.selectLanguage = text(r, "select_language");
        String country = text(r, "select_country_code");
        if (!country.isEmpty() && !country.matches("\\+?0")) p.selectCountryCode = country;
        if (!text(r, "select_currency").isEmpty()) p.selectCurrency = text(r, "select_currency");
    }

    // ---- account ----

    private JsonObject register(Request r) {
        String email = text(r, "email"), password = r.fields.getOrDefault("password", ""), name = text(r, "name"),
                phone = text(r, "contact_number");
        if (email.isEmpty() || password.trim().isEmpty() || name.isEmpty() || phone.isEmpty()) throw refuse(0, MISSING_FIELDS);
        if (!validEmail(email)) throw refuse(0, INVALID_EMAIL);
        if (store.providerByEmail(email) != null) throw refuse(0, EMAIL_TAKEN);
        if (store.providerByPhone(phone) != null) throw refuse(0, PHONE_TAKEN);
        Provider p = new Provider();
        p.providerId = store.newProviderId();
        p.email = email;
        p.password = password;
        p.name = name;
        p.gender = number(r, "gender", 0);
        p.contactNumber = phone;
        p.deviceToken = text(r, "device_token");
        p.loginType = "email";
        p.providerVerified = 0;
        p.providerStatus = 0;
        p.currentStatus = 0;
        p.serviceRadius = 10;
        keepSelection(p, r);
        p.accessToken = newToken(p);
        store.providers.add(p);
        sendOtp(p, "verification");
        return authReply(p, OK_REGISTERED);
    }

    private JsonObject contactVerification(Request r) {
        Provider p = auth(r, false);
        if (p.providerVerified == 1) return reply(1, ALREADY_VERIFIED);
        if (p.otp == null || !p.otp.equals(text(r, "otp"))) throw refuse(0, WRONG_OTP);
        p.providerVerified = 1;
        p.otp = null;
        return reply(1, OK_VERIFIED);
    }

    private JsonObject resendOtp(Request r) {
        Provider p = auth(r, false);
        if (p.providerVerified == 1) throw refuse(0, ALREADY_VERIFIED);
        sendOtp(p, "verification");
        return reply(1, OK_OTP_SENT);
    }

    private JsonObject login(Request r) {
        String type = text(r, "login_type");
        Provider p;
        if (type.equals("facebook") || type.equals("google")) {
            String loginId = text(r, "login_id"), email = text(r, "email");
            if (loginId.isEmpty()) throw refuse(0, MISSING_FIELDS);
            p = store.providerBySocialId(type, loginId);
            if (p == null) p = store.providerByEmail(email);
            if (p == null) {
                p = new Provider();
                p.providerId = store.newProviderId();
                p.name = text(r, "name");
                p.email = email;
                p.loginType = type;
                p.loginId = loginId;
                p.password = null;
                // The social account vouches for the person; the phone is asked for and verified later.
                p.providerVerified = 1;
                p.serviceRadius = 10;
                store.providers.add(p);
            }
        } else {
            // "email" carries an e-mail address or, from LoginActivity, country code + phone number.
            String login = text(r, "email");
            p = login.contains("@") ? store.providerByEmail(login) : store.providerByPhone(login);
            if (p == null || p.password == null || !p.password.equals(r.fields.get("password"))) throw refuse(0, LOGIN_FAILED);
        }
        checkAccount(p);
        keepSelection(p, r);
        if (!text(r, "device_token").isEmpty()) p.deviceToken = text(r, "device_token");
        p.accessToken = newToken(p);
        if (p.providerVerified != 1 && !p.contactNumber.isEmpty()) sendOtp(p, "verification");
        return authReply(p, OK_LOGIN);
    }

    private JsonObject socialRequiredField(Request r) {
        Provider p = auth(r, false);
        String email = text(r, "email").isEmpty() ? p.email : text(r, "email");
        String phone = text(r, "contact_number").isEmpty() ? p.contactNumber : text(r, "contact_number");
        if (email == null || email.isEmpty() || phone == null || phone.isEmpty()) throw refuse(0, MISSING_FIELDS);
        if (!validEmail(email)) throw refuse(0, INVALID_EMAIL);
        Provider other = store.providerByEmail(email);
        if (other != null && other != p) throw refuse(0, EMAIL_TAKEN);
        other = store.providerByPhone(phone);
        if (other != null && other != p) throw refuse(0, PHONE_TAKEN);
        boolean newPhone = !BackendStore.digits(phone).equals(BackendStore.digits(p.contactNumber));
        p.email = email;
        p.contactNumber = phone;
        JsonObject o;
        if (newPhone) {
            p.providerVerified = 0;
            sendOtp(p, "verification");
            o = reply(2, REQUIRED_INFO_VERIFY);
        } else {
            o = reply(1, OK_REQUIRED_INFO);
        }
        return put(o, "email", p.email, "contact_number", p.contactNumber);
    }

    private JsonObject forgotPasswordRequest(Request r) {
        Provider p = store.providerByPhone(text(r, "contact_number"));
        if (p == null) throw refuse(0, PHONE_UNKNOWN);
        checkAccount(p);
        sendOtp(p, "password reset");
        return put(reply(1, OK_RESET_OTP_SENT), "provider_id", p.providerId);
    }

    private JsonObject forgotChangePassword(Request r) {
        Provider p = store.provider(number(r, "provider_id", 0));
        if (p == null) throw refuse(0, PHONE_UNKNOWN);
        checkAccount(p);
        if (p.otp == null || !p.otp.equals(text(r, "otp"))) throw refuse(0, WRONG_OTP);
        String password = r.fields.getOrDefault("new_password", "");
        if (password.trim().isEmpty()) throw refuse(0, MISSING_FIELDS);
        p.password = password;
        p.otp = null;
        // The code came by SMS, so the phone is proven too.
        p.providerVerified = 1;
        p.accessToken = newToken(p);
        return authReply(p, OK_PASSWORD_RESET);
    }

    private JsonObject changePassword(Request r) {
        Provider p = auth(r, true);
        if (p.password == null) throw refuse(0, NO_PASSWORD);
        if (!p.password.equals(r.fields.get("old_password"))) throw refuse(0, WRONG_OLD_PASSWORD);
        String password = r.fields.getOrDefault("new_password", "");
        if (password.trim().isEmpty()) throw refuse(0, MISSING_FIELDS);
        p.password = password;
        return reply(1, OK_PASSWORD_CHANGED);
    }

    private JsonObject editProfile(Request r) {
        Provider p = auth(r, true);
        String name = text(r, "name"), phone = text(r, "contact_number");
        if (name.isEmpty()) throw refuse(0, MISSING_FIELDS);
        if (!phone.isEmpty()) {
            Provider other = store.providerByPhone(phone);
            if (other != null && other != p) throw refuse(0, PHONE_TAKEN);
            p.contactNumber = phone;
        }
        p.name = name;
        if (r.fields.containsKey("gender")) p.gender = number(r, "gender", p.gender);
        if (r.fields.containsKey("address")) p.address = text(r, "address");
        if (r.fields.containsKey("landmark")) p.landmark = text(r, "landmark");
        p.lat = decimal(r, "lat", p.lat);
        p.lng = decimal(r, "long", p.lng);
        p.serviceRadius = number(r, "service_radius", p.serviceRadius);
        Upload picture = r.uploads.containsKey("profile_image") ? r.uploads.get("profile_image")
                : r.uploads.values().stream().findFirst().orElse(null);
        if (picture != null && picture.bytes.length > 0) p.profileImage = storeUpload("profile_" + p.providerId, picture);
        return authReply(p, OK_PROFILE);
    }

    private JsonObject countryAndCurrencyList(Request r) {
        JsonObject o = reply(1, OK_COUNTRY_LIST);
        JsonArray countries = new JsonArray();
        for (BackendStore.Country c : store.countries) {
            countries.add(put(new JsonObject(), "country_id", c.countryId, "country_name", c.countryName,
                    "country_code", c.countryCode));
        }
        JsonArray currencies = new JsonArray();
        for (BackendStore.Currency c : store.currencies) {
            currencies.add(put(new JsonObject(), "currency_id", c.currencyId, "currency_name", c.currencyName,
                    "currency_symbol", c.currencySymbol));
        }
        return put(o, "country_list", countries, "currency_list", currencies);
    }

    private JsonObject updateCountryAndCurrency(Request r) {
        Provider p = auth(r, true);
        keepSelection(p, r);
        return reply(1, OK_PREFERENCES);
    }

    private JsonObject getBankDetails(Request r) {
        Provider p = auth(r, true);
        return put(reply(1, OK_BANK), "account_number", p.bank.accountNumber, "holder_name", p.bank.holderName,
                "bank_name", p.bank.bankName, "bank_location", p.bank.bankLocation,
                "payment_email", p.bank.paymentEmail, "bic_swift_code", p.bank.bicSwiftCode);
    }

    private JsonObject updateBankDetails(Request r) {
        Provider p = auth(r, true);
        String[] names = {"account_number", "holder_name", "bank_name", "bank_location", "payment_email", "bic_swift_code"};
        for (String name : names) if (text(r, name).isEmpty()) throw refuse(0, MISSING_FIELDS);
        if (!validEmail(text(r, "payment_email"))) throw refuse(0, INVALID_EMAIL);
        p.bank.accountNumber = text(r, "account_number");
        p.bank.holderName = text(r, "holder_name");
        p.bank.bankName = text(r, "bank_name");
        p.bank.bankLocation = text(r, "bank_location");
        p.bank.paymentEmail = text(r, "payment_email");
        p.bank.bicSwiftCode = text(r, "bic_swift_code");
        return reply(1, OK_BANK_SAVED);
    }

    private JsonObject changeCurrentStatus(Request r) {
        Provider p = auth(r, true);
        p.currentStatus = number(r, "update_status", 0) == 1 ? 1 : 0;
        return reply(1, p.currentStatus == 1 ? OK_ONLINE : OK_OFFLINE);
    }

    // ---- services ----

    private JsonArray serviceList(Provider p) {
        JsonArray list = new JsonArray();
        for (ProviderService s : p.services) {
            list.add(put(new JsonObject(), "provider_service_id", s.providerServiceId,
                    "service_cat_id", s.serviceCatId, "service_cat_name", categoryName(s),
                    "service_status", s.serviceStatus, "current_status", s.currentStatus));
        }
        return list;
    }

    private String categoryName(ProviderService s) {
        ServiceCategory c = store.serviceCategory(s.serviceCatId);
        return c == null ? "" : c.serviceCatName;
    }

    private JsonObject withServices(Provider p, int code) {
        return put(reply(1, code), "provider_service_list", serviceList(p));
    }

    /** The categories the provider does not offer yet. */
    private JsonObject getServiceList(Request r) {
        Provider p = auth(r, true);
        JsonArray list = new JsonArray();
        for (ServiceCategory c : store.serviceCategories) {
            if (offers(p, c.serviceCatId)) continue;
            list.add(put(new JsonObject(), "service_cat_id", c.serviceCatId, "service_cat_name", c.serviceCatName));
        }
        return put(reply(1, OK_CATALOGUE), "service_category_list", list);
    }

    private static boolean offers(Provider p, int serviceCatId) {
        for (ProviderService s : p.services) if (s.serviceCatId == serviceCatId) return true;
        return false;
    }

    /** service_cat_id holds the chosen category ids joined by commas, e.g. "1,3". */
    private JsonObject addServices(Request r) {
        Provider p = auth(r, true);
        int added = 0;
        Matcher m = Pattern.compile("\\d+").matcher(text(r, "service_cat_id"));
        while (m.find()) {
            int catId = Integer.parseInt(m.group());
            if (store.serviceCategory(catId) == null || offers(p, catId)) continue;
            ProviderService s = new ProviderService();
            s.providerServiceId = store.newProviderServiceId();
            s.serviceCatId = catId;
            s.serviceStatus = 0;
            s.currentStatus = 1;
            p.services.add(s);
            review(p, s);
            added++;
        }
        if (added == 0) throw refuse(0, NO_SERVICE_SELECTED);
        return withServices(p, OK_SERVICES_ADDED);
    }

    private JsonObject providerServiceList(Request r) {
        return withServices(auth(r, true), OK_SERVICES);
    }

    private JsonObject removeService(Request r) {
        Provider p = auth(r, true);
        p.services.remove(service(p, r));
        return withServices(p, OK_SERVICE_REMOVED);
    }

    private JsonObject changeServiceCurrentStatus(Request r) {
        Provider p = auth(r, true);
        ProviderService s = service(p, r);
        s.currentStatus = number(r, "current_status", 0) == 1 ? 1 : 0;
        return reply(1, s.currentStatus == 1 ? OK_SERVICE_ON : OK_SERVICE_OFF);
    }

    /**
     * Stands in for the administrator's review: a pending service whose required documents are all
     * uploaded is approved, and a provider with an approved service is approved.
     */
    private void review(Provider p, ProviderService s) {
        ServiceCategory c = store.serviceCategory(s.serviceCatId);
        if (s.serviceStatus == 0 && c != null) {
            boolean complete = true;
            for (int documentId : c.documentIds) if (store.uploaded(s, documentId) == null) complete = false;
            if (complete) s.serviceStatus = 1;
        }
        if (s.serviceStatus == 1) p.providerStatus = 1;
    }

    // ---- packages ----

    /** Packages grouped by package category, in the category order of the data file. */
    private JsonArray packageGroups(ProviderService s) {
        JsonArray groups = new JsonArray();
        ServiceCategory c = store.serviceCategory(s.serviceCatId);
        if (c == null) return groups;
        for (PackageCategory category : c.packageCategories) {
            JsonArray packages = new JsonArray();
            for (Package pk : s.packages) {
                if (pk.categoryId != category.categoryId) continue;
                packages.add(put(new JsonObject(), "package_id", pk.packageId, "package_name", pk.packageName,
                        "package_description", pk.packageDescription, "package_price", pk.packagePrice,
                        "package_max_book_quantity", pk.maxBookQuantity, "package_status", pk.packageStatus));
            }
            if (packages.size() == 0) continue;
            groups.add(put(new JsonObject(), "category_name", category.categoryName, "packages", packages));
        }
        return groups;
    }

    private JsonObject packageList(Request r) {
        Provider p = auth(r, true);
        return put(reply(1, OK_PACKAGES), "package_list", packageGroups(service(p, r)));
    }

    private JsonObject getCategoryList(Request r) {
        Provider p = auth(r, true);
        ServiceCategory c = store.serviceCategory(service(p, r).serviceCatId);
        JsonArray list = new JsonArray();
        if (c != null) for (PackageCategory category : c.packageCategories) {
            list.add(put(new JsonObject(), "category_id", category.categoryId,
                    "category_name", category.categoryName));
        }
        return put(reply(1, OK_CATEGORIES), "category_list", list);
    }

    /** package_id 0 adds a package; another id updates that package. */
    private JsonObject addUpdatePackage(Request r) {
        Provider p = auth(r, true);
        ProviderService s = service(p, r);
        int categoryId = number(r, "category_id", 0);
        String name = text(r, "package_name");
        double price = decimal(r, "package_price", 0);
        int max = number(r, "max_book_quantity", 0);
        if (store.packageCategory(s.serviceCatId, categoryId) == null || name.isEmpty() || price <= 0 || max < 1)
            throw refuse(0, BAD_PACKAGE);
        boolean adding = number(r, "package_id", 0) == 0;
        Package pk;
        if (adding) {
            pk = new Package();
            pk.packageId = store.newPackageId();
            pk.packageStatus = 1;
            s.packages.add(pk);
        } else {
            pk = pack(s, r);
        }
        pk.categoryId = categoryId;
        pk.packageName = name;
        pk.packageDescription = text(r, "package_description");
        pk.packagePrice = price;
        pk.maxBookQuantity = max;
        return reply(1, adding ? OK_PACKAGE_ADDED : OK_PACKAGE_UPDATED);
    }

    private JsonObject deletePackage(Request r) {
        Provider p = auth(r, true);
        ProviderService s = service(p, r);
        s.packages.remove(pack(s, r));
        return put(reply(1, OK_PACKAGE_DELETED), "package_list", packageGroups(s));
    }

    private JsonObject changePackageStatus(Request r) {
        Provider p = auth(r, true);
        Package pk = pack(service(p, r), r);
        pk.packageStatus = number(r, "update_status", 0) == 1 ? 1 : 0;
        return reply(1, pk.packageStatus == 1 ? OK_PACKAGE_ON : OK_PACKAGE_OFF);
    }

    // ---- documents ----

    /** The documents each of the provider's services requires, with what was uploaded. */
    private JsonArray requiredDocuments(Provider p) {
        JsonArray list = new JsonArray();
        for (ProviderService s : p.services) {
            ServiceCategory c = store.serviceCategory(s.serviceCatId);
            JsonArray documents = new JsonArray();
            if (c != null) for (int documentId : c.documentIds) {
                BackendStore.DocumentType type = store.documentType(documentId);
                UploadedDocument uploaded = store.uploaded(s, documentId);
                documents.add(put(new JsonObject(), "document_id", documentId,
                        "document_name", type == null ? "" : type.documentName,
                        "document_file", uploaded == null ? "" : fileUrl(uploaded.documentFile),
                        "document_status", uploaded == null ? 0 : uploaded.documentStatus));
            }
            list.add(put(new JsonObject(), "provider_service_id", s.providerServiceId,
                    "service_cat_id", s.serviceCatId, "service_cat_name", categoryName(s),
                    "document_list", documents));
        }
        return list;
    }

    private JsonObject documentList(Request r) {
        Provider p = auth(r, true);
        return put(reply(1, OK_DOCUMENTS), "required_document_list", requiredDocuments(p));
    }

    /** Multipart: provider_id, access_token, provider_service_id, document_id and the file part. */
    private JsonObject uploadSingleDocument(Request r) {
        Provider p = auth(r, true);
        ProviderService s = service(p, r);
        int documentId = number(r, "document_id", 0);
        ServiceCategory c = store.serviceCategory(s.serviceCatId);
        if (c == null || !c.documentIds.contains(documentId)) throw refuse(0, DOCUMENT_NOT_REQUIRED);
        Upload file = r.uploads.values().stream().findFirst().orElse(null);
        if (file == null || file.bytes.length == 0) throw refuse(0, NO_FILE);
        UploadedDocument document = store.uploaded(s, documentId);
        if (document == null) {
            document = new UploadedDocument();
            document.documentId = documentId;
            s.documents.add(document);
        }
        document.documentFile = storeUpload("doc_" + p.providerId + "_" + s.providerServiceId + "_" + documentId, file);
        // No administrator here: an uploaded document counts as checked at once.
        document.documentStatus = 1;
        review(p, s);
        return put(reply(1, OK_DOCUMENT_UPLOADED), "required_document_list", requiredDocuments(p));
    }

    // ---- orders ----

    private static String formatDate(String dateTime, String pattern) {
        if (dateTime == null || dateTime.isEmpty()) return "";
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }

    private static double itemTotal(Order o) {
        double total = 0;
        for (OrderItem item : o.items) total += item.priceForOne * item.numOfItems;
        return money(total);
    }

    private static double totalPay(Order o) {
        return money(itemTotal(o) + o.tax + o.tip - o.discount - o.promoCodeDiscount);
    }

    /** "Studio clean x1, Window cleaning x4" */
    private static String packageText(Order o) {
        StringBuilder text = new StringBuilder();
        for (OrderItem item : o.items) {
            if (text.length() > 0) text.append(", ");
            text.append(item.packageName).append(" x").append(item.numOfItems);
        }
        return text.toString();
    }

    private String serviceName(Order o) {
        ProviderService s = store.providerService(store.provider(o.providerId), o.providerServiceId);
        return s == null ? "" : categoryName(s);
    }

    /** One order as home_response.Orders reads it. */
    private JsonObject orderRow(Order o) {
        Customer c = store.customer(o.customerId);
        return put(new JsonObject(), "order_id", o.orderId, "order_no", o.orderNo,
                "service_cat_name", serviceName(o), "total_pay", totalPay(o), "order_status", o.orderStatus,
                "order_package_list", packageText(o), "customer_name", c == null ? "" : c.name,
                "service_date_time", o.serviceDateTime,
                "schedule_order_date_time", o.scheduleOrderDateTime == null ? "" : o.scheduleOrderDateTime,
                "schedule_order_date", formatDate(o.scheduleOrderDateTime, "yyyy-MM-dd"),
                "schedule_order_time", formatDate(o.scheduleOrderDateTime, "hh:mm a"), "order_type", o.orderType,
                "order_payment_type", o.orderPaymentType, "order_payment_status", o.orderPaymentStatus,
                "lat_long", c == null ? "" : latLong(c.lat, c.lng));
    }

    /** HomeResponse: the provider's orders by tab (new; accepted; on the way, arrived, working; completed). */
    private JsonObject homeReply(Provider p, int code, int orderStatus) {
        JsonArray pending = new JsonArray(), accepted = new JsonArray(), processing = new JsonArray(), completed = new JsonArray();
        for (Order o : store.ordersOf(p.providerId)) {
            switch (o.orderStatus) {
                case 1: pending.add(orderRow(o)); break;
                case 2: case 3: accepted.add(orderRow(o)); break;
                case 6: case 7: case 8: processing.add(orderRow(o)); break;
                case 9: completed.add(orderRow(o)); break;
                default: break;
            }
        }
        StringBuilder services = new StringBuilder();
        for (ProviderService s : p.services) {
            if (services.length() > 0) services.append(", ");
            services.append(categoryName(s));
        }
        return put(reply(1, code), "order_status", orderStatus, "current_status", p.currentStatus,
                "provider_status", p.providerStatus, "provider_name", p.name,
                "provider_profile_image", fileUrl(p.profileImage), "provider_services_list", services.toString(),
                "provider_service_radius", String.valueOf(p.serviceRadius), "pending_orders", pending,
                "accepted_orders", accepted, "processing_order", processing, "completed_order", completed);
    }

    private JsonObject home(Request r) {
        return homeReply(auth(r, true), OK_HOME, 0);
    }

    /**
     * Moves an order one step (codes of CommonUtil.checkOrderStatus): new 1 to accepted 2 (or 3 for
     * a scheduled order) or rejected 4 with a reason; 2/3 to on the way 6; 6 to arrived 7; 7 to
     * working 8; 8 to completed 9. Any other move is refused with the order's current status.
     */
    private JsonObject updateOrderStatus(Request r) {
        Provider p = auth(r, true);
        Order o = ownOrder(p, r);
        int from = o.orderStatus, to = number(r, "update_status", 0);
        boolean allowed = (from == 1 && (to == 2 || to == 4 || (to == 3 && o.orderType == 1)))
                || ((from == 2 || from == 3) && to == 6) || (from == 6 && to == 7) || (from == 7 && to == 8)
                || (from == 8 && to == 9);
        if (!allowed) throw orderRefusal(BAD_ORDER_MOVE, from);
        if (to == 4) {
            if (text(r, "reason").isEmpty()) throw orderRefusal(REASON_REQUIRED, from);
            o.reason = text(r, "reason");
        }
        o.orderStatus = to;
        int code;
        switch (to) {
            case 2: code = OK_ACCEPTED; break;
            case 3: code = OK_SCHEDULE_CONFIRMED; break;
            case 4: code = OK_REJECTED; break;
            case 6: code = OK_ON_THE_WAY; break;
            case 7: code = OK_ARRIVED; break;
            case 8: code = OK_WORK_STARTED; break;
            default: code = OK_COMPLETED; break;
        }
        return homeReply(p, code, to);
    }

    private JsonObject orderDetails(Request r) {
        Provider p = auth(r, true);
        Order o = ownOrder(p, r);
        Customer c = store.customer(o.customerId);
        JsonObject d = reply(1, OK_ORDER_DETAILS);
        put(d, "order_id", o.orderId, "order_no", String.valueOf(o.orderNo), "service_cat_name", serviceName(o),
                "service_date", formatDate(o.serviceDateTime, "yyyy-MM-dd"),
                "service_time", formatDate(o.serviceDateTime, "hh:mm a"), "customer_id", o.customerId,
                "customer_name", c == null ? "" : c.name, "customer_contact_no", c == null ? "" : c.contactNumber,
                "customer_profile_image", c == null ? "" : c.profileImage,
                "customer_fcm_token", c == null ? "" : c.fcmToken, "destination_address", c == null ? "" : c.address,
                "flat_no", c == null ? "" : c.flatNo, "landmark", c == null ? "" : c.landmark,
                "destination_lat_long", c == null ? "" : latLong(c.lat, c.lng), "pickup_address", p.address,
                "pickup_lat_long", latLong(p.lat, p.lng));
        JsonArray groups = new JsonArray();
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (OrderItem item : o.items) {
            String category = item.categoryName == null ? "" : item.categoryName;
            JsonArray packages = byCategory.get(category);
            if (packages == null) {
                packages = new JsonArray();
                byCategory.put(category, packages);
                groups.add(put(new JsonObject(), "category_name", category, "packages", packages));
            }
            packages.add(put(new JsonObject(), "package_name", item.packageName, "sub_category_name", category,
                    "price_for_one", item.priceForOne, "num_of_items", item.numOfItems));
        }
        put(d, "package_list", groups, "item_total", itemTotal(o), "tax", o.tax, "tip", o.tip, "discount", o.discount,
                "promocode_name", o.promocodeName == null ? "" : o.promocodeName,
                "promo_code_discount", o.promoCodeDiscount, "total_pay", totalPay(o), "order_type", o.orderType,
                "order_status", o.orderStatus, "order_payment_type", o.orderPaymentType,
                "order_payment_status", o.orderPaymentStatus, "provider_rating_status", o.providerRatingStatus,
                "provider_pay_settle_status", o.providerPaySettleStatus,
                "schedule_order_date_time", o.scheduleOrderDateTime == null ? "" : o.scheduleOrderDateTime,
                "schedule_order_date", formatDate(o.scheduleOrderDateTime, "yyyy-MM-dd"),
                "schedule_order_time", formatDate(o.scheduleOrderDateTime, "hh:mm a"));
        return d;
    }

    private JsonObject orderCollectPayment(Request r) {
        Provider p = auth(r, true);
        Order o = ownOrder(p, r);
        if (o.orderStatus != 9 || o.orderPaymentStatus == 1) throw orderRefusal(PAYMENT_NOT_ALLOWED, o.orderStatus);
        o.orderPaymentStatus = 1;
        return homeReply(p, OK_PAYMENT, o.orderStatus);
    }

    private JsonObject orderRating(Request r) {
        Provider p = auth(r, true);
        Order o = ownOrder(p, r);
        if (o.orderStatus != 9 || o.orderPaymentStatus != 1 || o.providerRatingStatus == 1) throw refuse(0, RATING_NOT_ALLOWED);
        double rating = decimal(r, "rating", 0);
        if (rating < 1 || rating > 5) throw refuse(0, BAD_RATING);
        o.rating = rating;
        o.ratingComment = text(r, "comment");
        o.providerRatingStatus = 1;
        return reply(1, OK_RATED);
    }

    private JsonObject orderHistory(Request r) {
        Provider p = auth(r, true);
        JsonArray list = new JsonArray();
        for (Order o : store.ordersOf(p.providerId)) {
            Customer c = store.customer(o.customerId);
            list.add(put(new JsonObject(), "order_id", o.orderId, "order_no", String.valueOf(o.orderNo),
                    "customer_name", c == null ? "" : c.name, "service_cat_name", serviceName(o),
                    "order_package_list", packageText(o), "total_amount", totalPay(o),
                    "order_status", o.orderStatus));
        }
        return put(reply(1, OK_HISTORY), "order_list", list);
    }

    // ---- map proxy: Google Directions, Places Autocomplete, Place Details ----

    /** The query of a Google URL; values are decoded leniently, as the app puts text in unencoded. */
    private static Map<String, String> query(String url) {
        Map<String, String> query = new LinkedHashMap<>();
        int q = url.indexOf('?');
        if (q < 0) return query;
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
            }
            query.put(pair.substring(0, eq), value);
        }
        return query;
    }

    private JsonObject googleMap(String url) {
        if (url == null) url = "";
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        Map<String, String> query = query(url);
        // Only the ending of the URL's path picks the service, so the host and any key parameter
        // are never looked at; Google's web services answer REQUEST_DENIED without a valid key,
        // while here a missing or wrong key changes nothing.
        if (path.endsWith("/directions/json")) return directions(query.get("origin"), query.get("destination"));
        if (path.endsWith("/place/autocomplete/json")) return autocomplete(query.get("input"), query.get("location"));
        if (path.endsWith("/place/details/json")) return placeDetails(query.get("placeid"));
        return put(new JsonObject(), "status", "INVALID_REQUEST", "error_message", "Unknown map request: " + path);
    }

    private static double[] parseLatLng(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The data file's place nearest to a point, if within 1.5 km. */
    private Place nearestPlace(double lat, double lng) {
        Place best = null;
        double bestDistance = 1500;
        for (Place place : store.places) {
            double d = metres(lat, lng, place.lat, place.lng);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    private String addressOf(double[] point) {
        Place place = nearestPlace(point[0], point[1]);
        // Addresses come only from the data file's places within 1.5 km of the point; farther away
        // the text is the coordinates with five decimals, e.g. "13.73240, 100.57850". Google would
        // reverse-geocode the point to a street address instead.
        return place != null ? place.address : String.format(Locale.US, "%.5f, %.5f", point[0], point[1]);
    }

    private static JsonObject location(double lat, double lng) {
        return put(new JsonObject(), "lat", lat, "lng", lng);
    }

    private static JsonObject textValue(String text, long value) {
        return put(new JsonObject(), "text", text, "value", value);
    }

    private static JsonObject distance(double metres) {
        long m = Math.round(metres);
        return textValue(m < 1000 ? m + " m" : String.format(Locale.US, "%.1f km", m / 1000.0), m);
    }

    /** At an average 30 km/h in town. */
    private static JsonObject duration(double metres) {
        // Speed is fixed at 30 km/h, about 8.33 m/s, with no roads or traffic, unlike Google's
        // estimates. For example, 1000 m gives round(1000 / 8.333) = 120 s, and 120 / 60 = 2 gives
        // "2 mins"; 10 m gives 1 s, and the Math.max keeps the text at "1 min".
        long seconds = Math.round(metres / (30000 / 3600.0));
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        return textValue(minutes + (minutes == 1 ? " min" : " mins"), seconds);
    }

    /** Google's encoded polyline algorithm. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    /** A route along the straight line from origin to destination, in four steps. */
    private JsonObject directions(String originText, String destinationText) {
        double[] origin = parseLatLng(originText), destination = parseLatLng(destinationText);
        JsonArray waypoints = new JsonArray(), routes = new JsonArray();
        // Origin and destination must both be "lat,lng" text, or the reply is NOT_FOUND with a
        // single ZERO_RESULTS waypoint. Google's Directions API also accepts addresses and place
        // IDs, which this proxy never resolves.
        if (origin == null || destination == null) {
            waypoints.add(put(new JsonObject(), "geocoder_status", "ZERO_RESULTS"));
            return put(new JsonObject(), "geocoded_waypoints", waypoints, "routes", routes, "status", "NOT_FOUND");
        }
        // Each waypoint reports OK and the type street_address even where no data-file place lies
        // within 1.5 km; the place_id is then empty, whereas Google gives a place ID for every
        // waypoint it geocodes.
        for (double[] point : new double[][]{origin, destination}) {
            Place place = nearestPlace(point[0], point[1]);
            waypoints.add(put(new JsonObject(), "geocoder_status", "OK", "place_id", place == null ? "" : place.placeId,
                    "types", strings("street_address")));
        }
        // The route is the straight line from origin to destination cut into four equal steps, not
        // a road route as Google returns. From 13.70,100.50 to 13.74,100.58 the points fall at
        // fractions 0, 0.25, 0.5, 0.75 and 1, e.g. 13.71,100.52 at 0.25. Each step's polyline
        // holds only its two end points. Every instruction names the destination's address, and
        // the legs carry no traffic data.
        int stepCount = 4;
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= stepCount; i++) {
            double f = (double) i / stepCount;
            points.add(new double[]{origin[0] + (destination[0] - origin[0]) * f,
                    origin[1] + (destination[1] - origin[1]) * f});
        }
        String endAddress = addressOf(destination);
        JsonArray steps = new JsonArray();
        double total = 0;
        for (int i = 0; i < stepCount; i++) {
            double[] a = points.get(i), b = points.get(i + 1);
            double length = metres(a[0], a[1], b[0], b[1]);
            total += length;
            steps.add(put(new JsonObject(), "distance", distance(length), "duration", duration(length),
                    "start_location", location(a[0], a[1]), "end_location", location(b[0], b[1]),
                    "html_instructions", (i == stepCount - 1 ? "Arrive at <b>" : "Continue towards <b>") + endAddress + "</b>",
                    "polyline", put(new JsonObject(), "points", encodePolyline(List.of(a, b))), "travel_mode", "DRIVING"));
        }
        JsonObject leg = put(new JsonObject(), "distance", distance(total), "duration", duration(total), "start_address", addressOf(origin),
                "end_address", endAddress, "start_location", location(origin[0], origin[1]),
                "end_location", location(destination[0], destination[1]), "steps", steps,
                "traffic_speed_entry", new JsonArray(), "via_waypoint", new JsonArray());
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject bounds = put(new JsonObject(),
                "northeast", location(Math.max(origin[0], destination[0]), Math.max(origin[1], destination[1])),
                "southwest", location(Math.min(origin[0], destination[0]), Math.min(origin[1], destination[1])));
        JsonObject overview = put(new JsonObject(), "points", encodePolyline(points));
        routes.add(put(new JsonObject(), "bounds", bounds, "copyrights", "Backend stand-in", "legs", legs,
                "overview_polyline", overview, "summary", "Direct route", "warnings", new JsonArray(),
                "waypoint_order", new JsonArray()));
        return put(new JsonObject(), "geocoded_waypoints", waypoints, "routes", routes, "status", "OK");
    }

    /** Up to five places whose name or address contains the input, nearest to the location first. */
    private JsonObject autocomplete(String input, String locationText) {
        JsonArray predictions = new JsonArray();
        if (input == null || input.trim().isEmpty())
            return put(new JsonObject(), "predictions", predictions, "status", "INVALID_REQUEST");
        String needle = input.trim().toLowerCase(Locale.ROOT);
        double[] near = parseLatLng(locationText);
        List<Place> matches = new ArrayList<>();
        // Predictions come only from the data file's places, matched by plain case-insensitive
        // substring over name and address. The location only orders the matches by distance and
        // never filters them out; without a location, matches keep the data file's order. Google's
        // predictions are drawn from its whole place database.
        for (Place place : store.places)
            if ((place.name + " " + place.address).toLowerCase(Locale.ROOT).contains(needle)) matches.add(place);
        if (near != null)
            matches.sort((a, b) -> Double.compare(metres(near[0], near[1], a.lat, a.lng),
                    metres(near[0], near[1], b.lat, b.lng)));
        for (Place place : matches.subList(0, Math.min(5, matches.size()))) {
            String description = place.address.startsWith(place.name) ? place.address : place.name + ", " + place.address;
            JsonArray matched = new JsonArray();
            int offset = description.toLowerCase(Locale.ROOT).indexOf(needle);
            if (offset >= 0) matched.add(put(new JsonObject(), "length", needle.length(), "offset", offset));
            predictions.add(put(new JsonObject(), "description", description, "place_id", place.placeId,
                    "reference", place.placeId, "matched_substrings", matched,
                    "structured_formatting", put(new JsonObject(), "main_text", place.name, "secondary_text", place.address),
                    "types", strings("establishment")));
        }
        return put(new JsonObject(), "predictions", predictions,
                "status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
    }

    private JsonObject placeDetails(String placeId) {
        JsonObject o = put(new JsonObject(), "html_attributions", new JsonArray());
        Place place = placeId == null ? null : store.place(placeId);
        if (place == null) return put(o, "status", placeId == null || placeId.isEmpty() ? "INVALID_REQUEST" : "NOT_FOUND");
        // The viewport is a fixed box of 0.0015 degrees on each side of the point, whatever the
        // place's size, while Google's viewport follows the place's real extent.
        JsonObject viewport = put(new JsonObject(), "northeast", location(place.lat + 0.0015, place.lng + 0.0015),
                "southwest", location(place.lat - 0.0015, place.lng - 0.0015));
        JsonObject geometry = put(new JsonObject(), "location", location(place.lat, place.lng), "viewport", viewport);
        return put(o, "result", put(new JsonObject(), "place_id", place.placeId, "name", place.name,
                "formatted_address", place.address, "geometry", geometry), "status", "OK");
    }

    // ---- FCM legacy send ----

    /** Records the message and answers as FCM's legacy HTTP API does; null for a body that is not JSON. */
    private JsonObject fcmSend(Request r) {
        if (r.json == null || !r.json.isJsonObject()) return null;
        JsonObject message = r.json.getAsJsonObject();
        fcmMessages.add(message);
        int targets = 0;
        // A non-empty "to" counts as one target and each entry of registration_ids as one more.
        // Every target is reported as sent, whatever the token, and nothing is delivered. The
        // Authorization header is never read, unlike FCM's legacy API, which answers 401 without a
        // valid server key.
        if (message.has("to") && message.get("to").isJsonPrimitive() && !message.get("to").getAsString().isEmpty()) targets = 1;
        else if (message.has("registration_ids") && message.get("registration_ids").isJsonArray())
            targets = message.getAsJsonArray("registration_ids").size();
        // Multicast ids count up from a fixed base, so the first send after start gives
        // 7000000000000000001 and the next one 7000000000000000002. Each message_id is built from
        // the current time and that id plus the target's index.
        long multicastId = 7000000000000000000L + (++fcmCounter);
        JsonArray results = new JsonArray();
        if (targets == 0) results.add(put(new JsonObject(), "error", "MissingRegistration"));
        for (int i = 0; i < targets; i++)
            results.add(put(new JsonObject(), "message_id", "0:" + System.currentTimeMillis() + "%" + Long.toHexString(multicastId + i)));
        System.out.println("[backend] /fcm/send -> " + targets + " target(s)");
        return put(new JsonObject(), "multicast_id", multicastId, "success", targets, "failure", targets == 0 ? 1 : 0,
                "canonical_ids", 0, "results", results);
    }
}
