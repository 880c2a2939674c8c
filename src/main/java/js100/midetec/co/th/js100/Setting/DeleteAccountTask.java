/*
 * Runs a profile request in the background. It builds a JSON body with user fields and device
 * details and hands it, with the DELETE_PROFILE URL, to CallServiceActions. No request is made
 * when the email is empty. On the UI thread afterward, the Listener receives the success flag
 * first, then the action is asked for its response. getJsonString normalizes gender back to a
 * single letter.
 */
package js100.midetec.co.th.js100.Setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import js100.midetec.co.th.js100.CoreRequest;
import js100.midetec.co.th.js100.OkHttpClientFactory;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.CallServiceActions;
import js100.midetec.co.th.js100.Service.CallServicePostListener;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.UtilApp;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAccountTask extends AsyncTask<Void, Void, Void> {

    private CoreRequest mCoreRequest;
    private String fbUid;
    private String fbUsername;
    private String fbFirstName;
    private String fbLastName;
    private String fbEmail;
    private String fbGender;
    private Calendar fbBirthday;
    /**
     * Starts true and is cleared only by an empty email or an exception in doInBackground.
     */
    private boolean mIsSuccess = true;
    private String emerName,emerTel,emerRelation;
    private CallServicePostListener serviceListener;
    private CallServiceActions action;
    private String avatarPath;
    private String tel;
    private String sosUserId;
    private String googleId;
    private Context mContext;
    private Listener mListener;
    private Boolean mIsImageEdit;
    private Boolean isDelete;

    public static interface Listener {
        void onPreExecute();
        void onPostExecute(boolean mIsUpload);
    }

    /**
     * Gender becomes FEMALE when it starts with F or f, or matches the localized female string
     * ignoring case; anything else, including "", becomes MALE. gender must not be null.
     */
    DeleteAccountTask(String sosUserId, String fbId, String googleId,
                      String fbUsername, String fbFirstName, String fbLastName, String fbEmail, Calendar fbBirthday,
                      String avatarPath, Bitmap bitmap, String gender, String tel,
                      String emerName, String emerTel, String emerRelation, boolean isImageEdit, boolean isDelete,
                      Context context, CallServicePostListener serviceListener ,Listener listener) {
        this.mContext = context;
        this.avatarPath = avatarPath;
        this.fbBirthday = fbBirthday;
        this.fbEmail = fbEmail;
        this.fbFirstName = fbFirstName;
        this.fbLastName = fbLastName;
        mCoreRequest = new CoreRequest();
        if(gender.startsWith("F") || gender.startsWith("f") || gender.equalsIgnoreCase(this.mContext.getString(R.string.gender_female))) {
            this.fbGender = "FEMALE";
        }
        else {
            this.fbGender = "MALE";
        }

        this.fbUsername = fbUsername;
        this.tel = tel;
        this.emerName = emerName;
        this.emerTel = emerTel;
        this.emerRelation = emerRelation;
        this.sosUserId = sosUserId;
        this.fbUid = fbId;
        this.googleId = googleId;

        this.mIsImageEdit = isImageEdit;
        this.isDelete = isDelete;
        this.serviceListener = serviceListener;
        action = new CallServiceActions(serviceListener);
        // Timeout value for the CallServiceActions instance that performs the request.
        action.setTIMEOUT(100000);

        mListener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // fbEmail must be non-null. An empty email skips the call and reports failure.
        if (fbEmail.length() > 0) {
            try {
                JSONObject jsonString = getJsonString();
                action.GetResultFinish(jsonString, Service.DELETE_PROFILE,mContext);
            } catch (Exception e) {
                mIsSuccess = false;
            }
        } else {
            mIsSuccess = false;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The listener is told the result before GetResultResponse is called; the order between
        // the two callbacks comes from this sequence.
        mListener.onPostExecute(mIsSuccess);
        action.GetResultResponse();
    }

    /**
     * Opens a new OkHttpClient and CoreRequest on every call and returns the certificate bytes
     * they fetch from certUrl.
     */
    private byte[] requestSslCertificate(String certUrl) throws IOException {
        byte[] serverCertificate = null;
        OkHttpClient httpClient = new OkHttpClient();
        serverCertificate = new CoreRequest().requestCertificate(httpClient, certUrl);
        return serverCertificate;
    }

    /**
     * Produces {"sosuser":{...},"sosaccessinfo":{...}}. A JSONException is swallowed. If it
     * happens before obj is reassigned, the caller receives an empty object.
     */
    private JSONObject getJsonString() {

        JSONObject obj = new JSONObject();

        try {

            JSONObject sosuser = new JSONObject();
            JSONObject sosaccessinfo = new JSONObject();

            sosuser.put("sosuserid", sosUserId);
            sosuser.put("lastname", fbLastName);
            sosuser.put("firstname", fbFirstName);
            // Converts the FEMALE/MALE value from the constructor back to F or M.
            sosuser.put("gender", fbGender.equalsIgnoreCase("FEMALE") ? "F" : "M");
            if(fbBirthday!=null) {
                Date birthdate = fbBirthday.getTime();
                // Formatted as two-digit month, two-digit day and four-digit year, with US digits.
                // A null birthday sends an empty string.
                SimpleDateFormat formatBirthdate = new SimpleDateFormat(
                        "MM/dd/yyyy", Locale.US);
                sosuser.put("birthday", formatBirthdate.format(birthdate));
            }else {
                sosuser.put("birthday","");
            }
            sosuser.put("email",fbEmail);
            sosuser.put("tel", tel);// mobile number
            sosuser.put("memberid", "");
            sosuser.put("fbid", fbUid);
            sosuser.put("gpid", googleId);
            sosuser.put("emercontact", emerName);
            sosuser.put("emertel", emerTel);
            sosuser.put("emerrelation", emerRelation);
            sosuser.put("isimageedit", mIsImageEdit);
            // Image bytes are sent only when the image was edited and isDelete is false. Otherwise
            // null is passed, and org.json leaves the "picture" key out.
            sosuser.put("picture", mIsImageEdit && !isDelete ? UtilApp.convertImageToByte(avatarPath) : null);
            sosuser.put("companyid", "13");

            String deviceID = "";
            deviceID = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // Location is always sent as 0,0.
            sosaccessinfo.put("lon", 0);
            sosaccessinfo.put("lat", 0);
            sosaccessinfo.put("accessedby", "Android");
            sosaccessinfo.put("deviceid", deviceID);
            sosaccessinfo.put("model", Build.MODEL);
            sosaccessinfo.put("osver", Build.VERSION.RELEASE);
            // appver carries Build.VERSION.CODENAME, the platform's codename, not the package
            // version.
            sosaccessinfo.put("appver", Build.VERSION.CODENAME);
            sosaccessinfo.put("sosuserid", sosUserId);

            obj = new JSONObject();
            obj.put("sosuser", sosuser);
            obj.put("sosaccessinfo", sosaccessinfo);

        } catch (JSONException e) {
        }
        return obj;
    }

}
