/*
 * Feeds fixes through the device's GPS while the map home is shown, and advances the looper clock
 * by a minute so the upload comes due. It then polls StubServer's per-vehicle counts until the
 * expected increase appears. Counts are compared with the snapshot taken in setUp.
 */
package js100.midetec.co.th.js100.Alert;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import js100.midetec.co.th.js100.Launcher;
import js100.midetec.co.th.js100.MainMenu.MapHome;
import js100.midetec.co.th.js100.Service.Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The traffic probe: the map home collects the device's fixes and posts them every minute to the probe server, which counts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrafficProbeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, Integer> before;

    /** The user has allowed location, the device's GPS has a fix, and the map home shows. */
    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Launcher.gps(app, 13.7563, 100.5018, 10, 0);
        MapHome.open();
        before = probes();
    }

    /** Probes the server has counted per vehicle id. */
    private static Map<String, Integer> probes() throws Exception {
        Map<String, Integer> out = new HashMap<>();
        JsonObject counts = ServiceHost.state().getAsJsonObject("traffic probes");
        counts.keySet().forEach(k -> out.put(k, counts.get(k).getAsInt()));
        return out;
    }

    /** Waits until the server has counted n more probes of one vehicle. */
    private void awaitProbes(int n) throws Exception {
        ServiceHost.await(n + " probes", Duration.ofMillis(10), () -> {
            try {
                // The increase must equal n exactly: if more probes arrive than expected, the wait
                // goes on until await fails.
                return probes().entrySet().stream().anyMatch(e -> e.getValue() - before.getOrDefault(e.getKey(), 0) == n);
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failed read becomes an
                // assertion error.
                throw new AssertionError(e);
            }
        });
    }

    /** The device drives on: two fixes, then a minute passes. */
    private void driveAMinute() {
        // The two fixes are 0.0007 degree of latitude apart, about 78 m, both with speed 8.
        Launcher.gps(app, 13.7570, 100.5018, 10, 8);
        Launcher.gps(app, 13.7577, 100.5018, 10, 8);
        // Sixty seconds of looper time make the minute's upload come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    @Test
    public void theMinutesFixesArePostedAsProbes() throws Exception {
        driveAMinute();
        awaitProbes(2);
    }

    @Test
    public void fixesTheServerDidNotTakeGoAgainWithTheNextMinute() throws Exception {
        String url = Service.REPORT_TRAFFIC;
        // During the first minute the upload goes to a host that cannot be reached. finally
        // restores the static field even if driving fails, because later tests share it.
        Service.REPORT_TRAFFIC = "http://traffic-offline.invalid/Update";
        try {
            driveAMinute();
        } finally {
            Service.REPORT_TRAFFIC = url;
        }
        driveAMinute();
        // The second minute sends its own two fixes plus the two the server did not take, so 4.
        awaitProbes(4);
    }
}
