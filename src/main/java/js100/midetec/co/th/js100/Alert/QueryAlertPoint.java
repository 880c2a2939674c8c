/*
 * Delivers the list of alert zones to a QueryAlertListener, downloading it only when the cached
 * copy is stale. The constructor does all the work: it compares the version in AppConfig with the
 * one saved in preferences and decodes the cached list when they match. Otherwise it posts an
 * empty request to the zone-alert endpoint, saves the still-compressed "zonealerts" string and its
 * version, and decodes that. Decoding gunzips the text and parses it with Gson into PointAlert
 * objects.
 */
package js100.midetec.co.th.js100.Alert;

import android.content.Context;

import com.google.gson.Gson;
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

public class QueryAlertPoint {

    public QueryAlertPoint(final Context context, final QueryAlertListener listener) {
        AppConfig config = AppConfig.getInstance(context);
        // A null config version is treated as empty, so it matches a saved empty version and the
        // cache is used when a list exists.
        String version = (config.getAlertVersion() == null) ? "" : config.getAlertVersion();
        String saveVersion = AppPreferences.getPreferenceString(context,"alertVersion","");
        String list = AppPreferences.getPreferenceString(context,"alertList",null);


        if (version.equalsIgnoreCase(saveVersion) && list != null) {
            getZoneAlert(listener,list);
        } else {

            JSONObject postObj = new JSONObject();
            final String alertVersion = version;
            new CallServiceHttps(context, new CallServicePostListener() {
                @Override
                public void onSuccess(JSONObject response, int responseCode, String jobID) {
                    try {

                        String str = response.getString("zonealerts");

                        AppPreferences.putPreference(context,"alertList",str);
                        // Both values are stored only after the zonealerts key was read, so a
                        // failed response leaves the old version and forces a new download next
                        // time.
                        AppPreferences.putPreference(context,"alertVersion",alertVersion);

                        getZoneAlert(listener,str);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onError();
                    } catch (IllegalStateException e){
                        listener.onError();
                    }
                }

                @Override
                public void onError(JSONObject response, int responseCode, String jobID) {
                    listener.onError();
                }

                @Override
                public void onNetworkError() {
                    listener.onError();
                }
            }, postObj).execute(new String[]{Service.ZONE_ALERT});

        }

    }

    private void getZoneAlert(QueryAlertListener listener, String data) {
        try {
            data = UtilApp.deCompressGZipText(data);

            // When the decompressed text is empty, neither callback is called.
            if(data.length()>0) {

                Gson gson = new Gson();
                ArrayList<PointAlert> list = gson.fromJson(data, new TypeToken<ArrayList<PointAlert>>() {}.getType());
                // Gson returns null for input such as the JSON literal null, which is reported as
                // an error.
                if(list==null) {
                    listener.onError();
                    return;
                }
                listener.onGetComplete(list);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError();
        }

    }

    public interface QueryAlertListener {
        void onGetComplete(ArrayList<PointAlert> list);

        void onError();
    }
}
