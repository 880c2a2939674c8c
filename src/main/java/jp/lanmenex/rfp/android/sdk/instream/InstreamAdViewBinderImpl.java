/*
 * Inflates in-stream ad rows and fills them from an ad model. createView inflates the layout whose
 * resource id is the visual format and stores an AdViewHolder as the view's tag; bindAdData reads
 * that tag back, so views passed to it must come from createView. The holder sets text, the web
 * view and the sponsored label, while the main and icon images load asynchronously through
 * ImageLoader with a progress indicator shown until a callback arrives. Image results go to the
 * listener given to setAdListener.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.lanmenex.rfp.android.sdk.R;
import jp.lanmenex.rfp.android.sdk.model.InstreamInfoModelImpl;
import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;

/**
 * View Binder Class
 */
public class InstreamAdViewBinderImpl implements RFPInstreamAdViewBinder {

    private final Context context;

    /**
     * May be null; each callback checks before forwarding.
     */
    private RFPInstreamAdPlacerListener internalAdListener;


    public InstreamAdViewBinderImpl(Context context) {
        this.context = context;
    }


    public View createView(ViewGroup parent, int visualFormat) {
        // attachToRoot is false, so the parent only supplies layout parameters and the list adds
        // the view itself.
        View convertView = LayoutInflater.from(context).inflate(visualFormat, parent, false);
        AdViewHolder ad = new AdViewHolder(convertView);
        convertView.setTag(ad);
        return convertView;
    }


    /// RFPInstreamAdViewBinder

    @Override
    public void bindAdData(View convertView, RFPInstreamInfoModel data) {

        InstreamInfoModelImpl adData = (InstreamInfoModelImpl) data;
        // Throws if the tag is not an AdViewHolder.
        AdViewHolder ad = (AdViewHolder) convertView.getTag();

        ad.setData(adData);

        loadAdImage(adData, ad.adImage, ad.adIndicator);
        loadAdIconImage(adData, ad.advertiserLogo, ad.advertiserLogoIndicator);
    }


    protected void loadAdImage(RFPInstreamInfoModel data, ImageView imageView, final ProgressBar indicator) {
        String creativeUrl = data.creative_url();

        // With no creative URL nothing loads and the indicator is left untouched.
        if (TextUtils.isEmpty(creativeUrl)) {
            return;
        }

        if (indicator != null) {
            // Shown before loading and hidden again by whichever callback fires.
            indicator.setVisibility(View.VISIBLE);
        }

        ImageLoader imageLoader = new ImageLoader();
        imageLoader.setListener(new RFPInstreamAdImageLoaderListener() {
            @Override
            public void onAdImageLoadedFail(String url, String errorMsg) {
                if (internalAdListener != null) {
                    // Failures of both the main and the icon image go to the same callback.
                    internalAdListener.onAdImageLoadedFail(url, errorMsg);
                }
                if (indicator != null) {
                    indicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdImageLoaded(String url) {
                if (internalAdListener != null) {
                    internalAdListener.onAdMainImageLoaded(url);
                }

                if (indicator != null) {
                    indicator.setVisibility(View.GONE);
                }
            }
        });

        imageLoader.load(imageView, creativeUrl);
    }


    /**
     * Mirrors loadAdImage but uses the icon URL and reports success through onAdIconImageLoaded.
     */
    protected void loadAdIconImage(RFPInstreamInfoModel data, ImageView imageView, final ProgressBar indicator) {
        String iconCreativeUrl = data.icon_creative_url();

        if (TextUtils.isEmpty(iconCreativeUrl)) {
            return;
        }

        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
        }

        ImageLoader imageLoader = new ImageLoader();
        imageLoader.setListener(new RFPInstreamAdImageLoaderListener() {
            @Override
            public void onAdImageLoadedFail(String url, String errorMsg) {
                if (internalAdListener != null) {
                    internalAdListener.onAdImageLoadedFail(url, errorMsg);
                }
                if (indicator != null) {
                    indicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdImageLoaded(String url) {
                if (internalAdListener != null) {
                    internalAdListener.onAdIconImageLoaded(url);
                }

                if (indicator != null) {
                    indicator.setVisibility(View.GONE);
                }
            }
        });

        imageLoader.load(imageView, iconCreativeUrl);
    }


    /** Listener to be used internally to notify events */
    public void setAdListener(RFPInstreamAdPlacerListener adLoaderListener){
        internalAdListener = adLoaderListener;
    }


    /**
     * Caches a row's child views, found once per inflated layout; any may be null when the layout
     * lacks that id, and setData skips those.
     */
    static class AdViewHolder {

        private final TextView advertiserName;
        private final ImageView advertiserLogo;
        private final ProgressBar advertiserLogoIndicator;

        private final TextView adText;
        private final AdWebView adWebView;
        private final ImageView adImage;
        private final ProgressBar adIndicator;

        private final TextView adSponsoredLabel;


        void setData(InstreamInfoModelImpl data) {
            if (null != advertiserName) {
                advertiserName.setText(data.title());
            }
            if (null != adText) {
                adText.setText(data.content());
            }

            if (null != adWebView) {
                // The casts truncate, so a width of 320.9 becomes 320.
                int width = (int) data.width();
                int height = (int) data.height();
                adWebView.setSize(width, height);
                // The ad indicator is handed to the web view rather than used for an image here.
                adWebView.loadData(data.html(), "text/html; charset=utf-8", "UTF-8", adIndicator);
                adWebView.invalidate();
            }

            // change label base on displayed_advertiser
            String label = data.displayedAdvertiser();
            // An empty or null label keeps the layout's own sponsored text.
            if (adSponsoredLabel != null && label != null && label.length() > 0) {
                adSponsoredLabel.setText(label);
            }
        }

        AdViewHolder(View rootView) {
            advertiserName = (TextView) rootView.findViewById(R.id.rfp_instream_advertiser_name);
            advertiserLogo = (ImageView) rootView.findViewById(R.id.rfp_instream_advertiser_icon);
            advertiserLogoIndicator = (ProgressBar) rootView.findViewById(R.id.rfp_instream_advertiser_icon_indicator);

            adText = (TextView) rootView.findViewById(R.id.rfp_instream_ad_text);
            adImage = (ImageView) rootView.findViewById(R.id.rfp_instream_ad_image);
            adIndicator = (ProgressBar) rootView.findViewById(R.id.rfp_instream_ad_indicator);
            adWebView = (AdWebView) rootView.findViewById(R.id.rfp_instream_ad_webview);

            adSponsoredLabel = (TextView) rootView.findViewById(R.id.rfp_instream_ad_sponsored);
        }
    }
}
