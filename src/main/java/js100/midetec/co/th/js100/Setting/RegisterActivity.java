/*
 * Sign-in screen that registers the user through Google or Facebook, or lets them skip straight to
 * the terms step. A Google sign-in result returns through onActivityResult to handleSignInResult,
 * and a Facebook login goes through onLoginSuccess and a Graph profile request; both feed the
 * profile into a RegisterUserTask that reports to registerListener and deleteAccountListener.
 * After a successful registration, or after Skip, a TermsUrlTask fetches the terms URLs, and
 * shouldUrlLoadingListener either opens WebViewActivity or goes straight to openMenuActivity. The
 * WebView result then either continues to the menu or clears the stored account. The isGettingUser
 * flag guards profile fetches against re-entry, and one lazily built progressDialog is shared by
 * every step.
 */
package js100.midetec.co.th.js100.Setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.Objects;

import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.HmsGmsUtil;
import js100.midetec.co.th.js100.Util.UtilLang;

import org.json.JSONObject;

/**
 * Also registered as a connection-failure listener, but onConnectionFailed does nothing.
 */
public class RegisterActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request codes that onActivityResult dispatches on; any result whose code matches none of its
     * branches is handed to the Facebook callbackManager.
     */
    private static final int WEB_VIEW_REQUEST_CODE =13000;
    private static final int TERMS_REQUEST_CODE =12000;
    private static final int REGISTER_ACT = 501;
    private static final int RC_SIGN_IN = 305;

    /**
     * Built on first use by showProgressDialog and reused afterwards, so each listener can dismiss
     * the same instance.
     */
    private ProgressDialog progressDialog;
    /**
     * Resolves strings in the saved app language rather than the activity's own resources.
     */
    private ContextWrapper contextWrapper;
    private AlertDialog explainDialog;
    private CallbackManager callbackManager;

    private TermsUrlTask termsUrlTask;
    private RegisterUserTask registerTask;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Stays true unless the activity was started with the PROFILE or COUPONACT action;
     * openMenuActivity uses it to choose between opening MainActivity and going back.
     */
    private boolean regFirstTime = true;
    /**
     * Set while a profile fetch or registration is starting so a second login callback is ignored;
     * every listener resets it.
     */
    private boolean isGettingUser = false;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate and setContentView, so any locale
        // change is in place before the layout is inflated.
        String ls = UtilLang.getSaveLang(this);

        UtilLang.setLocaleDisplay(ls, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        // Must be assigned before validateServerClientID runs, since that method reads its string
        // through this wrapper.
        contextWrapper = UtilLang.wrap(this, ls);

        // The Google client is only built when Play Services are available; otherwise the button
        // is hidden and mGoogleSignInClient stays null, which the click handler and clearAccount
        // both check.
        if (HmsGmsUtil.isGmsAvailable(this)) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestEmail()
                    .requestProfile()
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        } else {
            findViewById(R.id.btnGPlus).setVisibility(View.GONE);
        }

        validateServerClientID();
        initView();
    }


    private void initView() {
        Button submit= findViewById(R.id.btnSkip);
        ImageButton facebookAuth = findViewById(R.id.btnFacebook);
        ImageButton googleAuth= findViewById(R.id.btnGPlus);

        // Created before the Facebook callback is registered against it below; onActivityResult
        // forwards unmatched results here so the Facebook SDK can finish its login flow.
        callbackManager = CallbackManager.Factory.create();

        //Google
        googleAuth.setOnClickListener(view->{
            // Guards against a null client, even though the button is normally hidden in that
            // case.
            if (mGoogleSignInClient != null) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }else{
                Toast.makeText(RegisterActivity.this, "Google Play Services are not available", Toast.LENGTH_SHORT).show();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip fetches the terms with zero coordinates; the progress dialog shown here is
                // dismissed in shouldUrlLoadingListener.onPostExecute.
                termsUrlTask = new TermsUrlTask(RegisterActivity.this, 0.0, 0.0, shouldUrlLoadingListener);
                termsUrlTask.execute();
                showProgressDialog();
            }
        });

        String action = getIntent().getAction();
        // Either action means the screen was opened from inside the app, so openMenuActivity will
        // go back instead of restarting MainActivity.
        if (action != null && (action.equals("PROFILE") || action.equals("COUPONACT"))) {
            regFirstTime = false;
        }

        // Asks only for the email and public_profile read permissions; the outcome arrives through
        // the callback registered below.
        facebookAuth.setOnClickListener(v -> LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile")));


        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Starts the Graph profile fetch and writes a usage log entry; cancel and
                        // error only log to Logcat.
                        onLoginSuccess(loginResult.getAccessToken());
                 UpdateLog.createLog(RegisterActivity.this, "Settings", "Login", "Facebook", 0.0, 0.0, 0.0F);
                    }

                    @Override
                    public void onCancel() {
                        Log.e("facebook", "cancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("facebook", Objects.requireNonNull(exception.getMessage()));
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign-in is parsed from the returned intent. A WebView result of OK continues to
        // the menu and CANCELED wipes the account. Returning from the terms screen re-applies the
        // saved locale. A WebView result with any other code falls through to callbackManager.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);

        } else if (requestCode == WEB_VIEW_REQUEST_CODE && resultCode == RESULT_OK) {
            openMenuActivity();

        } else if (requestCode == WEB_VIEW_REQUEST_CODE && resultCode == RESULT_CANCELED) {
            clearAccount();
        } else if (requestCode == TERMS_REQUEST_CODE){
            String ls = UtilLang.getSaveLang(this);
            UtilLang.setLocaleDisplay(ls, this);
        }
        else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Not cancellable, so the user cannot dismiss it while a task is still running.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(RegisterActivity.this);
            progressDialog.setMessage("Please wait.");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * A new dialog is built each time and kept in explainDialog, which showLoginErrorDialog checks
     * so the two dialogs do not stack.
     */
    private void showAlertDialog(Spanned alertMessage) {
        explainDialog = new AlertDialog.Builder(this)
                .setMessage(alertMessage)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                        .create();

        explainDialog.setCanceledOnTouchOutside(false);
        explainDialog.show();
    }

    /*launch WebView */
    private TermsUrlTask.Listener shouldUrlLoadingListener = new TermsUrlTask.Listener() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(boolean isSuccess) {
            // The isFinishing check avoids dismissing a dialog whose activity is already being
            // torn down.
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                progressDialog.dismiss();
            }
            isGettingUser = false;

            // The WebView opens only on success with an English terms value that is neither null
            // nor the literal text "null"; otherwise the flow goes straight to the menu. For
            // example, a saved language "EN" matches via equalsIgnoreCase and sends the English
            // URL, while "th" sends the Thai URL.
            if (isSuccess) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.setAction("REGISTER");
                String terms = termsUrlTask.getTermsOfServiceEN();
                if (terms != null && !terms.equals("null")) {
                    if (UtilLang.getSaveLang(RegisterActivity.this).equalsIgnoreCase("en")) {
                        // English
                        intent.putExtra("TermsOfService", termsUrlTask.getTermsOfServiceEN());

                    } else {
                        // ไทย
                        intent.putExtra("TermsOfService", termsUrlTask.getTermsOfServiceTH());
                    }
                    // The result comes back to onActivityResult under WEB_VIEW_REQUEST_CODE.
                    startActivityForResult(intent, WEB_VIEW_REQUEST_CODE);
                } else {
                    openMenuActivity();
                }
            } else {
                openMenuActivity();
            }
        }
    };

    /*register result*/
    private RegisterUserTask.Listener registerListener = new RegisterUserTask.Listener() {
        @Override
        public void onPreExecute() {
            showProgressDialog();
        }

        @Override
        public void onPostExecute(boolean isSuccess) {
            // On success the same terms step as Skip follows; on failure the stored profile is
            // wiped and Google is signed out before the login-failure dialog is shown.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            isGettingUser = false;

            if (isSuccess) {
                termsUrlTask = new TermsUrlTask(RegisterActivity.this, 0.0, 0.0, shouldUrlLoadingListener);
                termsUrlTask.execute();
                showProgressDialog();

            } else {
                clearAccount();
                showLoginErrorDialog();
            }
        }
    };

    /*deleted account notice*/
    private final RegisterUserTask.Listener deleteAccountListener = new RegisterUserTask.Listener() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(boolean isSuccess) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            isGettingUser = false;
            if (!isSuccess) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String email = contextWrapper.getString(R.string.account_has_been_delete_email);
                String prefix = contextWrapper.getString(R.string.account_has_been_delete_prefix);
                String suffix = contextWrapper.getString(R.string.account_has_been_delete_suffix);

                // The email is coloured by spanning from the end of the prefix to the end of the
                // email; with a 10-character prefix and a 15-character email, the span covers
                // indices 10 to 25.
                SpannableString spanned = new SpannableString(prefix + email + suffix);
                spanned.setSpan(new ForegroundColorSpan(Color.rgb(55, 21, 255)), prefix.length(), prefix.length() + email.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(spanned);

                showAlertDialog(builder);
                // Runs after the notice is shown, so the dialog still appears while the stored
                // profile is removed.
                clearAccount();
            }
        }
    };

    /*sign-In Result*/
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // Only one of the three listeners fires for a completed task. On success the Google id
        // fills the third constructor argument and the Facebook id is null; birthday is always
        // empty and the photo URL falls back to an empty string.
        completedTask.addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
            @Override
            public void onSuccess(GoogleSignInAccount account) {
                if (!isGettingUser) {
                    isGettingUser = true;
                    String givenName = account.getGivenName();
                    String familyName = account.getFamilyName();
                    String gmailID = account.getId();
                    String gmailUsername = account.getEmail();
                    String gmailBirthday = "";

                    // A missing name, or one stored as the text "null", skips registration
                    // silently.
                    if (!TextUtils.isEmpty(givenName) && !TextUtils.equals(givenName, "null")) {
                        String picUrl = (account.getPhotoUrl() != null) ? account.getPhotoUrl().toString() : "";
                        registerTask = new RegisterUserTask(RegisterActivity.this, null, gmailID, givenName, familyName, gmailUsername, gmailBirthday, picUrl, "", 0, 0, "", registerListener, deleteAccountListener);
                        registerTask.execute();
                    }
                    // Reset right after the task is started, so the flag only covers the body of
                    // this callback.
                    isGettingUser = false;
                }
            }
        }).addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                isGettingUser = false;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                isGettingUser = false;
            }
        });
    }

    /**
     * commit writes isFirstOpen synchronously, so the flag is on disk before the activity finishes
     * or goes back.
     */
    private void openMenuActivity() {
        SharedPreferences preference = getSharedPreferences("JS_APP_PREFERENCES", MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean("isFirstOpen", false);
        editor.commit();

        if (regFirstTime) {
            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
            // CLEAR_TOP plus finish leaves MainActivity at the top without this screen behind it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, REGISTER_ACT);
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /*FB login success: fetch profile*/
    public void onLoginSuccess(AccessToken accessToken) {
        // Repeated calls are ignored while isGettingUser is set. The Graph request uses the SDK's
        // current token rather than the parameter, and it names the profile fields explicitly.
        if (!isGettingUser) {
            isGettingUser = true;

            Bundle parameters = new Bundle(1);
            parameters.putString("fields", "id,name,email,gender,picture,first_name,last_name,age_range,birthday");
            GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(),
                    graphJSONObjectCallback);
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    private final GraphRequest.GraphJSONObjectCallback graphJSONObjectCallback = new GraphRequest.GraphJSONObjectCallback() {
        @Override
        public void onCompleted(JSONObject object, GraphResponse response) {
            // A null object ends the callback without starting registration.
            if (object == null)
                return;

            String userId = object.optString("id");
            String firstName = object.optString("first_name");
            String lastName = object.optString("last_name");
            String email = object.optString("email");
            String birthday = object.optString("birthday");

            String gender = object.optString("gender");
            // The avatar URL is built from the Facebook user id and asks for the large picture
            // size.
            String avatarUrl = String.format("https://graph.facebook.com/%s/picture?type=large", userId);

            // The Facebook id goes in the second argument with the Google id null, mirroring the
            // Google path; the gender from the profile is passed through.
            registerTask = new RegisterUserTask(RegisterActivity.this, userId, null, firstName, lastName, email, birthday, avatarUrl,gender, 0, 0, "", registerListener, deleteAccountListener);
            registerTask.execute();
        }
    };

    private void validateServerClientID() {
        String serverClientId = contextWrapper.getString(R.string.server_client_id);
        String suffix = ".apps.googleusercontent.com";
        // The id is trimmed before the suffix check, so trailing spaces still pass; a mismatch
        // only shows a long toast and nothing else is blocked.
        if (!serverClientId.trim().endsWith(suffix)) {
            String message = "Invalid server client ID in strings.xml, must end with " + suffix;
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }

    }

    private void clearAccount() {
        SharedPreferences preference = getSharedPreferences("JS_APP_PREFERENCES", MODE_PRIVATE);

        // apply writes asynchronously; the removed keys cover names, contacts, login ids,
        // emergency contact and person data in both languages.
        preference.edit()
                .remove("user_firstName")
                .remove("user_lastName")
                .remove("user_gender")
                .remove("user_birthday")
                .remove("user_email")
                .remove("tel")
                .remove("user_fb_id")
                .remove("user_gp_id")
                .remove("user_gp_username")
                .remove("user_fb_username")
                .remove("emer_name")
                .remove("emer_tel")
                .remove("emer_relationship")
                .remove("sosuserid")
                .remove("person_data_en")
                .remove("person_data_th")
                .apply();

        /* To LOGOUT from Google*/
        if (mGoogleSignInClient != null) {
            // Only runs when a Google client was built in onCreate.
            mGoogleSignInClient.signOut();
        }
    }

    private void showLoginErrorDialog() {
        // Returns early while the deleted-account notice is still showing, so both dialogs are
        // never on screen together.
        if (explainDialog != null && explainDialog.isShowing()) {
            return;
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_login_fail))
                .setMessage(getString(R.string.message_login_fail))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {

                });
        // Not cancellable; the OK button only closes the dialog.
        builder.create().show();
    }
}
