/*
 * Shows one remote ad inside a WebView sized to a fixed or custom ad size, and reports load and
 * leave-app events to a listener. loadRequest starts a background task that throttles loads by an
 * expiry window and builds a page of script variables plus a remote ad script; onPostExecute then
 * passes it to loadHtml, which wraps it in styled markup. Link taps open outside the app through
 * an ACTION_VIEW intent. Separately, setApplicationID and each request call trackApp, whose task
 * records progress in shared preferences and sets stopTracking once it is done. adDate, expiry,
 * adRequest and stopTracking are written from background tasks and read elsewhere.
 */
package torvozo.android.sdk;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

public class BCADAdViewWebView extends WebView {
	
	/**
	 * Sent as appid both by the tracking task and in the ad script variables.
	 */
	private String applicationID = "";
	/**
	 * Inserted into the script without quotes, so it must already be a valid JavaScript literal
	 * such as a number.
	 */
	public String partnerID = "";
	
	private BCADAdType adType = BCADAdType.BCAD_TYPE_IMAGE;
	private BCADAdSize adSize = BCADAdSize.BCAD_SIZE_320x50;
	private BCADRequest adRequest = new BCADRequest();
	
	// delay
	private Date adDate = null;
	
	public boolean autoLoadRequest = true;
	
	// delegate
	private BCADAdViewListener adViewListener = null;
	
	/**
	 * Minimum seconds between two ad loads; a request with a positive autorefresh replaces it.
	 */
	private int expiry = 30; // in seconds
	
	/**
	 * Once true, trackApp starts no more tracking tasks.
	 */
	private boolean stopTracking = false;
	
	private String TAG = "BCADAdViewWebView";
	
	/**
	 * Read only when adSize is custom, as WIDTHxHEIGHT; "300x250" measures 300 by 250 before
	 * density scaling.
	 */
	public String customAdSize = "320x50";
	
	public BCADAdView parentView = null;
	
	public boolean enableDensitySize = true; 
	/**
	 * Display density read at construction, such as 2.0, used to turn ad sizes into pixels.
	 */
	private final float dpiUnit = getResources().getDisplayMetrics().density;
	
	// version
	private String SDK_VERSION = "2.1.0";
	
	private Context _ctx;
	
	public BCADAdViewWebView(android.content.Context context, BCADAdType type, BCADAdSize size) { 
		super(context);
		_ctx = context;
		
		adType = type;
		adSize = size;
				
		initWebView();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored, so the view always takes the ad size.
		setMeasuredDimensionAsAdSize();
	}
	
	/*
	 * Private
	 */
	private void setMeasuredDimensionAsAdSize() {
		// AdSize - 320x50
		if (adSize == BCADAdSize.BCAD_SIZE_320x50) {
			setMeasuredDimension(convertPixel2Density(320), convertPixel2Density(50));
			return;
		}
		
		// Custom adSize - widthxheight
		if (adSize == BCADAdSize.BCAD_SIZE_CUSTOM) {
			String[] values = customAdSize.split("x");
			try {
				// A value that does not split into two integers, such as "300by250", throws here
				// and falls through to the 320x50 default below, which also switches adSize so
				// getAdSize reports "320x50" afterwards.
				setMeasuredDimension(convertPixel2Density(Integer.parseInt(values[0])), convertPixel2Density(Integer.parseInt(values[1])));
				return;
			} catch (Exception e) {
			}
			
			// set Defaut if its not working
			setMeasuredDimension(convertPixel2Density(320), convertPixel2Density(50));
			adSize = BCADAdSize.BCAD_SIZE_320x50;
			return;
		}
		
		// set Defaut if its not working
		setMeasuredDimension(convertPixel2Density(320), convertPixel2Density(50));
		adSize = BCADAdSize.BCAD_SIZE_320x50;
	}
	
