// A local stand-in for the store and preview server: the app's /API paths, answered from memory, seeded from stubs/server/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Start it alone from the project folder (Java 11 or later runs the source file as it is):
 * <pre>java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar stubs/server/java/stubserver/StubServer.java [port]</pre>
 * It listens on 127.0.0.1, port 8765 (system property stub.port, or the first argument), reads its seed from
 * stubs/server/data (system property stub.data) and builds every URL it hands out from http://127.0.0.1:port/ (the host
 * is system property stub.host). The API answers HTTP 200 with a JSON object; data/static is served at /static/.
 * <p>
 * Admin path, to change a preview while the app shows it:
 * <pre>POST /Admin/UpdatePreview {"ApplicationId":101,"Data":true,"Resources":true}</pre>
 * Data appends " (update n)" to the title of the first App_Root main menu row; Resources swaps logo.png with logo2.png;
 * LayoutViewId sets the App_Root main menu's LayoutView.LayoutViewId (1 list, 2 and 3 three-row grid, 4 two-row grid).
 * MenuRow sets the given fields (such as TextColor or LinkedScreen) of the first App_Root main menu row.
 * Screen adds a screen; one without a TemplateId is sent without TemplateInfo, as a screen that has no template yet.
 * Each one bumps its change time, so /API/UpdateCheck then answers "1" (data only) or "1,2" (resources).
 * <p>
 * For tests: start(), get(), stop(), and received(path), the JSON bodies posted to a path such as "/API/ZohoCRMApi".
 */
public class StubServer implements HttpHandler {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Object[] MENU = {"Title", "", "ImagePath", "", "LinkedScreen", "-1", "Value", "", "Multiline", false,
            "TextColor", "#212121", "channelIds", "", "CellColor", "#FFFFFF"};
    private static final Object[] SOCIAL = {"SocialType", "", "Url", "", "Title", "", "Image", "", "ImageUrl", "", "HashTag", "",
            "Color", "#FFFFFF"};
    private static StubServer current;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final String base;
    private final File data;
    private final HttpServer http;
    private final JsonArray categories;
    private final List<JsonObject> apps = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final Map<Integer, Preview> previews = new HashMap<>();
    private final Map<String, Set<Integer>> bookmarks = new HashMap<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private final AtomicInteger answering = new AtomicInteger();

