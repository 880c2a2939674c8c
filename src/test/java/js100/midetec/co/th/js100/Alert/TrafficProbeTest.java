package js100.midetec.co.th.js100.Alert;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import js100.midetec.co.th.js100.Service.Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The traffic probe: ReportTrafficService posts the last fix every minute to the probe server, which counts it. */
@RunWith(RobolectricTestRunner.class)
public class TrafficProbeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, Integer> before;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(13.7563);
        fix.setLongitude(100.5018);
        fix.setSpeed(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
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
                return probes().entrySet().stream().anyMatch(e -> e.getValue() - before.getOrDefault(e.getKey(), 0) == n);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void startedServicePostsTheLastFixAsAProbe() throws Exception {
        Robolectric.buildService(ReportTrafficService.class).create().startCommand(0, 1);
        awaitProbes(1);
    }

    @Test
    public void fixesTheServerDidNotTakeGoAgainWithTheNextMinutes() throws Exception {
        String url = Service.REPORT_TRAFFIC;
        Service.REPORT_TRAFFIC = "http://traffic-offline.invalid/Update";
        try {
            Robolectric.buildService(ReportTrafficService.class).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Service.REPORT_TRAFFIC = url;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitProbes(2);
    }
}
