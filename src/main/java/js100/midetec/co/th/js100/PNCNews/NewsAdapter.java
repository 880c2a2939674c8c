/*
 * Shows each news website from a list of PNCObject entries as its own swipeable WebView page, with
 * a progress bar that follows the page load. instantiateItem inflates a page, sets WebView options
 * from the entry's zoom and JavaScript flags, loads the entry's website and adds the page to the
 * pager; destroyItem removes it again. Tab titles come from getPageTitle in the language saved
 * when the adapter was built.
 */
package js100.midetec.co.th.js100.PNCNews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.UtilLang;

public class NewsAdapter extends PagerAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<QueryNews.PNCObject> mUrls;
	private String lang;
	private ClickBannerListener mListener;

	NewsAdapter(Context context, ArrayList<QueryNews.PNCObject> array, ClickBannerListener listener) {
		// Only the application context is stored; the inflater is built from the context passed
		// in.
		this.mContext = context.getApplicationContext();
		this.mInflater = LayoutInflater.from(context);
		this.mUrls = array;

		// The language is read once here, so tab titles keep this language for the adapter's whole
		// life.
		lang = UtilLang.getSaveLang(context);
		mListener = listener;
	}

	@Override
	public int getCount() {
		return mUrls.size();
	}

	public QueryNews.PNCObject getItem(int position) {
		return mUrls.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// instantiateItem returns the page's root view as its key object, so a page matches only
		// its own view.
		return view == object;
	}

	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		final View view = mInflater.inflate(R.layout.item_web_pager, container, false);
		final ViewHolder holder = new ViewHolder();
		holder.web = (WebView) view.findViewById(R.id.webview);
		holder.loading = (ProgressBar) view.findViewById(R.id.loading);
		view.setTag(holder);

		WebSettings webSettings = holder.web.getSettings();
		final QueryNews.PNCObject obj = mUrls.get(position);
		webSettings.setJavaScriptEnabled(obj.isJavascriptEnabled());
		webSettings.setSupportZoom(obj.isZoomEnable());
		// One zoom flag drives zoom support, the built-in zoom controls and the wide viewport
		// together.
		webSettings.setBuiltInZoomControls(obj.isZoomEnable());
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setUseWideViewPort(obj.isZoomEnable());
		webSettings.setDomStorageEnabled(true);

		holder.web.loadUrl(obj.getWebsite());
		holder.web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// The bar reappears when a new load starts after it was hidden, for example after
				// following a link: progress 10 with the bar GONE makes it VISIBLE and sets it to
				// 10, and reaching 100 hides it again.
				if (progress < 100 && View.GONE == holder.loading.getVisibility())
					holder.loading.setVisibility(View.VISIBLE);
				holder.loading.setProgress(progress);
				if (progress == 100) holder.loading.setVisibility(View.GONE);
			}
		});

		holder.web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// Every link opens inside this same WebView, and returning true reports the
				// navigation as handled.
				view.loadUrl(request.getUrl().toString());
				return true;
			}
		});

		container.addView(view, 0);
		return view;
	}

	public class ViewHolder { private WebView web; private ProgressBar loading; }

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on each data change, which
		// reloads each page's website.
		return POSITION_NONE;
	}

	public interface EventListener { void onClick(int position);}

	public CharSequence getPageTitle(int position) {
		// getName returns the Thai name only for "th" and the English name for any other code.
		return mUrls.get(position).getName(lang);
	}

	public interface ClickBannerListener {
		void onClickBanner(String url);
	}
}
