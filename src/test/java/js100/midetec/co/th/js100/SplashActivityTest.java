/*
 * Drives SplashActivity under Robolectric against StubServer. Each test sets the network state,
 * and sometimes a cached config, launches the splash and drains the main looper. It then checks
 * the dialog that shows or the next activity started. setUp starts the server, makes AsyncTasks
 * run inline so the config load ends within idle(), and clears the AppConfig singleton; tearDown
 * restores the proxy selector that offline() replaces. Server cases compare what the app stored
 * with what post() fetches from the same endpoints. Version cases run offline from a cached
 * config, so only latestVerAndroid and minVerAndroid decide the dialog.
 */
package js100.midetec.co.th.js100;

import static js100.midetec.co.th.js100.ScreenHost.count;
import static js100.midetec.co.th.js100.ScreenHost.idle;
import static js100.midetec.co.th.js100.ScreenHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Incident.Incident;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Setting.RegisterActivity;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.UtilApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The start's config load: SplashActivity, LoadConfigTask, the cached config and the version check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before offline() can replace the JVM-wide default,
     * so tearDown can put it back.
     */
    private final ProxySelector proxies = ProxySelector.getDefault();

    @Before
    public void setUp() {
        // Started before any splash is built, because the config load inside the first idle()
        // reaches it.
        StubServer.start();
        // Background work of paused AsyncTasks runs on the calling thread, so LoadConfigTask
        // completes inside idle() and no test waits on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the config is a process-wide singleton: each test starts the app afresh
        ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
    }

    @After
    public void tearDown() {
        // ProxySelector's default is process-wide, so a dead proxy set by offline() would
        // otherwise break later tests that need the server.
        ProxySelector.setDefault(proxies);
    }

    @Test
    public void loadsTheConfigFromTheServerCachesItAndGoesOn() throws Exception {
        Launcher.network(app, true);
        start();

        // The test asks the same endpoint itself and compares parsed JSON trees, so key order and
        // spacing in the cached string do not matter.
        JsonObject served = JsonParser.parseString(post(Service.SYSTEM_CONFIG)).getAsJsonObject();
        String cached = AppPreferences.getPreferenceString(app, "lastConfig", null);
        assertEquals(served, JsonParser.parseString(cached));
        AppConfig config = AppConfig.getInstance(app);
        assertEquals(served.get("radioUrl").getAsString(), config.getJs100RadioUrl());
        assertEquals(served.get("newMapkeyIncidentTable").getAsString(), config.getJs100MapKey());
        // the tag badges are saved for the screens that show them
        JsonObject tags = JsonParser.parseString(post(Service.DEFAULT_TAGS)).getAsJsonObject();
        // tagcats is MIME Base64 of a gzip of a UTF-8 JSON array; unpacking it gives the catcodes
        // the app should have saved logos for.
        String tagcats = new String(new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder()
                .decode(tags.get("tagcats").getAsString()))).readAllBytes(), StandardCharsets.UTF_8);
        for (var t : JsonParser.parseString(tagcats).getAsJsonArray()) {
            String code = t.getAsJsonObject().get("catcode").getAsString();
            // The catcode is the assertion message, so a failure names the missing logo.
            assertNotNull(code, UtilApp.GetImage(app, "tagcat_logo_" + code + "_.png"));
        }
        assertEquals(served.get("tagCatVersion").getAsString(), AppPreferences.getPreferenceString(app, "tagcatVersion", null));
        // up to date (0): on to the main page, which for a new user is the registration
        Intent next = nextStarted();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MAIN_ACT", next.getAction());
    }

    @Test
    public void aSharedIncidentLinkOpensThatIncident() throws Exception {
        // The network must be up so the splash can load the config before it routes the link.
        Launcher.network(app, true);
        // the link the app shares for an incident
        Incident incident = new Gson().fromJson("{\"id\":\"1003\",\"lang_t\":{\"name\":\"Flood\",\"address\":\"Ratchada\"}}", Incident.class);
        // share() is given a bare AppCompatActivity as context; the intent it starts wraps the
        // real share intent under EXTRA_INTENT, which holds the text.
        UtilApp.share(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "JS100_INCIDENT", incident);
        String text = nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The link is the last line of the text; with no newline, lastIndexOf gives -1 and +1
        // makes the whole text the link.
        String link = text.substring(text.lastIndexOf('\n') + 1);
        assertTrue(link, link.startsWith(Service.SHARE_INCIDENT + "?id="));

        // Opened as the system would open a VIEW intent for the link; idle() lets the config load
        // and the routing finish.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        idle();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("Update", false));
        assertEquals("1003", next.getStringExtra("id"));
        assertEquals("JS100_INCIDENT", next.getStringExtra("tbl"));
    }

    @Test
    public void aCutIncidentLinkStartsAsUsual() throws Exception {
        Launcher.network(app, true);
        // The id is cut short, so no incident can be taken from it and the splash must fall back
        // to the usual route: registration for a new user.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(Service.SHARE_INCIDENT + "?id=H4sIA"))).setup();
        idle();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineWithACachedConfigStillStarts() throws Exception {
        // Latest and minimum are equal here, the values for which this test expects no version
        // dialog before the main screen.
        cache("{\"latestVerAndroid\":\"3.0.0\",\"minVerAndroid\":\"3.0.0\",\"radioUrl\":\"https://cached.example/radio\"}");
        // A stored sosuserid makes this a returning user, so the route ends at MainActivity, not
        // RegisterActivity as in the first test.
        AppPreferences.putPreference(app, "sosuserid", "u1");
        offline();
        start();

        // The radio URL can only come from the cached string, because no request reaches the
        // server.
        assertEquals("https://cached.example/radio", AppConfig.getInstance(app).getJs100RadioUrl());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineWithoutAConfigSaysSoAndCloses() throws Exception {
        offline();
        Activity splash = start();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.no_internet_connection), message(dialog));
        // OK on the no-connection dialog only closes the splash; idle() runs the click's posted
        // work before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void aNewerVersionIsOfferedAndCancelGoesOn() throws Exception {
        // Latest above minimum: an optional update, so the dialog keeps a Cancel button.
        cache("{\"latestVerAndroid\":\"3.1.0\",\"minVerAndroid\":\"3.0.0\"}");
        offline();
        start();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_new_version_available_message), message(dialog));
        // Startup waits on the dialog; nothing has been started yet.
        assertNull(nextStarted());
        // Cancel goes on with startup as if the app were up to date.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anUnsupportedVersionMustUpdate() throws Exception {
        // The minimum is raised to 3.1.0, which this test treats as an unsupported installed
        // version.
        cache("{\"latestVerAndroid\":\"3.2.0\",\"minVerAndroid\":\"3.1.0\"}");
        offline();
        Activity splash = start();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_new_version_available_message), message(dialog));
        // No Cancel button is shown, so the user cannot skip the update.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=js100.midetec.co.th.js100", store.getDataString());
        // back leaves the app instead of going on
        dialog.cancel();
        idle();
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    /**
     * setup() runs create, start and resume; idle() then drains posted work and the inline
     * AsyncTask. The splash is returned so callers can check isFinishing().
     */
    private static Activity start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    private static String message(AlertDialog dialog) {
        // Checked first, so a dismissed dialog fails here instead of yielding stale text.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void cache(String config) {
        // Uses the same lastConfig key the first test reads back, so the splash takes this string
        // as the result of an earlier load.
        AppPreferences.putPreference(app, "lastConfig", config);
    }

    /** No network: the device says so, and no server answers. */
    private void offline() {
        Launcher.network(app, false);
        // Every URL goes through a SOCKS proxy on loopback port 1, so requests fail even where the
        // app ignores the reported network state.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /**
     * POSTs an empty JSON object and returns the body as UTF-8. getInputStream throws on a 4xx or
     * 5xx status, so a failing endpoint fails the test.
     */
    private static String post(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
