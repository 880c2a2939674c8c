/*
 * Shows the shared map behind a transparent layout and, while the fragment is started, collects
 * GPS probe points and uploads them as a traffic report. onStart shows the map through
 * MainActivityHolder, then either starts location updates or asks for fine location. Fixes arrive
 * about every three seconds and each one adds a TrafficLog entry to the shared report. Once a
 * minute a ReportHandler tick posts the report as JSON and schedules the next tick. onStop removes
 * the pending tick and the location updates, and onPause saves the map scale.
 */
package js100.midetec.co.th.js100.MainMenu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.CallServicePostString;
import js100.midetec.co.th.js100.Service.CallServicePostStringListener;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.TrafficReport.TrafficLog;
import js100.midetec.co.th.js100.TrafficReport.TrafficReport;
import js100.midetec.co.th.js100.Util.PermissionUtil;
import js100.midetec.co.th.js100.Util.UtilApp;

public class MapTransparentFragment extends Fragment {

    public static final String EXTRA_CHECK_GPS = "checkGPS";

    private static final int REQUEST_PERM_LOCATION = 4001;
    /**
     * Location speed is in metres per second, so fixes at 3200 m/s (11,520 km/h) or faster are not
     * recorded.
     */
    private static final float MAX_SPEED_LIMIT = 3200.0F;

    private FusedLocationProviderClient fusedClient;
    private ReportHandler handler;

    /**
     * Set up in onStart; the callback uses it to format each fix time in GMT.
     */
    private SimpleDateFormat dateFormat = null;

    /**
     * Holds the probe points between uploads. It is cleared only when an upload succeeds, so
     * points from a failed upload go out again with the next batch.
     */
    private TrafficReport report = new TrafficReport();

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Location location = locationResult.getLastLocation();

            // A result can carry no last location, so the null check keeps the callback from
            // failing.
            if(location != null && location.getSpeed() < MAX_SPEED_LIMIT) {
                TrafficLog trafficLog = new TrafficLog();

                trafficLog.setDate(dateFormat.format(location.getTime()));
                // The casts truncate: an accuracy of 4.8 m is stored as 4, and a bearing of 359.9
                // as 359.
                trafficLog.setAccuracy((int)location.getAccuracy());
                trafficLog.setDirection((int)location.getBearing());
                trafficLog.setGpsFixed(false);
                trafficLog.setLat(location.getLatitude());
                trafficLog.setLon(location.getLongitude());
                trafficLog.setAltitude(location.getAltitude());
                trafficLog.setSpeed(location.getSpeed());

                report.getProbeDatas().add(trafficLog);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transparent, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked. Updates start only if fine location was granted and GPS
        // is also on.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && PermissionUtil.isGPSEnable(requireContext())) {
            MainActivityHolder.getInstance().currentLocationSet(true);
            startLocationListenerForProbe();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        MainActivityHolder holder = MainActivityHolder.getInstance();
        holder.startMap(requireContext());
        holder.mapVisibility(requireContext(), View.VISIBLE);

        if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && PermissionUtil.isGPSEnable(requireContext())) {
            holder.currentLocationSet(true);
            startLocationListenerForProbe();
        } else {
            requestPermissions(new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_PERM_LOCATION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MainActivityHolder holder = MainActivityHolder.getInstance();
        Double scaleValue = holder.mMapView.getMapScale().getValue();
        holder.setLastScale(scaleValue);
    }

    @Override
    public void onStop() {
        // Both may still be null if permission was never granted and updates never started.
        if(handler != null) {
            handler.removeMessages(ReportHandler.WHAT_SEND);
        }
        if(fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
        super.onStop();
    }

    @SuppressLint("MissingPermission")
    private void startLocationListenerForProbe() {
        if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED){
            String deviceName = UtilApp.getPseudoUniqueId(requireContext());
            report.setVehID(deviceName);

            // setNumUpdates(Integer.MAX_VALUE) keeps updates coming until onStop removes them; the
            // 3000 ms interval sets how often probe points come in.
            LocationRequest locationRequest = LocationRequest.create()
                    .setNumUpdates(Integer.MAX_VALUE)
                    .setInterval(3000L);
            fusedClient = LocationServices.getFusedLocationProviderClient(requireContext());
            // Fixes are delivered on the main looper, the same thread the handler ticks on, so
            // appending to report and serializing it do not overlap.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());

            // A new handler is made on each start; onStop has already removed the pending tick of
            // the previous one.
            handler = new ReportHandler(this);
            sendHandlerMessage();
        }
    }

    // collected probe data is sent once a minute
    private void sendHandlerMessage() {
        // Removing any pending tick first leaves exactly one chain of minute-long timers, even if
        // this is called again.
        handler.removeMessages(ReportHandler.WHAT_SEND);
        handler.sendEmptyMessageDelayed(ReportHandler.WHAT_SEND, 60000L);
    }

    private void sendProbeInformation() {
        // Skips the upload when no points have been collected; the handler still schedules the
        // next tick.
        if(report != null && report.getProbeDatas().size() > 0) {
            String content = new Gson().toJson(report);

            CallServicePostString callService = new CallServicePostString(new CallServicePostStringListener() {
                @Override
                 public void onSuccess(String response, int id, String responseMessage) {
                    report.getProbeDatas().clear();
                }

                @Override
                 public void onError(String response, int id, String message) { }

                @Override
                 public void onNetworkError() {

                }
            }, content);
            callService.execute(Service.REPORT_TRAFFIC);
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the fragment alive; once the
     * fragment has been collected the tick neither uploads nor reschedules.
     */
    private static class ReportHandler extends Handler {

        static final int WHAT_SEND = 1001;

        private WeakReference<MapTransparentFragment> reference;

        ReportHandler(MapTransparentFragment fragment) {
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == WHAT_SEND) {
                MapTransparentFragment fragment =  reference.get();
                if(fragment != null) {
                    fragment.sendProbeInformation();
                    // Scheduling the next tick after each upload makes the one-minute timer repeat
                    // until onStop removes it.
                    fragment.sendHandlerMessage();
                }
            }
        }
    }


}
