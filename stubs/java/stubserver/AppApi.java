/*
 * Stand-in for the app's own servers, part of StubServer: the API under Service.HOST
 * (https://mobile-api.example/JS100Mobile/v22/Services/<Name>.svc/rest/<op>, POST JSON), the
 * images, radio stream, user pictures and map services on that host, the traffic probe
 * (traffic-api.example), the search log (search-api.example), the terms, personal-data, manual and
 * news pages (mobileapp.service.example), the lost-and-found page (www.js100.com) and the timeline
 * API of the Twitter screen (api.twitter.com). Config, layers, tags, places, incidents, zone
 * alerts, news sites, lost-and-found items and ads come from stubs/data/stubdata.json; users,
 * SOS events, accepted terms, tokens, logs, probes and search logs are kept in memory.
 * Compressed fields are gzip + Base64 (StubServer.gz).
 */
package stubserver;

import static stubserver.StubServer.count;
import static stubserver.StubServer.esc;
import static stubserver.StubServer.gz;
import static stubserver.StubServer.html;
import static stubserver.StubServer.issue;
import static stubserver.StubServer.json;
import static stubserver.StubServer.m;
import static stubserver.StubServer.valid;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

final class AppApi {
    static final String API = "https://mobile-api.example/JS100Mobile/";
    static final String IMG = API + "img/";
    static final String PAGES = "https://mobileapp.service.example/";
    static final Pattern API_PATH = Pattern.compile("/JS100Mobile/v22/Services/(\\w+)\\.svc/rest/(\\w+)");
    static final Set<String> TOKEN_OPS = Set.of("incidentservice/detailv2", "mobileservice/identify", "mobileservice/search",
            "mobileservice/autosearch", "registerservice/update", "registerservice/delete", "logservice/write",
            "newsservice/all", "layerservice/zonealert", "registerservice/reglog");
    static final ZoneId BANGKOK = ZoneId.of("Asia/Bangkok");
    static final int[][] COLOURS = {{220, 53, 69}, {253, 126, 20}, {13, 110, 253}, {255, 193, 7}, {111, 66, 193}, {25, 135, 84}};
    static final int PAGE_SIZE = 10;

    /** A place (tag -1) or an incident (start > 0); th/en: name, road, sub-district, district, province or name, address, detail. */
    record Item(String tbl, int id, double lat, double lon, int tag, long start, long end, String fix, int rad, int media,
                String cat, String tel, String zip, String[] th, String[] en) {
        boolean incident() {
            return start > 0;
        }

        boolean active(long now) {
            return !incident() || end == 0 || end > now;
        }

        String[] l(boolean thai) {
            return thai ? th : en;
        }
    }

    static JsonObject data;
    static long t0;
    static String incidentTable = "";
    static final List<Item> ITEMS = new ArrayList<>();
    static final Map<String, Map<String, String>> USERS = new LinkedHashMap<>();
    static final Map<String, byte[]> PICTURES = new HashMap<>();
    static final Map<String, Map<String, Object>> SOS = new LinkedHashMap<>();
    static final Set<String> TERMS_ACCEPTED = new HashSet<>();
    static final List<JsonElement> LOGS = new ArrayList<>();
    static final List<JsonElement> ACCESS = new ArrayList<>();
    static final Map<String, Integer> PROBES = new LinkedHashMap<>();
    static final List<String> SEARCHES = new ArrayList<>();
    private static int memberSeq;

    private AppApi() {
    }

    static synchronized void load(Path file) throws Exception {
        data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        t0 = System.currentTimeMillis();
        String key = data.getAsJsonObject("config").get("newMapkeyIncidentTable").getAsString();
        for (JsonElement l : data.getAsJsonArray("layers")) {
            if (str(l, "mapkey").equals(key)) incidentTable = str(l, "tablename");
        }
        ITEMS.clear();
        for (JsonElement p : data.getAsJsonArray("places")) {
            ITEMS.add(new Item(str(p, "tbl"), (int) num(p, "id"), num(p, "lat"), num(p, "lon"), -1, 0, 0, "", 100, 0,
                    str(p, "cat"), str(p, "tel"), str(p, "zip"), strings(p, "th"), strings(p, "en")));
        }
        for (JsonElement i : data.getAsJsonArray("incidents")) {
            long start = t0 - (long) num(i, "ago") * 60000, dur = (long) num(i, "dur") * 60000;
            ITEMS.add(new Item(incidentTable, (int) num(i, "id"), num(i, "lat"), num(i, "lon"), (int) num(i, "tag"), start,
                    dur > 0 ? start + dur : 0, str(i, "fix"), (int) num(i, "rad"), (int) num(i, "media"), "", "1137", "",
                    strings(i, "th"), strings(i, "en")));
        }
    }

    static Res handle(Req r) throws Exception {
        switch (r.host()) {
            case "traffic-api.example" -> {
                return traffic(r);
            }
            case "search-api.example" -> {
                return searchLog(r);
            }
            case "mobileapp.service.example", "www.js100.com" -> {
                return page(r);
            }
            case "api.twitter.com" -> {
                return twitter(r);
            }
            default -> {
            }
        }
        String p = r.path();
        Matcher mt = API_PATH.matcher(p);
        if (mt.matches()) return api((mt.group(1) + "/" + mt.group(2)).toLowerCase(Locale.ROOT), r);
        if (p.startsWith("/JS100Mobile/radio/")) return StubServer.audio();
        if (p.startsWith("/JS100Mobile/userimg/")) {
            byte[] pic;
            synchronized (AppApi.class) {
                pic = PICTURES.get(p.substring(21));
            }
            if (pic == null) return json(404, m("message", "No picture"));
            boolean jpeg = pic.length > 1 && (pic[0] & 0xff) == 0xff && (pic[1] & 0xff) == 0xd8;
            return new Res(200, jpeg ? "image/jpeg" : "image/png", pic, Map.of());
        }
        if (p.startsWith("/MapService/")) return mapService(p);
        if (StubServer.isImage(p)) return StubServer.image(p);
        return json(404, m("message", "Not found"));
    }

    // ---- the API under Service.HOST ----

