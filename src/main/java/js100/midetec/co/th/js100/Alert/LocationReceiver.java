/*
 * Turns an alert broadcast into a high-importance notification whose sound is the raw resource
 * matching the alert type. It reads the "message" and "type" extras, recreates a per-type channel
 * carrying that sound, builds a notification that opens MainActivity when tapped, and posts it.
 */
package js100.midetec.co.th.js100.Alert;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;

import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;

public class LocationReceiver extends BroadcastReceiver {
    String message;
    String type;

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        message = intent.getStringExtra("message");
        type = intent.getStringExtra("type");

        int smallIcon = R.drawable.icon_status;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // For type "1" this resolves to the raw resource alert_1 in this package; a missing type
        // extra produces the name alert_null.
        Uri mUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/alert_" + type);


        Notification.Builder builder;
        final int importance = NotificationManager.IMPORTANCE_HIGH;
        // A channel's sound is fixed once created, so each alert type gets its own channel
        // carrying that type's sound; the older shared channel is removed.
        notificationManager.deleteNotificationChannel("Alert");
        String channelId = "Alert_" + type;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, "ALERT_POINT", importance);

        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        notificationChannel.setSound(mUri, attributes);

        notificationChannel.setDescription("Alert");
        // Vibration is off at channel level, so the DEFAULT_VIBRATE flag set below has no effect
        // where channels apply.
        notificationChannel.enableVibration(false);
        // Re-registering an existing channel id is allowed and only updates its name and
        // description.
        notificationManager.createNotificationChannel(notificationChannel);

        builder = new Notification.Builder(context, channelId);
        builder.setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));

        Notification notification = builder.build();
        // These fields use USAGE_ALARM while the channel uses USAGE_NOTIFICATION; on systems with
        // channels, the channel's sound settings govern playback.
        notification.sound = mUri;
        notification.category = Notification.CATEGORY_ALARM;

        AudioAttributes.Builder tmp =  new AudioAttributes.Builder();
        tmp.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
        tmp.setUsage(AudioAttributes.USAGE_ALARM);

        notification.audioAttributes =  tmp.build();

        notification.contentIntent = PendingIntent.getActivity(context, 0, new Intent(context,MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // A fixed id of 0 means each new alert replaces the previous notification instead of
        // stacking.
        notificationManager.notify(0, notification);
    }
}
