/*
 * Receives intents with the start and stop actions and passes each one on as a local ACTION_RADIO
 * broadcast, carrying the matching play or pause request event, which PlayFMService's receiver
 * handles.
 */
package js100.midetec.co.th.js100.Radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PlayService extends BroadcastReceiver {

    public static final String ACTION_PLAY_RADIO = "js100.Radio.Action.START",
                                ACTION_PAUSE_RADIO = "js100.Radio.Action.STOP";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions other than these two are ignored.
        if (ACTION_PLAY_RADIO.equals(action)) {
            startPlaying(context);
        } else if (ACTION_PAUSE_RADIO.equals(action)) {
            stopPlaying(context);
        }
    }

    private void stopPlaying(Context context) {
        Intent intent = new Intent(PlayFMService.ACTION_RADIO);
        intent.putExtra(PlayFMService.EXTRA_EVENT, PlayFMService.PARAM_EVENT_REQUEST_PAUSE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void startPlaying(Context context) {
        Intent intent = new Intent(PlayFMService.ACTION_RADIO);
        intent.putExtra(PlayFMService.EXTRA_EVENT, PlayFMService.PARAM_EVENT_REQUEST_PLAY);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
