/*
 * Shows a lost-and-found web page inside a WebView with a progress bar, and writes an open event
 * to the log. onCreateView takes the page from the EXTRA_URL argument, or LOST_URL when there is
 * none. It then sets up the WebView and starts the load. The chrome client drives the progress bar
 * while pages load. onBackFragment walks back through the WebView history before leaving the
 * fragment, and onActivityCreated writes the log entry once the activity exists.
 */
package js100.midetec.co.th.js100.LostAndFound;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import js100.midetec.co.th.js100.BaseFragment.BaseFragment;
import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.PermissionUtil;
import js100.midetec.co.th.js100.Util.UtilLang;

public class LostFoundChildFragment extends BaseFragment {

    /**
     * Argument key read in onCreateView; LostFoundMainFragment puts a URL string under it before
     * showing this fragment.
     */
    public static final String EXTRA_URL = "LostFoundChildFragment.EXTRA.URL";

    public static final String LOST_URL = "http://www.js100.com/en/site/lost_found/filter/66";
    public static final String FOUND_URL = "http://www.js100.com/en/site/lost_found/filter/63";

    ObservableWebView webLostFound;
    private ProgressBar loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UtilLang.setLocaleDisplay(UtilLang.getSaveLang(getContext()),getContext());

        View viewContent = inflater.inflate(R.layout.fragment_tmp_lost_found, container, false);
        loading = viewContent.findViewById(R.id.loading);
        // The lambda calls the base onBackFragment directly, so this button leaves the fragment
        // without stepping back through web history, unlike the override below.
        viewContent.findViewById(R.id.btnBack).setOnClickListener( v -> super.onBackFragment() );

        String urlPath = LOST_URL;   // default
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString with a default returns the default both when the key is missing and
            // when it maps to null, so urlPath always holds a URL here.
            urlPath = arguments.getString(EXTRA_URL, urlPath);
        }

        webLostFound = viewContent.findViewById(R.id.webLostFound);
        webLostFound.getSettings().setJavaScriptEnabled(true);
        webLostFound.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webLostFound.setWebChromeClient(customChromeClient);
        // Deferring to the base WebViewClient returns false, so clicked links load inside this
        // WebView rather than being handed to another app.
        webLostFound.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webLostFound.loadUrl(urlPath);

        return viewContent;
    }

    /**
     * Built as a field before onCreateView runs, but it only touches loading from progress
     * callbacks that follow loadUrl, and by then loading has been assigned.
     */
    private final WebChromeClient customChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Shows the bar again at the start of each new load, because it was hidden when the
            // previous page reached 100.
            if (newProgress < 100 && loading.getVisibility() == View.GONE) {
                loading.setVisibility(View.VISIBLE);
            }

            loading.setProgress(newProgress);
            if (newProgress == 100) {
                loading.setVisibility(View.GONE);
            }

        }
    };

    @Override
    public void onBackFragment() {
        // Steps back one page while history exists; after following two links, two back presses
        // return to the first page before the fragment itself is left.
        if (webLostFound.canGoBack()) {
            webLostFound.goBack();
        }
        else {
            super.onBackFragment();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        retrieveLastKnownLocation();
    }

    @SuppressLint("MissingPermission")
    private void retrieveLastKnownLocation() {
        // Because && binds tighter than ||, this passes when fine location is granted, or when
        // coarse location is granted and GPS is enabled.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && PermissionUtil.isGPSEnable(requireContext())) {
            double lastKnownLatitude = 0.0;
            double lastKnownLongitude = 0.0;
            float lastKnownAccuracy = 0.0F;

            // Both branches log zero latitude, longitude and accuracy, so the entry is the same
            // whichever condition held.
            UpdateLog.createLog(getFragmentActivity(), "LostFound", "Open", lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);
        } else {
            UpdateLog.createLog(getFragmentActivity(), "LostFound", "Open", 0.0, 0.0, 0.0F);
        }
    }
}
