/*
 * Shared helpers for the Setting and Service tests, and start must run first in each test. It
 * starts StubServer, attaches the manifest's content providers and logs out of Facebook. The other
 * helpers reach the server over plain HttpURLConnection (http, api and state) or drive the sign-in
 * screen through Launcher.Host. Every test uses waitFor to let background work land, because
 * Robolectric's main looper moves only when it is idled.
 */
package js100.midetec.co.th.js100.Setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.facebook.login.LoginManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import js100.midetec.co.th.js100.Launcher;
import js100.midetec.co.th.js100.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Shared steps of the account tests: the host's start, waits, the stand-in server's API and state, a user signed in through the sign-in stand-ins. */
public final class Account {
    /**
     * The base of the service endpoints. api appends the service name, ".svc/rest/" and the
     * operation to it.
     */
    public static final String API = "https://mobile-api.example/JS100Mobile/v22/Services/";

    private Account() {
    }

    /**
     * What the system does before a screen opens: the stand-in server and the manifest's content providers (Facebook's init).
     * A new device has no Facebook session (the SDK keeps its own in statics that outlive a test in this JVM).
     */
    public static Application start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Every provider declared in the manifest except FileProvider is created and attached
        // under its own authority. This is done before any activity is built.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            if (!p.name.contains("FileProvider")) {
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
            }
        }
        LoginManager.getInstance().logOut();
        return app;
    }

    public static SharedPreferences prefs(Context c) {
        // This is the preference file the app's screens read and write. The tests check keys such
        // as sosuserid, user_email and js100Token in it.
        return c.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until done holds (background tasks run on real threads), at most 60 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is 60 seconds written in nanoseconds. System.nanoTime is used because it
        // only moves forward.
        long end = System.nanoTime() + 60_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting for " + what);
            // Idling runs the main-thread work that background threads have posted, such as
            // listener callbacks. The short sleep gives those real threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the condition holds, so that work posted just as it became true also
        // runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static JSONObject state() throws Exception {
        return new JSONObject(http("https://mobile-api.example/stub/state", null));
    }

    /** POST to the stand-in's API, e.g. api("RegisterService", "login", ...). */
    public static JSONObject api(String service, String op, String json) throws Exception {
        return new JSONObject(http(API + service + ".svc/rest/" + op, json));
    }

    static String http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A null body sends a plain GET. Turning on output makes HttpURLConnection send a POST
        // carrying the JSON body.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For status 400 and above the body is read from the error stream, so error answers come
        // back as text instead of throwing.
        try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The sign-in screen as Settings opens it for a user not signed in. */
    static Intent register(Context c) {
        return new Intent(c, RegisterActivity.class).setAction("PROFILE");
    }

    /** A Facebook account the user signs up for at the stand-in (Malee, a last name of its own, the email); returns its name. */
    static String facebookAccount(String email) throws Exception {
        // floorMod keeps the remainder in 0 to 999,999,999 even if nanoTime is negative, and
        // adding 1,000,000,000 fixes the width at ten digits. For example, a remainder of 42 gives
        // "T1000000042", so each call creates an account with a name of its own.
        String last = "T" + (1_000_000_000L + Math.floorMod(System.nanoTime(), 1_000_000_000L));
        http("https://m.facebook.com/stub/accounts", new JSONObject().put("first_name", "Malee").put("last_name", last)
                .put("email", email).put("gender", "female").toString());
        return "Malee " + last;
    }

    /** A fresh user: signs in with a Facebook account of its own on the sign-in screen, until the terms page opens; returns its sosuserid. */
    static String signIn(Application app, String email) throws Exception {
        // Taps the Facebook button with that account and follows the screens that the register
        // intent starts until WebViewActivity is on top. If sign-in stored no id, the result is an
        // empty string.
        new Launcher.Host(null).signIn(R.id.btnFacebook, facebookAccount(email)).follow(register(app), top -> top instanceof WebViewActivity);
        return prefs(app).getString("sosuserid", "");
    }
}