    /** One app's preview: its seed file, the change times of its screens and resources, and the admin changes. */
    private static class Preview {
        JsonObject seed;
        long dataAt, resourceAt;
        int updates;
        String title;
        boolean otherLogo;
    }

    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("stub.port", args[0]);
        StubServer server = start();
        if (server == null) {
            System.err.println("Port " + Integer.getInteger("stub.port", 8765) + " is already in use");
            System.exit(1);
        }
        System.out.println("Stub server at " + server.base);
    }

    /** Starts the server of this JVM, or returns it; null when another process already listens on the port. */
    public static synchronized StubServer start() {
        try {
            if (current == null) current = new StubServer(Integer.getInteger("stub.port", 8765));
            return current;
        } catch (BindException e) {
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized StubServer get() {
        return current;
    }

    /**
     * Stops the server once the answers it is writing are sent (within two seconds), so that no client reads half an
     * answer; the next start() seeds a fresh state.
     */
    public static synchronized void stop() {
        if (current != null) {
            for (long end = System.currentTimeMillis() + 2000; current.answering.get() > 0 && System.currentTimeMillis() < end; ) {
                Thread.yield();
            }
            current.http.stop(0);
        }
        current = null;
    }

    public synchronized List<JsonObject> received(String path) {
        return new ArrayList<>(received.computeIfAbsent(path, k -> new ArrayList<>()));
    }

    private StubServer(int port) throws IOException {
        base = "http://" + System.getProperty("stub.host", "127.0.0.1") + ":" + port + "/";
        data = new File(System.getProperty("stub.data", "stubs/server/data"));
        JsonObject store = read("store.json");
        categories = store.getAsJsonArray("Categories");
        for (JsonElement e : store.getAsJsonArray("Apps")) apps.add(e.getAsJsonObject());
        for (JsonElement e : store.getAsJsonArray("Reviews")) reviews.add(e.getAsJsonObject());
        for (File f : data.listFiles((dir, name) -> name.matches("preview-\\d+\\.json"))) {
            Preview p = new Preview();
            p.seed = read(f.getName());
            p.dataAt = p.resourceAt = Instant.parse(str(p.seed, "ModifiedOn")).toEpochMilli();
            previews.put(Integer.parseInt(f.getName().replaceAll("\\D", "")), p);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this);
        http.start();
    }

    /** A data file as text, with {base} replaced by this server's address. */
    private String text(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8).replace("{base}", base);
    }

    private JsonObject read(String name) throws IOException {
        return new JsonParser().parse(text(name)).getAsJsonObject();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream body = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = body.read(buf)) > 0; ) in.write(buf, 0, n);
            if (path.startsWith("/static/")) {
                String name = path.substring(1);
                if (path.contains("..") || !new File(data, name).isFile()) {
                    send(ex, 404, "Not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                } else if (path.endsWith(".png")) {
                    send(ex, 200, Files.readAllBytes(new File(data, name).toPath()), "image/png");
                } else {
                    String type = path.endsWith(".xml") ? "application/rss+xml" : "text/html";
                    send(ex, 200, text(name).getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
                }
                return;
            }
            JsonObject req;
            try {
                req = new JsonParser().parse(in.toString("UTF-8")).getAsJsonObject();
            } catch (RuntimeException e) {
                req = new JsonObject();
            }
            JsonObject res;
            synchronized (this) {
                if ("POST".equals(ex.getRequestMethod())) received.computeIfAbsent(path, k -> new ArrayList<>()).add(req);
                res = answer(path, req, str(req, "DeviceId"));
            }
            JsonObject out = res != null ? res : obj("IsSuccess", false, "Message", "Unknown path " + path);
            send(ex, res != null ? 200 : 404, gson.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            ex.close();
            answering.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private JsonObject answer(String path, JsonObject r, String device) throws IOException {
        JsonObject app = find(num(r, "ApplicationId"));
        Preview preview = previews.get(num(r, "ApplicationId"));
        switch (path) {
            case "/API/FeaturedApps": {
                JsonArray list = new JsonArray();
                for (JsonObject a : apps) if (a.get("IsFeaturedApp").getAsBoolean()) list.add(app(a, device));
                return obj("BookmarkAppsCount", marks(device).size(), "listFeaturedApps", list, "listLiveApps", new JsonArray(),
                        "rowCount", list.size(), "ServerResponseDateTime", now(), "CurrentMADstoreVersion", "1.0");
            }
            case "/API/LiveApps":
                return liveApps(r, device);
            case "/API/AppActivity/GetBookmarkApps": {
                JsonArray list = new JsonArray();
                for (int id : marks(device)) list.add(app(find(id), device));
                return obj("listLiveApps", list, "listFeaturedApps", new JsonArray(), "rowCount", list.size(), "ServerResponseDateTime", now());
            }
            case "/API/AppActivity/UpdateBookmarkApp":
                if (app == null) return obj("IsSuccess", false, "Message", "Unknown application", "BookmarkAppsCount", marks(device).size());
                if (num(r, "IsBookMark") == 1) marks(device).add(id(app));
                else marks(device).remove(id(app));
                return obj("IsSuccess", true, "Message", "Success", "BookmarkAppsCount", marks(device).size());
            case "/API/ApplicationDetail":
                return app != null ? detail(app, device) : obj("ApplicationId", 0, "Comments", new JsonArray(), "Applications", new JsonArray());
            case "/API/AppActivity/AddActivity": {
                String key = "5".equals(str(r, "ActivityId")) ? "ShareCount" : "6".equals(str(r, "ActivityId")) ? "PreviewCount" : null;
                if (app == null || key == null) return obj("IsSuccess", false);
                app.addProperty(key, app.get(key).getAsInt() + 1);
                return obj("IsSuccess", true);
            }
            case "/API/AppComment/AddNewComment":
                if (app == null) return obj("IsSuccess", false, "Message", "Unknown application");
                reviews.add(obj("ApplicationId", id(app), "Name", str(r, "Name").trim(), "Comment", str(r, "Comment").trim(),
                        "Rating", str(r, "Rating"), "DeviceId", device, "CreatedOn", LocalDate.now().format(DAY)));
                return obj("IsSuccess", true, "Message", "Thank you for your review.");
            case "/API/AppActivity/GetAppRating": {
                String rating = "";
                for (JsonObject v : reviews) {
                    if (app != null && id(v) == id(app) && str(v, "DeviceId").equals(device) && rating(v) > 0) rating = fmt(rating(v));
                }
                return obj("Rating", rating);
            }
            case "/API/ZohoCRMApi":
                return obj("IsSuccess", true, "Message", "Thank you, we will contact you soon.");
            case "/API/MadStoreAppCategory":
                return obj("Categories", categories);
            case "/API/Email":
                if (!str(r, "To").contains("@")) return obj("IsSuccess", false, "Message", "No mail address: " + str(r, "To"));
                return obj("IsSuccess", true, "Message", "Mail to " + str(r, "To") + " accepted.");
            case "/API/AppPreview": {
                String code = str(r, "AppPreviewCode").replaceAll("\\D", "");
                for (JsonObject a : apps) {
                    if (code.isEmpty() || !str(a, "AppPreviewCode").replaceAll("\\D", "").equals(code)) continue;
                    int total = 0;
                    for (JsonObject o : apps) if (str(o, "CreatedBy").equals(str(a, "CreatedBy"))) total++;
                    return obj("AppId", id(a), "ApplicationName", str(a, "ApplicationName"), "AppIOSName", str(a, "AppIOSName"), "AppIcon",
                            str(a, "Icon"), "AppMaker", str(a, "CreatedBy"), "Organization", str(a, "SchoolName"), "TotalAppsByMaker", total);
                }
                return obj("AppId", null);
            }
            case "/API/PreviewLoader":
                return obj("FileUrl", preview == null ? "" : base + "static/preview/", "IsSuccess", preview != null,
                        "Message", preview == null ? "No preview for this application" : "", "ServerResponseDateTime", now());
            case "/API/Resource": {
                JsonArray list = new JsonArray();
                for (JsonElement e : preview == null ? new JsonArray() : preview.seed.getAsJsonArray("Resources")) {
                    String name = e.getAsString(), file = "static/preview/" + (preview.otherLogo && name.equals("logo.png") ? "logo2.png" : name);
                    String png = Base64.getEncoder().encodeToString(Files.readAllBytes(new File(data, file).toPath()));
                    list.add(obj("ResourceId", list.size() + 1, "Name", name, "ResourceType", 1, "ResourceUrl", base + file,
                            "EnvironmentId", 1, "Data", png, "ModifiedOn", ISO.format(Instant.ofEpochMilli(preview.resourceAt))));
                }
                return obj("Resources", list);
            }
            case "/API/AppData": {
                JsonArray screens = new JsonArray();
                for (JsonElement e : preview == null ? new JsonArray() : preview.seed.getAsJsonArray("Screens")) {
                    screens.add(screen(e.getAsJsonObject(), preview));
                }
                return obj("Message", "Success", "ServerResponseDateTime", now(), "Screens", screens);
            }
            case "/API/Calendar": {
                JsonArray events = new JsonArray();
                JsonObject s = preview == null ? null : screen(preview, str(r, "ScreenId"));
                for (JsonElement e : s == null || !s.has("Events") ? new JsonArray() : s.getAsJsonArray("Events")) {
                    JsonObject v = e.getAsJsonObject().deepCopy();
                    Instant start = Instant.parse(str(v, "Start"));
                    String from = start.toEpochMilli() + "+0000", to = Instant.parse(str(v, "End")).toEpochMilli() + "+0000";
                    v.remove("Start");
                    v.remove("End");
                    events.add(with(v, "Day", start.atZone(ZoneOffset.UTC).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                            "StartDateString", from, "EndDateString", to, "StartTimeString", from, "EndTimeString", to));
                }
                return obj("Events", events);
            }
            case "/API/UpdateCheck": {
                long last;
                try {
                    last = Instant.parse(str(r, "LastRequestDatetime")).toEpochMilli();
                } catch (RuntimeException e) {
                    last = 0;
                }
                String code = preview == null ? "" : preview.resourceAt > last ? "1,2" : preview.dataAt > last ? "1" : "";
                return obj("PublishStatusCode", code, "IsSuccess", preview != null,
                        "Message", preview == null ? "Unknown application" : null, "ServerResponseDateTime", now());
            }
            case "/Admin/UpdatePreview": {
                if (preview == null) return obj("IsSuccess", false, "Message", "No preview for this application");
                if (Boolean.parseBoolean(str(r, "Data"))) {
                    JsonObject row = screen(preview, "App_Root").getAsJsonArray("MainMenu").get(0).getAsJsonObject();
                    if (preview.title == null) preview.title = str(row, "Title");
                    row.addProperty("Title", preview.title + " (update " + ++preview.updates + ")");
                    preview.dataAt = System.currentTimeMillis();
                }
                if (r.has("LayoutViewId")) {
                    screen(preview, "App_Root").getAsJsonObject("Template").getAsJsonObject("LayoutView").add("LayoutViewId", r.get("LayoutViewId"));
                    preview.dataAt = System.currentTimeMillis();
                }
                if (r.has("MenuRow")) {
                    JsonObject row = screen(preview, "App_Root").getAsJsonArray("MainMenu").get(0).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> field : r.getAsJsonObject("MenuRow").entrySet()) row.add(field.getKey(), field.getValue());
                    preview.dataAt = System.currentTimeMillis();
                }
                if (r.has("Screen")) {
                    preview.seed.getAsJsonArray("Screens").add(r.get("Screen"));
                    preview.dataAt = System.currentTimeMillis();
                }
                if (Boolean.parseBoolean(str(r, "Resources"))) {
                    preview.otherLogo = !preview.otherLogo;
                    preview.resourceAt = System.currentTimeMillis();
                }
                return obj("IsSuccess", true, "Message", "Updated", "ServerResponseDateTime", now());
            }
            default:
                if (!path.startsWith("/API/AppComment/GetAllComments/")) return null;
                JsonArray comments = comments(num(path.substring(path.lastIndexOf('/') + 1)));
                return obj("TotalcommentsCount", comments.size(), "Comments", comments);
        }
    }

    private JsonObject liveApps(JsonObject r, String device) {
        String word = str(r, "searchKeyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : apps) {
            if ((str(a, "ApplicationName") + "\n" + str(a, "SchoolName")).toLowerCase(Locale.ROOT).contains(word)) hits.add(a);
        }
        hits.sort(Comparator.comparing((JsonObject a) -> LocalDate.parse(str(a, "PublishedOn"), DAY)).reversed());
        String order = str(r, "orderBy").trim();
        if (order.equals("1")) hits.sort(Comparator.comparingInt((JsonObject a) -> -a.get("PreviewCount").getAsInt()));
        if (order.equals("2")) hits.sort(Comparator.comparingDouble((JsonObject a) -> -rating(id(a))));
        if (order.equals("3")) hits.sort(Comparator.comparing((JsonObject a) -> str(a, "ApplicationName").toLowerCase(Locale.ROOT)));
        int size = num(r, "pageSize") > 0 ? num(r, "pageSize") : 20;
        long from = (long) (Math.max(1, num(r, "pageIndex")) - 1) * size;
        JsonArray list = new JsonArray();
        for (long i = from; i < hits.size() && i < from + size; i++) list.add(app(hits.get((int) i), device));
        return obj("listLiveApps", list, "listFeaturedApps", new JsonArray(), "rowCount", hits.size(), "ServerResponseDateTime", now());
    }

    /** An app as the lists show it to one device. */
    private JsonObject app(JsonObject a, String device) {
        String rating = fmt(rating(id(a)));
        int previewCount = a.get("PreviewCount").getAsInt();
        return obj("ApplicationId", id(a), "ApplicationName", str(a, "ApplicationName"), "IsBookmarked", marks(device).contains(id(a)),
                "Icon", str(a, "Icon"), "AppIOSName", str(a, "AppIOSName"), "PreviewCount", previewCount,
                "strPreviewCount", "" + previewCount, "IsFeaturedApp", a.get("IsFeaturedApp").getAsBoolean(), "AppRating", rating,
                "strAppRating", rating, "SchoolName", str(a, "SchoolName"));
    }

    private JsonObject detail(JsonObject a, String device) {
        JsonObject d = app(a, device);
        JsonArray all = comments(id(a)), newest = new JsonArray(), more = new JsonArray(), teachers = new JsonArray();
        for (int i = 0; i < all.size() && i < 3; i++) newest.add(all.get(i));
        for (JsonObject o : apps) if (o != a && str(o, "SchoolName").equals(str(a, "SchoolName"))) more.add(app(o, device));
        for (JsonElement t : a.getAsJsonArray("Teachers")) teachers.add(obj("Name", t.getAsString()));
        for (String key : new String[]{"Tags", "Description", "CreatedBy", "PublishedOn", "ModifiedOn", "AppPreviewCode", "LinkUrl"}) {
            d.addProperty(key, str(a, key));
        }
        return with(d, "Comments", newest, "CommentCount", all.size(), "Applications", more, "Teachers", teachers,
                "ShareCount", a.get("ShareCount").getAsInt(), "School", obj("Name", str(a, "SchoolName")));
    }

    /** Reviews with a name or a comment, newest first; rating-only reviews count in the rating alone. */
    private JsonArray comments(int appId) {
        JsonArray list = new JsonArray();
        for (int i = reviews.size() - 1; i >= 0; i--) {
            JsonObject v = reviews.get(i);
            if (id(v) != appId || str(v, "Name").isEmpty() && str(v, "Comment").isEmpty()) continue;
            list.add(obj("Name", str(v, "Name"), "Comment", str(v, "Comment"), "Rating", fmt(rating(v)), "CreatedOn", str(v, "CreatedOn")));
        }
        return list;
    }

    /** The mean of each device's last rating above 0. */
    private double rating(int appId) {
        Map<String, Double> last = new HashMap<>();
        for (JsonObject v : reviews) if (id(v) == appId && rating(v) > 0) last.put(str(v, "DeviceId"), rating(v));
        double sum = 0;
        for (double x : last.values()) sum += x;
        return last.isEmpty() ? 0 : sum / last.size();
    }

    private static double rating(JsonObject review) {
        try {
            return Double.parseDouble(str(review, "Rating"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A screen as AppData sends it: template and data as JSON text, menu rows filled with defaults. */
    private JsonObject screen(JsonObject s, Preview p) {
        JsonObject template = s.has("Template") ? s.getAsJsonObject("Template") : obj("background", obj("Image", "", "Color", "#FFFFFF"));
        JsonObject info = obj("TemplateId", str(s, "TemplateId"), "TemplateJSON", gson.toJson(template));
        return obj("ScreenId", str(s, "ScreenId"), "TemplateInfo", s.has("TemplateId") ? info : null,
                "DataContent", s.has("Data") ? gson.toJson(s.get("Data")) : "", "MainMenu", rows(s, "MainMenu", MENU),
                "SideMenu", rows(s, "SideMenu", MENU), "SocialMedia", rows(s, "SocialMedia", SOCIAL),
                "CreatedOn", str(p.seed, "ModifiedOn"), "ModifiedOn", ISO.format(Instant.ofEpochMilli(p.dataAt)));
    }

    private JsonObject screen(Preview p, String screenId) {
        for (JsonElement e : p.seed.getAsJsonArray("Screens")) {
            if (str(e.getAsJsonObject(), "ScreenId").equals(screenId)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray rows(JsonObject s, String key, Object[] defaults) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.has(key) ? s.getAsJsonArray(key) : new JsonArray()) {
            JsonObject row = obj(defaults);
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) row.add(field.getKey(), field.getValue());
            list.add(row);
        }
        return list;
    }

    private Set<Integer> marks(String device) {
        return bookmarks.computeIfAbsent(device, k -> new LinkedHashSet<>());
    }

    private JsonObject find(int id) {
        for (JsonObject a : apps) if (id(a) == id) return a;
        return null;
    }

    private static int id(JsonObject o) {
        return num(o, "ApplicationId");
    }

    private static String now() {
        return ISO.format(Instant.now());
    }

    private static String fmt(double rating) {
        return String.format(Locale.US, "%.1f", rating);
    }

    /** A value as text, whether the client sent a string or a number; "" when absent. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        return num(str(o, key));
    }

    private static int num(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject obj(Object... keysAndValues) {
        return with(new JsonObject(), keysAndValues);
    }

    private JsonObject with(JsonObject o, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }
}
