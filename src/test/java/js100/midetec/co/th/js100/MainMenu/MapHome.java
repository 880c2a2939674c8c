package js100.midetec.co.th.js100.MainMenu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.mapping.view.DoubleXY;
import com.sytenix.mapping.view.Graphic;
import com.sytenix.mapping.view.MapView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SplashActivity;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.UtilApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Shared by the map tests: MainActivity showing the map home as a tap on Map opens it (layers and
 * pins from the stand-in server), the device's location, gestures on the map view, and a bounded
 * wait that runs the main looper while the map loads on its own thread.
 */
public final class MapHome {

    private MapHome() {
    }

    private static ActivityController<MainActivity> controller;

    /** MainActivity showing its menu after the splash screen has loaded the config, the map layers loaded. */
    public static MainActivity start() {
        StubServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", true));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1);
        return controller.get();
    }

    /** A network as a device reports it, with its type name. */
    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo n = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(n, "mTypeName", name);
        return n;
    }

    public static MainActivity open() {
        start().findViewById(R.id.btnMap).performClick();
        until(() -> !pins("JS100").isEmpty());
        return controller.get();
    }

    /** MainActivity created anew with its screens restored, as after a language change. */
    public static MainActivity recreate() {
        MainActivity again = controller.recreate().get();
        idle(1);
        return again;
    }

    public static MainActivityHolder holder() {
        return MainActivityHolder.getInstance();
    }

    public static MapView map() {
        return holder().mMapView;
    }

    public static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
    }

    /** The pins (graphics with an id) of a layer on the highlight overlay. */
    public static List<Graphic> pins(String mapKey) {
        List<Graphic> out = new ArrayList<>();
        for (Graphic g : holder().getHighlightLayer().getGraphics()) {
            if (mapKey.equals(g.getAttributes().get("mapKey")) && g.getAttributes().containsKey("id")) out.add(g);
        }
        return out;
    }

    public static Graphic pin(String mapKey, String id) {
        for (Graphic g : pins(mapKey)) if (id.equals(g.getAttributes().get("id"))) return g;
        throw new AssertionError("no pin " + id + " of " + mapKey);
    }

    /** The device grants fine location, has GPS and network on, and is at lat/lon. */
    public static void deviceAt(double lat, double lon) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    public static Point wgs84(double lat, double lon) {
        return new Point(lon, lat, SpatialReference.Companion.wgs84());
    }

    /** The map view's centre in WGS84. */
    public static Point centre() {
        Point c = map().getVisibleArea().getExtent().getCenter();
        return (Point) GeometryEngine.INSTANCE.projectOrNull(c, SpatialReference.Companion.wgs84());
    }

    public static void tap(Point at) {
        touch(at, 50);
        idle(10);
    }

    public static void longPress(Point at) {
        touch(at, 1000);
        idle(10);
    }

    private static void touch(Point at, long hold) {
        DoubleXY s = map().locationToScreen(at);
        long t = SystemClock.uptimeMillis();
        map().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) s.getX(), (float) s.getY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        map().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, (float) s.getX(), (float) s.getY(), 0));
    }

    /** Runs the main looper 50 ms at a time while other threads work. */
    public static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The ids of the pins the stand-in server has now for a table, for the app's fixed extent at level 15. */
    public static Set<String> serverPins(String table) throws Exception {
        String body = "{\"tblname\":\"" + table + "\",\"xmin\":97.343964,\"ymin\":5.61257,\"xmax\":105.636917,\"ymax\":20.464701,\"lev\":15}";
        HttpURLConnection c = (HttpURLConnection) new URL(Service.POI_BY_EXTENT).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        Set<String> ids = new TreeSet<>();
        for (JsonElement p : JsonParser.parseString(UtilApp.deCompressGZipText(answer.get("result").getAsString())).getAsJsonArray()) {
            ids.add(p.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    public static Set<String> ids(List<Graphic> pins) {
        Set<String> ids = new TreeSet<>();
        for (Graphic g : pins) ids.add((String) g.getAttributes().get("id"));
        return ids;
    }

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) idle(1);
        assertTrue("timed out", done.getAsBoolean());
    }
}
