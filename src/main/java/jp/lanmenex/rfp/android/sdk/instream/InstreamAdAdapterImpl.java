/*
 * Wraps a ListAdapter and mixes ad rows into its list, handing every non-ad position to the
 * wrapped adapter at its mapped index. The same position adjuster instance is shared with the ad
 * placer. This adapter asks the adjuster for the adjusted count, whether a position is an ad, the
 * ad data and the original index. Changes in the wrapped adapter and ad-load completion both call
 * notifyDataSetChanged, so the list queries the counts again. Placer events are forwarded to the
 * client listener when one is set. Ad rows use view type 0, and wrapped rows use their own type
 * plus one.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.List;

import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;
import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;

public class InstreamAdAdapterImpl<T extends ListAdapter> extends BaseAdapter implements RFPInstreamAdAdapter<T> {
    private final InstreamAdPositionAdjusterImpl adjuster;
    private final T originalAdapter;
    private final RFPInstreamAdPlacer adPlacer;
    private RFPInstreamAdLoadListener clientAdListener;

    public InstreamAdAdapterImpl(Context context, T originalAdapter, String placementId, int adInterval, List<Integer> positions) {
        adjuster = new InstreamAdPositionAdjusterImpl();
        adPlacer = new InstreamAdPlacerImpl(context, adjuster, placementId, adInterval, positions);
        this.originalAdapter = originalAdapter;

        // Forwarding the wrapped adapter's change events lets views bound to this adapter refresh
        // when the underlying data changes.
        originalAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });

        adPlacer.setAdListener(new RFPInstreamAdPlacerListener() {
            @Override
            public void onAdsLoaded(List<? extends RFPInstreamInfoModel> adList) {
                // Refreshes the list before telling the client, so the new ad positions are picked
                // up first.
                notifyDataSetChanged();
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidFinishLoadingAds();
                }
            }

            @Override
            public void onAdMainImageLoaded(String imageUrl) {
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidFinishLoadingMainImage(imageUrl);
                }
            }

            @Override
            public void onAdIconImageLoaded(String iconUrl) {
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidFinishLoadingIconImage(iconUrl);
                }
            }

            @Override
            public void onAdsLoadedFail(String errorMessage) {
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidFailToLoadAdError(errorMessage);
                }
            }

            @Override
            public void onAdImageLoadedFail(String url, String errorMessage) {
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidFailToLoadImageError(errorMessage);
                }
            }

            @Override
            public void onAdClicked(String url) {
                if (clientAdListener != null) {
                    clientAdListener.instreamAdLoaderDidClick(url);
                }
            }
        });
    }

    @Override
    public void loadAd() {
        // The start callback fires before the placer's load begins.
        if (clientAdListener != null) {
            clientAdListener.instreamAdLoaderDidStartLoadingAd();
        }
        adPlacer.loadAd();
        // Passes the adjusted count at this moment, which is computed from the wrapped adapter's
        // count, to the adjuster.
        adjuster.setCurrentAdapterSize(getCount());
    }


    @Override
    public void setAdListener(RFPInstreamAdLoadListener listener) {
        clientAdListener = listener;
    }

    @Override
    public int getCount() {
        // The adjuster maps the wrapped count to a total that includes ad rows.
        return adjuster.getAdjustedCount(originalAdapter.getCount());
    }

    @Override
    public int getViewTypeCount() {
        // One extra type is reserved for ad rows, which use type 0.
        return originalAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (adjuster.isAd(position)) {
            return 0;
        } else {
            // Wrapped types are shifted up by one to keep clear of the ad type, so a wrapped type
            // 0 becomes 1.
            return originalAdapter.getItemViewType(adjuster.getOriginalPosition(position)) + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        RFPClickURLInfoModel ad = adjuster.getAdData(position);
        if (ad == null) {
            // A null ad means the position holds a wrapped row, so the item comes from the wrapped
            // adapter at its original index.
            return originalAdapter.getItem(adjuster.getOriginalPosition(position));
        } else {
            return ad;
        }
    }

    @Override
    public long getItemId(int position) {
        // IDs are the adjusted positions, so a row's ID changes when ads are inserted before it.
        return position;
    }

    @Override
    public boolean isEnabled(int i) {
        // Ad rows are always enabled; other rows defer to the wrapped adapter at their original
        // index.
        return adjuster.isAd(i) || originalAdapter.isEnabled(adjuster.getOriginalPosition(i));
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns only the wrapped adapter's answer, since ad rows are enabled in either case.
        return originalAdapter.areAllItemsEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RFPClickURLInfoModel ad = adjuster.getAdData(position);
        if (ad == null) {
            int originalPosition = adjuster.getOriginalPosition(position);
            return originalAdapter.getView(originalPosition, convertView, parent);
        } else {
            // The model is cast to the in-stream type the placer expects, and the placer builds or
            // reuses the row view from convertView.
            return adPlacer.placeAd((RFPInstreamInfoModel) ad, convertView, parent);
        }
    }
}
