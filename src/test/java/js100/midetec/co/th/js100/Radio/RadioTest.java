package js100.midetec.co.th.js100.Radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import js100.midetec.co.th.js100.Alert.ServiceHost;
import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The radio: the screen's play button, the player service, pause and the sleep timer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadioTest {

    @Test
    public void playButtonPlaysTheConfigStreamAndPauseAndSleepTimerStopIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = ServiceHost.config(app);
        List<String> events = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getStringExtra("js100.Radio.Extra.Event") + ":" + intent.getIntExtra("js100.Radio.Extra.Id", 0));
            }
        }, new IntentFilter("js100.Radio.Action"));
        // bindService with flags 0 connects only once the service exists: the system's part, played below
        ComponentName component = new ComponentName(app, PlayFMService.class);
        shadowOf(app).declareComponentUnbindable(component);
        ActivityController<RadioActivity> screen = Robolectric.buildActivity(RadioActivity.class).setup();
        RadioActivity activity = screen.get();

        activity.findViewById(R.id.play_radio).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(component, start.getComponent());
        assertEquals(config.getJs100RadioUrl(), start.getStringExtra("js100.Radio.Extra.Url"));
        assertTrue(config.getJs100RadioUrl().startsWith("https://mobile-api.example/"));
        ServiceController<PlayFMService> service = Robolectric.buildService(PlayFMService.class, start).create().startCommand(0, 1);
        PlayFMService radio = service.get();
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            c.onServiceConnected(component, radio.onBind(new Intent(app, PlayFMService.class)));
        }
        Player player = radio.onGetSession(null).getPlayer();
        assertEquals(config.getJs100RadioUrl(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(radio.isPlaying());

        // the player loads the stream from the server and tells the screen it plays station 10001
        ServiceHost.await("the Play event", Duration.ofMillis(20), () -> events.contains("js100.Radio.UI.Play:10001"));
        assertTrue(events.contains("js100.Radio.UI.Loading:0"));
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(777);
        assertNotNull(notice);
        assertEquals("radio_playback_channel", notice.getChannelId());
        assertEquals(777, shadowOf(radio).getLastForegroundNotificationId());

        // pause: the button sends the local broadcast, the service stops and tells the screen
        assertTrue(activity.findViewById(R.id.play_radio).isSelected());
        activity.findViewById(R.id.play_radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(radio.isPlaying());
        assertTrue(events.contains("js100.Radio.UI.Pause:0"));

        // play again, then the sleep timer: row 1 is 15 minutes
        activity.findViewById(R.id.play_radio).performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(radio.isPlaying());
        TextView timer = activity.findViewById(R.id.item_text);
        timer.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(radio.getStopDate().getTime() - now - 15 * 60_000L) < 5_000);
        assertEquals(activity.getString(R.string.sleep_at) + new SimpleDateFormat(" HH:mm", Locale.getDefault()).format(radio.getStopDate()), timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertFalse(radio.isPlaying());
        assertTrue(events.contains("js100.Radio.UI.AutoPause:0"));
        assertEquals(activity.getString(R.string.settime), timer.getText().toString());
        assertFalse(activity.findViewById(R.id.play_radio).isSelected());
        service.destroy();
        screen.pause().stop().destroy();
    }
}
