// Stand-in for the app's REST backend, written for this project (the real backend cannot be had).
// It serves the paths of the app's Retrofit service interfaces (package data.api.services) on
// 127.0.0.1, with made-up content read from data.json next to this file. Answers are computed
// from the request and from state kept in memory (saved lists, routes, profile, promotions), kept
// per user under the uid header that the app sends with each call.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start in-process with {@code Backend b = Backend.start(0)} (0 = any free port), point the
 * Retrofit base URL at {@link #baseUrl()}, and {@link #stop()} it afterwards. Each instance has
 * its own state. Errors come back as {"code", "message", "status"} JSON with a 4xx status.
 * Calls whose service answer is Unit get 200 with {} (Retrofit gives a null body for 204).
 */
public final class Backend implements AutoCloseable {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Locale ES = Locale.forLanguageTag("es-ES");
    private static final int PAGE_SIZE = 10;
    private static final double NEARBY_KM = 50;
    private static final String[] DAY_KEYS = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
    private static final String[] DAY_NAMES = {"Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final Object lock = new Object();
    private final List<Def> defs = new ArrayList<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final Clock clock = Clock.system(ZoneId.of("Europe/Madrid")); // opening hours, promotion end dates, route times

    // state
    private final Map<String, JsonObject> places = new LinkedHashMap<>();
    private final Map<String, String> groupOf = new HashMap<>();      // filter id -> match group
    private final Map<String, String> scopeOf = new HashMap<>();      // group -> category tag it narrows
    private final Set<String> switchValues = new HashSet<>();         // sections' enabledValue: "the section is on", no tag
    private final Map<String, RouteRec> routes = new LinkedHashMap<>();
    private final List<String> suggested = new ArrayList<>();
    private final Map<String, ListRec> lists = new LinkedHashMap<>();
    // per user, under the uid header that the app's signature interceptor sends ("" without one)
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Set<String> unsubscribed = new HashSet<>();
    private String uid = "";
    private int seq = 1;

    private static final class RouteRec {
        String id, title, image;
        double[] origin, destination;
        List<String> stops = new ArrayList<>(), filters = new ArrayList<>();
        String owner;
        Map<String, String> savedBy = new HashMap<>(); // uid -> the route's state for that user: Saved, or Updated since
        boolean deleted;
        OffsetDateTime updatedAt;
    }

    private static final class ListRec {
        String id, name, owner;
        List<String> placeIds = new ArrayList<>();
    }

    // ---------------------------------------------------------------- lifecycle

    /** args: [port (default 8080, 0 = any free port)] [path of data.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the shipped data.json. */
    public static Backend start(int port) throws IOException {
        return start(port, null);
    }

    /** As {@link #start(int)}, reading the data from dataFile when it is not null. */
    public static Backend start(int port, Path dataFile) throws IOException {
        Backend backend = new Backend(port, loadData(dataFile));
        backend.server.start();
        return backend;
    }

    private Backend(int port, JsonObject data) throws IOException {
        this.data = data;
        reset();
        registerHandlers();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** "METHOD /path" of every request served so far. */
    public List<String> requests() { synchronized (requestLog) { return new ArrayList<>(requestLog); } }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    @Override public void close() { stop(); }

    /** dataFile when given, else the shipped data.json (the path is relative to the project's root, where runs start). */
    private static JsonObject loadData(Path dataFile) throws IOException {
        return JsonParser.parseString(Files.readString(dataFile != null ? dataFile : Paths.get("stubs/backend/backend/data.json"))).getAsJsonObject();
    }

    private void reset() {
        for (JsonElement e : data.getAsJsonArray("places")) places.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement s : data.getAsJsonArray("filters")) {
            switchValues.add(Objects.toString(str(s, "enabledValue"), "")); // the app sends "" for none
            for (JsonElement fe : arr(s, "filters")) {
                JsonObject f = fe.getAsJsonObject();
                String id = str(f, "id");
                boolean category = bool(f, "isCategory");
                if (category) groupOf.put(id, "category");
                else if (arr(f, "subFilters").isEmpty()) groupOf.put(id, id);
                for (JsonElement sub : arr(f, "subFilters")) groupOf.put(str(sub, "id"), id);
                if (category) scopeOf.put(id, id);
            }
        }
        for (JsonElement e : data.getAsJsonArray("suggestedRoutes")) {
            JsonObject o = e.getAsJsonObject();
            RouteRec r = new RouteRec();
            r.id = str(o, "id");
            r.title = str(o, "title");
            r.image = str(o, "image");
            r.origin = latLon(o.get("origin"));
            r.destination = latLon(o.get("destination"));
            r.stops = strings(o.get("stops"));
            r.filters = strings(o.get("filters"));
            r.updatedAt = OffsetDateTime.now(clock);
            routes.put(r.id, r);
            suggested.add(r.id);
        }
        for (JsonElement e : data.getAsJsonArray("savedLists")) {
            ListRec l = new ListRec();
            l.id = str(e, "id");
            l.name = str(e, "name");
            l.owner = bool(e.getAsJsonObject(), "own") ? "" : "someone-else";
            l.placeIds = strings(e.getAsJsonObject().get("placeIds"));
            lists.put(l.id, l);
        }
    }

    // ---------------------------------------------------------------- routing

    private interface Handler { Object handle(Req req); }

    private record Def(String method, String[] parts, Handler handler) { }

    private record Req(String method, Map<String, String> path, String rawBody) {
        String p(String name) { return path.get(name); }

        JsonObject body() {
            if (rawBody == null || rawBody.isBlank()) throw new ApiError(400, "bad_request", "A JSON body is required");
            try {
                JsonElement e = JsonParser.parseString(rawBody);
                if (!e.isJsonObject()) throw new ApiError(400, "bad_request", "The body must be a JSON object");
                return e.getAsJsonObject();
            } catch (RuntimeException ex) {
                if (ex instanceof ApiError) throw ex;
                throw new ApiError(400, "bad_request", "Malformed JSON body");
            }
        }
    }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    private record Text(String value) { }

    private static ApiError notFound(String what, String id) { return new ApiError(404, "not_found", what + " " + id + " not found"); }

    private void on(String method, String pattern, Handler handler) { defs.add(new Def(method, pattern.split("/"), handler)); }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String rawPath = ex.getRequestURI().getRawPath();
        requestLog.add(method + " " + rawPath);
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] parts = trimSlashes(rawPath).split("/");
            // the paths with the fewest {params} that match win; a wrong method on them is 405
            int fewest = Integer.MAX_VALUE;
            Def found = null;
            Map<String, String> params = null;
            for (Def def : defs) {
                Map<String, String> m = match(def.parts, parts);
                if (m == null || m.size() > fewest) continue;
                if (m.size() < fewest) { fewest = m.size(); found = null; }
                if (found == null && def.method.equals(method)) { found = def; params = m; }
            }
            if (found == null) {
                throw fewest != Integer.MAX_VALUE ? new ApiError(405, "method_not_allowed", method + " not allowed on " + rawPath)
                        : new ApiError(404, "not_found", "No resource at " + rawPath);
            }
            String caller = ex.getRequestHeaders().getFirst("uid");
            synchronized (lock) {
                uid = caller == null ? "" : caller;
                result = found.handler.handle(new Req(method, params, body));
            }
        } catch (ApiError e) {
            status = e.status;
            result = error(e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            result = error(500, "internal_error", String.valueOf(e));
        }
        byte[] bytes;
        if (result instanceof Text t) {
            bytes = t.value.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        } else {
            bytes = GSON.toJson(result == null ? new JsonObject() : (JsonElement) result).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (var out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static JsonObject error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("status", status);
        return o;
    }

    private static String trimSlashes(String s) {
        int a = 0, b = s.length();
        while (a < b && s.charAt(a) == '/') a++;
        while (b > a && s.charAt(b - 1) == '/') b--;
        return s.substring(a, b);
    }

    private static Map<String, String> match(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) return null;
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            String v = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
            if (p.startsWith("{")) m.put(p.substring(1, p.length() - 1), v);
            else if (!p.equals(v)) return null;
        }
        return m;
    }

    /** One line per service method; see the Retrofit interfaces in the app's data.api.services package. */
    private void registerHandlers() {
        // AuthApiService, ConfigApiService
        on("GET", "registration/info", r -> data.get("registerInfo").deepCopy());
        on("GET", "config", r -> data.get("config").deepCopy());

        // UserService
        on("GET", "profile", r -> requireProfile().deepCopy());
        on("PUT", "profile", r -> updateProfile(r.body(), false));
        on("PUT", "profile/preferences", r -> updateProfile(r.body(), true));
        on("POST", "profile/unsubscribe", r -> unsubscribe(r.body()));

        // DiscoverService
        on("POST", "discover", r -> discover(r.body()));
        on("GET", "discover/locations", r -> discoverLocations());
        on("GET", "promotions/{id}", r -> promotion(r.p("id")));
        on("POST", "promotions/{id}/subscription", r -> subscribe(r.p("id")));

        // FiltersService
        on("GET", "filters", r -> filterSections(Set.of()));
        on("GET", "filters/{id}", r -> filterSection(r.p("id")));
        on("GET", "routes/{id}/filters", r -> filterSections(new HashSet<>(route(r.p("id")).filters)));

        // LocationService
        on("GET", "saved-lists", r -> savedLists());
        on("POST", "saved-lists", r -> createList(r.body()));
        on("GET", "saved-lists/{id}", r -> listDetail(r.p("id")));
        on("PATCH", "saved-lists/{id}", r -> renameList(r.p("id"), r.body()));
        on("DELETE", "saved-lists/{id}", r -> deleteList(r.p("id")));
        on("POST", "saved-lists/{id}/copy", r -> copyList(r.p("id")));
        on("POST", "places/{id}/saved-lists", r -> listPlace(r.p("id"), r.body(), true));
        on("DELETE", "places/{id}/saved-lists", r -> listPlace(r.p("id"), r.body(), false));
        on("POST", "locations/coordinates", r -> locationCoordinates(r.body()));
        on("POST", "locations/address", r -> address(r.body()));
        on("POST", "locations/search", r -> searchLocations(r.body()));
        on("POST", "places/search", r -> searchPlaces(r.body()));
        on("POST", "pois/search", r -> searchPois(r.body()));
        on("GET", "places/{id}", r -> summary(place(r.p("id")), null));
        on("GET", "places/{id}/detail", r -> detail(place(r.p("id"))));
        on("GET", "routes/{routeId}/places/{placeId}", r -> summary(place(r.p("placeId")), route(r.p("routeId")).origin));

        // RouteService
        on("GET", "routes/landing", r -> landing());
        on("GET", "routes/saved", r -> savedRoutes());
        on("POST", "routes/saved", r -> saveRoute(r.body()));
        on("GET", "routes/creation-preferences", r -> preferences(null));
        on("GET", "routes/search-area", r -> data.get("routeSearchArea").deepCopy());
        on("POST", "routes/stops", r -> stop(r.body(), true));
        on("DELETE", "routes/stops", r -> stop(r.body(), false));
        on("PUT", "routes/preferences", r -> updatePreferences(r.body()));
        on("POST", "routes/pois", r -> routePois(r.body()));
        on("POST", "routes/area", r -> routeArea(r.body()));
        on("POST", "routes", r -> createRoute(r.body()));
        on("PATCH", "routes", r -> editRoute(r.body()));
        on("GET", "routes/{id}", r -> routeJson(route(r.p("id"))));
        on("DELETE", "routes/{id}", r -> deleteRoute(r.p("id")));
        on("POST", "routes/{id}/restore", r -> restoreRoute(r.p("id")));
        on("GET", "routes/{id}/preferences", r -> preferences(route(r.p("id"))));
    }

    // ---------------------------------------------------------------- profile

    private JsonObject requireProfile() {
        if (unsubscribed.contains(uid)) throw new ApiError(404, "not_found", "There is no profile: the account was unsubscribed");
        if (uid.isEmpty()) throw new ApiError(401, "unauthorized", "There is no profile: nobody is signed in");
        return profiles.computeIfAbsent(uid, k -> {
            // the signed-in account's mail and names (the "profile" JSON the app registers with), data.json's other fields
            JsonObject p = data.getAsJsonObject("profile").deepCopy();
            Map<String, Object> account = com.gigya.android.sdk.Gigya.getAccountData(k);
            Object names = account == null ? null : account.get("profile");
            JsonObject named = names instanceof String json ? JsonParser.parseString(json).getAsJsonObject() : new JsonObject();
            p.addProperty("email", account == null ? "" : (String) account.get("email")); // an account of another process: unknown here
            for (String name : List.of("firstName", "lastName")) p.addProperty(name, has(named, name) ? str(named, name) : "");
            return p;
        });
    }

    private JsonObject updateProfile(JsonObject body, boolean preferencesOnly) {
        JsonObject p = requireProfile();
        List<String> keys = preferencesOnly ? List.of("newsletter", "pushNotifications")
                : List.of("email", "firstName", "lastName", "newsletter", "pushNotifications");
        if (!preferencesOnly && has(body, "email") && !str(body, "email").contains("@")) {
            throw new ApiError(400, "invalid_email", "Not an e-mail address: " + str(body, "email"));
        }
        for (String k : keys) if (has(body, k)) p.add(k, body.get(k).deepCopy());
        return p.deepCopy();
    }

    private JsonObject unsubscribe(JsonObject body) {
        requireProfile();
        profiles.remove(uid);
        unsubscribed.add(uid);
        if (!uid.isEmpty()) com.gigya.android.sdk.Gigya.deleteAccount(uid);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- discover

    private JsonObject discover(JsonObject body) {
        JsonObject d = data.getAsJsonObject("discover");
        JsonObject location = null;
        String name = str(body, "locationName");
        double[] at = latLonOrNull(body.get("coordinates"));
        for (JsonElement e : arr(d, "locations")) {
            if (name != null && norm(str(e, "name")).equals(norm(name))) location = e.getAsJsonObject();
        }
        if (location == null && at != null) {
            double best = Double.MAX_VALUE;
            for (JsonElement e : arr(d, "locations")) {
                double[] c = latLon(e.getAsJsonObject().get("coordinate"));
                double km = km(at, c);
                if (km < best) { best = km; location = e.getAsJsonObject(); }
            }
        }
        int hour = ZonedDateTime.now(clock).getHour();
        JsonObject header = d.getAsJsonObject("header").deepCopy();
        header.addProperty("hourIntervalDescription", hour >= 6 && hour < 13 ? "Buenos días" : hour >= 13 && hour < 21 ? "Buenas tardes" : "Buenas noches");
        header.addProperty("title", location != null ? "Planes en " + str(location, "name") : "Planes para tu próximo viaje");
        JsonArray promos = new JsonArray();
        for (JsonElement e : arr(d, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (expired(p)) continue;
            List<String> where = strings(p.get("locations"));
            if (!where.isEmpty() && (location == null || !where.contains(str(location, "name")))) continue;
            promos.add(pick(p, "id", "title", "subtitle", "photo"));
        }
        JsonObject out = new JsonObject();
        out.add("header", header);
        out.add("promos", promos);
        out.add("reports", d.get("reports").deepCopy());
        if (location != null && location.has("reports")) out.add("locationReports", location.get("reports").deepCopy());
        return out;
    }

    private JsonArray discoverLocations() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data.getAsJsonObject("discover"), "locations")) out.add(pick(e.getAsJsonObject(), "name", "illustration"));
        return out;
    }

    private JsonObject promo(String id) {
        for (JsonElement e : arr(data.getAsJsonObject("discover"), "promotions")) if (id.equals(str(e, "id"))) return e.getAsJsonObject();
        throw notFound("Promotion", id);
    }

    private boolean expired(JsonObject promo) {
        String end = str(promo, "endDate");
        return end != null && LocalDate.parse(end).isBefore(LocalDate.now(clock));
    }

    private JsonObject promotion(String id) {
        JsonObject p = promo(id);
        JsonObject out = pick(p, "id", "title", "description", "photo", "endDate", "urlLegal", "ctaPromo", "urlPromotion");
        out.addProperty("userRegisteredInPromo", mySubscriptions().contains(id));
        return out;
    }

    private Set<String> mySubscriptions() { return subscriptions.computeIfAbsent(uid, k -> new HashSet<>()); }

    private JsonObject subscribe(String id) {
        JsonObject p = promo(id);
        if (expired(p)) throw new ApiError(409, "promotion_ended", "Promotion " + id + " ended on " + str(p, "endDate"));
        boolean already = !mySubscriptions().add(id);
        JsonObject out = new JsonObject();
        out.addProperty("popupTitle", already ? "Ya estabas apuntado" : str(p, "popupTitle"));
        out.addProperty("popupText", str(p, "popupText"));
        return out;
    }

    // ---------------------------------------------------------------- filters

    private JsonArray filterSections(Set<String> selected) {
        JsonArray out = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("filters")) out.add(markSelected(s.getAsJsonObject().deepCopy(), selected));
        return out;
    }

    private JsonObject filterSection(String id) {
        for (JsonElement s : data.getAsJsonArray("filters")) if (id.equals(str(s, "id"))) return s.getAsJsonObject().deepCopy();
        throw notFound("Filter section", id);
    }

    private static JsonObject markSelected(JsonObject section, Set<String> selected) {
        for (JsonElement fe : arr(section, "filters")) {
            JsonObject f = fe.getAsJsonObject();
            boolean any = selected.contains(str(f, "id"));
            for (JsonElement sub : arr(f, "subFilters")) {
                boolean on = selected.contains(str(sub, "id"));
                sub.getAsJsonObject().addProperty("selected", on);
                any |= on;
            }
            f.addProperty("selected", any);
        }
        return section;
    }

    /** Ids are grouped (a filter with its sub-filters, all categories together): OR inside a group,
     * AND across groups; a category's sub-filters only narrow places of that category. A sub-filter
     * sent without its category implies the category. "open-now" matches places open right now. */
    private boolean matches(JsonObject place, List<String> ids) {
        if (ids.isEmpty()) return true;
        Set<String> tags = tags(place);
        Map<String, Set<String>> groups = new LinkedHashMap<>();
        for (String id : ids) {
            if (switchValues.contains(id)) continue;
            String g = groupOf.getOrDefault(id, id);
            groups.computeIfAbsent(g, k -> new HashSet<>()).add(id);
            if (scopeOf.containsKey(g)) groups.computeIfAbsent("category", k -> new HashSet<>()).add(scopeOf.get(g));
        }
        for (Map.Entry<String, Set<String>> e : groups.entrySet()) {
            String scope = scopeOf.get(e.getKey());
            if (scope != null && !tags.contains(scope)) continue;
            if (Collections.disjoint(tags, e.getValue())) return false;
        }
        return true;
    }

    private Set<String> tags(JsonObject place) {
        Set<String> tags = new HashSet<>(strings(place.get("tags")));
        tags.add(str(data.getAsJsonObject("categoryByType"), str(place, "type")));
        if (isOpen(place, ZonedDateTime.now(clock))) tags.add("open-now");
        return tags;
    }

    // ---------------------------------------------------------------- places

    private JsonObject place(String id) {
        if (id == null || id.isBlank()) throw new ApiError(400, "bad_request", "A place id is required");
        JsonObject p = places.get(id);
        if (p == null) throw notFound("Place", id);
        return p;
    }

    /** A place card (app.places.Place); "type" picks the subtype in PlaceDeserializer. */
    private JsonObject summary(JsonObject p, double[] origin) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("type", p.get("type"));
        o.add("title", p.get("name"));
        o.add("coordinate", p.get("coordinate").deepCopy());
        o.add("schedule", schedule(p));
        o.add("image", p.get("image"));
        copyInto(p.getAsJsonObject("summary"), o);
        if (origin != null && "ServiceStation".equals(str(p, "type"))) {
            o.addProperty("distanceFromOrigin", String.format(ES, "%.1f km", km(origin, latLon(p.get("coordinate")))));
        }
        return o;
    }

    /** A place detail (app.places.PlaceApi); "type" picks the subtype in PlaceDetailDeserializer. */
    private JsonObject detail(JsonObject p) {
        JsonObject o = new JsonObject();
        String type = str(p, "type");
        o.add("id", p.get("id"));
        o.add("type", p.get("type"));
        o.add("name", p.get("name"));
        o.add("coordinate", p.get("coordinate").deepCopy());
        o.add("schedule", schedule(p));
        o.addProperty("address", str(p, "address") + ", " + str(p, "municipality"));
        if ("Restaurant".equals(type)) { // its share link; a station's or charging point's "deepLink" is its Waylet link, from its data
            o.addProperty("deepLink", "https://www.app-host.example/es/fichas/restaurante/" + norm(str(p, "name")).replaceAll("[^a-z0-9]+", "-") + "-" + str(p, "id"));
            o.add("scheduleDetail", scheduleDetail(p));
        } else {
            o.add("municipality", p.get("municipality"));
            o.add("phoneNumber", p.get("phone"));
        }
        copyInto(p.getAsJsonObject("detail"), o);
        return o;
    }

    private JsonObject poi(JsonObject p, boolean isStop) {
        String type = str(p, "type");
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.addProperty("type", type);
        o.addProperty("isStop", isStop);
        o.add("coordinate", p.get("coordinate").deepCopy());
        o.addProperty("icon", "https://img.example/pins/" + type + ".png");
        o.addProperty("iconAlt", "https://img.example/pins/" + type + "-alt.png");
        return o;
    }

    private record Hit(JsonObject place, double km) { }

    /** Places matching the filter ids, inside the viewport when there is one, else near `at`. */
    private List<Hit> find(double[] at, JsonObject viewport, List<String> filterIds) {
        List<Hit> hits = new ArrayList<>();
        for (JsonObject p : places.values()) {
            double[] c = latLon(p.get("coordinate"));
            double km = km(at, c);
            boolean where = viewport != null ? inside(viewport, c) : km <= NEARBY_KM;
            if (where && matches(p, filterIds)) hits.add(new Hit(p, km));
        }
        return hits;
    }

    private JsonObject searchPlaces(JsonObject body) {
        double[] at = required(latLonOrNull(body.get("coordinate")), "coordinate");
        JsonObject viewport = obj(body, "viewport");
        String orderBy = str(body, "orderBy");
        boolean byDistance = "distance".equalsIgnoreCase(orderBy);
        int page = body.has("page") && !body.get("page").isJsonNull() ? Math.max(1, body.get("page").getAsInt()) : 1;
        List<Hit> hits = find(at, viewport, strings(body.get("tagIds")));
        Comparator<Hit> byKm = Comparator.comparingDouble(Hit::km);
        hits.sort(byDistance ? byKm
                : Comparator.<Hit>comparingInt(h -> -h.place.get("relevance").getAsInt()).thenComparing(byKm));
        JsonArray cards = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(hits.size(), page * PAGE_SIZE); i++) cards.add(summary(hits.get(i).place, at));
        JsonObject out = new JsonObject();
        out.addProperty("totalPois", hits.size());
        // distance order is offered for a search around a point (near me, a chosen place), not a map area
        out.addProperty("showOrderByDistance", viewport == null);
        out.addProperty("currentOrderBy", byDistance ? "Distance" : "Relevance");
        out.add("poisCard", cards);
        return out;
    }

    private JsonObject searchPois(JsonObject body) {
        double[] at = required(latLonOrNull(body.get("coordinate")), "coordinate");
        JsonObject viewport = obj(body, "viewport");
        List<Hit> hits = find(at, viewport, strings(body.get("tagIds")));
        hits.sort(Comparator.comparingDouble(Hit::km));
        JsonArray pois = new JsonArray();
        List<double[]> points = new ArrayList<>();
        for (Hit h : hits) {
            pois.add(poi(h.place, false));
            points.add(latLon(h.place.get("coordinate")));
        }
        JsonObject out = new JsonObject();
        if (viewport != null) out.add("viewport", viewport.deepCopy());
        else if (!points.isEmpty()) out.add("viewport", bounds(points, 0.02));
        out.add("poisMap", pois);
        return out;
    }

    private JsonArray searchLocations(JsonObject body) {
        String term = norm(str(body, "searchTerm"));
        double[] at = latLonOrNull(body.get("coordinates"));
        boolean withPlaces = body.has("includeEstablishment") && body.get("includeEstablishment").getAsBoolean();
        JsonArray out = new JsonArray();
        if (term.isBlank()) return out;
        record Pred(JsonObject json, String name, double km) { }
        List<Pred> preds = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("localities")) {
            JsonObject l = e.getAsJsonObject();
            if (!norm(str(l, "name")).contains(term)) continue;
            JsonObject o = new JsonObject();
            o.add("id", l.get("id"));
            o.add("name", l.get("name"));
            o.addProperty("address", str(l, "province") + ", España");
            o.addProperty("type", "Location");
            o.addProperty("icon", "https://img.example/icons/locality.png");
            preds.add(new Pred(o, str(l, "name"), at == null ? 0 : km(at, latLon(l.get("coordinate")))));
        }
        if (withPlaces) for (JsonObject p : places.values()) {
            if (!(norm(str(p, "name")).contains(term) || norm(str(p, "municipality")).contains(term) || norm(str(p, "address")).contains(term))) continue;
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("name", p.get("name"));
            o.addProperty("address", str(p, "address") + ", " + str(p, "municipality"));
            o.addProperty("type", "Place");
            o.addProperty("icon", "https://img.example/pins/" + str(p, "type") + ".png");
            preds.add(new Pred(o, str(p, "name"), at == null ? 0 : km(at, latLon(p.get("coordinate")))));
        }
        // nearest first when a position is given; otherwise names starting with the term first
        preds.sort(Comparator.<Pred>comparingDouble(Pred::km)
                .thenComparing(p -> !norm(p.name).startsWith(term))
                .thenComparing(Pred::name));
        for (int i = 0; i < Math.min(10, preds.size()); i++) out.add(preds.get(i).json);
        return out;
    }

    private JsonObject locationCoordinates(JsonObject body) {
        String raw = str(body, "term");
        String term = norm(raw);
        if (term.isBlank()) throw new ApiError(400, "bad_request", "term is required");
        JsonObject out = new JsonObject();
        if ("place".equalsIgnoreCase(str(body, "type"))) {
            JsonObject found = places.get(raw);
            if (found == null) for (JsonObject p : places.values()) if (norm(str(p, "name")).contains(term)) { found = p; break; }
            if (found == null) throw notFound("Place", raw);
            out.add("coordinates", found.get("coordinate").deepCopy());
            return out;
        }
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("localities")) {
            JsonObject l = e.getAsJsonObject();
            if (norm(str(l, "name")).equals(term) || term.equals(str(l, "id"))) { best = l; break; }
            if (best == null && norm(str(l, "name")).contains(term)) best = l;
        }
        if (best == null) throw notFound("Location", raw);
        out.add("coordinates", best.get("coordinate").deepCopy());
        out.add("viewport", best.get("viewport").deepCopy());
        return out;
    }

    private JsonObject address(JsonObject body) {
        double[] at = required(latLonOrNull(body.get("coordinates")), "coordinates");
        JsonObject out = new JsonObject();
        JsonObject nearPlace = null;
        double best = Double.MAX_VALUE;
        for (JsonObject p : places.values()) {
            double km = km(at, latLon(p.get("coordinate")));
            if (km < best) { best = km; nearPlace = p; }
        }
        if (nearPlace != null && best <= 0.2) {
            out.add("coordinates", nearPlace.get("coordinate").deepCopy());
            out.addProperty("address", str(nearPlace, "address") + ", " + str(nearPlace, "municipality"));
            return out;
        }
        JsonObject l = nearestLocality(at);
        out.add("coordinates", coordinate(at[0], at[1]));
        out.addProperty("address", km(at, latLon(l.get("coordinate"))) <= 15
                ? str(l, "name") + ", " + str(l, "province")
                : String.format(Locale.ROOT, "%.5f, %.5f (cerca de %s)", at[0], at[1], str(l, "name")));
        return out;
    }

    private JsonObject nearestLocality(double[] at) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : data.getAsJsonArray("localities")) {
            double km = km(at, latLon(e.getAsJsonObject().get("coordinate")));
            if (km < bestKm) { bestKm = km; best = e.getAsJsonObject(); }
        }
        return best;
    }

    // ---------------------------------------------------------------- saved lists

    private JsonArray savedLists() {
        JsonArray out = new JsonArray();
        for (ListRec l : lists.values()) {
            if (!uid.equals(l.owner)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", l.id);
            o.addProperty("name", l.name);
            JsonArray images = new JsonArray();
            for (String id : l.placeIds) if (images.size() < 3 && places.containsKey(id)) images.add(places.get(id).get("image"));
            o.add("previewImages", images);
            o.add("placeIds", toArray(l.placeIds));
            out.add(o);
        }
        return out;
    }

    private JsonObject createList(JsonObject body) {
        String name = newListName(body, null);
        ListRec l = new ListRec();
        l.id = "list-" + seq++;
        l.name = name;
        l.owner = uid;
        lists.put(l.id, l);
        JsonObject out = new JsonObject();
        out.addProperty("id", l.id);
        return out;
    }

    private ListRec ownList(String id) {
        ListRec l = lists.get(id);
        if (l == null) throw notFound("Saved list", id);
        if (!uid.equals(l.owner)) throw new ApiError(403, "forbidden", "Saved list " + id + " is not the user's own");
        return l;
    }

    private String newListName(JsonObject body, String except) {
        String name = str(body, "name");
        if (name == null || name.isBlank()) throw new ApiError(400, "bad_request", "name is required");
        for (ListRec l : lists.values()) {
            if (uid.equals(l.owner) && !l.id.equals(except) && norm(l.name).equals(norm(name))) throw new ApiError(409, "conflict", "There is already a list named " + name);
        }
        return name.trim();
    }

    private JsonObject renameList(String id, JsonObject body) {
        ListRec l = ownList(id);
        l.name = newListName(body, id);
        return new JsonObject();
    }

    private JsonObject deleteList(String id) {
        lists.remove(ownList(id).id);
        return new JsonObject();
    }

    /** A list shared with the user becomes an own copy, with the same name and places. */
    private JsonObject copyList(String id) {
        ListRec shared = lists.get(id);
        if (shared == null) throw notFound("Saved list", id);
        JsonObject body = new JsonObject();
        body.addProperty("name", shared.name);
        JsonObject out = createList(body);
        lists.get(str(out, "id")).placeIds.addAll(shared.placeIds);
        return out;
    }

    /** Adds the place to (or removes it from) each own list in "listIds". */
    private JsonObject listPlace(String placeId, JsonObject body, boolean add) {
        place(placeId);
        List<ListRec> targets = new ArrayList<>();
        for (String id : strings(body.get("listIds"))) targets.add(ownList(id));
        for (ListRec l : targets) {
            if (add && !l.placeIds.contains(placeId)) l.placeIds.add(placeId);
            if (!add) l.placeIds.remove(placeId);
        }
        return new JsonObject();
    }

    private JsonObject listDetail(String id) {
        ListRec l = lists.get(id);
        if (l == null) throw notFound("Saved list", id);
        JsonArray cards = new JsonArray(), pois = new JsonArray();
        List<double[]> points = new ArrayList<>();
        for (String pid : l.placeIds) {
            JsonObject p = places.get(pid);
            if (p == null) continue;
            cards.add(summary(p, null));
            pois.add(poi(p, false));
            points.add(latLon(p.get("coordinate")));
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", l.id);
        out.addProperty("name", l.name);
        out.add("places", cards);
        out.add("pois", pois);
        if (!points.isEmpty()) out.add("viewport", bounds(points, 0.02));
        out.addProperty("isOwner", uid.equals(l.owner));
        out.addProperty("deeplink", "https://www.app-host.example/es/ugc/listas/" + l.id);
        return out;
    }

    // ---------------------------------------------------------------- routes

    private RouteRec route(String id) {
        if (id == null || id.isBlank()) throw new ApiError(400, "bad_request", "A route id is required");
        RouteRec r = routes.get(id);
        if (r == null || r.deleted) throw notFound("Route", id);
        return r;
    }

    private void touch(RouteRec r) {
        r.savedBy.replaceAll((user, state) -> "Updated");
        r.updatedAt = OffsetDateTime.now(clock);
    }

    private JsonObject createRoute(JsonObject body) {
        RouteRec r = new RouteRec();
        r.id = "r-" + seq++;
        r.owner = uid;
        r.origin = required(latLonOrNull(body.get("origin")), "origin");
        r.destination = required(latLonOrNull(body.get("destination")), "destination");
        r.filters = strings(body.get("preferenceFilters"));
        r.title = str(nearestLocality(r.origin), "name") + " - " + str(nearestLocality(r.destination), "name");
        r.image = "https://img.example/routes/default.jpg";
        r.updatedAt = OffsetDateTime.now(clock);
        routes.put(r.id, r);
        JsonObject out = new JsonObject();
        out.addProperty("id", r.id);
        return out;
    }

    private JsonObject editRoute(JsonObject body) {
        RouteRec r = route(str(body, "id"));
        String name = str(body, "name");
        if (name != null && !name.isBlank()) r.title = name.trim();
        double[] o = latLonOrNull(body.get("origin")), d = latLonOrNull(body.get("destination"));
        if (o != null) r.origin = o;
        if (d != null) r.destination = d;
        touch(r);
        return routeJson(r);
    }

    private JsonObject stop(JsonObject body, boolean add) {
        RouteRec r = route(str(body, "routeId"));
        String placeId = str(body, "poiId");
        place(placeId);
        if (add) {
            if (!r.stops.contains(placeId)) r.stops.add(placeId);
        } else if (!r.stops.remove(placeId)) {
            throw new ApiError(404, "not_found", "Place " + placeId + " is not a stop of route " + r.id);
        }
        touch(r);
        return routeJson(r);
    }

    private JsonObject updatePreferences(JsonObject body) {
        RouteRec r = route(str(body, "id"));
        r.filters = strings(body.get("preferenceFilters"));
        touch(r);
        return routeJson(r);
    }

    private JsonObject saveRoute(JsonObject body) {
        RouteRec r = route(str(body, "id"));
        r.savedBy.put(uid, "Saved");
        r.updatedAt = OffsetDateTime.now(clock);
        return routeJson(r);
    }

    private JsonObject deleteRoute(String id) {
        RouteRec r = route(id);
        r.savedBy.remove(uid);
        if (uid.equals(r.owner)) r.deleted = true;
        return new JsonObject();
    }

    private JsonObject restoreRoute(String id) {
        RouteRec r = routes.get(id);
        if (r == null) throw notFound("Route", id);
        r.deleted = false;
        r.savedBy.put(uid, "Saved");
        return new JsonObject();
    }

    private JsonArray savedRoutes() {
        List<RouteRec> saved = new ArrayList<>();
        for (RouteRec r : routes.values()) if (r.savedBy.containsKey(uid) && !r.deleted) saved.add(r);
        saved.sort(Comparator.comparing((RouteRec r) -> r.updatedAt).reversed());
        JsonArray out = new JsonArray();
        for (RouteRec r : saved) out.add(compact(r));
        return out;
    }

    private JsonObject landing() {
        JsonObject out = data.getAsJsonObject("routeLanding").deepCopy();
        JsonArray list = new JsonArray();
        for (String id : suggested) if (!routes.get(id).deleted) list.add(compact(routes.get(id)));
        out.add("routes", list);
        return out;
    }

    private JsonObject preferences(RouteRec r) {
        JsonObject out = data.getAsJsonObject("routePreferences").deepCopy();
        if (r == null) return out;
        for (String key : List.of("preferences", "travelPreferences")) {
            for (JsonElement e : arr(out, key)) {
                List<String> f = strings(e.getAsJsonObject().get("filters"));
                e.getAsJsonObject().addProperty("enabled", !f.isEmpty() && r.filters.containsAll(f));
            }
        }
        return out;
    }

    /** Origin, stops in order along the route, destination. */
    private List<double[]> path(RouteRec r) {
        List<double[]> pts = new ArrayList<>();
        pts.add(r.origin);
        for (String id : orderedStops(r)) pts.add(latLon(places.get(id).get("coordinate")));
        pts.add(r.destination);
        return pts;
    }

    private List<String> orderedStops(RouteRec r) {
        List<String> ordered = new ArrayList<>(r.stops);
        ordered.removeIf(id -> !places.containsKey(id));
        ordered.sort(Comparator.comparingDouble(id -> along(r, latLon(places.get(id).get("coordinate")))));
        return ordered;
    }

    private double roadKm(RouteRec r) {
        List<double[]> pts = path(r);
        double sum = 0;
        for (int i = 1; i < pts.size(); i++) sum += km(pts.get(i - 1), pts.get(i));
        return sum * 1.2; // roads are longer than great circles
    }

    private static String duration(double km) {
        long minutes = Math.round(km / 90.0 * 60);
        return minutes >= 60 ? (minutes / 60) + " h " + (minutes % 60) + " min" : minutes + " min";
    }

    private JsonObject compact(RouteRec r) {
        double km = roadKm(r);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("title", r.title);
        o.addProperty("info", String.format(ES, "%d km · %s · %d %s", Math.round(km), duration(km), r.stops.size(), r.stops.size() == 1 ? "parada" : "paradas"));
        o.addProperty("image", r.image);
        return o;
    }

    private JsonObject step(String kind, String name, String icon, JsonObject card, double[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("stopTypeDisplayName", kind);
        o.addProperty("routePoint", name);
        o.addProperty("icon", icon);
        if (card != null) o.add("poiCard", card);
        o.add("coordinate", coordinate(c[0], c[1]));
        return o;
    }

    private JsonObject routeJson(RouteRec r) {
        List<double[]> pts = path(r);
        double km = roadKm(r);
        JsonObject summary = new JsonObject();
        summary.addProperty("title", r.title);
        summary.addProperty("km", Math.round(km) + " km");
        summary.addProperty("hours", duration(km));
        summary.addProperty("numStops", String.valueOf(r.stops.size()));
        summary.addProperty("image", r.image);
        summary.add("initStep", step("Origen", str(nearestLocality(r.origin), "name"), "https://img.example/icons/origin.png", null, r.origin));
        JsonArray stops = new JsonArray();
        for (String id : orderedStops(r)) {
            JsonObject p = places.get(id);
            stops.add(step(str(data.getAsJsonObject("stopNameByType"), str(p, "type")), str(p, "name"),
                    "https://img.example/pins/" + str(p, "type") + ".png", summary(p, r.origin), latLon(p.get("coordinate"))));
        }
        summary.add("stops", stops);
        summary.add("endStep", step("Destino", str(nearestLocality(r.destination), "name"), "https://img.example/icons/destination.png", null, r.destination));
        JsonObject map = new JsonObject();
        map.addProperty("route", encodePolyline(pts));
        map.add("viewport", bounds(pts, 0.1));
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("state", r.savedBy.getOrDefault(uid, "New"));
        o.add("map", map);
        o.add("summary", summary);
        o.addProperty("updatedAt", r.updatedAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        o.addProperty("deepLink", "https://www.app-host.example/es/ugc/rutas/" + r.id);
        return o;
    }

    /** Half-width in km of the corridor searched around a route, by search-area sub-filter id. */
    private double searchKm(String areaId) {
        JsonObject km = data.getAsJsonObject("searchAreaKm");
        return (areaId != null && km.has(areaId) ? km.get(areaId) : km.get("default")).getAsDouble();
    }

    private JsonArray routePois(JsonObject body) {
        RouteRec r = route(str(body, "routeId"));
        String area = str(body, "searchAreaId");
        double limit = searchKm(area);
        JsonObject viewport = obj(body, "viewport");
        List<double[]> pts = path(r);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : places.values()) {
            double[] c = latLon(p.get("coordinate"));
            boolean isStop = r.stops.contains(str(p, "id"));
            boolean near = distanceToPath(pts, c) <= limit && matches(p, r.filters);
            if ((isStop || near) && (viewport == null || inside(viewport, c))) hits.add(p);
        }
        hits.sort(Comparator.comparingDouble(p -> along(r, latLon(p.get("coordinate")))));
        JsonArray out = new JsonArray();
        for (JsonObject p : hits) out.add(poi(p, r.stops.contains(str(p, "id"))));
        return out;
    }

    /** The searched corridor around the route as a closed ring, Google encoded-polyline text. */
    private Text routeArea(JsonObject body) {
        RouteRec r = route(str(body, "routeId"));
        double half = searchKm(str(body, "searchAreaId"));
        List<double[]> pts = path(r);
        double lat0 = pts.get(0)[0], lon0 = pts.get(0)[1], cos = Math.cos(Math.toRadians(lat0));
        List<double[]> xy = new ArrayList<>();
        for (double[] p : pts) xy.add(new double[]{(p[1] - lon0) * cos * 111.32, (p[0] - lat0) * 110.574});
        List<double[]> left = new ArrayList<>(), right = new ArrayList<>();
        for (int i = 0; i < xy.size(); i++) {
            double[] a = xy.get(Math.max(0, i - 1)), b = xy.get(Math.min(xy.size() - 1, i + 1));
            double dx = b[0] - a[0], dy = b[1] - a[1], len = Math.hypot(dx, dy);
            double nx = len == 0 ? 0 : -dy / len * half, ny = len == 0 ? half : dx / len * half;
            double[] p = xy.get(i);
            left.add(new double[]{p[0] + nx, p[1] + ny});
            right.add(new double[]{p[0] - nx, p[1] - ny});
        }
        Collections.reverse(right);
        List<double[]> ring = new ArrayList<>();
        for (double[] p : left) ring.add(new double[]{lat0 + p[1] / 110.574, lon0 + p[0] / (cos * 111.32)});
        for (double[] p : right) ring.add(new double[]{lat0 + p[1] / 110.574, lon0 + p[0] / (cos * 111.32)});
        ring.add(ring.get(0));
        return new Text(encodePolyline(ring));
    }

    /** Position of c projected on the origin-destination line (0 at origin, 1 at destination). */
    private static double along(RouteRec r, double[] c) {
        double cos = Math.cos(Math.toRadians(r.origin[0]));
        double dx = (r.destination[1] - r.origin[1]) * cos, dy = r.destination[0] - r.origin[0];
        double px = (c[1] - r.origin[1]) * cos, py = c[0] - r.origin[0];
        double len2 = dx * dx + dy * dy;
        return len2 == 0 ? 0 : (px * dx + py * dy) / len2;
    }

    private static double distanceToPath(List<double[]> pts, double[] c) {
        double best = Double.MAX_VALUE, cos = Math.cos(Math.toRadians(c[0]));
        for (int i = 1; i < pts.size(); i++) {
            double[] a = pts.get(i - 1), b = pts.get(i);
            double ax = (a[1] - c[1]) * cos * 111.32, ay = (a[0] - c[0]) * 110.574;
            double bx = (b[1] - c[1]) * cos * 111.32, by = (b[0] - c[0]) * 110.574;
            double dx = bx - ax, dy = by - ay, len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            best = Math.min(best, Math.hypot(ax + t * dx, ay + t * dy));
        }
        return best;
    }

    // ---------------------------------------------------------------- schedules

    /** Opening intervals of a day in minutes; hours are "24h" or {"default"|"mon".."sun": "HH:MM-HH:MM,...|closed"}. */
    private static List<int[]> intervals(JsonObject p, DayOfWeek day) {
        JsonElement h = p.get("hours");
        List<int[]> out = new ArrayList<>();
        if (h == null || h.isJsonNull()) return out;
        if (h.isJsonPrimitive()) { out.add(new int[]{0, 1440}); return out; }
        JsonObject o = h.getAsJsonObject();
        String key = DAY_KEYS[day.getValue() - 1];
        String spec = o.has(key) ? o.get(key).getAsString() : o.has("default") ? o.get("default").getAsString() : "closed";
        if (spec.equals("closed")) return out;
        for (String part : spec.split(",")) {
            String[] se = part.trim().split("-");
            int start = minutes(se[0]), end = minutes(se[1]);
            out.add(new int[]{start, end <= start ? 1440 : end});
        }
        return out;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static String hhmm(int minutes) { return String.format("%02d:%02d", (minutes / 60) % 24, minutes % 60); }

    private static String status(JsonObject p) { return p.has("status") ? p.get("status").getAsString() : "Operational"; }

    private static boolean isOpen(JsonObject p, ZonedDateTime now) {
        if (!status(p).equals("Operational")) return false;
        int m = now.getHour() * 60 + now.getMinute();
        for (int[] i : intervals(p, now.getDayOfWeek())) if (m >= i[0] && m < i[1]) return true;
        return false;
    }

    private JsonObject schedule(JsonObject p) {
        ZonedDateTime now = ZonedDateTime.now(clock);
        JsonObject o = new JsonObject();
        boolean open = isOpen(p, now);
        o.addProperty("isOpen", open);
        o.addProperty("businessStatus", status(p));
        o.addProperty("nextScheduleStep", nextStep(p, now, open));
        return o;
    }

    private static String nextStep(JsonObject p, ZonedDateTime now, boolean open) {
        switch (status(p)) {
            case "ClosedTemporarily": return "Cerrado temporalmente";
            case "ClosedPermanently": return "Cerrado definitivamente";
            default: break;
        }
        if (p.get("hours").isJsonPrimitive()) return "Abierto 24 horas";
        int m = now.getHour() * 60 + now.getMinute();
        if (open) {
            for (int[] i : intervals(p, now.getDayOfWeek())) if (m >= i[0] && m < i[1]) return "Cierra a las " + hhmm(i[1]);
        }
        for (int d = 0; d < 7; d++) {
            DayOfWeek day = now.getDayOfWeek().plus(d);
            for (int[] i : intervals(p, day)) {
                if (d == 0 && i[0] <= m) continue;
                String when = d == 0 ? "" : d == 1 ? "mañana " : "el " + DAY_NAMES[day.getValue() - 1].toLowerCase(ES) + " ";
                return "Abre " + when + "a las " + hhmm(i[0]);
            }
        }
        return "Cerrado";
    }

    private static JsonArray scheduleDetail(JsonObject p) {
        JsonArray out = new JsonArray();
        for (DayOfWeek day : DayOfWeek.values()) {
            JsonArray info = new JsonArray();
            List<int[]> is = intervals(p, day);
            if (is.isEmpty()) info.add("Cerrado");
            else if (is.size() == 1 && is.get(0)[0] == 0 && is.get(0)[1] == 1440) info.add("Abierto 24 horas");
            else for (int[] i : is) info.add(hhmm(i[0]) + " - " + hhmm(i[1]));
            JsonObject o = new JsonObject();
            o.addProperty("day", DAY_NAMES[day.getValue() - 1]);
            o.add("info", info);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- geometry and JSON helpers

    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0088 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static boolean inside(JsonObject viewport, double[] c) {
        double[] ne = latLonOrNull(viewport.get("northeast")), sw = latLonOrNull(viewport.get("southwest"));
        if (ne == null || sw == null) return true;
        return c[0] >= sw[0] && c[0] <= ne[0] && c[1] >= sw[1] && c[1] <= ne[1];
    }

    private static JsonObject bounds(List<double[]> pts, double pad) {
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (double[] p : pts) {
            minLat = Math.min(minLat, p[0]); maxLat = Math.max(maxLat, p[0]);
            minLon = Math.min(minLon, p[1]); maxLon = Math.max(maxLon, p[1]);
        }
        JsonObject o = new JsonObject();
        o.add("northeast", coordinate(maxLat + pad, maxLon + pad));
        o.add("southwest", coordinate(minLat - pad, minLon - pad));
        return o;
    }

    /** Google encoded polyline, 5 decimals. */
    static String encodePolyline(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lon = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lon - lastLon, sb);
            lastLat = lat;
            lastLon = lon;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private static JsonObject coordinate(double lat, double lon) {
        JsonObject o = new JsonObject();
        o.addProperty("latitude", Math.round(lat * 1e6) / 1e6);
        o.addProperty("longitude", Math.round(lon * 1e6) / 1e6);
        return o;
    }

    private static double[] latLonOrNull(JsonElement e) {
        if (e == null || !e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject();
        if (!has(o, "latitude") || !has(o, "longitude")) return null;
        return new double[]{o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble()};
    }

    private static double[] latLon(JsonElement e) { return latLonOrNull(e); }

    private static double[] required(double[] c, String name) {
        if (c == null) throw new ApiError(400, "bad_request", name + " with latitude and longitude is required");
        return c;
    }

    private static boolean has(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull(); }

    private static String str(JsonElement e, String k) {
        if (e == null || !e.isJsonObject()) return null;
        JsonElement v = e.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static boolean bool(JsonObject o, String k) { return has(o, k) && o.get(k).getAsBoolean(); }

    private static JsonObject obj(JsonObject o, String k) { return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null; }

    private static JsonArray arr(JsonElement e, String k) {
        JsonElement v = e.getAsJsonObject().get(k);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    private static JsonArray toArray(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(new JsonPrimitive(v));
        return a;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    private static void copyInto(JsonObject from, JsonObject to) {
        if (from != null) for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue().deepCopy());
    }

    /** Lower case without accents, for case-insensitive contains. */
    static String norm(String s) {
        if (s == null) return "";
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }
}
