/*
 * Drives the app's alert path with fixes fed to the device's GPS. Each fix runs the main looper
 * and the alarms that came due, and the tests then read the toast in MainActivity and the last
 * posted notification. Every test starts with the config loaded, location allowed and the service
 * bound, and stops the services afterwards so the next test gets a fresh one. M converts metres to
 * degrees of latitude: 500 m is about 0.0045 degree.
 */
package js100.midetec.co.th.js100.Alert;

import static js100.midetec.co.th.js100.ScreenHost.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Launcher;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Zone alerts as MainActivity runs them: it loads the zone list and, with the location permission,
 * starts and binds CheckAlertService, which watches the device's fixes; MainActivity shows the alert
 * of the zone ahead on screen and the service's alarm posts its notice.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertTest {
    // zone 1 of the server: 13.7649, 100.5383, radius 300 m, type "1"; zone 2: 13.7225, 100.5580, 250 m, type "2"
    private static final double LAT1 = 13.7649, LON1 = 100.5383, LAT2 = 13.7225, LON2 = 100.5580, M = 1 / 111_195.0;
    /**
     * These are the texts the server gives zone 1 and zone 2; the screen and the notification must
     * show them unchanged.
     */
    private static final String TEXT1 = "เข้าใกล้จุดรถติดอนุสาวรีย์ชัยฯ", TEXT2 = "ระวังจุดเกิดอุบัติเหตุบ่อย ถนนพระรามที่ 4";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher.Services services = new Launcher.Services();
    private MainActivity main;

    /** The app started after its config, the user having allowed location, the device's GPS with a fix 2 km from zone 1. */
    @Before
    public void setUp() throws Exception {
        ServiceHost.config(app);
        // The permission is granted before the activity starts, because MainActivity starts and
        // binds the service only when it has it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Launcher.gps(app, 13.7463, 100.5347, 10, 0);
        main = startMain();
    }

    /** Leaving the app: its services end. */
    @After
    public void tearDown() {
        // Without this, the service bound in one test would keep receiving fixes in the next.
        services.stopAll();
    }

    /** MainActivity started; the system runs the services it starts and binds. */
    private MainActivity startMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each round steps the services host and moves the looper clock by 10 ms, until a
        // CheckAlertService instance exists.
        ServiceHost.await("the alert service bound", Duration.ofMillis(10), () -> services.step() && services.get(CheckAlertService.class) != null);
        return activity;
    }

    /** The zone text MainActivity shows on screen, or null while it shows none. */
    private String onScreen() {
        View alert = main.findViewById(R.id.lly_toast);
        return alert.getVisibility() == View.VISIBLE ? ((TextView) alert.findViewById(R.id.txvMessage)).getText().toString() : null;
    }

    /** The device's GPS gives a fix; the service hears it on the main looper; the system fires the alarms that came due. */
    private void fix(double lat, double lon, float accuracy, float speed) {
        Launcher.gps(app, lat, lon, accuracy, speed);
        // The first idle delivers the fix to the listener, which may schedule alarms; the alarms
        // fired next post work that needs the second idle.
        shadowOf(Looper.getMainLooper()).idle();
        Launcher.Host.alarms();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A moving, accurate fix (10 m/s, 10 m) metres south of a point. */
    private void southOf(double lat, double lon, double metres) throws Exception {
        // Only the latitude changes. Successive calls that come closer to the zone mean driving
        // north toward it.
        fix(lat - metres * M, lon, 10, 10);
    }

    /** The notification LocationReceiver posted last, or null. */
    private Notification notice() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void drivingIntoAZoneShowsItsTextAndNotifiesItWithItsSound() throws Exception {
        // 500 m is outside the 300 m radius, so nothing shows; at 200 m the fix is inside the zone
        // with the zone ahead.
        southOf(LAT1, LON1, 500);
        assertNull(onScreen());
        southOf(LAT1, LON1, 200);
        assertEquals(TEXT1, onScreen());
        Notification notice = notice();
        assertEquals(TEXT1, notice.extras.getString(Notification.EXTRA_TEXT));
        // Zone type 1 selects channel Alert_1 and the alert_1 raw sound, and the channel itself
        // must carry the same sound.
        assertEquals("Alert_1", notice.getChannelId());
        assertEquals("android.resource://js100.midetec.co.th.js100/raw/alert_1", String.valueOf(notice.sound));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(notice.sound, nm.getNotificationChannel("Alert_1").getSound());
    }

    @Test
    public void oneAlertPerZoneOnlyAheadOfAMovingAccurateFixUntilThreeMissesClearIt() throws Exception {
        fix(LAT1 + 500 * M, LON1, 10, 10);
        // From 500 m north to 200 m south the fix moves away from the zone, so nothing shows even
        // though it is inside; the step to 150 m then turns north toward the zone.
        southOf(LAT1, LON1, 200);
        assertNull("the zone is behind", onScreen());
        southOf(LAT1, LON1, 150);
        assertEquals(TEXT1, onScreen());
        Notification first = notice();
        southOf(LAT1, LON1, 100);
        // The same object means no new notification was posted while the zone was still alerted.
        assertSame("no second notice in the same zone", first, notice());
        // A standing fix (speed 0) and a fix with 80 m accuracy each count as a miss, but neither
        // clears the alert.
        fix(LAT1 - 100 * M, LON1, 10, 0);
        fix(LAT1 - 100 * M, LON1, 80, 10);
        assertEquals("two misses (standing, inaccurate) keep it", TEXT1, onScreen());
        // The 500 m fix lies outside the radius and is the third miss, which clears the zone, so
        // entering it again posts a fresh notice.
        southOf(LAT1, LON1, 500);
        assertNull("the third clears it", onScreen());
        southOf(LAT1, LON1, 200);
        assertEquals(TEXT1, onScreen());
        assertNotSame(first, notice());
        assertEquals(TEXT1, notice().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aSecondZoneShowsAndNotifiesItsOwnText() throws Exception {
        southOf(LAT1, LON1, 500);
        southOf(LAT1, LON1, 200);
        assertEquals(TEXT1, notice().extras.getString(Notification.EXTRA_TEXT));
        // Moving on to zone 2 gives its own text and type 2 sound, even though zone 1 had already
        // alerted.
        southOf(LAT2, LON2, 500);
        southOf(LAT2, LON2, 200);
        assertEquals(TEXT2, onScreen());
        Notification notice = notice();
        assertEquals(TEXT2, notice.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("android.resource://js100.midetec.co.th.js100/raw/alert_2", String.valueOf(notice.sound));
    }

    @Test
    public void aZoneOfAnotherTypeSoundsItsOwnSoundThroughItsChannel() throws Exception {
        southOf(LAT1, LON1, 500);
        southOf(LAT1, LON1, 200);
        southOf(LAT2, LON2, 500);
        southOf(LAT2, LON2, 200);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sound is read from the channel the notice names, so the notice must use the type 2
        // channel.
        assertEquals("android.resource://js100.midetec.co.th.js100/raw/alert_2", String.valueOf(nm.getNotificationChannel(notice().getChannelId()).getSound()));
    }

    @Test
    public void aZoneDueNorthAlertsWhenTheFixesPassEitherSideOfIt() throws Exception {
        // The track passes 20 m east of the zone's meridian and then 20 m west of it; the zone
        // still counts as ahead.
        fix(LAT1 - 500 * M, LON1 + 20 * M, 10, 10);
        fix(LAT1 - 200 * M, LON1 - 20 * M, 10, 10);
        assertEquals(TEXT1, onScreen());
    }

    @Test
    public void zonesAroundTheUserAreReloadedAfterALongDrive() throws Exception {
        // This fix is about 560 km north of zone 1. For zone 1 to alert after the return, the
        // zones around the user must be loaded again.
        fix(18.7883, 98.9853, 10, 10);
        southOf(LAT1, LON1, 500);
        southOf(LAT1, LON1, 200);
        assertEquals(TEXT1, onScreen());
    }

    @Test
    public void withAlertMessagesOffOnlyTheScreenShowsIt() throws Exception {
        AppPreferences.putPreference(app, "alertMessageEnable", false);
        southOf(LAT1, LON1, 500);
        southOf(LAT1, LON1, 200);
        assertEquals(TEXT1, onScreen());
        assertNull(notice());
    }

    @Test
    public void theZoneListComesFromTheCacheWhileItsVersionHolds() throws Exception {
        int downloads = count("api layerservice/zonealert");
        startMain();
        // With the stored version unchanged, a second start reads the zone list from the cache and
        // downloads nothing. A stale version forces exactly one download, after which the stored
        // version matches the config's.
        assertEquals(downloads, count("api layerservice/zonealert"));
        AppPreferences.putPreference(app, "alertVersion", "old");
        startMain();
        assertEquals(downloads + 1, count("api layerservice/zonealert"));
        assertEquals(AppConfig.getInstance(app).getAlertVersion(), AppPreferences.getPreferenceString(app, "alertVersion", ""));
    }
}
