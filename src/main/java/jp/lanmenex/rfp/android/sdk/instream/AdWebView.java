/*
 * A non-interactive WebView that shows ad HTML. It hides itself while content loads and shows
 * again once the page finishes. loadData makes it invisible and, in one overload, shows a progress
 * bar. The client's onPageFinished then applies a CSS zoom taken from a dimension resource, hides
 * the progress bar and makes the view visible. setSize scales the given sizes by screen density
 * and by the same zoom factor.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import jp.lanmenex.rfp.android.sdk.R;

public class AdWebView extends WebView {

    private ProgressBar progress;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page zoom comes from the same dimension resource that convertMdpiToDeviceDpi
            // multiplies by, so the content scale and the view size match.
            float zoom = getResources().getDimension(R.dimen.rfp_instream_web_js_document_body_style_zoom);
            view.loadUrl("javascript:document.body.style.zoom = " + String.valueOf(zoom) + ";");
            if (progress != null) {
                progress.setVisibility(GONE);
            }
            AdWebView.this.setVisibility(VISIBLE);
        }
    };

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // JavaScript must be enabled for the javascript: URL in onPageFinished to run.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(webViewClient);

        setClickable(false);
        setLongClickable(false);
        setFocusable(false);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // The view stays invisible until onPageFinished sets it visible, so partly rendered
        // content is not shown.
        setVisibility(INVISIBLE);
        super.loadData(data, mimeType, encoding);
    }

    public void loadData(String data, String mimeType, String encoding, ProgressBar progressBar) {
        progress = progressBar;
        progress.setVisibility(VISIBLE);
        loadData(data, mimeType, encoding);
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();

        // A width of 0 or less keeps the existing layout width, while the height is always
        // converted.
        if (width > 0) {
            params.width = convertMdpiToDeviceDpi(width);
        }
        params.height = convertMdpiToDeviceDpi(height);

        setLayoutParams(params);
    }

    private int convertMdpiToDeviceDpi(int pixel) {
        // For density 2.0, pixel 100 and zoom 1.0, this gives (200 + 0.5) * 1.0 = 200.5, truncated
        // to 200. The 0.5 is added before the zoom multiply, so the rounding applies to the
        // unzoomed value.
        return (int) (((getResources().getDisplayMetrics().density * pixel) + 0.5f)
                * getResources().getDimension(R.dimen.rfp_instream_web_js_document_body_style_zoom));
    }
}
