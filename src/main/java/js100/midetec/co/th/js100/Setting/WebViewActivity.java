/*
 * Displays one legal document in a WebView, taking its URL from one of four intent extras, and
 * reacts to navigation inside it. The page URLs are watched to detect the acceptance flow: a
 * Success page or an HTTP error on the entry page closes the screen. How it closes depends on
 * regFirstTime. When started with the SPLASH action it moves on to MainActivity, or to
 * RegisterActivity on back; otherwise it returns RESULT_OK to the caller. The titles use
 * contextWrapper, so they follow the saved language rather than the system one.
 */
package js100.midetec.co.th.js100.Setting;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.UtilLang;

@SuppressWarnings("deprecation")
public class WebViewActivity extends AppCompatActivity {
    /**
     * Request code used when back opens RegisterActivity in the first-run flow.
     */
    private static final int WEB_VIEW_REQUEST_CODE = 13000;

    private WebView webViewTerm;
    private Button btnBack, btnClose;
    private TextView txvTitle;
    private ProgressBar progressWait;
    private ContextWrapper contextWrapper;

    private String personData, terms, termsSetting, privacyPolicy, action;
    private Intent intent;
    /**
     * These two flags together tell a navigation the user started apart from further loads that
     * happen before the page finishes, such as a redirect chain.
     */
    private boolean loadingFinished;
    private boolean redirect;

    /**
     * True only for the SPLASH action, and it decides whether leaving goes on to other activities
     * or just finishes.
     */
    private boolean regFirstTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate and setContentView so that the layout
        // inflates in the saved language.
        String chooseLanguage = UtilLang.getSaveLang(this);
        UtilLang.setLocaleDisplay(chooseLanguage, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webViewTerm = findViewById(R.id.webViewTerm);
        btnBack = findViewById(R.id.btnBack);
        btnClose = findViewById(R.id.btnClose);
        txvTitle = findViewById(R.id.txvTitle);
        progressWait = findViewById(R.id.progressWait);

        contextWrapper = UtilLang.wrap(this, chooseLanguage);

        intent = getIntent();
        personData = intent.getStringExtra("PersonData");
        terms = intent.getStringExtra("TermsOfService");
        termsSetting = intent.getStringExtra("TermsSetting");
        privacyPolicy = intent.getStringExtra("PrivacyPolicy");

        action = getIntent().getAction();
        if (action != null && action.equals("SPLASH")) {
            regFirstTime = true;
        } else {
            regFirstTime = false;
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setWebView();
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first, restoring the terms title because the later pages had
        // switched it to personal data.
        if (webViewTerm.canGoBack()) {
            webViewTerm.goBack();
            txvTitle.setText(contextWrapper.getString(R.string.setting_terms));
        } else {
            // In the first-run flow, RegisterActivity is opened before this screen finishes.
            if (regFirstTime) {
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivityForResult(intent, WEB_VIEW_REQUEST_CODE);
                finish();
            } else{
                finish();
            }
        }
    }

    private void setWebView() {
        webViewTerm.setWebViewClient(new WebViewClient());
        webViewTerm.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettings webSettings = webViewTerm.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        progressWait.setVisibility(View.VISIBLE);
        // Starts true because the initial loadUrl does not pass through shouldOverrideUrlLoading,
        // so the first click after the page loads is treated as user navigation and not as a
        // redirect.
        loadingFinished = true;
        redirect = false;
        webViewTerm.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only loads started after the first page count as redirects
                if (!loadingFinished) {
                    // Trace: a click finds loadingFinished true and only clears it; a server
                    // redirect that follows finds it false and comes here, and so does any further
                    // click before a page has finished without a pending redirect.
                    redirect = true;
                    String urlLoad = request.getUrl().toString();
                    // The Success and personal-data checks run only inside this branch, so they
                    // react to those URLs only when they are reached as follow-on loads.
                    if (urlLoad.contains("mobileapp.service.example/app_terms/" + "Success")) {
                        startHomeActivity();
                    } else if (urlLoad.contains("mobileapp.service.example/app_terms/acceptTerms") || urlLoad.contains("mobileapp.service.example/app_terms/personalData")) {
                        txvTitle.setText(contextWrapper.getString(R.string.setting_personal_data));
                    }
                    progressWait.setVisibility(View.GONE);
                }
                loadingFinished = false;
                // Returning false lets the WebView load every URL itself; the flags only observe
                // the navigation.
                return false;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Integer statusCode = errorResponse.getStatusCode();
                final String urlLoad = request.getUrl().toString();
                loadingFinished = false;
                progressWait.setVisibility(View.GONE);
                // An HTTP error on the personData or terms entry URL leaves the screen instead of
                // showing an error page.
                if (urlLoad.equals(personData) || urlLoad.equals(terms)) {
                    startHomeActivity();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressWait.setVisibility(View.GONE);
                // A finish that follows a redirect only clears the redirect flag; the next finish
                // with no redirect pending marks loading done again.
                if (!redirect) {
                    loadingFinished = true;
                } else {
                    redirect = false;
                }
            }
        });

        // Extras are tried in this priority order, and the literal string "null" counts as absent,
        // so with none usable the screen closes straight away.
        if (terms != null && !terms.equals("null")) {
            setUrlForWebView(terms, contextWrapper.getString(R.string.setting_terms));
        } else if (termsSetting != null && !termsSetting.equals("null")) {
            setUrlForWebView(termsSetting, contextWrapper.getString(R.string.setting_terms));
        } else if (personData != null && !personData.equals("null")) {
            setUrlForWebView(personData, contextWrapper.getString(R.string.setting_personal_data));
        } else if (privacyPolicy != null && !privacyPolicy.equals("null")) {
            setUrlForWebView(privacyPolicy, contextWrapper.getString(R.string.setting_privacy_policy));
        } else {
            startHomeActivity();
        }
    }

    private void startHomeActivity() {
        // The first-run flow replaces this screen with MainActivity using CLEAR_TOP; any other
        // caller just receives RESULT_OK.
        if (regFirstTime) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void setUrlForWebView(String url, String title) {
        webViewTerm.loadUrl(url);
        txvTitle.setText(title);
    }
}