    static Res api(String op, Req r) throws Exception {
        if (!r.method().equals("POST")) return json(405, m("message", "POST only"));
        JsonElement b;
        try {
            b = JsonParser.parseString(r.text().isBlank() ? "null" : r.text());
        } catch (RuntimeException e) {
            return json(400, m("message", "Bad request", "responsecode", 400));
        }
        count("api " + op);
        if (TOKEN_OPS.contains(op) && !valid("token", str(b, "token"))) {
            return json(200, m("message", "Invalid token", "responsecode", 401));
        }
        synchronized (AppApi.class) {
            switch (op) {
                case "mobileservice/config":
                    return json(200, config());
                case "mobileservice/secret": {
                    String appId = b != null && b.isJsonPrimitive() ? b.getAsString() : "";
                    if (appId.isBlank()) return json(401, m("message", "Application id required"));
                    return new Res(200, "application/json; charset=utf-8", "{\"message\":\"\"}".getBytes(StandardCharsets.UTF_8),
                            Map.of("secretKey", issue("secret")));
                }
                case "mobileservice/token": {
                    String secret = b != null && b.isJsonPrimitive() ? b.getAsString() : "";
                    return json(200, valid("secret", secret) ? m("token", issue("token"), "message", "")
                            : m("token", "Error", "message", "Invalid secret key"));
                }
                case "layerservice/tags":
                    return json(200, ok("tagcats", gz(tagcats())));
                case "layerservice/all":
                    return json(200, ok("basemaps", gz(basemaps()), "operations", gz(operations()), "groups", gz(groups())));
                case "layerservice/zonealert":
                    return json(200, ok("zonealerts", gz(data.get("zonealerts"))));
                case "layerservice/poiextent":
                    return json(200, pins(b));
                case "incidentservice/feedv2":
                    return json(200, feed(b));
                case "incidentservice/offline": {
                    String tbl = str(b, "tblname");
                    if (!tableKnown(tbl)) return json(200, m("pois", "", "responsecode", 404, "message", "Unknown table"));
                    long now = System.currentTimeMillis();
                    List<Object> all = ITEMS.stream().filter(i -> i.tbl.equals(tbl) && i.active(now))
                            .map(i -> incident(i, Double.NaN, Double.NaN)).collect(Collectors.toList());
                    return json(200, ok("pois", gz(all), "total", all.size()));
                }
                case "incidentservice/detailv2": {
                    Item it = find(str(b, "tblname"), str(b, "id"));
                    if (it == null) return json(200, m("message", "Not found", "responsecode", 404));
                    Map<String, Object> out = incident(it, Double.NaN, Double.NaN);
                    out.put("message", "");
                    return json(200, out);
                }
                case "mobileservice/identify":
                    return json(200, identify(b));
                case "mobileservice/search":
                    return json(200, search(b));
                case "mobileservice/autosearch":
                    return json(200, autosearch(b));
                case "registerservice/terms":
                    return json(200, terms(b));
                case "registerservice/login":
                    return login(b);
                case "registerservice/update":
                    return json(200, update(b));
                case "registerservice/delete":
                    return json(200, delete(b));
                case "registerservice/email":
                    return json(200, email(b));
                case "registerservice/reglog": {
                    JsonObject info = obj(b, "sosaccessinfo");
                    if (info == null) return json(200, m("message", "sosaccessinfo required", "responsecode", 400));
                    ACCESS.add(info);
                    return json(200, ok());
                }
                case "logservice/write":
                    return json(200, writeLog(b));
                case "newsservice/all":
                    return json(200, ok("newswebsites", gz(newsSites())));
                case "adsservice/all":
                    return json(200, ok("ads", data.get("adsconfig")));
                case "sosservice/requestotc":
                    return json(200, sos(b));
                default:
                    return json(404, m("message", "Unknown service " + op, "responsecode", 404));
            }
        }
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> out = m(kv);
        out.put("responsecode", 200);
        out.put("message", "");
        return out;
    }

