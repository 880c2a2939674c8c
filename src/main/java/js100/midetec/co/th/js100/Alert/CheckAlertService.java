/*
 * Watches the device location and raises alerts when the user moves into a stored alert zone.
 * onStartCommand reads thresholds from AppConfig and starts fused location updates; each fix first
 * refreshes a nearby subset of zones if the user has moved far enough from the last refresh point,
 * then updateLocation picks the closest zone whose radius contains the user and whose bearing
 * stays steady. Entering a new zone calls the listener and schedules an immediate alarm broadcast
 * to LocationReceiver, while three consecutive misses clear the alert state. Clients bind through
 * AlertPointBinder and call setListener to receive callbacks.
 */
package js100.midetec.co.th.js100.Alert;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.PermissionUtil;
import js100.midetec.co.th.js100.Util.UtilApp;

public class CheckAlertService extends Service {

    private final Binder mBinder = new AlertPointBinder();
    private List<PointAlert> filterAlerts = null;
    private List<PointAlert> alerts = null;
    private AlertListener mListener;

    /**
     * Centre of the current filtered subset, moved only when a fix lands more than bufferAlert / 3
     * from it.
     */
    private double bufferLat = 0;
    private double bufferLon = 0;
    /**
     * Previous fix, used as the second point for the bearing comparison in CheckAlertPoint;
     * updated after every fix whether or not it matched.
     */
    private double lastLat = 0;
    private double lastLon = 0;
    /**
     * Id of the zone already alerted on, or -1 for none, so staying inside one zone does not
     * repeat the alert.
     */
    private int lastAlertID = -1;
    private int countError = 0;

    /**
     * Defaults until onStartCommand overwrites them from AppConfig; minDistance becomes the
     * smallest displacement, in metres, between location updates.
     */
    private int minDistance = 200;
    private int bufferAlert = 5;
    private FusedLocationProviderClient fusedClient;

