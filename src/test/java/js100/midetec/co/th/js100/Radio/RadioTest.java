/*
 * Robolectric tests that drive the radio screen and the PlayFMService it starts, checking results
 * through the service's getters and through the local broadcasts it sends. setUp records every
 * broadcast on the radio action as an "event:id" string in a shared list. The tests poll that list
 * with awaitEvent, because the stream loads asynchronously. Launcher.Services is stepped after
 * each start so a created service can be reached with get. Timed behaviour, such as the sleep
 * timer and the slider's turn, is driven by advancing the paused main looper instead of waiting.
 */
package js100.midetec.co.th.js100.Radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.IntUnaryOperator;

import js100.midetec.co.th.js100.Alert.ServiceHost;
import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Launcher;
import js100.midetec.co.th.js100.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The radio: the screen's play button, the player service, pause, the sleep timer and the player's events. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadioTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName component = new ComponentName(app, PlayFMService.class);
    /**
     * Every broadcast seen since setUp, as "event:id". The id part falls back to 0 when the intent
     * has no id extra, so a pause sent without one is recorded as "js100.Radio.UI.Pause:0".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The app config read through ServiceHost; the tests compare the screen's stream URL and ad
     * link against it.
     */
    private AppConfig config;
    private Launcher.Services services;

    @Before
    public void setUp() throws Exception {
        config = ServiceHost.config(app);
        services = new Launcher.Services();
        // Registered with the local broadcast manager, so only LocalBroadcastManager sends reach
        // this receiver, not broadcasts sent through the application.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing event extra is recorded as "null:id" by this concatenation.
                events.add(intent.getStringExtra("js100.Radio.Extra.Event") + ":" + intent.getIntExtra("js100.Radio.Extra.Id", 0));
            }
        }, new IntentFilter("js100.Radio.Action"));
    }

    /** The service releases its media session (ids are unique while the process lives). */
    @After
    public void tearDown() {
        services.stopAll();
    }

    /** The app starts the player (as the screen or the notice's controls do); the system creates it. */
    private PlayFMService play(String url) {
        // The id 10001 sent here is the number the later "Play:10001" event must carry. The step
        // after it lets the service be created before get looks it up.
        app.startService(new Intent(app, PlayFMService.class).putExtra("js100.Radio.Extra.Url", url).putExtra("js100.Radio.Extra.Id", 10001));
        services.step();
        return services.get(PlayFMService.class);
    }

    private void awaitEvent(String event) throws InterruptedException {
        // Polls every 20 ms for an exact match of the full string, so callers must include the id,
        // e.g. "js100.Radio.UI.Play:10001".
        ServiceHost.await(event, Duration.ofMillis(20), () -> events.contains(event));
    }

    @Test
    public void playButtonPlaysTheConfigStreamAndPauseAndSleepTimerStopIt() throws Exception {
        // bindService with flags 0 connects only once the service runs
        ActivityController<RadioActivity> screen = Robolectric.buildActivity(RadioActivity.class).setup();
        RadioActivity activity = screen.get();
        // No service runs yet, so by the comment above this step leaves the screen unconnected;
        // the click below is what starts the service.
        services.step();

        activity.findViewById(R.id.play_radio).performClick();
        // peek reads the start intent without taking it out of the shadow's queue.
        Intent startIntent = shadowOf(app).peekNextStartedService();
        assertEquals(component, startIntent.getComponent());
        assertEquals(config.getJs100RadioUrl(), startIntent.getStringExtra("js100.Radio.Extra.Url"));
        assertTrue(config.getJs100RadioUrl().startsWith("https://mobile-api.example/"));
        services.step();
        PlayFMService radio = services.get(PlayFMService.class);
        // The session's player is read directly to check that its current item's URI is exactly
        // the config's radio URL.
        Player player = radio.onGetSession(null).getPlayer();
        assertEquals(config.getJs100RadioUrl(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(radio.isPlaying());

        // the player loads the stream from the server and tells the screen it plays station 10001
        awaitEvent("js100.Radio.UI.Play:10001");
        // Loading is sent without an id, so it shows up with the default 0.
        assertTrue(events.contains("js100.Radio.UI.Loading:0"));
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(777);
        assertNotNull(notice);
        assertEquals("radio_playback_channel", notice.getChannelId());
        // The notification must be posted under the same id the service used for its foreground
        // start.
        assertEquals(777, shadowOf(radio).getLastForegroundNotificationId());

        // pause: the button sends the local broadcast, the service stops and tells the screen
        assertTrue(activity.findViewById(R.id.play_radio).isSelected());
        activity.findViewById(R.id.play_radio).performClick();
        // The pause travels as a local broadcast handled on the main looper, so the looper is
        // idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(radio.isPlaying());
        assertTrue(events.contains("js100.Radio.UI.Pause:0"));

        // play again, then the sleep timer: row 1 is 15 minutes
        activity.findViewById(R.id.play_radio).performClick();
        // Resuming goes through a start of the service again, so the services are stepped before
        // checking.
        services.step();
        assertTrue(radio.isPlaying());
        TextView timer = activity.findViewById(R.id.item_text);
        timer.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the sleep dialog is 15 minutes. The stop date should be about now plus 900,000
        // ms; the 5 s slack covers real time passing between the click and the check.
        shadowOf(dialog).clickOnItem(1);
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(radio.getStopDate().getTime() - now - 15 * 60_000L) < 5_000);
        // The label is sleep_at followed by the stop time as " HH:mm" in the default locale; a
        // stop at 21:45 shows sleep_at + " 21:45".
        assertEquals(activity.getString(R.string.sleep_at) + new SimpleDateFormat(" HH:mm", Locale.getDefault()).format(radio.getStopDate()), timer.getText().toString());
        // Advancing the looper by the full 15 minutes fires the timer. Afterwards the label must
        // fall back to settime and the button must be unselected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertFalse(radio.isPlaying());
        assertTrue(events.contains("js100.Radio.UI.AutoPause:0"));
        assertEquals(activity.getString(R.string.settime), timer.getText().toString());
        assertFalse(activity.findViewById(R.id.play_radio).isSelected());
        screen.pause().stop().destroy();
    }

    @Test
    public void aRingingCallPausesAndTheNoticesControlsPauseAndResume() throws Exception {
        // Granted before the service starts, so the call-state checks below run with the
        // permission in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PlayFMService radio = play(config.getJs100RadioUrl());
        awaitEvent("js100.Radio.UI.Play:10001");
        // Setting the shadow's call state to ringing notifies the listeners registered for it; the
        // number is only data for that call.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING, "021234567");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(radio.isPlaying());
        assertTrue(events.contains("js100.Radio.UI.Pause:0"));

        // The notice's controls are broadcasts aimed at PlayService with an action. sendBroadcast
        // posts them, so the looper is idled before each check.
        app.sendBroadcast(new Intent(app, PlayService.class).setAction(PlayService.ACTION_PLAY_RADIO));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(radio.isPlaying());
        app.sendBroadcast(new Intent(app, PlayService.class).setAction(PlayService.ACTION_PAUSE_RADIO));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(radio.isPlaying());
    }

    @Test
    public void aReopenedScreenShowsThePlayingStationAndItsSleepTime() throws Exception {
        PlayFMService radio = play(config.getJs100RadioUrl());
        // The stop date is set before any screen exists, so the screen opened next must read the
        // label from the running service, not from its own dialog.
        radio.setAutoPause(30);
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        // This step connects the new screen to the service that is already running, which is what
        // selects the button and fills the label.
        services.step();
        assertTrue(activity.findViewById(R.id.play_radio).isSelected());
        assertEquals(activity.getString(R.string.sleep_at) + new SimpleDateFormat(" HH:mm", Locale.getDefault()).format(radio.getStopDate()),
                ((TextView) activity.findViewById(R.id.item_text)).getText().toString());
    }

    @Test
    public void aStreamThatFailsToLoadStopsTheService() throws Exception {
        // play still returns a service, because the load failure arrives later.
        assertNotNull(play("https://mobile-api.example/JS100Mobile/v22/no-such-stream.wav"));
        // Each poll steps the services so the service's own stop is processed, and succeeds once
        // get finds no PlayFMService.
        ServiceHost.await("the service to stop", Duration.ofMillis(20), () -> {
            services.step();
            return services.get(PlayFMService.class) == null;
        });
        assertFalse(events.contains("js100.Radio.UI.Play:10001"));
    }

    @Test
    public void theAdSliderShowsTheConfigsSlidesWhichOpenTheirLinksAndTurnEveryFiveSeconds() throws Exception {
        RadioActivity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView slider = activity.findViewById(R.id.image_recycler_view);
        ViewGroup dots = activity.findViewById(R.id.dots_indicator_container);
        // The config's two slides give two adapter items and two indicator dots.
        assertEquals(2, slider.getAdapter().getItemCount());
        assertEquals(2, dots.getChildCount());
        slider.getChildAt(0).performClick();
        // Clicking the first slide starts an activity whose data is the config's ad2 link.
        assertEquals(config.getAd2Link(), shadowOf(app).getNextStartedActivity().getDataString());
        // Reads the drawable resource each dot's ImageView was created from; the active drawable
        // marks the current slide.
        IntUnaryOperator dot = i -> shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
        assertEquals(List.of(R.drawable.dot_active, R.drawable.dot_inactive), List.of(dot.applyAsInt(0), dot.applyAsInt(1)));
        // Five seconds of looper time turn the slider one step, so the active dot moves from 0 to
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(R.drawable.dot_inactive, R.drawable.dot_active), List.of(dot.applyAsInt(0), dot.applyAsInt(1)));
    }
}
