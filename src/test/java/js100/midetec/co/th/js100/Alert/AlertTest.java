package js100.midetec.co.th.js100.Alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import js100.midetec.co.th.js100.Launcher;
import js100.midetec.co.th.js100.Util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Zone alerts: the list from the server, the service that watches the fixes, the notification its alarm posts. */
@RunWith(RobolectricTestRunner.class)
public class AlertTest {
    // zone 1 of the server: 13.7649, 100.5383, radius 300 m, type "1"; zone 2: 13.7225, 100.5580, 250 m, type "2"
    private static final double LAT1 = 13.7649, LON1 = 100.5383, LAT2 = 13.7225, LON2 = 100.5580, M = 1 / 111_195.0;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private List<PointAlert> zones;
    private CheckAlertService service;

    @Before
    public void setUp() throws Exception {
        ServiceHost.config(app);
        new QueryAlertPoint(app, new QueryAlertPoint.QueryAlertListener() {
            @Override
            public void onGetComplete(ArrayList<PointAlert> list) {
                zones = list;
            }

            @Override
            public void onError() {
                throw new AssertionError("zone alerts failed to load");
            }
        });
        ServiceHost.await("the zone alerts", Duration.ofMillis(10), () -> zones != null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        service = Robolectric.buildService(CheckAlertService.class).create().startCommand(0, 1).get();
        service.setListener(new AlertListener() {
            @Override
            public void onAlertPoint(PointAlert alert) {
                heard.add("alert " + alert.getId());
            }

            @Override
            public void onClearAlert() {
                heard.add("clear");
            }
        });
    }

    /** The device's GPS gives a fix; the service hears it on the main looper. */
    private void fix(double lat, double lon, float accuracy, float speed) {
        Launcher.gps(app, lat, lon, accuracy, speed);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A moving, accurate fix (10 m/s, 10 m) metres south of a point. */
    private void southOf(double lat, double lon, double metres) throws Exception {
        fix(lat - metres * M, lon, 10, 10);
    }

    /** The system's part: fires the alarm the service set; returns the notification LocationReceiver posts. */
    private Notification fireAlarm() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("no alarm set", alarm);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void drivingIntoAZoneNotifiesItsTextWithItsSound() throws Exception {
        assertEquals(4, zones.size());
        southOf(LAT1, LON1, 500);
        southOf(LAT1, LON1, 200);
        assertEquals(List.of("alert 1"), heard);
        Notification notice = fireAlarm();
        assertEquals(zones.get(0).getAlerttextTH(), notice.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Alert", notice.getChannelId());
        assertEquals("android.resource://js100.midetec.co.th.js100/raw/alert_1", String.valueOf(notice.sound));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(notice.sound, nm.getNotificationChannel("Alert").getSound());
    }

    @Test
    public void oneAlertPerZoneOnlyAheadOfAMovingAccurateFixUntilThreeMissesClearIt() throws Exception {
        fix(LAT1 + 500 * M, LON1, 10, 10);
        southOf(LAT1, LON1, 200);
        assertEquals(List.of(), heard);
        southOf(LAT1, LON1, 150);
        southOf(LAT1, LON1, 100);
        assertEquals(List.of("alert 1"), heard);
        fix(LAT1 - 100 * M, LON1, 10, 0);
        fix(LAT1 - 100 * M, LON1, 80, 10);
        southOf(LAT1, LON1, 500);
        southOf(LAT1, LON1, 200);
        assertEquals(List.of("alert 1", "clear", "alert 1"), heard);
    }

    @Test
    public void aSecondZoneNotifiesItsOwnText() throws Exception {
        southOf(LAT1, LON1, 500);
        southOf(LAT1, LON1, 200);
        assertEquals(zones.get(0).getAlerttextTH(), fireAlarm().extras.getString(Notification.EXTRA_TEXT));
        southOf(LAT2, LON2, 500);
        southOf(LAT2, LON2, 200);
        assertEquals(List.of("alert 1", "alert 2"), heard);
        Notification notice = fireAlarm();
        assertEquals(zones.get(1).getAlerttextTH(), notice.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("android.resource://js100.midetec.co.th.js100/raw/alert_2", String.valueOf(notice.sound));
    }

    @Test
    public void zonesAroundTheUserAreReloadedAfterALongDrive() throws Exception {
        fix(18.7883, 98.9853, 10, 10);
        southOf(LAT1, LON1, 500);
        southOf(LAT1, LON1, 200);
        assertEquals(List.of("alert 1"), heard);
    }

    @Test
    public void withAlertMessagesOffOnlyTheListenerHears() throws Exception {
        AppPreferences.putPreference(app, "alertMessageEnable", false);
        southOf(LAT1, LON1, 500);
        southOf(LAT1, LON1, 200);
        assertEquals(List.of("alert 1"), heard);
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void theZoneListComesFromTheCacheWhileItsVersionHolds() throws Exception {
        List<PointAlert> cached = new ArrayList<>();
        QueryAlertPoint.QueryAlertListener into = new QueryAlertPoint.QueryAlertListener() {
            @Override
            public void onGetComplete(ArrayList<PointAlert> list) {
                cached.addAll(list);
            }

            @Override
            public void onError() {
                throw new AssertionError("zone alerts failed to load");
            }
        };
        new QueryAlertPoint(app, into);
        assertEquals(4, cached.size());
        cached.clear();
        AppPreferences.putPreference(app, "alertVersion", "old");
        new QueryAlertPoint(app, into);
        assertEquals(0, cached.size());
        ServiceHost.await("the new zone list", Duration.ofMillis(10), () -> cached.size() == 4);
        assertEquals(ServiceHost.config(app).getAlertVersion(), AppPreferences.getPreferenceString(app, "alertVersion", ""));
    }
}
