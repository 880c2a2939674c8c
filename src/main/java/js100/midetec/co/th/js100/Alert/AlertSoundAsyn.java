/*
 * Plays the two bundled alert sounds, assets alerts/alert_1.mp3 and alerts/alert_2.mp3, off the
 * main thread. Both MediaPlayer instances and their prepared flags are static, so every task
 * shares one player per sound, and a player is only created while its field is null. Running the
 * task with no arguments preloads both players; running it with "1" plays sound 1 and with any
 * other string plays sound 2. The whole task does nothing when the "alertMessageEnable" preference
 * is false, which defaults to true.
 */
package js100.midetec.co.th.js100.Alert;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import java.io.IOException;

import js100.midetec.co.th.js100.Util.AppPreferences;

public class AlertSoundAsyn extends AsyncTask<String, Void, Void> {
    private boolean isloadSound;
    private static String fileNameFormat = "alerts/alert_%s.mp3";
    static MediaPlayer mp1;
    static MediaPlayer mp2;

    private static boolean isPrepare1 = false;
    private static boolean isPrepare2 = false;
    /**
     * Does nothing on focus changes, but the same instance must be passed to both
     * requestAudioFocus and abandonAudioFocus so the release matches the request.
     */
    private static final AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {

        }
    };
    boolean voiceEnable = true;
    Context mContext;

    public AlertSoundAsyn(Context context,boolean enableVoice) {
        mContext = context;
        isloadSound = true;
    }

    /**
     * On first use the player is created, prepared synchronously and started without requesting
     * audio focus; later calls request transient focus through muteOther before starting the
     * existing player.
     */
    public static void playAlert1(Context context) {
        if (mp1 == null && !isPrepare1)
        {
            mp1 = new MediaPlayer();
            mp1.setAudioStreamType(AudioManager.STREAM_MUSIC);
            String fileName = String.format(fileNameFormat, "1");
            try {
                AssetFileDescriptor descriptor = context.getAssets().openFd(fileName);
                mp1.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                mp1.prepare();
                mp1.start();
                isPrepare1 = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            muteOther(context);
            mp1.start();
        }
    }

    /**
     * Loads sound 1 without playing it, so a later playAlert1 takes the branch that only starts
     * the existing player.
     */
    public static void prepareAlert1(Context context) {
        if (mp1 == null && !isPrepare1) {
            try {
                mp1 = new MediaPlayer();
                mp1.setAudioStreamType(AudioManager.STREAM_MUSIC);
                String fileName = String.format(fileNameFormat, "1");
                AssetFileDescriptor descriptor = context.getAssets().openFd(fileName);
                mp1.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                mp1.prepare();
                isPrepare1 = true;
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();

            }
        }
    }

    public static void playAlert2(Context context) {
        if (mp2 == null && !isPrepare2)
        {
            mp2 = new MediaPlayer();
            mp2.setAudioStreamType(AudioManager.STREAM_MUSIC);
            String fileName = String.format(fileNameFormat, "2");
            try {
                AssetFileDescriptor descriptor = context.getAssets().openFd(fileName);
                mp2.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                mp2.prepare();

                mp2.start();
                isPrepare2 = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else
        {
            muteOther(context);
            mp2.start();
        }
    }

    public static void prepareAlert2(Context context) {
        if (mp2 == null && !isPrepare2)
        {
            mp2 = new MediaPlayer();
            mp2.setAudioStreamType(AudioManager.STREAM_MUSIC);
            String fileName = String.format(fileNameFormat, "2");
            try {
                AssetFileDescriptor descriptor = context.getAssets().openFd(fileName);
                mp2.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                mp2.prepare();
                isPrepare2 = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests transient focus so other audio can pause or duck while an alert plays, and installs
     * a completion listener on each existing player that hands focus back when its sound ends.
     */
    public static void muteOther(Context context){
        final AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        MediaPlayer.OnCompletionListener release = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mAudioManager.abandonAudioFocus(afChangeListener);
            }
        };
        if (mp1 != null) mp1.setOnCompletionListener(release);
        if (mp2 != null) mp2.setOnCompletionListener(release);

        mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    protected Void doInBackground(String... params) {
        // Read on each execution, so toggling the preference takes effect on the next task.
        voiceEnable = AppPreferences.getPreferenceBoolean(mContext,"alertMessageEnable" ,true);
        if(voiceEnable) {
            if(params.length == 0) {
                prepareAlert1(mContext);
                prepareAlert2(mContext);
            } else if ((mp1 == null || !mp1.isPlaying()) && (mp2 == null || !mp2.isPlaying())) {
                // Case-insensitive match on "1"; every other value plays sound 2.
                if (params[0].equalsIgnoreCase("1")) {
                    playAlert1(mContext);
                } else {
                    playAlert2(mContext);
                }
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }


}
