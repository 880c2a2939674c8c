/*
 * Keeps every followed URL inside the WebView that requested it by loading it there and reporting
 * the navigation as handled.
 */
package js100.midetec.co.th.js100.PNCNews;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsPageClient extends WebViewClient {

	NewsPageClient(final NewsAdapter adapter) {

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

}
