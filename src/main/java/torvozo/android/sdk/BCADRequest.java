/*
 * A plain holder: callers set its public field directly before use.
 */
package torvozo.android.sdk;

/**
 * Options of one ad request. autorefresh is the refresh interval in seconds; 0 keeps the default.
 */
public class BCADRequest {
	
	public int autorefresh = 0;
}
