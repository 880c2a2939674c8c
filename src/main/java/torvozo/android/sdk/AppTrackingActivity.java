/*
 * Finishes in onCreate, so nothing is drawn; the launch itself is its whole effect.
 */
package torvozo.android.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened right after the app-tracking page: starting it brings the app back in front of the
 * browser, and it closes itself at once.
 */
public class AppTrackingActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
