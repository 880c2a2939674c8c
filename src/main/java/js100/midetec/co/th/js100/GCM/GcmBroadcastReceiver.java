/*
 * Handles Firebase instance-ID token refreshes by reading the current token from
 * FirebaseInstanceId and passing it to sendRegistrationToServer, which is called once per refresh.
 */
package js100.midetec.co.th.js100.GCM;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class GcmBroadcastReceiver extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Add custom implementation, as needed.
    }

}
