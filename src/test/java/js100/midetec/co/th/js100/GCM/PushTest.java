/*
 * Robolectric tests of push handling. push builds a data message and hands it straight to a new
 * GcmIntentService, and tap fires the posted notice's content intent and returns the activity it
 * starts. Before each test the service's static flags are set as if no MainActivity were alive.
 * The first test follows a tapped incident notice through SplashActivity to MainActivity against
 * the stub server. The others check which messages post notices, that each notice keeps its own
 * extras, and that a message needs a numeric id.
 */
package js100.midetec.co.th.js100.GCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import js100.midetec.co.th.js100.Alert.ServiceHost;
import js100.midetec.co.th.js100.Launcher;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.SplashActivity;
import js100.midetec.co.th.js100.Util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Push: a data message becomes a notice on channel "event"; its tap opens the app on the incident. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {
    /**
     * The Robolectric application of the current test; notices are read back through the shadow of
     * its NotificationManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** A data message as the server sends it: key, value, ... */
    private void push(String... keyValues) {
        // keyValues must have an even length, because pairs are read at i and i+1 and an odd final
        // key would index past the end.
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        // Robolectric creates the service, but onMessageReceived is called directly as FCM would
        // deliver it; the sender string is only needed to build the RemoteMessage.
        Robolectric.buildService(GcmIntentService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("js100@fcm.googleapis.com").setData(data).build());
    }

    /** The user's tap on the notice with this id; returns the activity the app then starts. */
    private Intent tap(int id) throws Exception {
        // Sending the PendingIntent posts the activity start to the main looper, and idling lets
        // the start be recorded before it is read.
        shadowOf(nm).getNotification(id).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** A push arrives with the app closed: no MainActivity alive (earlier tests in this JVM may have left one). */
    @Before
    public void appClosed() {
        // Both flags are static and outlive any one test's service and activity, so they are set
        // again before every test.
        GcmIntentService.isActive = false;
        GcmIntentService.isDestroy = true;
    }

    @Test
    public void noticeOnChannelEventOpensTheAppOnTheIncident() throws Exception {
        // The notice is posted under the message's numeric id, 1001 here.
        push("type", "inc", "title", "Collision on Rama IV Road", "detail", "Two cars collided and block the left lane.", "id", "1001", "tbl", "JS100_INCIDENT");
        Notification notice = shadowOf(nm).getNotification(1001);
        assertNotNull(notice);
        assertEquals("event", notice.getChannelId());
        // The channel must exist in the manager, not only be named on the notice.
        assertNotNull(nm.getNotificationChannel("event"));
        assertEquals("Collision on Rama IV Road", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two cars collided and block the left lane.", notice.extras.getString(Notification.EXTRA_TEXT));

        Intent splash = tap(1001);
        assertEquals(new ComponentName(app, SplashActivity.class), splash.getComponent());
        assertEquals("inc", splash.getStringExtra("type"));
        // Update is set on the tap's intent and is expected again on MainActivity's intent further
        // down.
        assertTrue(splash.getBooleanExtra("Update", false));

        // the splash screen, after its config and version check, routes to the incident
        StubServer.start();
        Launcher.network(app, true);
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Polls every 50 ms until the splash screen starts another activity, because a single read
        // right after setup may come too early.
        ServiceHost.await("the main screen", Duration.ofMillis(50), () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(new ComponentName(app, MainActivity.class), next[0].getComponent());
        assertTrue(next[0].getBooleanExtra("Update", false));
        // id and tbl from the original push must survive the trip through the splash screen.
        assertEquals("1001", next[0].getStringExtra("id"));
        assertEquals("JS100_INCIDENT", next[0].getStringExtra("tbl"));
    }

    @Test
    public void eachNoticeKeepsItsIncidentAndOnlyIncidentPushesShowWhileEnabled() throws Exception {
        push("type", "inc", "title", "Collision", "detail", "d", "id", "1001", "tbl", "JS100_INCIDENT");
        // This message has no type, yet it still posts, and its tap reports type inc, so a missing
        // type is handled as an incident.
        push("title", "Heavy traffic", "detail", "d", "id", "1002", "tbl", "JS100_INCIDENT");
        // A news push never posts; the null check on 1003 below proves it.
        push("type", "news", "title", "News", "detail", "d", "id", "1003", "tbl", "NEWS");
        // Tapping 1002 before 1001 shows that each notice carries its own extras rather than those
        // of the latest push.
        Intent second = tap(1002);
        assertEquals("1002", second.getStringExtra("id"));
        assertEquals("inc", second.getStringExtra("type"));
        assertEquals("1001", tap(1001).getStringExtra("id"));
        assertNull(shadowOf(nm).getNotification(1003));

        // With this preference off, even an incident push posts nothing.
        AppPreferences.putPreference(app, "alertNotificationEnable", false);
        push("type", "inc", "title", "Collision", "detail", "d", "id", "1004", "tbl", "JS100_INCIDENT");
        assertNull(shadowOf(nm).getNotification(1004));
    }

    @Test
    public void aPushWithoutANumericIdShowsNothing() {
        // One message has no id and the other an id that is not a number; neither posts, so the
        // manager holds no notice.
        push("type", "inc", "title", "Collision", "detail", "d", "tbl", "JS100_INCIDENT");
        push("title", "Heavy traffic", "detail", "d", "id", "abc", "tbl", "JS100_INCIDENT");
        assertEquals(0, shadowOf(nm).size());
    }
}
