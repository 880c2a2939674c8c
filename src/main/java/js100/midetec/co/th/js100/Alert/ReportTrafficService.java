/*
 * Runs a started Android service that, when fine-location permission is granted and GPS is
 * enabled, registers for GPS and network location updates and counts the satellites used in each
 * GNSS fix. A main-thread task runs at once and then every minute. Each run takes the last known
 * location, appends it as a log entry to a report that persists across runs, serializes the report
 * with Gson and posts it. A successful post empties the report. The binder returns the service
 * itself, so bound clients can call setListener.
 */
package js100.midetec.co.th.js100.Alert;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import js100.midetec.co.th.js100.Service.CallServicePostString;
import js100.midetec.co.th.js100.Service.CallServicePostStringListener;
import js100.midetec.co.th.js100.TrafficReport.TrafficLog;
import js100.midetec.co.th.js100.TrafficReport.TrafficReport;
import js100.midetec.co.th.js100.Util.PermissionUtil;
import js100.midetec.co.th.js100.Util.UtilApp;

public class ReportTrafficService extends android.app.Service  {

    /**
     * Delay between report runs in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private static final int HANDLER_DELAY = 60 * 1000;
    /**
     * Location.getSpeed is in metres per second, so a fix at or above 3200 m/s is skipped for that
     * run.
     */
    private static final float MAX_SPEED_LIMIT = 3200.0F;
    /**
     * Returned from onBind; its getService hands bound clients this exact instance.
     */
    private final Binder mBinder = new AlertPointBinder();
    private AlertListener mlistener;

    /**
     * Its callbacks do nothing; the periodic task reads positions through getLastKnownLocation
     * instead.
     */
    class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    }

    public void setListener(AlertListener listener) {
        mlistener = listener;
    }

    /**
     * Created on the first logged location, together with the vehicle id. Entries are removed only
     * when a post succeeds, so after a failed post they are sent again with later entries.
     */
    private TrafficReport trafficReport;
    ///////// location /////////
    private LocationManager lm;
    private MyLocationListener myLoc;
    /**
     * Written by the GNSS status callback and read by the periodic task; any value above 0 marks
     * the log entry as GPS-fixed.
     */
    private int mFixed = 0;
    /**
     * Kept so that a later start or onDestroy can cancel the pending runs of the current loop.
     */
    private Handler mHandler;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If permission is missing or GPS is off, the service stops itself before any update,
        // callback or timer is registered.
        if ((ContextCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) || !PermissionUtil.isGPSEnable(this)) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        myLoc = new MyLocationListener();
        // Both providers are asked for updates every 1000 ms with a minimum distance of 0 m.
        lm.requestLocationUpdates("gps", 1000, 0, myLoc);
        lm.requestLocationUpdates("network", 1000, 0, myLoc);

        // Counts the satellites flagged usedInFix. For example, 12 satellites reported with 7 used
        // in the fix sets mFixed to 7.
        lm.registerGnssStatusCallback(new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                int usedInFixCount = 0;
                for (int i = 0; i < status.getSatelliteCount(); i++) {
                    if (status.usedInFix(i)) {
                        usedInFixCount++;

                    }
                }
                mFixed = usedInFixCount;
            }
        });

        // onStartCommand runs again on each startService call, so the earlier loop's pending runs
        // are removed and one loop stays active.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // A Handler built with no arguments uses the calling thread's looper, which is the main
        // thread for service callbacks.
        final Handler handler = new Handler();
        mHandler = handler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The network provider wins whenever it is enabled, even if GPS is also enabled. A
                // null last location from the chosen provider skips logging for that run.
                List<String> providers = lm.getProviders(true);
                android.location.Location mlocation = null;
                if (providers.contains("network")) {
                    mlocation = lm.getLastKnownLocation("network");
                } else {
                    if (providers.contains("gps")) {
                        mlocation = lm.getLastKnownLocation("gps");
                    }
                }

                if (mlocation != null && mlocation.getSpeed() < MAX_SPEED_LIMIT) {
                    // save current lat, lon, speed
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                    TrafficLog trafficLog = new TrafficLog();
                    trafficLog.setDate(formatter.format(mlocation.getTime()));
                    trafficLog.setAccuracy((int) mlocation.getAccuracy());
                    trafficLog.setDirection((int) mlocation.getBearing());
                    trafficLog.setGpsFixed(mFixed == 0 ? false : true);
                    trafficLog.setLat(mlocation.getLatitude());
                    trafficLog.setLon(mlocation.getLongitude());
                    trafficLog.setAltitude((int) mlocation.getAltitude());
                    trafficLog.setSpeed(mlocation.getSpeed());
                    if (trafficReport == null) {
                        trafficReport = new TrafficReport();
                        String vehId = UtilApp.getPseudoUniqueId(getBaseContext());
                        // vehid (15 characters of the unique id, offset by its last digit)
                        int index = Character.getNumericValue(vehId.charAt(vehId.length() - 1));
                        vehId = vehId.substring(index, index + 15);
                        trafficReport.setVehID(vehId);
                    }
                    trafficReport.getProbeDatas().add(trafficLog);

                    // This is always true right after the add, so every run that logs a location
                    // posts the whole report.
                    if (trafficReport.getProbeDatas().size() != 0) {
                        String trafficReportString = new Gson().toJson(trafficReport);
                        CallServicePostString callServicePostString = new CallServicePostString(new CallServicePostStringListener() {
                            @Override
                            public void onSuccess(String response, int statusCode, String statusMsg) {
                                // Clears the live list, which includes any entries added after
                                // this payload was serialized.
                                trafficReport.getProbeDatas().clear();
                            }

                            // On an error or a network failure the entries stay in the report and
                            // are posted again on the next run.
                            @Override
                            public void onError(String response, int statusCode, String statusMsg) {

                            }

                            @Override
                            public void onNetworkError() {

                            }
                        }, trafficReportString);
                        callServicePostString.execute(js100.midetec.co.th.js100.Service.Service.REPORT_TRAFFIC);
                    }
                }

                // Reschedules the task whether or not a location was logged on this run.
                handler.postDelayed(this, HANDLER_DELAY);
            }
        }, 0);

        return super.onStartCommand(intent, flags, startId);
    }


    public ReportTrafficService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Setting lm to null makes onDestroy skip its own removeUpdates. The periodic task is
     * cancelled only in onDestroy.
     */
    @Override
    public boolean stopService(Intent name) {
        lm.removeUpdates(myLoc);
        lm = null;
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending report run so the loop stops with the service.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (lm != null) {
            lm.removeUpdates(myLoc);
        }
    }

    public class AlertPointBinder extends Binder {
        public ReportTrafficService getService() {
            return ReportTrafficService.this;
        }
    }
}