    static Map<String, Object> config() {
        Map<String, Object> c = StubServer.GSON.fromJson(data.get("config"), new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
        c.put("tagCatVersion", version(data.get("tagcats")));
        c.put("zoneAlert", version(data.get("zonealerts")));
        c.put("newsVersion", version(data.get("news")));
        c.put("offlineVersion", version(ITEMS.stream().filter(i -> !i.incident()).map(i -> i.id + i.tbl).collect(Collectors.toList())));
        for (String[] radio : new String[][]{{"", "js100"}, {"_Light", "light"}, {"_Lukthung", "lukthung"}, {"_Thaiinter", "thaiinter"}}) {
            c.put("radioUrl" + radio[0], API + "radio/" + radio[1] + ".wav");
        }
        c.put("userManual_th", PAGES + "manual/th");
        c.put("userManual_en", PAGES + "manual/en");
        for (int i = 1; i <= 6; i++) {
            c.put("ad" + i, i <= 3 ? IMG + "slide_" + i + "_640x240.png" : "");
            c.put("ad" + i + "link", i <= 3 ? "https://www.radio.example/promo/" + i : "");
        }
        return c;
    }

    static String version(Object o) {
        return Integer.toHexString(StubServer.GSON.toJson(o).hashCode() & 0xffffff);
    }

    static List<Object> tagcats() {
        List<Object> out = new ArrayList<>();
        for (JsonElement t : data.getAsJsonArray("tagcats")) {
            String code = str(t, "catcode");
            out.add(m("catcode", code, "catname_th", str(t, "th"), "catname_en", str(t, "en"),
                    "badgesymbol_mob", IMG + "tagcat_" + code + "_64x64.png", "pinsymbol_mob", IMG + "pin_" + code + "_48x48.png"));
        }
        return out;
    }

    static List<Object> basemaps() {
        List<Object> out = new ArrayList<>();
        int order = 0;
        for (JsonElement l : data.getAsJsonArray("basemaps")) {
            String key = str(l, "mapkey");
            out.add(m("mapkey", key, "mapname", str(l, "mapname"), "maplogo", IMG + "maplogo_" + key + ".png",
                    "maptype", str(l, "maptype"), "engserviceurl", "https://mobile-api.example/MapService/" + key + "_EN/MapServer",
                    "thaiserviceurl", "https://mobile-api.example/MapService/" + key + "/MapServer", "displayorder", ++order,
                    "visible", l.getAsJsonObject().get("visible").getAsBoolean(), "copyright", "(c) stand-in map data",
                    "servicetoken", "map." + StubServer.sign("map", key), "tablename", "", "thainame", str(l, "thainame"),
                    "engname", str(l, "engname"), "tableicon", IMG + "basemap_" + key + "_96x96.png"));
        }
        return out;
    }

    static List<Object> operations() {
        List<Object> out = new ArrayList<>();
        int order = 0;
        for (JsonElement e : data.getAsJsonArray("layers")) {
            JsonObject l = e.getAsJsonObject();
            String key = str(l, "mapkey");
            boolean dynamic = str(l, "maptype").equals("dynamic");
            String service = dynamic ? "https://mobile-api.example/MapService/" + key + "/MapServer" : "";
            out.add(m("mapkey", key, "mapname", str(l, "mapname"), "groupid", str(l, "groupid"), "maptype", str(l, "maptype"),
                    "tablename", str(l, "tablename"), "staticlayer", l.get("static").getAsBoolean(),
                    "visible", l.get("visible").getAsBoolean(), "thainame", str(l, "thainame"), "engname", str(l, "engname"),
                    "thaitags", l.get("thaitags"), "engtags", l.get("engtags"), "thaiserviceurl", service,
                    "engserviceurl", service, "servicetoken", dynamic ? "map." + StubServer.sign("map", key) : "",
                    "tableicon", IMG + "layer_" + key + "_64x64.png", "maplogo", IMG + "maplogo_" + key + ".png",
                    "shortcut", IMG + "shortcut_" + key + "_96x96.png", "shortcutvisible", IMG + "shortcut_" + key + "_on_96x96.png",
                    "displayorder", ++order, "layerorder", String.valueOf(order)));
        }
        return out;
    }

    /** Groups under several key spellings: the app's LayerGroup model may read any of them. */
    static List<Object> groups() {
        List<Object> out = new ArrayList<>();
        int order = 0;
        for (JsonElement g : data.getAsJsonArray("groups")) {
            order++;
            out.add(m("id", str(g, "id"), "groupid", str(g, "id"), "thainame", str(g, "thainame"), "engname", str(g, "engname"),
                    "order", order, "displayorder", order));
        }
        return out;
    }

    static boolean tableKnown(String tbl) {
        for (JsonElement l : data.getAsJsonArray("layers")) if (str(l, "tablename").equals(tbl) && !tbl.isEmpty()) return true;
        return false;
    }

    static Item find(String tbl, String id) {
        for (Item i : ITEMS) if (i.tbl.equals(tbl) && String.valueOf(i.id).equals(id.trim())) return i;
        return null;
    }

    // ---- incidents and places ----

    static String tagOf(Item i, boolean thai) {
        if (i.incident()) {
            for (JsonElement l : data.getAsJsonArray("layers")) {
                if (str(l, "tablename").equals(i.tbl)) {
                    JsonArray tags = l.getAsJsonObject().getAsJsonArray(thai ? "thaitags" : "engtags");
                    return i.tag >= 0 && i.tag < tags.size() ? tags.get(i.tag).getAsString() : "";
                }
            }
            return "";
        }
        for (JsonElement t : data.getAsJsonArray("tagcats")) if (str(t, "catcode").equals(i.cat)) return str(t, thai ? "th" : "en");
        return "";
    }

    static String address(Item i, boolean thai) {
        String[] l = i.l(thai);
        if (i.incident()) return l[1];
        return thai ? l[1] + " แขวง" + l[2] + " เขต" + l[3] + " " + l[4] : l[1] + ", " + l[2] + ", " + l[3] + ", " + l[4];
    }

    static String detail(Item i, boolean thai) {
        if (i.incident()) return i.l(thai)[2];
        return i.tel.isEmpty() ? "" : (thai ? "โทร. " : "Tel. ") + i.tel;
    }

    static String time(long ms, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locale.US).format(Instant.ofEpochMilli(ms).atZone(BANGKOK));
    }

    static Map<String, Object> info(Item i, boolean thai) {
        String foot = !i.incident() ? "" : thai ? "แจ้งเมื่อ " + time(i.start, "HH:mm") + " น. โดย JS100"
                : "Reported at " + time(i.start, "HH:mm") + " by JS100";
        return m("tagfilter", tagOf(i, thai), "name", i.l(thai)[0], "address", address(i, thai), "detail", detail(i, thai), "foottext", foot);
    }

    static String icon(Item i) {
        return i.incident() ? "inc" + i.tag : i.cat.toLowerCase(Locale.ROOT);
    }

    static int[] colour(Item i) {
        return COLOURS[i.incident() ? Math.floorMod(i.tag, 5) : 5];
    }

    /** The Incident model the feed, detail and offline calls return; distance in metres from lat/lon when given. */
    static Map<String, Object> incident(Item i, double lat, double lon) {
        long now = System.currentTimeMillis();
        int[] c = colour(i);
        List<String> media = new ArrayList<>(), thumbs = new ArrayList<>();
        for (int k = 1; k <= i.media; k++) {
            media.add(API + "media/" + i.id + "_" + k + "_1280x720.jpg");
            thumbs.add(API + "media/" + i.id + "_" + k + "_320x180.jpg");
        }
        return m("id", String.valueOf(i.id), "latitude", String.valueOf(i.lat), "longitude", String.valueOf(i.lon),
                "mentiontext", "", "nostratag", "", "serviceitem", "", "website", "", "email", "", "srcurl", "",
                "listicon", IMG + "list_" + icon(i) + "_96x96.png", "mapicon", IMG + "pin_" + icon(i) + "_48x48.png",
                "srcname", i.incident() ? "JS100" : tagOf(i, false), "srclogo", IMG + "src_" + icon(i) + "_64x64.png",
                "eff_rad", i.rad, "eff_rad_fill_col_r", c[0], "eff_rad_fill_col_g", c[1], "eff_rad_fill_col_b", c[2],
                "eff_rad_fill_opa", 0.25, "eff_rad_line_col_r", c[0], "eff_rad_line_col_g", c[1], "eff_rad_line_col_b", c[2],
                "eff_rad_line_opa", 0.8, "mediaurl", media, "mediathumburl", thumbs, "fixseq", i.fix, "telno", i.tel,
                "startdatetime", i.incident() ? time(i.start, "dd/MM/yyyy HH:mm") : "",
                "enddatetime", i.end > 0 ? time(i.end, "dd/MM/yyyy HH:mm") : "",
                "datediff", i.end > 0 ? Math.max(0, (i.end - now) / 1000) : 0,
                "distance", located(lat, lon) ? Math.round(distance(lat, lon, i.lat, i.lon)) : 0,
                "lang_t", info(i, true), "lang_e", info(i, false));
    }