    public void setListener(AlertListener listener) {
        mListener = listener;
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppConfig config = AppConfig.getInstance(getApplicationContext());
        minDistance = config.getMinLocChange();
        bufferAlert = config.getBufferAlert();
        startLocationListener();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean stopService(Intent name) {
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    public class AlertPointBinder extends Binder {

        public CheckAlertService getService() {
            return CheckAlertService.this;
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationListener() {
        int checkSelfPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean GPSEnable = PermissionUtil.isGPSEnable(getApplicationContext());
        // Without fine-location permission and GPS enabled, no updates are requested, so no zones
        // are evaluated for this start.
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED && GPSEnable) {
            // Request continuous location updates from the fused provider
            LocationRequest mLocationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setNumUpdates(Integer.MAX_VALUE)
                    .setSmallestDisplacement(minDistance)
                    .setInterval(10 * 1000);

            fusedClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
            fusedClient.requestLocationUpdates(mLocationRequest,locationCallback, Looper.getMainLooper());

        }
    }

    /**
     * Decoded once per service instance; later changes to the stored list are not seen by this
     * cache.
     */
    private List<PointAlert> getAlerts() {
        if(alerts == null) {
            alerts = getAlertPoint();
        }
        return alerts;
    }

    private List<PointAlert> getFilterAlerts() {
        if (filterAlerts == null) {
            filterAlerts = getAlertPointWithFilter();
        }
        return filterAlerts;
    }

    /**
     * Rebuilds the subset from scratch on each call, comparing each zone's distance from the
     * buffer centre with the configured buffer in whatever units UtilApp.distance returns.
     */
    public List<PointAlert> getAlertPointWithFilter() {
        AppConfig config = AppConfig.getInstance(getApplicationContext());
        filterAlerts = new ArrayList<>();
        for (PointAlert alert : getAlerts()) {
            double distance = UtilApp.distance(bufferLat, bufferLon, alert.getLat(), alert.getLon());
            if (distance < config.getBufferAlert()) {
                filterAlerts.add(alert);
            }
        }
        return filterAlerts;
    }

    public void updateLocation(Location location) {
        AppConfig config = AppConfig.getInstance(getApplicationContext());
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        PointAlert alert;

        // A match counts only when a zone is found, the device reports movement (speed above 0)
        // and the fix accuracy is below the configured limit; a stationary or imprecise fix is
        // treated as a miss.
        if ((alert = CheckAlertPoint(lat, lon)) != null && location.getSpeed() > 0 && location.getAccuracy() < config.getAccuracy()) {
            if (lastAlertID == -1 || lastAlertID != alert.getId()) {//now in other alert area
                lastAlertID = alert.getId();
                if (mListener != null) {
                    this.mListener.onAlertPoint(alert);
                }

                boolean enable = AppPreferences.getPreferenceBoolean(this, "alertMessageEnable", true);
                if (enable) {
                    Intent geofenceIntent = new Intent(CheckAlertService.this, LocationReceiver.class);
                    geofenceIntent.putExtra("message", alert.getAlerttextTH());
                    geofenceIntent.putExtra("type", alert.getAlerttype());
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    Intent info = new Intent();
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a newer
                    // alert replaces the message and type extras of a pending one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(CheckAlertService.this, 0, geofenceIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    PendingIntent alarmInfoIntent = PendingIntent.getBroadcast(CheckAlertService.this, 0, info, PendingIntent.FLAG_IMMUTABLE);
                    // Triggering at the current time makes the alarm fire at once, delivering
                    // geofenceIntent to LocationReceiver; alarmInfoIntent serves as the
                    // show-intent that AlarmClockInfo requires.
                    alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis(), alarmInfoIntent), pendingIntent);
                }


            }
            countError = 0;
        } else {
            countError++;
            // On the third consecutive miss the alert id is cleared, so re-entering the same zone
            // alerts again; onClearAlert is sent on that miss and on each later one.
            if (countError > 2) {

                lastAlertID = -1;
                if (mListener != null) {
                    mListener.onClearAlert();
                }

            }
        }

        lastLat = lat;
        lastLon = lon;
    }

    private PointAlert CheckAlertPoint(double lat, double lon) {
        List<PointAlert> alerts = this.getFilterAlerts();
        PointAlert target = null;
        double min = Double.MAX_VALUE;
        AppConfig config = AppConfig.getInstance(getApplicationContext());

        for (PointAlert alert : alerts) {
            double distance = UtilApp.distance(lat, lon, alert.getLat(), alert.getLon());
            double bearAlertLast = UtilApp.bearing(lastLat, lastLon, alert.getLat(), alert.getLon());
            double bearAlertCurrent = UtilApp.bearing(lat, lon, alert.getLat(), alert.getLon());

            // Angle between the bearings to the zone from the previous and current fixes, folded
            // into 0..180: bearings 350 and 10 give |340| % 360 = 340, then 360 - 340 = 20.
            double diff = Math.abs(bearAlertLast - bearAlertCurrent) % 360.0;
            if (diff > 180.0) {
                diff = 360.0 - diff;
            }

            // A steady bearing means the user moves along a line through the zone; with a
            // configured bearing of 90, only differences under 45 pass. Among passing zones the
            // nearest wins.
            if (distance < alert.getRadius() && diff < config.getBearing() / 2.0) {//ignore alert that not in bearing of user
                if (min > distance) {
                    min = distance;
                    target = alert;
                }
            }
        }
        return target;
    }

    /**
     * Reads the gzip-compressed JSON that QueryAlertPoint stores under "alertList"; a missing
     * value, empty text or decompression failure yields an empty immutable list rather than null.
     */
    private List<PointAlert> getAlertPoint() {
        List<PointAlert> list = null;
        String LIST = AppPreferences.getPreferenceString(this,"alertList",null);
        if(LIST != null) {
            Gson gson = new Gson();
            try {
                LIST = UtilApp.deCompressGZipText(LIST);
                if(LIST.length()>0) {
                    list = gson.fromJson(LIST, new TypeToken<ArrayList<PointAlert>>() {
                    }.getType());
                }
            } catch (IOException ignore) {
            }
        }

        return (list == null) ? Collections.<PointAlert>emptyList() : list;
    }



    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Location location = locationResult.getLastLocation();
            if (location == null)
                return;

            double distance = UtilApp.distance(location.getLatitude(), location.getLongitude(), bufferLat, bufferLon);
            // Integer division: with the default bufferAlert of 5 the threshold is 5 / 3 = 1.
            // Refiltering before updateLocation lets the nearest-zone search see zones around the
            // new position.
            if (distance > (bufferAlert / 3)) {
                bufferLat = location.getLatitude();
                bufferLon = location.getLongitude();
                getAlertPointWithFilter();
            }

            updateLocation(location);
        }
    };

}
