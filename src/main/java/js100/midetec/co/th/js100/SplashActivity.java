/*
 * Launch screen that applies the saved language and exits quietly when relaunched into an existing
 * task. It then either shows a no-connection dialog or runs LoadConfigTask and compares the
 * built-in version "3.0.0" with the latest and minimum versions from config. It continues straight
 * on, or through an optional or forced update dialog, to intentToMainPage. That method runs once
 * and routes incident links or extras to MainActivity and unregistered users to RegisterActivity.
 * Registered users get a TermsUrlTask first. Its result opens either the terms web view for a
 * result or MainActivity.
 */
package js100.midetec.co.th.js100;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Setting.RegisterActivity;
import js100.midetec.co.th.js100.Setting.TermsUrlTask;
import js100.midetec.co.th.js100.Setting.WebViewActivity;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.CheckConnect;
import js100.midetec.co.th.js100.Util.CheckVersion;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

public class SplashActivity extends AppCompatActivity {
    /**
     * Action set on the RegisterActivity intent.
     */
    private static final String MAIN_ACT = "MAIN_ACT";
    /**
     * Lets onActivityResult tell a return from the terms web view apart from any other result.
     */
    private static final int WEB_VIEW_REQUEST_CODE = 13000;
    /**
     * id and tbl start empty so the extras fallback in intentToMainPage applies when no link
     * parameters were found.
     */
    private String id = "";
    private String tbl = "";
    private AlertDialog alertDialog;
    private LoadConfigTask loadConfigTask;
    private TermsUrlTask termsUrlTask;
    private boolean isToPromotion = false;
    /**
     * Several callbacks (config listener, dialog negative button, dialog cancel) can call
     * intentToMainPage; this flag makes the routing happen only the first time.
     */
    private boolean isToNext = true;
    private boolean isToIncident = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash_screen);
        // The saved language is applied to the display and also recorded on the AppConfig
        // singleton.
        String lang = UtilLang.getSaveLang(this);
        UtilLang.setLocaleDisplay(lang, this);
        AppConfig config = AppConfig.getInstance(this);
        config.setLanguage(lang);
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            // Android launched another instance of the root activity into an existing task
            // so just quietly finish and go away, dropping the user back into the activity
            // at the top of the stack (ie: the last state of this task)
            Intent intent = getIntent();
            // Only a plain launcher MAIN intent is dropped here; link or notification intents
            // reaching a non-root instance continue normally.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        // The dialog appears only when offline and no config is stored; offline with stored config
        // still runs the task, and its listener ignores isSuccess.
        if (!CheckConnect.haveNetworkConnection(this) && config.isConfigEmpty(this)) {
            displayNoConnectionDialog();
        } else {
            LoadConfigTask.Listener listener = new LoadConfigTask.Listener() {
                @Override
                public void onPreExecute() {
                }

                @Override
                public void onPostExecute(boolean isSuccess) {
                    // onDestroy cancels a running task, so a result arriving after the activity is
                    // gone is ignored.
                    if (! loadConfigTask.isCancelled()) {
                        // UP_TO_DATE goes straight on, HAVE_NEW_VERSION shows a skippable dialog,
                        // REQUIRED_UPDATE a forced one; any other status leaves the splash
                        // waiting.
                        int versionStatus = CheckVersion.checkAppVersion("3.0.0", config.getLatestVersion(), config.getMinVersion());
                        if (versionStatus != CheckVersion.REQUIRED_UPDATE) {
                            if (versionStatus == CheckVersion.UP_TO_DATE) {
                                intentToMainPage();
                            } else if (versionStatus == CheckVersion.HAVE_NEW_VERSION) {
                                displayUpdateDialog(false);
                            }
                        } else {
                            displayUpdateDialog(true);
                        }
                    }
                }
            };
            loadConfigTask = new LoadConfigTask(this, listener);
            loadConfigTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Only a running task is cancelled.
        if (loadConfigTask != null && loadConfigTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadConfigTask.cancel(true);
        }
        // Dismissing before destruction keeps the dialog window from outliving the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // These flags change but setIntent is not called, so intentToMainPage still reads id and
        // tbl from the intent that started the activity.
        isToIncident = intent.getBooleanExtra("Update", false);
        isToPromotion = intent.getBooleanExtra("Promotion", false);
    }

    private void displayNoConnectionDialog() {
        // The only way out of this dialog is finishing the activity.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet_connection)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * A forced update has no negative button, and cancelling it calls onBackPressed instead of
     * continuing. The update button opens the store and leaves the splash open.
     */
    private void displayUpdateDialog(final boolean isForceUpdate) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_new_version_available_title)
                .setMessage(R.string.dialog_new_version_available_message)
                .setPositiveButton(R.string.choice_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        moveToStore();
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!isForceUpdate) {
                            intentToMainPage();
                        }else{
                            SplashActivity.this.onBackPressed();
                        }
                    }
                });

        if (!isForceUpdate) {
            dialog.setNegativeButton(R.string.choice_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    intentToMainPage();
                }
            });
        }
        alertDialog = dialog.create();
        // Back cancels the dialog, but a touch outside it does not.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void moveToStore() {
        // Only GOOGLE builds open a store page; for any other marketplace the update button does
        // nothing.
        Marketplace marketplace = BuildConfig.MARKET_PLACE;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (marketplace == Marketplace.GOOGLE) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=js100.midetec.co.th.js100"));
            startActivity(intent);
        }
    }

    public void intentToMainPage() {

        if (isToNext) {
            isToNext = false;
            Intent intentReceive = getIntent();

            //new link incident
            if(null != intentReceive) {
                // Any intent with data counts as an incident link, even when id and tbl are
                // absent. A decode failure clears isToIncident, but id may already hold a decoded
                // value.
                Uri data = getIntent().getData();
                if(null != data){

                    try {
                        id = data.getQueryParameter("id");
                        if(null != id) {
                            id = convertParams(id);
                        }
                        tbl = data.getQueryParameter("tbl");
                        if(null != tbl) {
                            tbl = convertParams(tbl);
                        }
                        isToIncident = true;
                    } catch (IOException ignored) {
                        isToIncident = false;
                    }
                }
            }

            // Extras are consulted only when both link values are empty; for example id "5", tbl
            // "x", type "inc" opens MainActivity with Update true.
            if(TextUtils.isEmpty(id) && TextUtils.isEmpty(tbl)) {
                if (null != intentReceive && null != intentReceive.getExtras()) {
                    Bundle b = intentReceive.getExtras();
                    id = b.getString("id", "");
                    tbl = b.getString("tbl", "");
                    // The "" default means a missing or null type yields "" rather than null, so
                    // equals always has a string to call.
                    isToIncident = b.getString("type", "").equals("inc");
                }
            }

            if(isToIncident) {
                startActivity(new Intent(this, MainActivity.class)
                        .putExtra("Update", true)
                        .putExtra("id",id)
                        .putExtra("tbl",tbl));
                finish();
            }else {
                String sosUserId = AppPreferences.getPreferenceString(this, "sosuserid", null);
                String sosGpId = AppPreferences.getPreferenceString(this, "user_gp_id", null);

                // Only when both preference keys are absent is the user sent to registration;
                // either one present leads to the terms check.
                if ((sosUserId == null && sosGpId == null)) {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.setAction(MAIN_ACT);
                    startActivity(intent);
                    finish();
                } else {
                    calServiceTermsUrl();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the terms web view reapplies the locale and closes the splash. Any other
        // result sends the user to the home screen.
        if(requestCode == WEB_VIEW_REQUEST_CODE)
        {
            UtilLang.setLocaleDisplay(UtilLang.getSaveLang(this),this);
            finish();
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Reverses substitutions made for URL transport before gunzipping: "_" becomes "=", and spaces
     * (what a "+" turns into in a query) become "+" again, so "ab_c d" becomes "ab=c+d".
     */
    private String convertParams(String params) throws IOException {
        params = params.replace("_","=");
        params = params.replace(" ", "+");

        return UtilApp.deCompressGZipText(params);
    }

    private void calServiceTermsUrl() {
        // The task is given 0.0 for both numeric arguments.
        termsUrlTask = new TermsUrlTask(this, 0.0, 0.0, shouldUrlLoadingListener);
        termsUrlTask.execute();
    }

    /**
     * Initialised with the activity, before calServiceTermsUrl assigns termsUrlTask, so the field
     * is set by the time these callbacks run.
     */
    private TermsUrlTask.Listener shouldUrlLoadingListener = new TermsUrlTask.Listener() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(boolean isSuccess) {
            if (isSuccess) {
                Intent postLoginIntent = new Intent(SplashActivity.this, WebViewActivity.class);
                postLoginIntent.setAction("SPLASH");
                // Only the English value is compared with the literal string "null"; when it
                // matches, the web view is skipped even for Thai.
                if (!termsUrlTask.getTermsOfServiceEN().equals("null")) {
                    if (UtilLang.getSaveLang(SplashActivity.this).equalsIgnoreCase("en")) {
                        postLoginIntent.putExtra("TermsOfService", termsUrlTask.getTermsOfServiceEN());
                    } else {
                        postLoginIntent.putExtra("TermsOfService", termsUrlTask.getTermsOfServiceTH());
                    }
                    // Started for a result so that onActivityResult closes the splash when the
                    // user returns.
                    startActivityForResult(postLoginIntent, WEB_VIEW_REQUEST_CODE);
                } else {
                    openMainActivity();
                }
            } else {
                openMainActivity();
            }
        }
    };

    private void openMainActivity() {
        Intent openMainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(openMainIntent);
        // Finishing removes the splash from the back stack.
        finish();
    }
}
