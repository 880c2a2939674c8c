/*
 * Signs a user in to the backend on a background thread and copies the returned profile into the
 * app's shared preferences. doInBackground first makes sure a certificate is cached in
 * OkHttpClientFactory, then downloads the avatar into avatarBytes, builds the login JSON with
 * getJsonString, posts it and hands the reply to parseResponse. parseResponse either flags a
 * deleted account, or stores the profile and starts a Glide load that saves the avatar image. The
 * flags mIsSuccess and mIsDeleteAccount are written on the worker thread and read in onPostExecute
 * on the main thread, where they decide which Listener gets the result.
 */
package js100.midetec.co.th.js100.Setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.FacebookSdk;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import js100.midetec.co.th.js100.CoreRequest;
import js100.midetec.co.th.js100.OkHttpClientFactory;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.UtilApp;

import okhttp3.OkHttpClient;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterUserTask extends AsyncTask<Void, Void, Void> {

    /**
     * MD5 hash of gpUid, or of fbUid when there is no gpUid. It is computed in getJsonString and
     * sent as sosuserid in both request objects.
     */
    private String userId;
    private String fbUid;
    private String gpUid;
    private String birthday;
    private String gender;
    private String firstName;
    private String lastName;
    private String email;
    private String avatarUrl;
    /**
     * Raw bytes of the downloaded avatar. It stays null when the URL is empty or the download
     * fails, and the request's picture is then sent as an empty string.
     */
    private byte[] avatarBytes;
    /**
     * Starts true. It is cleared by a missing certificate, an IOException, a reply that is not
     * valid JSON or a deleted account. A reply with no sosuser object leaves it true.
     */
    private boolean mIsSuccess = true;
    /**
     * Starts true and is set false only when the server marks the account deleted, which sends the
     * result to mDeleteAccountListener instead of mListener.
     */
    private boolean mIsDeleteAccount = true;
    private Context mContext;
    private double lon;
    private double lat;
    private Listener mListener;
    private Listener mDeleteAccountListener;
    private String memberId;
    private CoreRequest mCoreRequest;

    /**
     * Only stores its arguments. avatarBytes and userId are filled in later by doInBackground and
     * getJsonString.
     */
    RegisterUserTask(Context context, String fbUid, String gpUid, String firstName, String lastName,
                     String email, String birthday, String avatarUrl, String gender,
                     double lat, double lon, String memberId, Listener listener, Listener deleteUserListener) {

        this.mContext = context;
        this.fbUid = fbUid;
        this.gpUid = gpUid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.birthday = birthday;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
        this.lat = lat;
        this.lon = lon;
        this.mListener = listener;
        this.memberId = memberId;
        this.mCoreRequest = new CoreRequest();
        this.mDeleteAccountListener = deleteUserListener;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // A deleted account takes priority: the delete listener is told false and mListener is not
        // called. Otherwise mListener receives mIsSuccess.
        if (!mIsDeleteAccount)
            mDeleteAccountListener.onPostExecute(mIsDeleteAccount);
        else
            mListener.onPostExecute(mIsSuccess);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // The certificate is held statically in OkHttpClientFactory, so only a task that finds
            // none fetches it. If the fetch returns null, the task fails before any login call.
            if (OkHttpClientFactory.getCertificate() == null) {
                byte[] certificate = this.requestSslCertificate(Service.REQUEST_CERT);
                if (certificate == null) {
                    mIsSuccess = false;
                    return null;
                } else {
                    OkHttpClientFactory.setCertificate(certificate);
                }
            }

            // create okHttpClient
            OkHttpClient okHttpClient = OkHttpClientFactory.getOkHttpClient(OkHttpClientFactory.getCertificate());
            // When no client is returned, nothing is sent and both flags keep their starting
            // values.
            if (okHttpClient != null) {

                //convert input stream to byte array
                if (avatarUrl != null && avatarUrl.length() > 0) {
                    // Any error during the avatar download is printed and swallowed, so the login
                    // still goes ahead, just without a picture.
                    try {
                        URL url = new URL(avatarUrl);
                        InputStream stream = (InputStream) url.getContent();
                        if (stream != null) {
                            avatarBytes = IOUtils.toByteArray(stream);
                            stream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //create json for login
                String jsonInputString = this.getJsonString();

                //  request web service for login
                String responseText = mCoreRequest.requestService(okHttpClient, Service.LOGIN, jsonInputString);

                // parse json response
                if (responseText != null && responseText.length() > 0) {
                    // Reached only for a non-empty reply; a null or empty one leaves both flags as
                    // they were.
                    this.parseResponse(okHttpClient, responseText);
                }
            }
        } catch (IOException e) {
            // Covers I/O failures from both the certificate fetch and the login request; both
            // reach mListener as false.
            mIsSuccess = false;
        }
        return null;
    }

    /**
     * Uses a separate client from OkHttpClientFactory because the certificate-backed client cannot
     * be built until these bytes exist. A null result makes doInBackground fail.
     */
    private byte[] requestSslCertificate(String requestSSLUrl) throws IOException {
        OkHttpClient okHttpClient = OkHttpClientFactory.getUnsafeSSLOkHttpClient();
        CoreRequest coreRequest = new CoreRequest();
        return coreRequest.requestCertificate(okHttpClient, requestSSLUrl);
    }

    /**
     * Renames a picture in the public Pictures/js100 folder from one file name to another,
     * replacing any existing target. It is called when the Glide load of the avatar fails.
     */
    private void moveAvatarBitmap(String fromPicture, String toPicture) {
        String fileFolder = "js100";

        File mediaStorageDir = new File(Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileFolder);

        File tmpFile = new File(mediaStorageDir, fromPicture);
        File useFile = new File(mediaStorageDir, toPicture);

        // Check is file exists or null first.
        if (tmpFile.exists()) {
            // remove old file.
            if (!useFile.exists() || useFile.delete()) {
                // The rename runs only once the target is gone; if deleting the old target fails,
                // both files stay as they were. The rename's own result is not checked.
                tmpFile.renameTo(useFile);
            }
        }
    }

    /**
     * Encodes each byte as an unsigned int, so the JSON holds values from 0 to 255. For example,
     * bytes 0x7F and (byte) 0x80 (which is -128) become [127, 128]. Null input gives null.
     */
    private JSONArray convertStreamToJsonArray(byte[] buf) {
        JSONArray jArray;
        if (buf != null) {
            jArray = new JSONArray();
            for (byte b : buf) {
                int unsigned = b & 0xFF;
                jArray.put(unsigned);
            }
            return jArray;
        }
        return null;
    }

    /**
     * Builds the login body as {token, sosuser, sosaccessinfo}. It returns an empty string when
     * both fbUid and gpUid are null or empty, or when a JSONException occurs.
     */
    private String getJsonString() {

        try {
            // create json
            boolean noGpUid, noFbUid;
            noGpUid = this.gpUid == null || this.gpUid.length() == 0;
            noFbUid = this.fbUid == null || this.fbUid.length() == 0;
            if (noGpUid && noFbUid) {
                return "";
            } else {
                // The Google id wins: when gpUid is set, userId is the hash of gpUid even if fbUid
                // is also set.
                userId = UtilApp.md5hash(noGpUid ? this.fbUid : this.gpUid);
                String dateString = "";
                // Parsing and then formatting with the same pattern normalises the birthday, so
                // "1/5/1990" becomes "01/05/1990". A value that cannot be parsed is sent as an
                // empty string.
                if (this.birthday != null && this.birthday.length() > 0) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        Date _birthday = sdf.parse(this.birthday);

                        SimpleDateFormat sdfServer = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        dateString = sdfServer.format(_birthday);
                    } catch (ParseException e) {
                        dateString = "";
                    }
                }
                JSONArray byteAvatar = null;
                if (avatarBytes != null) {
                    byteAvatar = convertStreamToJsonArray(avatarBytes);
                }
                JSONObject sosUserObj = new JSONObject();
                // picture holds either the JSONArray from convertStreamToJsonArray or an empty
                // string, so the field's JSON type depends on whether the download succeeded.
                sosUserObj.put("sosuserid", userId)
                        .put("fbid", this.fbUid)
                        .put("gpid", this.gpUid)
                        .put("companyid", "13")
                        .put("firstname", this.firstName)
                        .put("lastname", this.lastName)
                        .put("birthday", dateString)
                        .put("gender", this.gender)
                        .put("email", this.email)
                        .put("tel", "")
                        .put("picture", byteAvatar == null ? "" : byteAvatar);

                // memberid is added only when it is non-null, not the text "null" in any letter
                // case, and not blank; otherwise the key is left out.
                if (memberId != null && !memberId.equalsIgnoreCase("null") && !memberId.trim().isEmpty())
                    sosUserObj.put("memberid", this.memberId);

                String androidId = Settings.Secure.getString(mContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                JSONObject sosAccessObj = new JSONObject();
                sosAccessObj.put("lon", lon).put("lat", lat)
                        .put("accessedby", "Android")
                        .put("deviceid", androidId)
                        .put("model", Build.MODEL)
                        .put("osver", Build.VERSION.RELEASE)
                        .put("appver", Build.VERSION.CODENAME)
                        .put("sosuserid", userId);

                JSONObject objectJson = new JSONObject();
                objectJson.put("token", "");
                objectJson.put("sosuser", sosUserObj);
                objectJson.put("sosaccessinfo", sosAccessObj);
                return objectJson.toString();
            }
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Only a reply with a non-null sosuser object changes anything. A deleted account clears both
     * flags and returns before any picture load or preference write.
     */
    private void parseResponse(OkHttpClient okHttpClient, String responseText) {

        try {
            JSONObject mainObject = new JSONObject(responseText);
            if (!mainObject.isNull("sosuser")) {
                JSONObject currentObject = mainObject.getJSONObject("sosuser");

                String fbid, gpid;
                String userEmail, userFirstName, userGender, userLastName,
                        userTel, userEmerName, userEmerTel, userEmerRelation, memberId, sosUserId;
                String avatarUrl = "";
                // isdelete is compared as text, so both a JSON boolean true and the string "true"
                // match.
                String isDelete = currentObject.isNull("isdelete") ? "" : currentObject.optString("isdelete");
                if (isDelete.equals("true")) {
                    mIsDeleteAccount = mIsSuccess = false;
                    return;
                }
                // newuser defaults to true when it is absent, so this task's own avatarUrl is
                // kept. For existing users the server's pictureurl is used, and a null pictureurl
                // leaves avatarUrl empty.
                if (currentObject.optBoolean("newuser", true)) {
                    avatarUrl = this.avatarUrl;
                } else if (!currentObject.isNull("pictureurl")) {
                    avatarUrl = currentObject.optString("pictureurl");
                }

                // Save picture to file.
                if (avatarUrl != null && avatarUrl.length() > 0) {
                    // submit() starts an asynchronous load whose callbacks can run after this
                    // method returns, so the preferences below may be committed before the image
                    // file exists. Disk caching is off, so every call fetches the image again.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(avatarUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                    // On failure the existing tmpdisplay.jpg is moved to
                                    // usedisplay.jpg instead. Returning false leaves Glide's own
                                    // failure handling in place.
                                    moveAvatarBitmap("tmpdisplay.jpg", "usedisplay.jpg");

                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                    // The loaded bitmap is written to one fixed file in the
                                    // Facebook SDK cache directory, replacing the previous image.
                                    UtilApp.saveImage(resource, createImageFile());

                                    return false;
                                }
                            }).submit();
                }

                // Server birthdays are parsed and reformatted as dd/MM/yyyy HH:mm:ss. A value
                // without the time part fails to parse and is stored unchanged.
                String bday = currentObject.isNull("birthday") ? "" : currentObject.optString("birthday");
                if (bday != null && !bday.isEmpty()) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
                        Calendar c = Calendar.getInstance();
                        c.setTime(simpleDateFormat.parse(bday));
                        bday = simpleDateFormat.format(c.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Every missing or null field becomes an empty string, so none of the values
                // stored below is null.
                userFirstName = currentObject.isNull("firstname") ? "" : currentObject.optString("firstname");
                userLastName = currentObject.isNull("lastname") ? "" : currentObject.optString("lastname");
                userGender = currentObject.isNull("gender") ? "" : currentObject.optString("gender");
                userEmail = currentObject.isNull("email") ? "" : currentObject.optString("email");
                userTel = currentObject.isNull("tel") ? "" : currentObject.optString("tel");
                userEmerName = currentObject.isNull("emercontact") ? "" : currentObject.optString("emercontact");
                userEmerTel = currentObject.isNull("emertel") ? "" : currentObject.optString("emertel");
                userEmerRelation = currentObject.isNull("emerrelation") ? "" : currentObject.optString("emerrelation");
                // This local memberId hides the field of the same name, so the check before
                // storing uses the server's value.
                memberId = currentObject.isNull("memberid") ? "" : currentObject.optString("memberid");
                sosUserId = currentObject.isNull("sosuserid") ? "" : currentObject.optString("sosuserid");
                fbid = currentObject.isNull("fbid") ? "" : currentObject.optString("fbid");
                gpid = currentObject.isNull("gpid") ? "" : currentObject.optString("gpid");

                SharedPreferences profilePrefs = mContext.
                        getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);

                SharedPreferences.Editor prefsEditor = profilePrefs.edit();
                // user_avatar records the URL chosen above, not the path of the saved image file.
                prefsEditor.putString("sosuserid", sosUserId)
                        .putString("user_fb_id", fbid)
                        .putString("user_gp_id", gpid)
                        .putString("user_firstName", userFirstName)
                        .putString("user_lastName", userLastName)
                        .putString("user_gender", userGender)
                        .putString("user_email", userEmail)
                        .putString("user_birthday", bday)
                        .putString("user_avatar", avatarUrl)
                        .putString("tel", userTel)
                        .putString("emer_name", userEmerName)
                        .putString("emer_tel", userEmerTel)
                        .putString("emer_relationship", userEmerRelation);
                // A member id is written only when it passes the same test used for the request.
                // When it is absent, any member id stored earlier is kept.
                if (memberId != null && !memberId.equalsIgnoreCase("null") && !memberId.trim().isEmpty())
                    prefsEditor.putString("user_member_id", memberId);
                // commit() writes synchronously on the worker thread, so the data is stored before
                // onPostExecute notifies the listener.
                prefsEditor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON reaches mListener as a failure with nothing stored,
            // because commit is the last step.
            mIsSuccess = false;
        }
    }

    /**
     * Returns the same path on every call, so each successful load overwrites the same file.
     */
    private File createImageFile() {
        return new File(FacebookSdk.getCacheDir(), "IMG_PROFILE_IMAGE.jpg");
    }

    /**
     * Callback for the task's outcome; onPostExecute receives the flag chosen in the task's own
     * onPostExecute.
     */
    public interface Listener {
        void onPreExecute();

        void onPostExecute(boolean isSuccess);
    }
}