    static boolean located(double lat, double lon) {
        return !Double.isNaN(lat) && !Double.isNaN(lon) && !(lat == 0 && lon == 0) && lat != -1 && lon != -1;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String direction(double lat1, double lon1, double lat2, double lon2) {
        double y = Math.sin(Math.toRadians(lon2 - lon1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lon2 - lon1));
        int sector = (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360 / 45) % 8;
        return new String[]{"N", "NE", "E", "SE", "S", "SW", "W", "NW"}[sector];
    }

    /**
     * Feed page: keyword in either language, tags ("a|b", either language), sort DATE or DISTANCE, order ASC or DESC;
     * PAGE_SIZE rows a page, or as many as the system property stubserver.feedPageSize says.
     */
    static Map<String, Object> feed(JsonElement b) {
        String tbl = str(b, "tblname");
        if (!tableKnown(tbl)) return m("pois", "", "page", 1, "totalpages", 1, "responsecode", 404, "message", "Unknown table");
        long now = System.currentTimeMillis();
        String kw = str(b, "keyword").trim().toLowerCase(Locale.ROOT);
        Set<String> tags = Arrays.stream(str(b, "tag").split("\\|")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
        double lat = num(b, "lat"), lon = num(b, "lon");
        boolean byDistance = str(b, "sort").equalsIgnoreCase("DISTANCE") && located(lat, lon);
        Comparator<Item> order = byDistance ? Comparator.comparingDouble(i -> distance(lat, lon, i.lat, i.lon))
                : Comparator.comparingLong((Item i) -> i.start).thenComparingInt(i -> i.id);
        if (str(b, "order").equalsIgnoreCase("DESC")) order = order.reversed();
        List<Item> rows = ITEMS.stream().filter(i -> i.tbl.equals(tbl) && i.active(now))
                .filter(i -> kw.isEmpty() || text(i).contains(kw))
                .filter(i -> tags.isEmpty() || tags.contains(tagOf(i, true)) || tags.contains(tagOf(i, false)))
                .sorted(order).collect(Collectors.toList());
        int size = Integer.getInteger("stubserver.feedPageSize", PAGE_SIZE);
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        int page = Math.max(1, (int) Math.max(1, num(b, "page")));
        List<Object> out = rows.stream().skip((long) (page - 1) * size).limit(size)
                .map(i -> incident(i, lat, lon)).collect(Collectors.toList());
        return ok("pois", gz(out), "page", page, "totalpages", pages, "total", rows.size());
    }

    static String text(Item i) {
        return (String.join(" ", i.th) + " " + String.join(" ", i.en) + " " + tagOf(i, true) + " " + tagOf(i, false)).toLowerCase(Locale.ROOT);
    }

    /** Pins of a table inside the extent; below level 12 nearby pins merge into one with a count. */
    static Map<String, Object> pins(JsonElement b) {
        String tbl = str(b, "tblname");
        if (!tableKnown(tbl)) return m("result", "", "responsecode", 404, "message", "Unknown table");
        double xmin = def(num(b, "xmin"), -180), ymin = def(num(b, "ymin"), -90), xmax = def(num(b, "xmax"), 180), ymax = def(num(b, "ymax"), 90);
        int lev = (int) def(num(b, "lev"), 15);
        double cell = lev < 12 ? 360.0 / (1L << Math.max(0, lev + 1)) : 0;
        long now = System.currentTimeMillis();
        Map<String, List<Item>> cells = new LinkedHashMap<>();
        for (Item i : ITEMS) {
            if (!i.tbl.equals(tbl) || !i.active(now) || i.lon < xmin || i.lon > xmax || i.lat < ymin || i.lat > ymax) continue;
            String k = cell > 0 ? Math.floor(i.lat / cell) + ":" + Math.floor(i.lon / cell) : i.tbl + i.id;
            cells.computeIfAbsent(k, x -> new ArrayList<>()).add(i);
        }
        List<Object> out = new ArrayList<>();
        for (List<Item> group : cells.values()) {
            Item i = group.get(0);
            int[] c = colour(i);
            int n = group.size();
            out.add(m("id", i.id, "lat", group.stream().mapToDouble(Item::lat).average().orElse(i.lat),
                    "lon", group.stream().mapToDouble(Item::lon).average().orElse(i.lon), "eff_rad", n > 1 ? 0 : i.rad,
                    "eff_rad_fill_col_r", c[0], "eff_rad_fill_col_g", c[1], "eff_rad_fill_col_b", c[2], "eff_rad_fill_opa", 0.25,
                    "eff_rad_line_col_r", c[0], "eff_rad_line_col_g", c[1], "eff_rad_line_col_b", c[2], "eff_rad_line_opa", 0.8,
                    "mapicon", n > 1 ? IMG + "cluster_" + Math.min(n, 99) + "_56x56.png" : IMG + "pin_" + icon(i) + "_48x48.png",
                    "count", n));
        }
        return m("result", gz(out), "responsecode", 200, "count", out.size());
    }

    static List<Item> places() {
        return ITEMS.stream().filter(i -> !i.incident()).collect(Collectors.toList());
    }

    static Map<String, Object> identify(JsonElement b) {
        double lat = num(b, "lat"), lon = num(b, "lon");
        boolean thai = !str(b, "lang").toLowerCase(Locale.ROOT).startsWith("en");
        if (!located(lat, lon)) return m("message", "lat and lon required", "responsecode", 400);
        Item best = places().stream().min(Comparator.comparingDouble(i -> distance(lat, lon, i.lat, i.lon))).orElse(null);
        if (best == null || distance(lat, lon, best.lat, best.lon) > 3000) {
            return m("message", thai ? "ไม่พบสถานที่ใกล้จุดนี้" : "No place found near this point", "responsecode", 404);
        }
        String[] l = best.l(thai);
        return ok("phonenumber", best.tel, "name", l[0], "road", l[1], "tamname", l[2], "ampname", l[3], "provname", l[4],
                "postcode", best.zip, "catcode", best.cat);
    }

    static Map<String, Object> search(JsonElement b) {
        String kw = str(b, "keyword").trim().toLowerCase(Locale.ROOT);
        double lat = num(b, "lat"), lon = num(b, "lon");
        boolean here = located(lat, lon);
        if (kw.isEmpty()) return m("pois", gz(List.of()), "message", "", "responsecode", 200);
        List<Item> hits = places().stream().filter(i -> text(i).contains(kw))
                .sorted(here ? Comparator.comparingDouble(i -> distance(lat, lon, i.lat, i.lon)) : Comparator.comparing((Item i) -> i.en[0]))
                .limit(20).collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Item i : hits) {
            out.add(m("tamname_th", i.th[2], "tamname_en", i.en[2], "ampname_th", i.th[3], "ampname_en", i.en[3],
                    "provname_th", i.th[4], "provname_en", i.en[4], "lat", i.lat, "lon", i.lon, "display_th", i.th[0],
                    "display_en", i.en[0], "displayloc_th", address(i, true), "displayloc_en", address(i, false),
                    "layername", tagOf(i, false), "nostraid", "P" + i.id, "catcode", i.cat, "postcode", i.zip,
                    "distance", here ? String.valueOf(Math.round(distance(lat, lon, i.lat, i.lon))) : "-1",
                    "direction", here ? direction(lat, lon, i.lat, i.lon) : "", "phonenumber", i.tel,
                    "road_th", i.th[1], "road_en", i.en[1]));
        }
        return ok("pois", gz(out), "total", out.size());
    }

    /** Names of places and roads holding the keyword, those starting with it first. */
    static Map<String, Object> autosearch(JsonElement b) {
        String kw = str(b, "keyword").trim().toLowerCase(Locale.ROOT);
        int n = (int) def(num(b, "numreturn"), 5);
        Set<String> names = new LinkedHashSet<>();
        for (Item i : places()) for (String[] l : List.of(i.th, i.en)) names.addAll(List.of(l[0], l[1]));
        List<String> out = kw.isEmpty() ? List.of() : names.stream().filter(s -> s.toLowerCase(Locale.ROOT).contains(kw))
                .sorted(Comparator.comparing((String s) -> !s.toLowerCase(Locale.ROOT).startsWith(kw)))
                .limit(Math.max(0, n)).collect(Collectors.toList());
        return ok("names", out);
    }

    static List<Object> newsSites() {
        List<Object> out = new ArrayList<>();
        for (JsonElement s : data.getAsJsonArray("news")) {
            String id = str(s, "id");
            out.add(m("id", id, "bannerlogo", IMG + "news_" + id + "_320x100.png", "bannerurl", PAGES + "news/" + id,
                    "website", PAGES + "news/" + id, "name", str(s, "name"), "name_e", str(s, "name_e"),
                    "zoomenable", s.getAsJsonObject().get("zoomenable").getAsBoolean(),
                    "javascriptenable", s.getAsJsonObject().get("javascriptenable").getAsBoolean()));
        }
        return out;
    }

    static List<Map<String, Object>> ads() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement a : data.getAsJsonArray("ads")) out.add(m("title", str(a, "title"), "description", str(a, "description"),
                "advertiser", str(a, "advertiser")));
        return out;
    }

    // ---- users, terms, SOS, logs ----

    static final List<String> PROFILE = List.of("fbid", "gpid", "companyid", "firstname", "lastname", "birthday", "gender",
            "email", "tel", "emercontact", "emertel", "emerrelation");

    /** MM/dd/yyyy in, dd/MM/yyyy HH:mm:ss out, as RegisterUserTask reads it. */
    static String birthday(String in) {
        try {
            return LocalDate.parse(in.trim(), DateTimeFormatter.ofPattern("MM/dd/yyyy")).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 00:00:00";
        } catch (RuntimeException e) {
            return "";
        }
    }

    static void picture(String id, JsonObject u) {
        if (!u.has("picture") || !u.get("picture").isJsonArray()) return;
        JsonArray a = u.getAsJsonArray("picture");
        byte[] bytes = new byte[a.size()];
        for (int k = 0; k < bytes.length; k++) bytes[k] = (byte) a.get(k).getAsInt();
        if (bytes.length > 0) PICTURES.put(id, bytes);
    }

    static Map<String, Object> publicUser(Map<String, String> user) {
        Map<String, Object> out = new LinkedHashMap<>();
        user.forEach((k, v) -> {
            if (!k.startsWith("_")) out.put(k, v);
        });
        out.put("pictureurl", PICTURES.containsKey(user.get("sosuserid")) ? API + "userimg/" + user.get("sosuserid") : "");
        return out;
    }

    static boolean emailUsed(String email, String byOtherThan) {
        return USERS.values().stream().anyMatch(u -> !u.containsKey("_deleted") && !u.get("sosuserid").equals(byOtherThan)
                && u.getOrDefault("email", "").equalsIgnoreCase(email.trim()));
    }

    /** Finds the user by sosuserid or registers a new one; a deleted user is told once (isdelete) and then forgotten. */
    static Res login(JsonElement b) {
        JsonObject u = obj(b, "sosuser");
        String id = str(u, "sosuserid");
        if (id.isEmpty()) return json(400, m("message", "sosuser required", "responsecode", 400));
        Map<String, String> user = USERS.get(id);
        if (user != null && user.containsKey("_deleted")) {
            USERS.remove(id);
            PICTURES.remove(id);
            return json(200, ok("sosuser", m("sosuserid", id, "isdelete", "true")));
        }
        boolean isNew = user == null;
        if (isNew) {
            user = new LinkedHashMap<>();
            user.put("sosuserid", id);
            for (String k : PROFILE) user.put(k, k.equals("birthday") ? birthday(str(u, k)) : str(u, k));
            user.put("memberid", str(u, "memberid").isEmpty() ? String.format("M%06d", ++memberSeq) : str(u, "memberid"));
            picture(id, u);
            USERS.put(id, user);
        } else {
            for (String k : List.of("fbid", "gpid")) if (!str(u, k).isEmpty()) user.put(k, str(u, k));
        }
        user.put("_lastaccess", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        JsonObject access = obj(b, "sosaccessinfo");
        if (access != null) ACCESS.add(access);
        Map<String, Object> out = publicUser(user);
        out.put("isdelete", "false");
        out.put("newuser", isNew);
        return json(200, ok("sosuser", out));
    }

    static Map<String, Object> update(JsonElement b) {
        JsonObject u = obj(b, "sosuser");
        String id = str(u, "sosuserid");
        Map<String, String> user = USERS.get(id);
        if (user == null || user.containsKey("_deleted")) return m("message", "User not found", "responsecode", 404);
        if (!str(u, "email").isEmpty() && emailUsed(str(u, "email"), id)) return m("message", "Email already used", "responsecode", 409);
        for (String k : PROFILE) if (u.has(k)) user.put(k, k.equals("birthday") ? birthday(str(u, k)) : str(u, k));
        if (str(u, "isimageedit").equals("true")) {
            PICTURES.remove(id);
            picture(id, u);
        }
        return ok("sosuser", publicUser(user));
    }

    static Map<String, Object> delete(JsonElement b) {
        String id = str(obj(b, "sosuser"), "sosuserid");
        Map<String, String> user = USERS.get(id);
        if (user == null || user.containsKey("_deleted")) return m("message", "User not found", "responsecode", 404);
        user.put("_deleted", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        return ok();
    }

    static Map<String, Object> email(JsonElement b) {
        JsonObject u = obj(b, "sosuser");
        String id = str(u, "sosuserid"), email = str(u, "email").trim();
        Map<String, String> user = USERS.get(id);
        if (user == null || user.containsKey("_deleted")) return m("responsecode", 404, "message", "User not found");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return m("responsecode", 400, "message", "Invalid email");
        if (emailUsed(email, id)) return m("responsecode", 409, "message", "Email already used");
        user.put("email", email);
        return ok();
    }

    /** Terms and personal-data page URLs for the user (or device); "null" once that user has accepted the terms. */
    static Map<String, Object> terms(JsonElement b) {
        String uid = str(obj(b, "sosuser"), "sosuserid");
        if (uid.isEmpty()) uid = "device:" + str(obj(b, "sosaccessinfo"), "deviceid");
        String q = "&uid=" + URLEncoder.encode(uid, StandardCharsets.UTF_8);
        boolean accepted = TERMS_ACCEPTED.contains(uid);
        return m("url", m("persondataen", PAGES + "app_terms/personalData?lang=en" + q, "persondatath", PAGES + "app_terms/personalData?lang=th" + q,
                "termsofserviceen", accepted ? "null" : PAGES + "app_terms/terms?lang=en" + q,
                "termsofserviceth", accepted ? "null" : PAGES + "app_terms/terms?lang=th" + q), "responseCode", 200, "message", "");
    }

    /** A 4-digit code per user (or device) and event; a request naming its event and code updates that event. */
    static Map<String, Object> sos(JsonElement b) {
        JsonObject o = obj(b, "otc");
        double lat = num(o, "lat"), lon = num(o, "lon");
        if (o == null || Double.isNaN(lat) || Double.isNaN(lon)) return m("otc", "", "evenid", "", "responsecode", 400, "message", "Location required");
        String who = !str(o, "sosuserid").isEmpty() ? str(o, "sosuserid") : "device:" + str(o, "deviceid");
        Map<String, Object> ev = SOS.get(str(o, "evenid"));
        if (ev == null || !ev.get("user").equals(who) || !ev.get("otc").equals(str(o, "currentotc"))) {
            Set<Object> used = SOS.values().stream().map(e -> e.get("otc")).collect(Collectors.toSet());
            String otc;
            do {
                otc = String.valueOf(1000 + StubServer.RANDOM.nextInt(9000));
            } while (used.contains(otc));
            String id = String.format("EV%06d", SOS.size() + 1);
            ev = m("evenid", id, "otc", otc, "user", who, "opened", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                    "positions", new ArrayList<Object>(), "images", 0);
            SOS.put(id, ev);
        }
        @SuppressWarnings("unchecked") List<Object> positions = (List<Object>) ev.get("positions");
        positions.add(List.of(lat, lon, def(num(o, "accuracy"), 0)));
        if (o.has("image") && o.get("image").isJsonArray() && o.getAsJsonArray("image").size() > 0) ev.put("images", (int) ev.get("images") + 1);
        return ok("otc", ev.get("otc"), "evenid", ev.get("evenid"));
    }

    static Map<String, Object> writeLog(JsonElement b) {
        try {
            JsonObject log = JsonParser.parseString(StubServer.ungz(str(b, "log"))).getAsJsonObject();
            JsonObject info = log.getAsJsonObject("info");
            int n = 0;
            for (JsonElement e : log.getAsJsonArray("logs")) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                entry.add("info", info);
                LOGS.add(entry);
                n++;
            }
            return ok("received", n);
        } catch (Exception e) {
            return m("message", "Invalid log", "responsecode", 400);
        }
    }

    // ---- traffic probe and search log ----

    static Res traffic(Req r) {
        if (!r.path().equals("/TrafficService/MobileDeviceProbe.asmx/Update") || !r.method().equals("POST")) {
            return StubServer.text(404, "text/plain", "not found");
        }
        String body = r.text().startsWith("json=") ? r.text().substring(5) : r.text();
        JsonObject report;
        try {
            report = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            try {
                report = JsonParser.parseString(StubServer.dec(body)).getAsJsonObject();
            } catch (RuntimeException e2) {
                return StubServer.text(400, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><string>invalid json</string>");
            }
        }
        JsonArray probes = report.has("ProbeDatas") && report.get("ProbeDatas").isJsonArray() ? report.getAsJsonArray("ProbeDatas") : new JsonArray();
        synchronized (AppApi.class) {
            PROBES.merge(str(report, "VehId"), probes.size(), Integer::sum);
        }
        return StubServer.text(200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><string>accepted " + probes.size() + "</string>");
    }

    static Res searchLog(Req r) {
        if (!r.path().equals("/SearchIden_TH_Log/WebService.asmx/Log") || r.q("keyword").isEmpty()) {
            return StubServer.text(400, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><boolean>false</boolean>");
        }
        synchronized (AppApi.class) {
            SEARCHES.add(r.q("keyword") + " -> " + r.q("nostraid") + " " + r.q("poiname") + " @" + r.q("latlon"));
        }
        return StubServer.text(200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><boolean>true</boolean>");
    }

    // ---- pages ----

    static final Pattern LOST = Pattern.compile("/(en|th)/site/lost_found/filter/(\\d+)/?");

    static Res page(Req r) {
        String p = r.path();
        boolean thai = !r.q("lang").equalsIgnoreCase("en");
        if (r.host().equals("www.js100.com")) {
            Matcher mt = LOST.matcher(p);
            if (!mt.matches()) return html(404, "Not found", "");
            boolean en = mt.group(1).equals("en");
            int filter = Integer.parseInt(mt.group(2));
            StringBuilder list = new StringBuilder("<ul>");
            for (JsonElement it : data.getAsJsonArray("lostfound")) {
                if ((int) num(it, "filter") != filter) continue;
                long when = t0 - (long) num(it, "days") * 86400000L;
                list.append("<li>").append(time(when, "dd/MM/yyyy")).append(" ").append(esc(str(it, en ? "en" : "th"))).append("</li>");
            }
            String title = filter == 66 ? (en ? "Lost items" : "แจ้งของหาย") : filter == 63 ? (en ? "Found items" : "แจ้งพบของ") : (en ? "Items" : "รายการ");
            return html(200, title, list.append("</ul>").toString());
        }
        if (p.startsWith("/app_terms/")) {
            String uid = r.q("uid");
            String q = "?lang=" + (thai ? "th" : "en") + "&uid=" + URLEncoder.encode(uid, StandardCharsets.UTF_8);
            switch (p.substring(11)) {
                case "terms" -> {
                    return html(200, thai ? "ข้อกำหนดการใช้งาน" : "Terms of service", thai
                            ? "<p>บริการนี้แสดงข้อมูลจราจรเพื่อประกอบการเดินทางเท่านั้น</p><p><a href=\"/app_terms/accept" + q + "\">ยอมรับ</a></p>"
                            : "<p>This service shows traffic information to help plan trips only.</p><p><a href=\"/app_terms/accept" + q + "\">Accept</a></p>");
                }
                case "acceptTerms", "personalData" -> {
                    return html(200, thai ? "ข้อมูลส่วนบุคคล" : "Personal data", thai
                            ? "<p>เราใช้ตำแหน่งและข้อมูลบัญชีเพื่อให้บริการแจ้งเหตุและ SOS</p><p><a href=\"/app_terms/confirm" + q + "\">ยืนยัน</a></p>"
                            : "<p>Your location and account data are used for incident reports and SOS.</p><p><a href=\"/app_terms/confirm" + q + "\">Confirm</a></p>");
                }
                case "accept", "confirm" -> { // the site answers a tapped link with a redirect, which WebViewActivity follows
                    return StubServer.redirect(PAGES + "app_terms/" + (p.endsWith("accept") ? "acceptTerms" : "Success") + q);
                }
                case "privacyPolicy" -> {
                    return html(200, thai ? "นโยบายความเป็นส่วนตัว" : "Privacy policy", thai
                            ? "<p>ข้อมูลของท่านใช้เพื่อให้บริการนี้เท่านั้น</p>" : "<p>Your data is used only to provide this service.</p>");
                }
                case "Success" -> {
                    synchronized (AppApi.class) {
                        if (!uid.isEmpty()) TERMS_ACCEPTED.add(uid);
                    }
                    return html(200, thai ? "ขอบคุณ" : "Thank you", "");
                }
                default -> {
                    return html(404, "Not found", "");
                }
            }
        }
        if (p.startsWith("/manual/")) {
            boolean en = p.endsWith("/en");
            return html(200, en ? "User manual" : "คู่มือการใช้งาน", en
                    ? "<ol><li>The map shows incidents and places.</li><li>Search finds places by name.</li><li>SOS gives a 4-digit code to tell the operator.</li></ol>"
                    : "<ol><li>แผนที่แสดงเหตุการณ์และสถานที่</li><li>ค้นหาสถานที่จากชื่อ</li><li>SOS ให้รหัส 4 หลักเพื่อแจ้งเจ้าหน้าที่</li></ol>");
        }
        if (p.startsWith("/news/")) {
            for (JsonElement s : data.getAsJsonArray("news")) {
                if (!("/news/" + str(s, "id")).equals(p)) continue;
                long now = System.currentTimeMillis();
                StringBuilder list = new StringBuilder("<ul>");
                ITEMS.stream().filter(i -> i.incident() && (str(s, "id").equals("2") || i.active(now)))
                        .sorted(Comparator.comparingLong((Item i) -> i.start).reversed()).limit(5)
                        .forEach(i -> list.append("<li>").append(time(i.start, "HH:mm")).append(" ").append(esc(i.l(thai)[0])).append("</li>"));
                return html(200, str(s, thai ? "name" : "name_e"), list.append("</ul>").toString());
            }
        }
        return html(404, "Not found", "");
    }

    static Res mapService(String p) {
        if (StubServer.isImage(p)) return StubServer.image(p);
        double r = 20037508.342789244;
        List<Object> lods = new ArrayList<>();
        for (int l = 0; l <= 19; l++) {
            double res = 2 * r / 256 / (1L << l);
            lods.add(m("level", l, "resolution", res, "scale", res * 96 / 0.0254));
        }
        Map<String, Object> sr = m("wkid", 102100, "latestWkid", 3857);
        Map<String, Object> thailand = m("xmin", 10836000, "ymin", 625600, "xmax", 11759000, "ymax", 2327000, "spatialReference", sr);
        return json(200, m("serviceDescription", "Stand-in map service " + p, "spatialReference", sr, "singleFusedMapCache", true,
                "tileInfo", m("rows", 256, "cols", 256, "dpi", 96, "format", "PNG", "origin", m("x", -r, "y", r), "spatialReference", sr, "lods", lods),
                "initialExtent", thailand, "fullExtent", thailand));
    }

    // ---- timeline API of the Twitter screen: the radio's tweets are its incidents and its earlier posts (data "tweets") ----

    static Res twitter(Req r) {
        if (r.path().equals("/oauth2/token")) {
            String auth = r.header("Authorization");
            String pair = "";
            try {
                if (auth.startsWith("Basic ")) pair = new String(java.util.Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // not Base64
            }
            // This stub gives a bearer token to any Basic header that decodes to text with a
            // colon, plus the client_credentials grant. Twitter instead checks the consumer key
            // and secret against a registered app.
            if (!pair.contains(":") || !r.text().contains("grant_type=client_credentials")) {
                return json(403, m("errors", List.of(m("code", 99, "message", "Unable to verify your credentials"))));
            }
            return json(200, m("token_type", "bearer", "access_token", issue("bearer")));
        }
        if (!r.path().equals("/1.1/statuses/user_timeline.json")) return json(404, m("errors", List.of(m("code", 34, "message", "Sorry, that page does not exist."))));
        String auth = r.header("Authorization");
        if (!auth.regionMatches(true, 0, "Bearer ", 0, 7) || !valid("bearer", auth.substring(7))) {
            return json(401, m("errors", List.of(m("code", 89, "message", "Invalid or expired token."))));
        }
        // Only js100radio has a timeline in this stub, made from its incidents and the data's
        // tweets, while Twitter serves the timeline of any public account by screen name.
        if (!r.q("screen_name").equalsIgnoreCase("js100radio")) return json(404, m("errors", List.of(m("code", 34, "message", "Sorry, that page does not exist."))));
        long since = r.q("since_id").matches("\\d+") ? Long.parseLong(r.q("since_id")) : 0;
        long max = r.q("max_id").matches("\\d+") ? Long.parseLong(r.q("max_id")) : Long.MAX_VALUE;
        int n = r.q("count").matches("\\d+") ? Math.min(200, Integer.parseInt(r.q("count"))) : 20;
        DateTimeFormatter created = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        Map<String, Object> user = m("id", 1000, "name", "JS100", "screen_name", "js100radio", "profile_image_url", "http://mobile-api.example/JS100Mobile/img/js100radio_96x96.png");
        List<Item> posts = new ArrayList<>(ITEMS.stream().filter(Item::incident).toList());
        int k = 0;
        for (JsonElement p : data.getAsJsonArray("tweets")) {
            posts.add(new Item("", k++, 0, 0, 0, t0 - (long) num(p, "ago") * 60000, 0, "", 0, 0, "", "", "", new String[] {str(p, "th"), "", ""}, null));
        }
        List<Object> out = new ArrayList<>();
        posts.stream().sorted(Comparator.comparingLong((Item i) -> i.start).reversed()).forEach(i -> {
            long id = i.start / 1000 * 1000 + i.id % 1000;
            if (id <= since || id > max || out.size() >= n) return;
            Map<String, Object> t = m("created_at", created.format(Instant.ofEpochMilli(i.start).atZone(ZoneOffset.UTC)), "id", id,
                    "id_str", String.valueOf(id), "text", (i.th[0] + " " + i.th[1] + " " + i.th[2]).trim(), "user", user,
                    "in_reply_to_status_id", null, "in_reply_to_user_id", null, "in_reply_to_screen_name", null,
                    "retweet_count", i.id % 7, "favorite_count", i.id % 11);
            if (i.media > 0) {
                t.put("extended_entities", m("media", List.of(m("media_url", "http://mobile-api.example/JS100Mobile/media/" + i.id + "_1_1280x720.jpg"))));
            }
            out.add(t);
        });
        count("timeline reads");
        return json(200, out);
    }

    static synchronized Map<String, Object> state() {
        return m("users", USERS.values().stream().filter(u -> !u.containsKey("_deleted")).map(u -> u.get("sosuserid")).collect(Collectors.toList()),
                "sos events", new ArrayList<>(SOS.values()), "terms accepted", new ArrayList<>(TERMS_ACCEPTED),
                "usage log entries", LOGS.size(), "access logs", ACCESS.size(), "traffic probes", new LinkedHashMap<>(PROBES),
                "search log", new ArrayList<>(SEARCHES));
    }

    // ---- JSON helpers ----

    static JsonObject obj(JsonElement e, String k) {
        return e instanceof JsonObject o && o.get(k) instanceof JsonObject v ? v : null;
    }

    static String str(JsonElement e, String k) {
        if (!(e instanceof JsonObject o) || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement v = o.get(k);
        return v instanceof JsonPrimitive ? v.getAsString() : v.toString();
    }

    static double num(JsonElement e, String k) {
        try {
            return Double.parseDouble(str(e, k).trim());
        } catch (NumberFormatException x) {
            return Double.NaN;
        }
    }

    static double def(double v, double fallback) {
        return Double.isNaN(v) ? fallback : v;
    }

    static String[] strings(JsonElement e, String k) {
        JsonArray a = e.getAsJsonObject().getAsJsonArray(k);
        String[] out = new String[a.size()];
        for (int i = 0; i < out.length; i++) out[i] = a.get(i).getAsString();
        return out;
    }
}
