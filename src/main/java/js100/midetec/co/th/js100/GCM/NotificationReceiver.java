/*
 * Handles taps on message notifications by routing the bundle stored under the intent's action. It
 * goes to the ResultReceiver from Gcm when GcmIntentService.isActive is set and a receiver exists,
 * otherwise to MainActivity if isDestroy is false, and otherwise to SplashActivity. Both launch
 * paths set reqUpdate and start a new task with CLEAR_TOP, since a broadcast receiver has no
 * activity to start from.
 */
package js100.midetec.co.th.js100.GCM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.SplashActivity;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ResultReceiver receiver = Gcm.getInstance().getReceiver();

		Bundle bundle = intent.getBundleExtra(intent.getAction());

		if (GcmIntentService.isActive && receiver != null) {
			receiver.send(0, bundle);
		} else if (!GcmIntentService.isDestroy) {
			Intent gotoMainIntent = new Intent(context, MainActivity.class);
			gotoMainIntent.putExtras(bundle);
			GcmIntentService.reqUpdate = true;
			gotoMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(gotoMainIntent);
		} else {
			Intent gotoSplashIntent = new Intent(context, SplashActivity.class);
			gotoSplashIntent.putExtras(bundle);
			GcmIntentService.reqUpdate = true;
			gotoSplashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(gotoSplashIntent);
		}
	}
}
