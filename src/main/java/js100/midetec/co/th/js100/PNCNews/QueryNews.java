/*
 * Loads the list of news websites. It reads a cached JSON string from preferences when the saved
 * version equals the version in AppConfig, and otherwise calls the ALL_NEWS service. A successful
 * reply is parsed, cached together with the current version and passed on. Both paths report
 * through GetNewsPNCListener, and the cached path reports before the constructor returns. Service
 * failures report an empty list. The payload's newswebsites field is text that
 * UtilApp.deCompressGZipText unpacks and Gson turns into PNCObject entries.
 */
package js100.midetec.co.th.js100.PNCNews;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Service.CallServiceHttps;
import js100.midetec.co.th.js100.Service.CallServicePostListener;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.UtilApp;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryNews {
	private String lastVersion;
	/**
	 * The field is static and shared by all instances. Network callbacks report to whichever
	 * listener the newest QueryNews stored.
	 */
	public static GetNewsPNCListener mlistener;
	public static final String PNCVERSION = "pncVersion";
	public static final String PNCNEWS = "pncNews";

	public QueryNews(Context context, GetNewsPNCListener listener) {
		final AppConfig appConfig = AppConfig.getInstance(context);
		mlistener = listener;
		lastVersion = appConfig.getPncVersion();
		String version = AppPreferences.getPreferenceString(context, PNCVERSION, "");
		String news = AppPreferences.getPreferenceString(context, PNCNEWS, null);

		// The cache is used only when a cached list exists and its saved version matches, compared
		// without regard to case.
		if (version.equalsIgnoreCase(lastVersion) && news != null) {
			try {
				JSONObject obj = new JSONObject(news);
				listener.onGetSuccess(convertToPNC(obj));
			} catch (JSONException e) {
				callToRequestJSON(context);
				e.printStackTrace();
			}
		} else {
			callToRequestJSON(context);
		}
	}

	private void callToRequestJSON(final Context context) {
		JSONObject jsonObject = new JSONObject();
		CallServiceHttps callService = new CallServiceHttps(context, new CallServicePostListener() {
			@Override
			public void onSuccess(JSONObject json, int statusCode, String message) {
				ArrayList<PNCObject> pncObjects = convertToPNC(json);
				// The cache and its version are written only on success. The version stored is the
				// one read at construction.
				AppPreferences.putPreference(context, PNCNEWS, json.toString());
				AppPreferences.putPreference(context, PNCVERSION, lastVersion);
				mlistener.onGetSuccess(pncObjects);
			}

			// On a service or network error the listener receives an empty list.
			@Override
			public void onError(JSONObject json, int statusCode, String message) {
				mlistener.onGetSuccess(new ArrayList<PNCObject>());

			}

			@Override
			public void onNetworkError() {
				mlistener.onGetSuccess(new ArrayList<PNCObject>());
				
			}
		},jsonObject);
		callService.execute(Service.ALL_NEWS);
	}

    public ArrayList<PNCObject> convertToPNC(JSONObject json) {
	    ArrayList<PNCObject> tempListNews = new ArrayList<>();
	    try {
		    // A reply without newswebsites throws JSONException, which is caught, and the method
		    // returns the empty list.
		    String news = json.getString("newswebsites");
		    news = UtilApp.deCompressGZipText(news);
		    // Null or empty text after unpacking leaves the result as an empty list.
		    if (news != null && news.length() > 0) {
			    Gson gson = new Gson();
			    try {
				    // An IllegalStateException thrown while parsing is swallowed and leaves the
				    // list empty.
				    tempListNews = gson.fromJson(news, new TypeToken<ArrayList<PNCObject>>() {
				    }.getType());
			    } catch (IllegalStateException e) {

			    }
		    }
	    } catch (JSONException e) {
		    e.printStackTrace();
	    } catch (IOException e) {
		    e.printStackTrace();
	    }
	    return tempListNews;
	}

    /**
     * Gson fills each field from the JSON key named in its SerializedName annotation.
     */
    public class PNCObject{
        @SerializedName("id")
        private String id;
        @SerializedName("bannerlogo")
        private String bannerlogo;
        @SerializedName("bannerurl")
        private String bannerurl;
        @SerializedName("website")
        private String website;
        @SerializedName("name")
        private String nameTh;
        @SerializedName("name_e")
        private String nameEn;
        @SerializedName("zoomenable")
        private boolean zoomEnable;
        @SerializedName("javascriptenable")
        private boolean javascriptEnabled;

        public String getBannerurl() {
            return bannerurl;
        }

        public String getBannerlogo() {
            return bannerlogo;
        }

        public String getWebsite() {
            return website;
        }

        public String getId() {
            return id;
        }

        public String getName(String languageCase) {
            String name = "";
            // Only "th", in any case, selects the Thai name. Any other code, such as "en", returns
            // the English name, and a null code throws NullPointerException.
            if (languageCase.equalsIgnoreCase("th"))
                name = nameTh;
            else
                name = nameEn;
            return name;
        }

        public boolean isZoomEnable() {
            return zoomEnable;
        }

        public boolean isJavascriptEnabled() {
            return javascriptEnabled;
        }
    }
    /**
     * Success, cached data and every failure all report through this single callback, and failures
     * pass an empty list.
     */
    public interface GetNewsPNCListener{
        void onGetSuccess(ArrayList<PNCObject> listPNC);
    }
}
