/*
 * Stand-in for the sign-in services' servers (Facebook Login, Google Sign-In), part of StubServer;
 * neither service is rebuilt. It keeps their accounts: those of stubs/data/signin.json and the
 * Facebook accounts a user signs up for (POST /stub/accounts on m.facebook.com). It serves
 * Facebook's login dialog (m.facebook.com/<version>/dialog/oauth) as a page with a confirm link for
 * each account; the link redirects to the app's redirect_uri with an access token issued here, its
 * signed_request naming the account, and the request's state. Graph "me" (StubServer.graph) answers
 * the account of such a token. The Google accounts are those on the device: the start's host, in
 * the part of Google's account chooser, lists them (google()); their photos are served on
 * lh3.googleusercontent.com.
 */
package stubserver;

import static stubserver.StubServer.count;
import static stubserver.StubServer.esc;
import static stubserver.StubServer.html;
import static stubserver.StubServer.json;
import static stubserver.StubServer.m;
import static stubserver.StubServer.sign;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

public final class SignIn {
    static final String PHOTOS = "https://lh3.googleusercontent.com/a/";
    private static final Map<String, Map<String, String>> FACEBOOK = new LinkedHashMap<>();
    private static final List<Map<String, String>> GOOGLE = new ArrayList<>();

    private SignIn() {
    }

    static synchronized void load(Path file) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        FACEBOOK.clear();
        GOOGLE.clear();
        for (JsonElement a : data.getAsJsonArray("facebook")) {
            Map<String, String> account = strings(a.getAsJsonObject());
            FACEBOOK.put(account.get("id"), account);
        }
        for (JsonElement a : data.getAsJsonArray("google")) {
            Map<String, String> account = strings(a.getAsJsonObject());
            account.put("photo", PHOTOS + account.get("id"));
            GOOGLE.add(account);
        }
    }

    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> map = new LinkedHashMap<>();
        o.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
        return map;
    }

    /** The Google accounts on the device: id, given_name, family_name, email, photo (a URL served here). */
    public static synchronized List<Map<String, String>> google() {
        return new ArrayList<>(GOOGLE);
    }

    static Res handle(Req r) throws Exception {
        if (r.host().equals("lh3.googleusercontent.com")) {
            // Plain bytes, as the Graph picture (see StubServer.graph).
            return new Res(200, "application/octet-stream", StubServer.image("/photo_96x96.png").body(), Map.of());
        }
        if (r.path().equals("/stub/accounts") && r.method().equals("POST")) {
            return signUp(JsonParser.parseString(r.text()).getAsJsonObject());
        }
        if (r.path().matches("/(v[0-9.]+/)?dialog/oauth")) {
            return dialog(r);
        }
        if (r.path().matches("/(v[0-9.]+/)?dialog/oauth/confirm")) {
            return confirm(r);
        }
        return html(404, "Page not found", "");
    }

    /** A Facebook account the user signs up for: first_name, last_name, email, gender, birthday (MM/dd/yyyy); answers its id. */
    static synchronized Res signUp(JsonObject body) {
        if (!body.has("first_name")) return json(400, m("error", "first_name required"));
        String id;
        do {
            id = "1000" + (100_000_000_00L + StubServer.RANDOM.nextInt(Integer.MAX_VALUE));
        } while (FACEBOOK.containsKey(id));
        Map<String, String> account = strings(body);
        account.put("id", id);
        FACEBOOK.put(id, account);
        count("facebook sign-ups");
        return json(200, m("id", id));
    }

    /** The login dialog: who asks (client_id) for what (scope), and a confirm link for each account. */
    static synchronized Res dialog(Req r) {
        if (r.q("client_id").isEmpty() || r.q("redirect_uri").isEmpty() || !r.q("response_type").contains("token")) {
            return html(400, "Invalid request", "<p>client_id, redirect_uri and a token response_type are required.</p>");
        }
        StringBuilder links = new StringBuilder();
        for (Map<String, String> a : FACEBOOK.values()) {
            String href = r.path() + "/confirm?" + r.x().getRequestURI().getRawQuery() + "&account=" + a.get("id");
            links.append("<p><a href=\"").append(esc(href)).append("\">Continue as ")
                    .append(esc(a.get("first_name") + " " + a.getOrDefault("last_name", ""))).append("</a></p>");
        }
        return html(200, "Log in with Facebook", "<p>App " + esc(r.q("client_id")) + " asks for: " + esc(r.q("scope")) + ".</p>" + links);
    }

    /** The user confirms: back to redirect_uri with a token of the account, as the fragment. */
    static synchronized Res confirm(Req r) {
        Map<String, String> a = FACEBOOK.get(r.q("account"));
        if (a == null || r.q("redirect_uri").isEmpty()) return html(400, "Invalid request", "<p>Unknown account.</p>");
        String id = a.get("id");
        String payload = Base64.getEncoder().encodeToString(StubServer.GSON.toJson(m("algorithm", "HMAC-SHA256",
                "issued_at", System.currentTimeMillis() / 1000, "user_id", id)).getBytes(StandardCharsets.UTF_8));
        Map<String, Object> values = m("access_token", token(id), "token_type", "bearer", "expires_in", 5184000,
                "signed_request", sign("signed request", payload) + "." + payload, "graph_domain", "facebook",
                "granted_scopes", r.q("scope"), "denied_scopes", "", "state", r.q("state"));
        StringBuilder fragment = new StringBuilder();
        values.forEach((k, v) -> fragment.append(fragment.length() == 0 ? "#" : "&").append(k).append('=')
                .append(URLEncoder.encode(String.valueOf(v), StandardCharsets.UTF_8)));
        count("facebook logins");
        return StubServer.redirect(r.q("redirect_uri") + fragment);
    }

    /** An access token that names its account and proves it was issued here, for that account. */
    static String token(String id) {
        return id + "." + StubServer.issue("facebook token " + id);
    }

    /** The Facebook account a token was issued for; null for a token not issued here. */
    static synchronized Map<String, String> account(String token) {
        int i = token.indexOf('.');
        if (i < 0 || !StubServer.valid("facebook token " + token.substring(0, i), token.substring(i + 1))) return null;
        return FACEBOOK.get(token.substring(0, i));
    }
}
