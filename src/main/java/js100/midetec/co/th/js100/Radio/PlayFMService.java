/*
 * Streams a radio station through a media3 ExoPlayer inside a MediaSessionService, and shows a
 * PlayerNotificationManager notification that moves the service into the foreground while playback
 * is ongoing. onCreate builds the player, the session and the notification manager once.
 * onStartCommand loads the station URL from the intent extras into the player. Play and pause
 * requests arrive as local ACTION_RADIO broadcasts carrying an EXTRA_EVENT. Player state changes
 * go back to the UI through the same action. The mIsRequestStop flag is shared by the pause
 * request, the READY transition and the audio-focus listener, and a Handler-based timer can pause
 * playback after a set number of minutes.
 */
package js100.midetec.co.th.js100.Radio;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.PlayerNotificationManager;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Radio.shoutcast.Metadata;
import js100.midetec.co.th.js100.Radio.shoutcast.ShoutcastMetadataListener;
import js100.midetec.co.th.js100.Util.Analytics;
import js100.midetec.co.th.js100.Util.PermissionUtil;

@UnstableApi
public class PlayFMService extends MediaSessionService implements ShoutcastMetadataListener {
    /**
     * Message code for the auto-pause timer; setAutoPause removes any pending message with this
     * code before it posts a new one, so at most one timer is waiting.
     */
    private static final int AUTO_PAUSE_WHAT = 999;
    /**
     * Returned from onBind when the superclass returns no session binder, so that in-process
     * clients can reach this service through getService.
     */
    private final Binder mBinder = new PlayFMBinder();
    private MediaSession mediaSession;
    /**
     * Created once in onCreate and set to null in onDestroy, so every use guards against null.
     */
    private ExoPlayer exoPlayer = null;
    private DataSource.Factory dataSourceFactory = null;
    // ========================================================================
    // Request
    // ========================================================================
    public static final String ACTION_RADIO = "js100.Radio.Action",
            EXTRA_EVENT = "js100.Radio.Extra.Event",
            EXTRA_STATION_URL = "js100.Radio.Extra.Url",
            EXTRA_STATION_NAME = "js100.Radio.Extra.Name",
            EXTRA_STATION_ID = "js100.Radio.Extra.Id";
    /**
     * Request events that PlayService sends and mRadioReceiver handles.
     */
    public static final String PARAM_EVENT_REQUEST_PLAY = "js100.Radio.Event.Play",
            PARAM_EVENT_REQUEST_PAUSE = "js100.Radio.Event.Pause";
    // ========================================================================
    // UI receive update
    // ========================================================================
    public static final String PARAM_EVENT_UI_PLAY = "js100.Radio.UI.Play",
            PARAM_EVENT_UI_PAUSE = "js100.Radio.UI.Pause",
            PARAM_EVENT_UI_LOADING = "js100.Radio.UI.Loading",
            PARAM_EVENT_UI_AUTO_PAUSE = "js100.Radio.UI.AutoPause";
    /**
     * Set to true by a pause request and cleared by setPlayStatus when the player reaches READY;
     * while it is true, regaining audio focus does not restart playback.
     */
    private boolean mIsRequestStop = false;
    // ========================================================================
    // Notification
    // ========================================================================
    private static final int NOTIFICATION_ID = 777;
    /**
     * The builder creates this channel and names and describes it with app_name.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "radio_playback_channel";
    private PlayerNotificationManager playerNotificationManager;
    // ========================================================================
    // Stream data
    // ========================================================================
    private String mStationUrl, mStationName;
    private int mStationId;
    // ========================================================================
    // Controller
    // ========================================================================
    private ContextWrapper contextWrapper;
    /**
     * Created lazily by setAutoPause, on the thread that calls it.
     */
    private Handler mHandler;
    /**
     * Wall-clock time at which the auto-pause timer fires; null after setAutoPause is called with
     * zero or a negative number.
     */
    private Date mStopDate;
    /**
     * Passed to UpdateLog.createLog on play and on stop; these keep their 0.0 defaults.
     */
    private double lastKnownLatitude = 0.0, lastKnownLongitude = 0.0;
    private float lastKnownAccuracy = 0.0f;
    /**
     * Set after startForeground succeeds for an ongoing notification.
     */
    private boolean isForegroundService = false;
    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // Every controller gets the same session; the value is null before onCreate and after
        // onDestroy.
        return mediaSession;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Lets the play and pause requests in ACTION_RADIO broadcasts reach mRadioReceiver;
        // onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRadioReceiver, new IntentFilter(ACTION_RADIO));
        retrieveLastKnownLocation();
        if (intent != null) {
            try {
                // Only an intent that carries a station URL changes the station; any other start,
                // including one with a null intent, leaves the current item as it is.
                if (intent.getExtras() != null && intent.getExtras().containsKey(EXTRA_STATION_URL)) {
                    Bundle bundle = intent.getExtras();
                    mStationUrl = bundle.getString(EXTRA_STATION_URL);
                    mStationName = bundle.getString(EXTRA_STATION_NAME, "");
                    // A missing id becomes 0, which the action mappers report as "PlayJS".
                    mStationId = bundle.getInt(EXTRA_STATION_ID, 0);
                    if (exoPlayer != null) {
                        MediaItem mediaItem = MediaItem.fromUri(mStationUrl);
                        exoPlayer.setMediaItem(mediaItem);
                        exoPlayer.prepare();
                        // Playback starts once the stream has buffered; the move to READY then
                        // runs setPlayStatus and sendBroadcastPlay.
                        exoPlayer.setPlayWhenReady(true);
                    }
                }
            } catch (Exception e) {
                // A bad station is only logged, so the service keeps running.
                Log.e("playRadio", "Unable to load station", e);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The receiver is removed first so that no request can reach the player after it is
        // released.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRadioReceiver);
        unregisterPhoneState();
        if (exoPlayer != null) {
            exoPlayer.release();
            // Setting the field to null makes isPlaying and the other guarded calls see that no
            // player exists.
            exoPlayer = null;
        }
        if (null != mediaSession) {
            mediaSession.release();
            mediaSession = null;
        }
        if (playerNotificationManager != null) {
            // Detaching the player stops the manager from posting further updates for it.
            playerNotificationManager.setPlayer(null);
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is swiped away, the service leaves the foreground, cancels its
        // notification id and stops itself, so playback does not outlive the task.
        stopForeground(true);

        NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(NOTIFICATION_ID);
        stopSelf();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Guard so that the player, the session and the notification are built only once.
        if (exoPlayer == null) {
            exoPlayer = new ExoPlayer.Builder(this).build();
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build();
            // Passing true lets ExoPlayer request and handle audio focus itself.
            exoPlayer.setAudioAttributes(audioAttributes, true);
            exoPlayer.addListener(playerListener);
            // The session wraps the same player, so controllers and the notification see one
            // playback state.
            mediaSession = new MediaSession.Builder(this, exoPlayer).build();

            PlayerNotificationManager.Builder builder;
            builder = new PlayerNotificationManager.Builder(this, NOTIFICATION_ID, NOTIFICATION_CHANNEL_ID);
            builder.setChannelNameResourceId(R.string.app_name);
            builder.setChannelDescriptionResourceId(R.string.app_name);

            builder.setMediaDescriptionAdapter(new PlayerNotificationManager.MediaDescriptionAdapter() {
                @Override
                public CharSequence getCurrentContentTitle(Player player) {
                    MediaItem currentItem = player.getCurrentMediaItem();
                    // Items built from a URI alone carry no title, so the station name is normally
                    // shown; when that is empty too, the text is "Radio Service".
                    if (currentItem != null && currentItem.mediaMetadata != null && currentItem.mediaMetadata.title != null) {
                        return currentItem.mediaMetadata.title;
                    }
                    return mStationName != null && !mStationName.isEmpty() ? mStationName : "Radio Service";
                }

                @Nullable
                @Override
                public PendingIntent createCurrentContentIntent(Player player) {
                    Intent intent = new Intent(PlayFMService.this, MainActivity.class);
                    // Tapping the notification opens MainActivity; Android 12 and later require
                    // FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent.
                    return PendingIntent.getActivity(PlayFMService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                }

                @Nullable
                @Override
                public CharSequence getCurrentContentText(Player player) {
                    MediaItem currentItem = player.getCurrentMediaItem();
                    // The artist is shown when the item has one; otherwise the text is "Live
                    // Stream".
                    if (currentItem != null && currentItem.mediaMetadata != null && currentItem.mediaMetadata.artist != null) {
                        return currentItem.mediaMetadata.artist;
                    }
                    return "Live Stream";
                }

                @Nullable
                @Override
                public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                    // The bitmap is returned at once, so the callback is never used; the icon is
                    // decoded again on each refresh.
                    return BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                }
            });

            builder.setNotificationListener(new PlayerNotificationManager.NotificationListener() {
                @androidx.annotation.OptIn(markerClass = androidx.media3.common.util.UnstableApi.class)
                @Override
                public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                    Log.e("radio", "onNotificationPosted");
                    // Only an ongoing notification, posted while the player is playing, moves the
                    // service into the foreground; from Android Q onward the media-playback
                    // service type is passed.
                    if (ongoing) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                        } else {
                            startForeground(notificationId, notification);
                        }
                        isForegroundService = true;
                    }
                }

                @Override
                public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                    Log.e("radio", "onNotificationCancelled");
                    // Cancelling the notification, by the user or by the manager, stops the
                    // service.
                    stopSelf();
                }
            });

