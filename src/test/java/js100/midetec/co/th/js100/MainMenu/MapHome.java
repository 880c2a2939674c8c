/*
 * Helpers that build and drive the map screen for the map tests. start runs the splash activity
 * and then MainActivity, with async tasks run inline and the network marked as up. open taps the
 * map button and waits for JS100 pins. controller keeps the MainActivity so that open and recreate
 * return the activity whose map view the holder exposes. The touch helpers turn a map point into
 * screen coordinates and send down and up events. idle and until advance the paused main looper in
 * 50 ms steps with short real sleeps, so the map's own threads can progress. start must run before
 * the accessors are used.
 */
package js100.midetec.co.th.js100.MainMenu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.mapping.view.DoubleXY;
import com.sytenix.mapping.view.Graphic;
import com.sytenix.mapping.view.MapView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import js100.midetec.co.th.js100.Launcher;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/**
 * Shared by the map tests: MainActivity showing the map home as a tap on Map opens it (layers and
 * pins from the stand-in server), the device's location, gestures on the map view, and a bounded
 * wait that runs the main looper while the map loads on its own thread.
 */
public final class MapHome {

    /**
     * Set by start and read by open and recreate; being static, it holds the last MainActivity
     * built in this test process.
     */
    private static ActivityController<MainActivity> controller;

    private MapHome() {
    }

    /** MainActivity showing its menu (map layers loaded), after the splash screen has loaded the config on Wi-Fi. */
    public static MainActivity start() {
        StubServer.start();
        // Paused AsyncTasks run on the calling thread, so their work completes within the looper
        // idles below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher.network(RuntimeEnvironment.getApplication(), true);
        // The splash activity's controller is not kept; only what it loads before MainActivity
        // starts matters.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1);
        return controller.get();
    }

    /**
     * Calls start itself, so every call builds a fresh splash and MainActivity before tapping the
     * map button.
     */
    public static MainActivity open() {
        start().findViewById(R.id.btnMap).performClick();
        // The first JS100 pins mark the map as loaded; until fails the test if they have not
        // appeared after 400 steps.
        until(() -> !pins("JS100").isEmpty());
        return controller.get();
    }

    /** MainActivity created anew with its screens restored, as after a language change. */
    public static MainActivity recreate() {
        // recreate destroys and rebuilds the activity; get() returns the new instance, which the
        // controller keeps for later calls.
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
            // Both conditions are needed: graphics of another key are skipped, and so are graphics
            // of this key that have no "id" attribute.
            if (mapKey.equals(g.getAttributes().get("mapKey")) && g.getAttributes().containsKey("id")) out.add(g);
        }
        return out;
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
        // The fix is fed through the shadow LocationManager with both providers enabled and
        // fine-location permission granted, so a listener on either provider can receive it.
        shadowOf(lm).simulateLocation(l);
    }

    public static Point wgs84(double lat, double lon) {
        // Point takes x before y, so longitude goes first; wgs84(13.75, 100.5) gives x 100.5 and y
        // 13.75.
        return new Point(lon, lat, SpatialReference.Companion.wgs84());
    }

    public static void tap(Point at) {
        // A 50 ms hold acts as a tap and 1000 ms as a long press; the 10 idle steps that follow
        // give about 500 ms of looper time for the map to react.
        touch(at, 50);
        idle(10);
    }

    public static void longPress(Point at) {
        touch(at, 1000);
        idle(10);
    }

    private static void touch(Point at, long hold) {
        // Computed from the current viewpoint, so the touch lands on the point only if the map
        // does not move between here and the event.
        DoubleXY s = map().locationToScreen(at);
        long t = SystemClock.uptimeMillis();
        map().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) s.getX(), (float) s.getY(), 0));
        // Advancing the looper by the hold time between down and up lets timed gesture callbacks,
        // such as the long press, fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        // Uses the same down time t with a later event time, so down and up form one gesture.
        map().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, (float) s.getX(), (float) s.getY(), 0));
    }

    /** Runs the main looper 50 ms at a time while other threads work. */
    public static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            // Each step moves looper time by 50 ms, while the real 5 ms sleep below gives
            // background threads a chance to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a checked exception.
                throw new AssertionError(e);
            }
        }
    }

    public static void until(BooleanSupplier done) {
        // At most 400 steps, about 20 s of looper time and 2 s of real sleep; the condition is
        // checked before each step.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) idle(1);
        // Checked once more after the loop, so a condition met during the last step still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
