/*
 * Turns incoming Firebase data messages into system notifications whose tap broadcasts the message
 * fields to NotificationReceiver. A message is shown only when its data map is non-empty, the
 * alertNotificationEnable preference (default true) is on, and either it has no type key or its
 * type equals inc ignoring case; both paths build the same bundle. The numeric id is used as the
 * notification id, the PendingIntent request code and the intent action, so NotificationReceiver
 * can find the bundle through the action. The static flags isActive, isDestroy and reqUpdate are
 * read or set by NotificationReceiver to decide where a tapped notification goes.
 */
package js100.midetec.co.th.js100.GCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.AppPreferences;

public class GcmIntentService extends FirebaseMessagingService {

	public static final int NOTIFICATION_ID = 1;

	/**
	 * When isActive is false, NotificationReceiver sends a tap to SplashActivity while this is
	 * true, and to MainActivity once it is false.
	 */
	public static boolean isDestroy = true;
	/**
	 * Set to true each time a notification is posted, and again by NotificationReceiver when it
	 * launches an activity.
	 */
	public static boolean reqUpdate = false;

	public static int ALERT_NOTIFICATION_VIP = 999;
	private NotificationManager mNotification = null;

	/**
	 * Together with a receiver registered in Gcm, true here makes a tap go straight to that
	 * ResultReceiver instead of starting an activity.
	 */
	public static boolean isActive = false;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		Map<String, String> data = remoteMessage.getData();

		boolean enableNoti = AppPreferences.getPreferenceBoolean(this, "alertNotificationEnable",true);

		if (!data.isEmpty() && enableNoti) {
			if(!data.containsKey("type")){
				String title = data.get("title");
				String subTitle = data.get("detail");
				String id = data.get("id");
				String tbl = data.get("tbl");

				Bundle bundle = new Bundle();
				bundle.putString("TITLE", title);
				bundle.putString("DETAIL", subTitle);
				bundle.putString("id",id);
				bundle.putString("tbl",tbl);
				bundle.putString("type", "inc");

				bundle.putBoolean("Update", true);

				// The id must parse as an int. A missing or non-numeric id shows nothing.
				try {
					sendNotification(Integer.parseInt(id), bundle, title, subTitle, R.drawable.ic_launcher, NotificationReceiver.class);
				} catch (NumberFormatException e) {
				}
			}else {
				String type = data.get("type");
				// Messages with any other type value are dropped without a notification.
				if(type.equalsIgnoreCase("inc")) {
					String title = data.get("title");
					String subTitle = data.get("detail");
					String id = data.get("id");
					String tbl = data.get("tbl");

					Bundle bundle = new Bundle();
					bundle.putString("TITLE", title);
					bundle.putString("DETAIL", subTitle);
					bundle.putString("id", id);
					bundle.putString("tbl", tbl);
					bundle.putString("type", "inc");
					bundle.putBoolean("Update", true);

					try {
						sendNotification(Integer.parseInt(id), bundle, title, subTitle, R.drawable.ic_launcher, NotificationReceiver.class);
					} catch (NumberFormatException e) {
					}
				}
			}
		}
	}

	private void sendNotification(int id, Bundle params, String title, String detail, int iconNotification, Class<?> activity) {

		if (mNotification == null) {
			// The system service is looked up on the first notification and reused after that.
			mNotification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}

		Intent intent = new Intent(this, activity);
		// The bundle's extra key and the action are both the id, so NotificationReceiver reads it
		// with getBundleExtra(getAction()); for example, id 42 gives action "42" and extra key
		// "42".
		intent.putExtra(String.valueOf(id), params);
		intent.setAction(String.valueOf(id));
		reqUpdate = true;
		// With the id as request code and FLAG_UPDATE_CURRENT, a later message with the same id
		// replaces the extras of the earlier PendingIntent. FLAG_IMMUTABLE is required for
		// PendingIntents on Android 12 and later.
		PendingIntent pendIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		String channelId = "event";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Channels exist only from API 26. Creating the same channel id on every call is
			// allowed, and it stays one channel.
			mNotification.createNotificationChannel(new NotificationChannel(channelId, "Event", NotificationManager.IMPORTANCE_DEFAULT));
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this,channelId);

		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		Notification notification = builder.setStyle(new NotificationCompat.BigTextStyle().bigText(detail)).setContentTitle(title)
				.setContentText(detail).setContentIntent(pendIntent)
				.setAutoCancel(true)
				.setSmallIcon(R.drawable.ic_status_js100)
				.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), iconNotification))
				.setSound(uri)
				.build();

		// A new message with the same id replaces the notification already shown for that id.
		mNotification.notify(id, notification);
	}
}
