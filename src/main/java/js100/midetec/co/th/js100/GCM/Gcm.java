/*
 * Keeps one lazily created process-wide instance holding a single ResultReceiver, which
 * NotificationReceiver reads to forward notification bundles to a live listener.
 */
package js100.midetec.co.th.js100.GCM;

import android.os.ResultReceiver;

public class Gcm {
	private static Gcm instance;
	private ResultReceiver mReceiver = null;

	public static Gcm getInstance() {
		if (instance == null) {
			instance = new Gcm();
		}

		return instance;
	}

	public ResultReceiver getReceiver() {
		return mReceiver;
	}

	public void setReceiver(ResultReceiver receiver) {
		this.mReceiver = receiver;
	}
}