	private int convertPixel2Density(int mValue) {
		if (enableDensitySize) {	
			// Rounded up, so with density 1.33 a width of 320 becomes 426 rather than 425.
			return (int) Math.ceil(mValue * dpiUnit);
		}
				
		return mValue;
	}
	
	private String getAdType() {
		// Converting enum type to string
		if (adType == BCADAdType.BCAD_TYPE_TEXT) {
			return "text";
		}
		
		if (adType == BCADAdType.BCAD_TYPE_IMAGE) {
			return "image";
		}
		
		return "image";
	}
	
	private String getAdSize() {
		// Converting enum type to string
		if (adSize == BCADAdSize.BCAD_SIZE_320x50) {
			return "320x50";
		}
		
		if (adSize == BCADAdSize.BCAD_SIZE_CUSTOM) {
			return customAdSize;
		}
		
		return "320x50";
	}
	
	
	/*
	 * WebView Initialization
	 */
	private void initWebView() {
		// client handling
		setWebViewClient(new WebViewClient() {
			// Every navigation inside the page, including ad clicks, is handed to the system;
			// returning true keeps the WebView from loading it itself, and the new-task flag lets
			// a non-activity context start it.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {				
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				// notify the delegate, the user is about to leave the application
				if (adViewListener != null) {
					adViewListener.BCADAdViewWillLeaveApplication();
				}
				    
				_ctx.startActivity(i);
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url){
				// Fires once the generated page has loaded; text ads also ask the parent view to
				// animate its credit label.
				super.onPageFinished(view, url);		
				
				if (adViewListener != null) {
					adViewListener.BCADAdViewDidLoadAd();
				}
				
				if ((parentView != null) && (getAdType() == "text")) {
					parentView.addCreditLabelAnimation();
				}
			}
		});
		
		// properties
		getSettings().setJavaScriptEnabled(true);
		
		getSettings().setLoadWithOverviewMode(true);
		getSettings().setUseWideViewPort(true);
		// Together with overview mode and the wide viewport, scale 1 lets the page zoom out to fit
		// the view width.
		setInitialScale(1);
		
