/*
 * Sends an edited user profile to the UPDATE_PROFILE service and mirrors the same fields into
 * JS_APP_PREFERENCES. The constructor normalizes gender and configures a CallServiceActions bound
 * to the caller's listener. doInBackground builds the sosuser JSON, commits the preferences and
 * posts the request, and onPostExecute then hands the outcome to the listener on the UI thread.
 * gender and context must be non-null when the task is constructed, because both are used at once.
 */
package js100.midetec.co.th.js100.Setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.CallServiceActions;
import js100.midetec.co.th.js100.Service.CallServicePostListener;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.UtilApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateUserTask extends AsyncTask<Void, Void, Void> {
    private CallServiceActions action;
    private Context mContext;
    private Calendar fbBirthday;
    private String fbEmail;
    private String fbFirstName;
    private String fbLastName;
    private String fbGender;
    private String fbUsername;
    private String tel;
    private String emerName;
    private String emerTel;
    private String emerRelation;
    private String avatarPath;
    private String sosUserId;
    private String fbUid;
    private String googleId;
    private Boolean mIsImageEdit;
    private Boolean isDelete;

    UpdateUserTask(String sosUserId, String fbUid, String googleId, String username, String firstname, String lastname, String email, Calendar birthday, String profileAvatar, Bitmap bitmap, String gender, String tel, String emerName, String emerTel, String emerRelation, boolean isImageEdit, boolean delete, Context context, CallServicePostListener callServicePostListener) {
        mContext = context;
        avatarPath = profileAvatar;
        fbBirthday = birthday;
        fbEmail = email;
        fbFirstName = firstname;
        fbLastName = lastname;
        // Any value starting with F or f, or equal to the localized female label ignoring case,
        // becomes FEMALE; for example "female" gives FEMALE, while "" or "M" gives MALE.
        if (gender.startsWith("F") || gender.startsWith("f") || gender.equalsIgnoreCase(mContext.getString(R.string.gender_female))) {
            fbGender = "FEMALE";
        } else {
            fbGender = "MALE";
        }

        fbUsername = username;
        this.tel = tel;
        this.emerName = emerName;
        this.emerTel = emerTel;
        this.emerRelation = emerRelation;
        this.sosUserId = sosUserId;
        this.fbUid = fbUid;
        this.googleId = googleId;
        mIsImageEdit = isImageEdit;
        isDelete = delete;
        action = new CallServiceActions(callServicePostListener);
        // The value 100 * 1000 = 100000 goes to CallServiceActions before any request is made.
        action.setTIMEOUT(100 * 1000);
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // The edits are committed synchronously at the end of the first try block, so a
        // JSONException before that saves no field, but the request is still sent with whatever
        // jsonProfile already holds.
        SharedPreferences.Editor prefer = mContext.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).edit();
        JSONObject jsonProfile = new JSONObject();

        try {
            jsonProfile.put("sosuserid", sosUserId);
            jsonProfile.put("lastname", fbLastName);
            jsonProfile.put("firstname", fbFirstName);
            jsonProfile.put("gender", fbGender.equalsIgnoreCase("FEMALE") ? "F" : "M");
            if (fbBirthday != null) {
                Date birthday = fbBirthday.getTime();
                // The server gets month-first dates and the preferences get day-first dates;
                // Locale.US keeps both formats independent of the device locale.
                SimpleDateFormat sdfUS = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                jsonProfile.put("birthday", sdfUS.format(birthday));
                SimpleDateFormat sdfTH = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                prefer.putString("user_birthday", sdfTH.format(birthday));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(birthday);
                Calendar now = Calendar.getInstance();
                // Age is only the difference in calendar years, with month and day ignored, stored
                // as a string.
                int firstAge = now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
                prefer.putString("age_range", String.valueOf(firstAge));
            } else jsonProfile.put("birthday", "");
            jsonProfile.put("email", fbEmail);
            jsonProfile.put("tel", tel);
            jsonProfile.put("fbid", fbUid);
            jsonProfile.put("gpid", googleId);
            jsonProfile.put("emercontact", emerName);
            jsonProfile.put("emertel", emerTel);
            jsonProfile.put("emerrelation", emerRelation);
            jsonProfile.put("isimageedit", mIsImageEdit);

            JSONArray profileByte;
            // Picture bytes are sent only for an edited image that is not being deleted; otherwise
            // picture is null, which removes the key, and isimageedit still carries the edit flag.
            if (mIsImageEdit && !isDelete) {
                profileByte = UtilApp.convertImageToByte(avatarPath);
            } else {
                profileByte = null;
            }

            jsonProfile.put("picture", profileByte);
            jsonProfile.put("companyid", "13");

            // The avatar path is saved only when bytes were produced, so a deletion leaves the
            // stored path as it was.
            if (profileByte != null) {
                prefer.putString("user_avatar", avatarPath);
            }

            prefer.putString("user_firstName", fbFirstName);
            prefer.putString("user_lastName", fbLastName);
            prefer.putString("user_gender", fbGender.equalsIgnoreCase("FEMALE") ? "F" : "M");
            prefer.putString("user_email", fbEmail);
            prefer.putString("tel", tel);
            prefer.putString("emer_name", emerName);
            prefer.putString("emer_tel", emerTel);
            prefer.putString("emer_relationship", emerRelation);
            prefer.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject json = new JSONObject();
        try {
            json.put("sosuser", jsonProfile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs on the background thread; the listener hears the result only through
        // GetResultResponse in onPostExecute, which AsyncTask always calls after this returns.
        action.GetResultFinish(json, Service.UPDATE_PROFILE, mContext);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        action.GetResultResponse();
    }
}