            playerNotificationManager = builder.build();
            playerNotificationManager.setPlayer(exoPlayer);

            if (mediaSession != null) {
                // The platform token links the notification to the session for the system media
                // controls.
                playerNotificationManager.setMediaSessionToken(mediaSession.getPlatformToken());
            }
            playerNotificationManager.setSmallIcon(R.drawable.icon_status);
        }
    }

    private void playRadioByUrl(String url) {
        if (exoPlayer != null) {
            Log.e("Radio", url);
            url = "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4";
            MediaItem mediaItem = MediaItem.fromUri(url);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Runs on every move to STATE_READY, so the analytics and log entries are written each time
     * the player becomes ready again.
     */
    private void setPlayStatus() {
        mIsRequestStop = false;
        Analytics.SendTracker(getApplicationContext(), "Radio", getAnalyticsAction(mStationId));
        UpdateLog.createLog(getApplicationContext(), "Radio", getUpdateLogAction(mStationId),
                lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);

        startNotificationControl(new Intent(PlayFMService.this, PlayService.class)
                .setAction(PlayService.ACTION_PAUSE_RADIO), R.layout.notification_playing);
        // Call-state listening starts only once playback is ready; onDestroy stops it.
        registerPhoneState();
    }


    private void stopPlayer() {
        if (exoPlayer != null) {
            // Acts only while playback is requested, so a second pause writes no second stop log.
            if (exoPlayer.getPlayWhenReady()) {
                // Pausing through playWhenReady keeps the media item loaded, so a later play
                // request resumes the same stream.
                exoPlayer.setPlayWhenReady(false);
                Intent intent = new Intent(PlayFMService.this, PlayService.class);
                intent.setAction(PlayService.ACTION_PLAY_RADIO);
                // startNotificationControl does nothing, so this intent is built but never used.
                startNotificationControl(intent, R.layout.notification_not_play);
                Analytics.SendTracker(getApplicationContext(), "Radio", "Radio-Stop");
                UpdateLog.createLog(getApplicationContext(), "Radio", "Stop", lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);
            }
        }
    }

    /**
     * Pauses playback when audio focus is lost and resumes it when focus is
     * regained, unless the user asked to stop.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocus = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Focus coming back resumes playback unless the user paused on purpose.
                if (!mIsRequestStop) {
                    exoPlayer.setPlayWhenReady(true);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Both a permanent and a transient loss pause playback and tell the UI.
                stopPlayer();
                sendBroadcastPause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                stopPlayer();
                sendBroadcastPause();
                break;
            // Ducking is ignored, so the volume stays as it is.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
            default:
                break;
        }
    };

    private void registerPhoneState() {
        // Before Android M, permissions are granted at install time; from M onward
        // READ_PHONE_STATE must have been granted at runtime before call state can be observed.
        if (!PermissionUtil.isAndroidMOrLater() ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    private void unregisterPhoneState() {
        if (!PermissionUtil.isAndroidMOrLater() ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // LISTEN_NONE detaches the listener from all events.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        }
    }

    // ========================================================================
    // Events
    // ========================================================================

    /**
     * On phone call
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Pause playback while the phone is ringing.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // Only a ringing call pauses playback; going off-hook or idle does nothing, and
                // playback does not resume after the call.
                stopPlayer();
                sendBroadcastPause();
            }
        }
    };

    /**
     * Monitoring the state of playing for UI Control
     */
    @OptIn(markerClass = UnstableApi.class)
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            String stateString;
            // BUFFERING tells the UI that the stream is loading, and READY records the play and
            // tells the UI that it is playing; IDLE and ENDED are only logged.
            switch (state) {
                case ExoPlayer.STATE_IDLE:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    sendBroadcastLoading();
                    break;
                case ExoPlayer.STATE_READY:
                    stateString = "ExoPlayer.STATE_READY     -";
                    setPlayStatus();
                    sendBroadcastPlay();
                    break;
                case Player.STATE_ENDED:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }
            Log.e("PlayFM", "changed state to " + stateString);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Log.d("PlayFM", "isPlaying: " + isPlaying);
        }

        @OptIn(markerClass = UnstableApi.class)
        @Override
        public void onPlayerError(PlaybackException error) {
            Log.e("PlayFM", "Player Error: ", error);

            // Stop service
            PlayFMService.this.stopSelf();
        }

    };

    @Override
    public void onMetadataReceived(Metadata metadata) {
        // Stream metadata is not used.
    }

    // ========================================================================
    // Notification
    // ========================================================================

    /**
     * Currently a no-op.
     */
    public void startNotificationControl(Intent playIntent, int layoutResId) {

    }

    /**
     * Broadcast state for UI
     */
    private void sendBroadcastLoading() {
        // The UI listens for ACTION_RADIO and tells its states apart by EXTRA_EVENT.
        Intent intent = new Intent(ACTION_RADIO).putExtra(EXTRA_EVENT, PARAM_EVENT_UI_LOADING);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendBroadcastPlay() {
        // The play event carries the station id so the UI can mark which station is playing.
        Intent intent = new Intent(ACTION_RADIO).putExtra(EXTRA_EVENT, PARAM_EVENT_UI_PLAY).putExtra(EXTRA_STATION_ID, mStationId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendBroadcastPause() {
        Intent intent = new Intent(ACTION_RADIO).putExtra(EXTRA_EVENT, PARAM_EVENT_UI_PAUSE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendBroadcastAutoPause() {
        Intent intent = new Intent(ACTION_RADIO).putExtra(EXTRA_EVENT, PARAM_EVENT_UI_AUTO_PAUSE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * BroadcastReceiver for controlling from Notification or from UI
     */
    private BroadcastReceiver mRadioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String event = intent.getStringExtra(EXTRA_EVENT);
            // Pausing records the user stop after pausing, so a later audio-focus gain does not
            // resume playback.
            if (event.equals(PARAM_EVENT_REQUEST_PAUSE)) {
                stopPlayer();
                sendBroadcastPause();
                mIsRequestStop = true;

            } else if (event.equals(PARAM_EVENT_REQUEST_PLAY)) {
                // Play only resumes the current media item; it never changes the station.
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(true);
                }
            }
        }
    };

    // ========================================================================
    // With UI
    // ========================================================================

    public class PlayFMBinder extends Binder {
        /**
         * The returned reference is only usable by clients in the same process.
         */
        public PlayFMService getService() {
            return PlayFMService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Session controllers receive the session binder; every other bind receives the local binder.
        IBinder sessionBinder = super.onBind(intent);
        // Binds for a session controller get the session binder; any other bind gets mBinder.
        if (sessionBinder != null) {
            return sessionBinder;
        }
        return mBinder;
    }

    public boolean isPlaying() {
        // Reports the requested state, so it is already true while the stream is still buffering.
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public String getStationName() {
        return mStationName;
    }

    public String getStationUrl() {
        return mStationUrl;
    }

    public int getStationId() {
        return mStationId;
    }

    public Date getStopDate() {
        return mStopDate;
    }


    /**
     * For example, 30 minutes gives a delay of 30 × 60000 = 1,800,000 ms, and mStopDate becomes
     * now plus 30 minutes; 0 or less cancels the timer and clears mStopDate.
     */
    public void setAutoPause(int minute) {
        if (mHandler == null) {
            mHandler = new AutoPauseHandler(this);
        }

        mHandler.removeMessages(AUTO_PAUSE_WHAT);

        if (minute > 0) {
            // The long literal makes the multiplication run in long arithmetic, so large minute
            // counts do not overflow an int.
            long delay = minute * 60000L;
            mHandler.sendEmptyMessageDelayed(AUTO_PAUSE_WHAT, delay);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(c.getTimeInMillis() + delay);
            mStopDate = c.getTime();
        } else {
            mStopDate = null;
        }
    }

    /**
     * Auto pause handler
     */
    private static final class AutoPauseHandler extends Handler {
        /**
         * A weak reference lets a delayed message stay pending without keeping a destroyed service
         * in memory.
         */
        private final WeakReference<PlayFMService> weakReference;

        AutoPauseHandler(PlayFMService service) {
            this.weakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == AUTO_PAUSE_WHAT) {
                PlayFMService service = weakReference.get();
                // If the service has already been collected, the timer does nothing.
                if (service != null) {
                    service.stopPlayer();
                    service.stopAutoPause();
                    service.sendBroadcastAutoPause();
                }
            }
        }
    }

    /**
     * Stop auto pause handler
     */
    public void stopAutoPause() {
        if (mHandler != null) {
            // Only the pending message is removed; mStopDate is left unchanged.
            mHandler.removeMessages(AUTO_PAUSE_WHAT);
        }
    }

    public void requestAudioFocus() {
        AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Requests long-term focus on the music stream; onAudioFocus then receives focus
            // changes.
            am.requestAudioFocus(onAudioFocus, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void lossAudioFocus() {
        AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(onAudioFocus);
        }
    }

    private String getAnalyticsAction(int stationId) {
        // Station ids 10002, 10003 and 10004 each have their own action, and any other id,
        // including the default 0, gives "PlayJS"; for example, 10003 gives "PlayLU".
        switch (stationId) {
            case 10002:
                return "PlayLI";
            case 10003:
                return "PlayLU";
            case 10004:
                return "PlayTH";
            default:
                return "PlayJS";
        }
    }

    private String getUpdateLogAction(int stationId) {
        // Same mapping as getAnalyticsAction, used for the update log.
        switch (stationId) {
            case 10002:
                return "PlayLI";
            case 10003:
                return "PlayLU";
            case 10004:
                return "PlayTH";
            default:
                return "PlayJS";
        }
    }

    private void retrieveLastKnownLocation() {
        // Does nothing; the last known location keeps its default values.
    }
}