		// hide scroll
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		
		// trasparent background
		setBackgroundColor(0x00000000);
	}
	
	
	/*
	 * Send request
	 */
	private void loadHtml(String htmlBody) {
		// Text ads get a div of the exact ad size shown as a table so the link cell centers its
		// text both ways; image ads only get a black, transparent-bodied wrapper.
		if (adType == BCADAdType.BCAD_TYPE_TEXT) {
			// Height & Width
			int height = 50;
			int width = 320;
			
			if (adSize == BCADAdSize.BCAD_SIZE_CUSTOM) {
				String[] values = customAdSize.split("x");
				width = Integer.parseInt(values[0]);
				height = Integer.parseInt(values[1]);
			}
			
			String style = "<style>" +
					"body{padding:0;margin:0;background-color:transparent;color:#FFF;}"+
					"div{width:"+width+"px;height:"+height+"px;text-align:center;display:table;}"+
					"a:link{color:#FFF;}"+
					"a:visited{color:#FFF;}"+
					"a{text-decoration:none;display:table-cell;text-align:center;vertical-align: middle;background-color:#000;}"+
					"</style>";
			
			String data = "";
			data = data + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">";
			data = data + style;
			data = data + "<div>"+ htmlBody +"</div>";			
			
			// No base URL is given, so the page depends only on the absolute script address built
			// in LoadRequestTask.
			loadDataWithBaseURL(null, data, "text/html", null, null);
			
		} else {
			String style = "<style>body{padding:0;margin:0;background-color:transparent;text-align:center;}" +
			"a{background-color:#000;display:table-cell;}</style>";
			String data = "<div>"+ htmlBody +"</div>";
			
			loadDataWithBaseURL(null, "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"+ style + data , "text/html", null, null);
		}
	}
	
	public void setListener(BCADAdViewListener listener) {
		adViewListener = listener;
	}
	
	public void setApplicationID(String appid) {
		applicationID = appid;
		trackApp();
	}
	
	
	private String getIdentifyingId(Context ctx) {
		// Prefers the advertising ID and falls back to ODIN.getODIN1 when it is missing or the
		// lookup throws.
		String id = getGoogleAdIdThread(ctx);
		if (id == null) {
			id = ODIN.getODIN1(ctx);
		}
		
		return id;
	}
	
	private String getGoogleAdIdThread(Context ctx) {
		String id = null;
		try {
			// This lookup blocks, and its only callers run inside doInBackground.
			AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
			id = info.getId();
		} catch (Exception e) {
			id = null;
		}
		
		return id;
	}
	
	/**
	 * Always returns true; the load itself happens later and may be skipped by the expiry
	 * throttle.
	 */
	public boolean loadRequest(BCADRequest request) {
		
		// New Request for Apps
		trackApp();
		
		LoadRequestTask loadTask = new LoadRequestTask(request);
		loadTask.execute();
		
		return true;
	}
	
	/*
	 * Tracking Tasks
	 */
	// Tracking
	private void trackApp() {
		if (!stopTracking) {
			// The task's constructor calls execute, so creating it is enough to start it.
			new AppTrackingTask();
		}
	}
	
	private class AppTrackingTask extends AsyncTask<Void, Void, Void> {
		/**
		 * The same string names both the preferences file and the key stored in it; the backup
		 * pair works the same way.
		 */
		private final String SHARED_PREF_KEY = "TorvoZo_AppTracking_Prefs_key";
		private final String SHARED_PREF_KEY_BACKUP = "TorvoZo_AppTracking_BackUp_Prefs_key";
		
		String udid;
		String ua;
		PendingIntent startTrackingPI;
		PendingIntent endTrackingPI;

		public AppTrackingTask() {
			execute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (applicationID != "") {
				SharedPreferences settings = _ctx.getSharedPreferences(SHARED_PREF_KEY, 0);
				SharedPreferences.Editor editor = settings.edit();
				
				// if one shared prefs does not exist
				if (settings.getString(SHARED_PREF_KEY, null) == null) {
					// for app tracking
					udid = getIdentifyingId(_ctx);

					Intent startTracking = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ads.adnetwork.example/apptracking.php?appid="+ applicationID +"&udid="+ udid));
					startTracking.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startTrackingPI = PendingIntent.getActivity(_ctx, 0, startTracking, PendingIntent.FLAG_IMMUTABLE);
					
				    Intent endTracking = new Intent(_ctx, AppTrackingActivity.class);
				    endTracking.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    
				    endTrackingPI = PendingIntent.getActivity(_ctx, 0, endTracking, PendingIntent.FLAG_IMMUTABLE);
				    
				    if (isAppOnForeground() && isOnline()) {
						// set shared prefes
						editor.putString(SHARED_PREF_KEY, "APP_TRACKED");
						editor.commit();
						
						try {
							startTrackingPI.send();
						} catch (PendingIntent.CanceledException e) {
						}
						
						try {
							// Gives the browser opened for the tracking address half a second
							// before AppTrackingActivity is started over it.
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						try {
							endTrackingPI.send();
						} catch (PendingIntent.CanceledException e) {
						}

				    }
					
				} else {
					settings = _ctx.getSharedPreferences(SHARED_PREF_KEY_BACKUP, 0);
					editor = settings.edit();

					// if backup doest not exist
					if (settings.getString(SHARED_PREF_KEY_BACKUP, null) == null) {
						udid = getIdentifyingId(_ctx);
						ua = getUserAgent();

						// set shared prefes
						editor.putString(SHARED_PREF_KEY_BACKUP, "APP_TRACKED");
						editor.commit();

						try {
							URL u = new URL("http://ads.adnetwork.example/apptracking.php?appid="+ applicationID +"&udid="+ udid +"&ua="+ ua);
							HttpURLConnection conn = (HttpURLConnection) u.openConnection();
							conn.setDoInput(true);
							conn.connect();
							if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
								// Only an HTTP 200 reply ends tracking for this view.
								stopTracking = true;
								return null;
							}
						} catch (Exception e) {
						}

						// something went wrong, retry next time
						editor.putString(SHARED_PREF_KEY_BACKUP, "");
						editor.commit();

					} else			{
						// Both markers exist, so both phases have already run.
						stopTracking = true;
					}
				}
			} else {
				stopTracking = true;
			}
			
			return null;

		}

		private boolean isAppOnForeground() {
			ActivityManager activityManager = (ActivityManager) _ctx.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
			// A null process list counts as not in the foreground.
			if (appProcesses == null) {
				return false;
			}

			final String packageName = _ctx.getPackageName();
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				// Requires both foreground importance and a process name equal to the package
				// name.
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
				    return true;
				}
			} 
			return false;
		}
		private boolean isOnline() {
			ConnectivityManager cm = (ConnectivityManager) _ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();

			if ((netInfo != null) && (netInfo.isAvailable() && netInfo.isConnected())) {
				return true;
			}
			return false;
		}
	}      
	
	private String getUserAgent() {
		try {
			// Encoded so the agent string can sit in the query string; any failure yields an empty
			// string.
			return URLEncoder.encode(getSettings().getUserAgentString(), "UTF-8");
		} catch (Exception e) {
		}
		
		return "";
	}
	
	private class LoadRequestTask extends AsyncTask<String, Void, String> {
		private BCADRequest request;
		
		public LoadRequestTask(BCADRequest adRequest) {
			request = adRequest;
		}

		@Override
		protected String doInBackground(String... params) {
			trackApp();
			
			// copy properties
			if (request != null) {
				// A null request keeps the previous adRequest and expiry.
				adRequest = request;
				if (request.autorefresh > 0) {
					expiry = request.autorefresh;
				}
			}
			// Delay
			Date curDate = new Date();
			if (adDate != null) {
				// With expiry 30 and the last load at 0 s, a call at 25 s gives 25000 <= 30000 and
				// returns null; a call at 31 s continues and becomes the new adDate.
				if ((curDate.getTime() - adDate.getTime()) <= (expiry * 1000)) {
					// data refresh is not ready
					return null;
				}
			}
			
			adDate = curDate;
			
			String autorefresh = "";
			if (adRequest.autorefresh > 0) {
				// Left out of the variables when autorefresh is zero or negative.
				autorefresh = "autorefresh:'"+ adRequest.autorefresh +"',";
			}
			
			// The remote script reads these values from the global bcads_vars, so it must be
			// declared before the script tag.
			String data = "<script type='text/javascript'>"+
			"var bcads_vars={" +
				"partnerid:"+ partnerID +"," +
				"get:'"+ getAdType() +"'," +
				"imgsize:'"+ getAdSize() +"'," +
				"udid:'"+ getIdentifyingId(_ctx) +"'," +
				"appid:'"+ applicationID +"',"+
				autorefresh +
				"browser:'app_android',"+
				"sdkversion:'"+ SDK_VERSION +"',"+
				"osversion:'"+ Build.VERSION.RELEASE +"'};" +
			"</script>"+
			"<script type='text/javascript' src='https://js.adnetwork.example/bcads.js'></script>";
			
			return data;
		}
		
		/**
		 * Runs on the UI thread, where the listener is told and loadHtml is called; a null result
		 * means the throttle skipped this load.
		 */
		protected void onPostExecute(String data) {			
			// nothing to load while the refresh delay has not expired
			if (data != null) {
				// notify for loading Ad
				if (adViewListener != null) {
					adViewListener.BCADAdViewWillLoadAd();
				}
				loadHtml(data);
			}
		}
		
	}
}
