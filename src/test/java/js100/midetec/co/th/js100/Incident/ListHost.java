/*
 * Brings up MainActivity on its map home under Robolectric with StubServer running, then drives it
 * as a user would. main resets the app's singletons, grants location permissions and sets the
 * providers, and, given a place, waits for the map to ask for GPS before handing it that location.
 * openLayer, ids and drag then work on the activity main returns. pois and gunzip read the
 * server's answers without going through the app. Each action ends with idle so the main looper
 * has run what the action posted.
 */
package js100.midetec.co.th.js100.Incident;

import static js100.midetec.co.th.js100.ScreenHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder;
import js100.midetec.co.th.js100.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Shared by the incident, feed and search tests: MainActivity showing the map home, on a device
 * whose user allowed location but has it turned off (or on, at a given place), the layer lists opened from the map settings as the user does,
 * the server's answers read directly, and a finger's drag.
 */
public final class ListHost {

    private ListHost() {
    }

    /**
     * Without a place, the GPS and network providers are both off.
     */
    public static MainActivity main() {
        return main(null);
    }

    /** With a location: the device's location is on and there. */
    public static MainActivity main(Location here) {
        StubServer.start();
        // AsyncTasks run inline on the calling thread, so their work is done by the time idle
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the config and the map holder are process-wide singletons: each test starts the app afresh
        ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(MainActivityHolder.class, "mInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = app.getSystemService(LocationManager.class);
        // GPS is enabled only when a place is given, and the network provider stays off, so a
        // location can come only from simulateLocation below.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, here != null);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // the map home, where the map's buttons are
        main.findViewById(R.id.btnMap).performClick();
        idle();
        if (here != null) {
            // the map's location source starts on a background thread
            for (int i = 0; i < 100 && shadowOf(location).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            shadowOf(location).simulateLocation(here);
            idle();
        }
        return main;
    }

    /** Map settings, then the list button of the layer with this key; the screen it opens. */
    public static Fragment openLayer(MainActivity main, String mapKey) {
        main.findViewById(R.id.imvLayer).performClick();
        idle();
        ExpandableListView layers = main.findViewById(R.id.expMapLayer);
        // Walks every adapter position, group and child rows alike, and matches the first
        // OperationLayer whose map key equals mapKey.
        for (int i = 0; i < layers.getCount(); i++) {
            if (layers.getItemAtPosition(i) instanceof OperationLayer l && l.getMapKey().equals(mapKey)) {
                // setSelection brings the row on screen; getChildAt takes an index among the rows
                // shown, so the position is offset by getFirstVisiblePosition.
                layers.setSelection(i);
                idle();
                View row = layers.getChildAt(i - layers.getFirstVisiblePosition());
                row.findViewById(R.id.btnLayerList).performClick();
                idle();
                // Returns whichever fragment occupies lly_main_content once the list button's
                // click has run.
                return main.getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
            }
        }
        throw new AssertionError("no layer " + mapKey + " in the map settings");
    }

    public static OperationLayer layer(String mapKey) {
        // Reads from AppConfig's singleton, which main clears before each start.
        return AppConfig.getInstance(RuntimeEnvironment.getApplication()).getOperationLayer(mapKey);
    }

    /** The incidents or places a list shows, by id. */
    public static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every item is cast to Incident, so an adapter holding anything else throws
            // ClassCastException.
            ids.add(((Incident) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    /**
     * POSTs body as JSON to url, reads the whole answer as a JSON object, and decodes the member
     * named field through gunzip. If that member is absent, getAsString is called on null and
     * throws.
     */
    public static JsonArray pois(String url, JsonObject body, String field) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return gunzip(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get(field).getAsString());
        }
    }

    /** A gzipped, Base64 array field as the server sends it. */
    public static JsonArray gunzip(String field) throws IOException {
        // The MIME Base64 decoder accepts line breaks in the field. The unzipped bytes are read as
        // UTF-8 and must form a JSON array, or getAsJsonArray throws.
        byte[] json = new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(field))).readAllBytes();
        return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** A finger drag by dy pixels (down if positive), from the top or, upwards, the bottom of the view. */
    public static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts 10 px inside the edge opposite the motion. For example, dy = 300 on an 800 px
        // view goes from y 10 to 310, and dy = −300 from 790 to 490.
        float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each adding a tenth of dy, then the UP at 120 ms on the end
        // point.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }
}
