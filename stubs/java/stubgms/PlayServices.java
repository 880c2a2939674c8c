/*
 * Stand-in for Google Play services, a program of the device that this host (Robolectric) lacks.
 * Only what the app asks of it: whether it is there (it is), and its fused location provider,
 * which here hands the app the fixes of the device's own LocationManager and makes none itself.
 */
package stubgms;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class PlayServices {
    private PlayServices() {}

    /** Play services is installed and up to date on this device. */
    @Implements(GoogleApiAvailability.class)
    public static class AvailabilityShadow {
        /**
         * Always SUCCESS, unlike the real GoogleApiAvailability, which reports Play services as
         * missing, outdated or disabled when the device's copy is so.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }

        /** The same, asked with the least version the caller needs (Google Sign-In's client asks so). */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minVersion) {
            // minVersion is ignored here, whereas the real call fails when the installed version
            // is lower.
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * The fused location client, with the calls the app makes: getLastLocation (the newest fix
     * the device's enabled providers last had, or null), requestLocationUpdates with a callback
     * and a looper (every fix the device gets, from any provider, on that looper; a new request
     * with the same callback replaces the old), removeLocationUpdates with that callback.
     */
    @Implements(LocationServices.class)
    public static class LocationServicesShadow {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            LocationManager device = context.getApplicationContext().getSystemService(LocationManager.class);
            return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                    new Class<?>[] {FusedLocationProviderClient.class}, (client, method, args) -> {
                        int n = args == null ? 0 : args.length;
                        switch (method.getName()) {
                            case "getLastLocation":
                                if (n == 0) {
                                    return Tasks.forResult(lastFix(device));
                                }
                                break;
                            case "requestLocationUpdates":
                                if (n == 3 && args[1] instanceof LocationCallback && args[2] instanceof Looper) {
                                    // The LocationRequest in args[0] is ignored: no interval,
                                    // priority or count applies, unlike the real client, which
                                    // honours it; every passive fix is relayed at once.
                                    device.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0,
                                            relay(device, (LocationCallback) args[1]), (Looper) args[2]);
                                    return Tasks.forResult(null);
                                }
                                break;
                            case "removeLocationUpdates":
                                if (args[0] instanceof LocationCallback) {
                                    device.removeUpdates(relay(device, (LocationCallback) args[0]));
                                    return Tasks.forResult(null);
                                }
                                break;
                            case "equals":
                                return client == args[0];
                            case "hashCode":
                                return System.identityHashCode(client);
                            case "toString":
                                return "fused location client";
                            default:
                                break;
                        }
                        // Every other client method throws here, where the real client implements
                        // them.
                        throw new UnsupportedOperationException("not stood in for: " + method);
                    });
        }

        private static Location lastFix(LocationManager device) {
            Location last = null;
            for (String provider : device.getProviders(true)) {
                Location fix = device.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                    last = fix;
                }
            }
            return last;
        }

        /** The device's listener relaying to callback, or a new one: one registration per callback, as the real client keeps. */
        private static LocationListener relay(LocationManager device, LocationCallback callback) {
            for (LocationListener l : shadowOf(device).getLocationUpdateListeners(LocationManager.PASSIVE_PROVIDER)) {
                if (l instanceof Relay && ((Relay) l).callback == callback) {
                    return l;
                }
            }
            return new Relay(callback);
        }
    }

    /** Passes each fix to the app's callback. */
    private static final class Relay implements LocationListener {
        private final LocationCallback callback;

        Relay(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            callback.onLocationResult(LocationResult.create(List.of(location)));
        }
    }
}
