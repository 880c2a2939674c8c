/*
 * Stand-in for Google Play services, a program of the device that this host (Robolectric) lacks.
 * Only what the app asks of it: whether it is there (it is).
 */
package stubgms;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class PlayServices {
    private PlayServices() {}

    /** Play services is installed and up to date on this device. */
    @Implements(GoogleApiAvailability.class)
    public static class AvailabilityShadow {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }
}
