/*
 * Records app usage events locally and uploads them in batches, and also sends one-off access
 * records. createLog fills a LogFunc, turns it into JSON and adds it to a string set kept in
 * preferences. checkCountToSend reads that set and, once it holds more than 20 entries, wraps it
 * with device info, gzip-compresses it through UtilApp and posts it to Service.WRITE_LOG; the
 * stored set is emptied only on success. UpdateAccess builds an SOSAccessInfo and posts it to
 * Service.REGISTER_LOG without acting on the reply. Any exceptions are printed and not rethrown.
 */
package js100.midetec.co.th.js100.LogFunction;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import js100.midetec.co.th.js100.Service.CallServiceHttps;
import js100.midetec.co.th.js100.Service.CallServicePostListener;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLog {
    /**
     * The preference key under which each pending log is kept as one JSON string in a string set.
     */
    private static final String KEY_PREFERENCES = "log_history";

    public static void createLog(Context context, String func, String act, double curLat, double curLng, float curAcc) {
        // Convenience overload that logs with no value, which leaves val null.
        createLog(context, func, act, null, curLat, curLng,  curAcc);
    }
    public static void createLog(Context context, String func, String act, String val, double curLat, double curLng, float curAcc) {

        LogFunc logFunc = new LogFunc();
        logFunc.setAction(act);
        logFunc.setFunction(func);
        logFunc.setValue(val);
        // Stores the time in whole seconds.
        logFunc.setDateTime(System.currentTimeMillis() / 1000);

        logFunc.setLatitude(curLat);
        logFunc.setLongitude(curLng);
        logFunc.setAccuracy(curAcc);
        addLog(context, logFunc);
    }
    private static void addLog(Context context, LogFunc logFunc) {
        addLogData(context, logFunc);
    }

    private static void addLogData(Context context, LogFunc logFunc) {
        Gson gson = new Gson();
        String logJson = gson.toJson(logFunc);
        // Adds the entry to a copy of the stored set, which leaves the set that was read
        // unchanged. Because it is a set, two events with identical JSON (same function, action,
        // value and coordinates within the same second) collapse into one entry.
        final Set<String> logHistory = new HashSet<>(AppPreferences.getPreferenceArrayString(context, KEY_PREFERENCES, new HashSet<String>()));
        logHistory.add(logJson);

        AppPreferences.putPreference(context, KEY_PREFERENCES, logHistory);
    }

    public static void checkCountToSend(final Context mContext) {
        final Set<String> logList = new HashSet<>(AppPreferences.getPreferenceArrayString(mContext, KEY_PREFERENCES, new HashSet<String>()));

        // send the stored logs once more than 20 have been collected
        if (logList.size() > 20) {
            // The threshold is strict: 21 stored entries trigger an upload, while 20 do not.
            try{
                JSONObject logInfoJson = new JSONObject();
                logInfoJson.put("info", getLogInfo(mContext));
                logInfoJson.put("logs", convertToJSONArray(logList));
                String jsonString = logInfoJson.toString();

                JSONObject logMs2 = new JSONObject();
                // The server receives {"log": compressed}, where the compressed text is {"info":
                // device info, "logs": [entries]}. Compression failures surface as the IOException
                // caught below.
                logMs2.put("log", UtilApp.enCompressGZipText(jsonString));

                CallServiceHttps callServiceHttps = new CallServiceHttps(mContext, new CallServicePostListener() {
                    @Override
                    public void onSuccess(JSONObject results, int resultCode, String message) {
                        // Saves the now-empty set so counting starts again. On onError or
                        // onNetworkError nothing is cleared, so the same entries are sent with the
                        // next batch.
                        logList.clear();
                        AppPreferences.putPreference(mContext, KEY_PREFERENCES, logList);
                    }

                    @Override
                    public void onError(JSONObject params, int resultCode, String message) {

                    }

                    @Override
                    public void onNetworkError() {

                    }
                }, logMs2);
                callServiceHttps.execute(Service.WRITE_LOG);

            }catch (JSONException e2)
            {
                e2.printStackTrace();
            }
            catch (PackageManager.NameNotFoundException e1)
            {
                e1.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

        }
    }

    private static JSONArray convertToJSONArray(Set<String> logHistory) throws JSONException {
        JSONArray nameArray = new JSONArray();
        for (String name : logHistory) {
            // Each stored string is parsed back into an object, so "logs" holds JSON objects
            // rather than quoted strings. One unparsable entry throws JSONException and skips the
            // whole upload.
            JSONObject jsObject = new JSONObject(name);
            nameArray.put(jsObject);

        }
        return nameArray;
    }


    private static JSONObject getLogInfo(Context context) throws PackageManager.NameNotFoundException, JSONException {
        LogInfo logInfo = new LogInfo();

        // Reads this app's own version name; the declared NameNotFoundException passes up to
        // checkCountToSend.
        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        String version = pInfo.versionName;
        logInfo.setAppver(version);
        logInfo.setOs(Build.VERSION.RELEASE);
        logInfo.setModel(Build.MODEL);

        logInfo.setLang(UtilLang.getSaveLang(context));

        String deviceId = UtilApp.getPseudoUniqueId(context);
        logInfo.setDeviceid(deviceId);
        // The user id is the MD5 of the "user_fb_id" preference, falling back to hashing "" when
        // it is unset, so the raw id is never sent.
        logInfo.setUserid(UtilApp.md5hash(AppPreferences.getPreferenceString(context, "user_fb_id", "")));

        Gson gson = new Gson();
        // Converts Gson output into an org.json object so it can be nested in the payload built
        // above.
        JSONObject logJson = new JSONObject(gson.toJson(logInfo));

        return logJson;
    }


    /**
     * Fire-and-forget: builds and sends the access record, and only prints build or serialization
     * failures.
     */
    public static void UpdateAccess(Context context, double curlat, double curlon) {

        SOSAccessInfo accessLog = null;
        try {
            accessLog = createAccessLog(context, curlat, curlon);
            SendAccessLog(context, accessLog);
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Collects the same device fields as getLogInfo, plus coordinates and a formatted local
     * timestamp.
     */
    public static SOSAccessInfo createAccessLog(Context context,double curlat, double curlon)
            throws  PackageManager.NameNotFoundException
    {
        SOSAccessInfo sosAccLogInfo = new SOSAccessInfo();
        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        String version = pInfo.versionName;
        sosAccLogInfo.setLat(curlat);
        sosAccLogInfo.setLon(curlon);
        sosAccLogInfo.setAppVer(version);
        sosAccLogInfo.setOsVersion(Build.VERSION.RELEASE);
        sosAccLogInfo.setModel(Build.MODEL);
        sosAccLogInfo.setDeviceid(UtilApp.getPseudoUniqueId(context));
        sosAccLogInfo.setSosUserID((UtilApp.md5hash(AppPreferences.getPreferenceString(context, "user_fb_id", ""))));
        // Uses the device's default time zone and locale, producing text such as "yyyy-MM-dd
        // HH:mm:ss" with 24-hour time.
        String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        sosAccLogInfo.setDatetime(currentDateTimeString);

        return sosAccLogInfo;
    }

    public static void SendAccessLog(Context context, SOSAccessInfo sosAccInfo)
            throws  JSONException
    {
        Gson gson = new Gson();
        String accessLogJson = gson.toJson(sosAccInfo);
        JSONObject accessLog = new JSONObject(accessLogJson);
        JSONObject datainfo = new JSONObject();
        // The record is nested under the "sosaccessinfo" key in the request body.
        datainfo.put("sosaccessinfo", accessLog);

        // All three callbacks are empty, so success and failure look the same to the caller.
        CallServiceHttps callServiceHttps = new CallServiceHttps(context, new CallServicePostListener() {
            @Override
            public void onSuccess(JSONObject results, int resultCode, String message) {

            }

            @Override
            public void onError(JSONObject params, int resultCode, String message) {

            }

            @Override
            public void onNetworkError() {

            }
        }, datainfo);
        callServiceHttps.execute(Service.REGISTER_LOG);

    }
}
