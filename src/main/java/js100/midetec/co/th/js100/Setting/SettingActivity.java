/*
 * Settings screen that lets the user open the profile or registration screen, switch between Thai
 * and English, toggle alert preferences, and open the manual, terms, privacy and personal-data
 * pages. onCreate only applies the saved language. initView builds the layout and every listener,
 * and it runs on each onResume and again when the message-alert box changes. Profile state is read
 * from the JS_APP_PREFERENCES store written at sign-in. A language switch recreates the activity,
 * and languageChanged survives that through the saved instance state, so finish can report it to
 * the caller with RESULT_OK.
 */
package js100.midetec.co.th.js100.Setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Contact.ContactUsActivity;
import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

public class SettingActivity extends Activity {

    public static final String PROFILE = "PROFILE";

    /**
     * Context carrying the saved language, used to read the web page URL strings in that language.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set when the language box is toggled. It is kept across recreate() and turned into the
     * result code in finish.
     */
    private boolean languageChanged = false;
    private static final int WEB_VIEW_REQUEST_CODE = 13000;
    /**
     * Both the terms and the privacy pages are launched with this code, and onActivityResult
     * ignores it.
     */
    private static final int TERM_OF_SERVICE = 900;
    private static final int PERSONAL_DATA = 901;
    /**
     * Request code for ProfileActivity; a RESULT_OK for it shows the account-deletion snackbar.
     */
    public static final int DELETE_ACCOUNT_CODE = 11534;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The saved language is applied before super.onCreate and before any view is built.
        String lang = UtilLang.getSaveLang(this);
        UtilLang.setLocaleDisplay(lang, this);
        super.onCreate(savedInstanceState);
        contextWrapper = UtilLang.wrap(this, lang);
        // Restores the flag after a recreate() caused by a language change; a fresh start begins
        // with false.
        languageChanged = savedInstanceState != null && savedInstanceState.getBoolean("languageChanged");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("languageChanged", languageChanged);
    }

    /**
     * Rebuilds the whole screen: setContentView inflates a new layout, so views and listeners from
     * an earlier call are replaced.
     */
    public void initView() {
        setContentView(R.layout.fragment_setting);

        Button btnBack = (Button) findViewById(R.id.btnBack);

        LinearLayout llyAbout = (LinearLayout) findViewById(R.id.llyAbout);

        LinearLayout llyTerm = (LinearLayout) findViewById(R.id.llyTerms);
        LinearLayout llyPrivacy = (LinearLayout) findViewById(R.id.llyPrivacyPolicy);
        LinearLayout llyManual = (LinearLayout) findViewById(R.id.llyUsermanual);
        LinearLayout llyFeedback = (LinearLayout) findViewById(R.id.llyFeedback);
        LinearLayout llyContact = (LinearLayout) findViewById(R.id.llyContact);
        LinearLayout llyPersonalData = (LinearLayout) findViewById(R.id.llyPersonalData);

        LinearLayout llyProfile = (LinearLayout) findViewById(R.id.llyProfile);

        CheckBox chkLang = (CheckBox) findViewById(R.id.chkLang);
        CheckBox chkAlertNotification = (CheckBox) findViewById(R.id.chkAlertNotification);
        CheckBox chkAlertMessage = (CheckBox) findViewById(R.id.chkAlertMessage);

        ImageView imv_login = (ImageView) findViewById(R.id.imvLogin);

        // When any profile field is missing, the view shows the notification icon and is enabled;
        // otherwise it shows the plain icon.
        if (checkRequestInformation()) {
            imv_login.setImageResource(R.drawable.icon_notifications);
            imv_login.setEnabled(true);
        } else {
            imv_login.setImageResource(R.drawable.icon_more);
        }

        SharedPreferences profilePrefs = getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
        String userFirstName = profilePrefs.getString("user_firstName", "");
        String userLastName = profilePrefs.getString("user_lastName", "");

        String mSosUserId = profilePrefs.getString("sosuserid", "");
        // A stored sosuserid means the user has signed in. The label is then cleared, the full
        // name is shown, and a tap opens ProfileActivity for a result. Without it, a tap opens
        // RegisterActivity with the PROFILE action.
        if (mSosUserId.length() > 0) {
            final TextView txvProfileLabel = (TextView) findViewById(R.id.txvProfileLabel);
            txvProfileLabel.setText("");

            final TextView txvName = (TextView) findViewById(R.id.txvName);
            // A missing first or last name leaves a stray space; for example, first name Ann alone
            // gives "Ann ".
            String userName = String.format("%s %s", userFirstName, userLastName);
            txvName.setText(userName);

            LinearLayout.OnClickListener llyProfileClick = new LinearLayout.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent profile = new Intent(SettingActivity.this, ProfileActivity.class);
                    startActivityForResult(profile, DELETE_ACCOUNT_CODE);
                }
            };

            llyProfile.setOnClickListener(llyProfileClick);
        } else {
            LinearLayout.OnClickListener llyProfileClick = new LinearLayout.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SettingActivity.this, RegisterActivity.class);
                    intent.setAction(PROFILE);
                    startActivity(intent);
                }
            };
            llyProfile.setOnClickListener(llyProfileClick);
        }

        llyManual.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the URI or starting the viewer, including when no
                // app can open it, is shown as a connection toast.
                try {
                    String mLang = UtilLang.getSaveLang(SettingActivity.this);
                    AppConfig appConfig = AppConfig.getInstance(SettingActivity.this);
                    Intent intent;
                    // The language is read at tap time, so the manual opened matches the language
                    // saved at that moment.
                    if (mLang.equalsIgnoreCase("en")) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getUserManual_EN()));
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getUserManual_TH()));
                    }
                    // The log entry is written before the viewer starts, so it is recorded even
                    // when starting fails.
                    UpdateLog.createLog(SettingActivity.this, "Settings", "DownloadManual", 0.0,
                            0.0, 0.0F);

                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(SettingActivity.this, "Please connect to internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        llyAbout.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent about = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(about);
            }
        });


        llyContact.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent contact = new Intent(SettingActivity.this, ContactUsActivity.class);
                startActivity(contact);
            }
        });

        llyFeedback.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a chooser for a send intent with a fixed recipient and subject, so the
                // user picks the mail app.
                Intent sendEmail = new Intent(Intent.ACTION_SEND);
                sendEmail.setType("text/html");
                sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                sendEmail.putExtra(Intent.EXTRA_SUBJECT, "JS100 App Feedback");

                startActivity(Intent.createChooser(sendEmail, "Send Feedback"));
            }
        });

        // The boxes are set before their listeners are attached. Attaching the listeners first
        // would run the handlers whenever the stored state differs from the layout's default, and
        // the language handler would then recreate the activity.
        chkAlertMessage.setChecked(AppPreferences.getPreferenceBoolean(this, "alertMessageEnable", true));
        chkAlertNotification.setChecked(AppPreferences.getPreferenceBoolean(this, "alertNotificationEnable", true));
        // Checked means English, so any saved language other than Thai shows as checked.
        chkLang.setChecked(!UtilLang.isThaiLang(this));

        chkLang.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    UtilLang.setLocaleDisplay("en", SettingActivity.this);
                else
                    UtilLang.setLocaleDisplay("th", SettingActivity.this);
                // The flag is set before recreate() so that onSaveInstanceState carries it into
                // the new instance.
                languageChanged = true;
                recreate();
            }
        });

        chkAlertNotification.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored preference and the INCIDENT topic subscription change together. The
                // subscribe and unsubscribe calls are started without waiting for their result.
                AppPreferences.putPreference(SettingActivity.this, "alertNotificationEnable", isChecked);
                if (isChecked) {
                    FirebaseMessaging.getInstance().subscribeToTopic("INCIDENT");
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("INCIDENT");
                }

            }
        });

        chkAlertMessage.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This only stores the preference and rebuilds the screen; no messaging topic is
                // changed.
                AppPreferences.putPreference(SettingActivity.this, "alertMessageEnable", isChecked);
                initView();
            }
        });

        llyTerm.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                // The URL is read through contextWrapper so that it follows the saved language.
                intent.putExtra("TermsSetting", contextWrapper.getString(R.string.url_term_of_service_login));
                intent.setAction("TERMS");
                startActivityForResult(intent, TERM_OF_SERVICE);
            }
        });

        llyPrivacy.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("PrivacyPolicy", contextWrapper.getString(R.string.url_privacy_policy));
                intent.setAction("PrivacyPolicy");
                startActivityForResult(intent, TERM_OF_SERVICE);
            }
        });

        llyPersonalData.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                // The default URL is the url_personal_data string with the pseudo-unique id filled
                // in. A non-empty person_data_en or person_data_th preference, chosen by the saved
                // language, replaces it.
                String pseudoId = UtilApp.getPseudoUniqueId(SettingActivity.this);
                String defaultUrl = String.format(contextWrapper.getString(R.string.url_personal_data), pseudoId);
                String mLang = UtilLang.getSaveLang(SettingActivity.this);
                if (mLang.equalsIgnoreCase("en"))
                    intent.putExtra("PersonData", !profilePrefs.getString("person_data_en", "").equals("") ? profilePrefs.getString("person_data_en", "") : defaultUrl);
                else
                    intent.putExtra("PersonData", !profilePrefs.getString("person_data_th", "").equals("") ? profilePrefs.getString("person_data_th", "") : defaultUrl);
                startActivityForResult(intent, WEB_VIEW_REQUEST_CODE);
            }
        });

        btnBack.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the profile screen shows the deletion snackbar; other request
        // codes and results are ignored.
        if (requestCode == DELETE_ACCOUNT_CODE && resultCode == RESULT_OK)
            showSnackBar();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up preference changes made while another screen was in front.
        initView();
    }


    // true when any required profile field is still missing
    private boolean checkRequestInformation() {

        // Each key defaults to an empty string, so a key that was never written counts as missing,
        // the same as an empty value.
        String mSosUserId = AppPreferences.getPreferenceString(this, "sosuserid", "");
        String mEmail = AppPreferences.getPreferenceString(this, "user_email", "");
        String mBirthday = AppPreferences.getPreferenceString(this, "user_birthday", "");
        String mFirstName = AppPreferences.getPreferenceString(this, "user_firstName", "");
        String mGender = AppPreferences.getPreferenceString(this, "user_gender", "");
        String mLastName = AppPreferences.getPreferenceString(this, "user_lastName", "");

        return mSosUserId.length() <= 0 ||
                mEmail.length() <= 0 ||
                mBirthday.length() <= 0 ||
                mFirstName.length() <= 0 ||
                mGender.length() <= 0 ||
                mLastName.length() <= 0;
    }

    private void showSnackBar() {
        // The snackbar is anchored to the linearLayout2 view. Its text view is restyled with white
        // text and a completion icon on the start side, centred vertically.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.linearLayout2), R.string.delete_account_success_message, Snackbar.LENGTH_SHORT);
        snackbar.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.setBackgroundTint(ContextCompat.getColor(this, R.color.snack_bar_delete));
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_complete, 0, 0, 0);
        textView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.icon_snack_bar_padding));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        snackbar.show();
    }

    @Override
    public void finish() {

        // RESULT_OK tells the caller the language was switched during this visit, even across
        // recreate(); otherwise the result is RESULT_CANCELED.
        if (languageChanged)
            setResult(RESULT_OK);
        else
            setResult(RESULT_CANCELED);

        super.finish();
    }
}
