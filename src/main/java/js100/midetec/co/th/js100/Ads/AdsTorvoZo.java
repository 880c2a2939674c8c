/*
 * Keeps ad entries keyed by display position and turns each entry into a RelativeLayout banner.
 * addAdsAll splits entries by flag, with flag 3 going to a separate map that only BannerList reads
 * and all other flags to the map that Banner filters against the allowed-flag list. getBanner then
 * picks a static clickable image, a TorvoZo custom-size view or an AdMob view for an entry. The
 * TorvoZo size comes from a static width set by setWidth, and getInstance hands out one lazily
 * created instance, so the width and the flag list are shared by every caller.
 */
package js100.midetec.co.th.js100.Ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import torvozo.android.sdk.BCADAdSize;
import torvozo.android.sdk.BCADAdType;
import torvozo.android.sdk.BCADAdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import js100.midetec.co.th.js100.PNCNews.NewsAdapter;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;

public class AdsTorvoZo {
    NewsAdapter.ClickBannerListener mListener;
    private static AdsTorvoZo instance;


    /**
     * Flag values that Banner accepts; getInstance rebuilds it as 1 to 4 on every call, while
     * Banner only builds it when it is still null.
     */
    private static ArrayList<Integer> flag;
    /**
     * Static, so a width set through any instance applies to all; it stays 0 until setWidth runs,
     * which makes sizeAd return an empty size.
     */
    private static float width;
    /**
     * sizeAds, sizeAdsWidth and sizeAdsHeight are parallel: the same index gives one size's label,
     * width and height, and the widths must stay ascending for the scans in sizeAd and getHeight
     * to work.
     */
    private final String[] sizeAds = new String[]{"120x20",
            "168x28", "216x36", "300x50", "320x50", "468x60",
            "728x90"};
    private final int sizeAdsWidth[] = new int[]{120, 168, 216, 300,
            320, 468, 728};

    private final int sizeAdsHeight[] = new int[]{20, 28, 36, 50, 50, 60,
            90};
    /**
     * Read only by getAdsMob and only for the "M_JS100_RADIO" key: true gives a medium rectangle,
     * false a smart banner.
     */
    public boolean adsSize = false;
    /**
     * Both maps are keyed by POS_DISP_KEY, so a later entry with the same key replaces the earlier
     * one.
     */
    private HashMap<String, Ads> adsList = new HashMap();
    private HashMap<String, Ads> adsType3List = new HashMap();

    /**
     * Each call also replaces flag with a fresh list of 1 to 4, so any earlier change to that list
     * is lost.
     */
    public static AdsTorvoZo getInstance() {
        if (instance == null) {
            instance = new AdsTorvoZo();
        }
        flag = new ArrayList<Integer>();
        flag.add(1);
        flag.add(2);
        flag.add(3);
        flag.add(4);
        return instance;
    }


    /**
     * Entries build up across calls rather than replacing the maps, and a null list throws from
     * the for-each.
     */
    public void addAdsAll(ArrayList<Ads> list) {
        for (Ads item : list) {
            if (item.getFlagBanner() == 3) {
                adsType3List.put(item.getPOS_DISP_KEY(), item);
            } else {
                adsList.put(item.getPOS_DISP_KEY(), item);
            }
        }
    }

    public void setWidth(float width) {
        this.width = width;
    }


    /**
     * The custom TorvoZo size comes from the width last passed to setWidth. For example, a width
     * of 400 gives "320x50".
     */
    public RelativeLayout getBannerDynamic(Context context, String partnerID) {
        String adSize = sizeAd(width);
        BCADAdView bcAdView = new BCADAdView(context,
                BCADAdType.BCAD_TYPE_IMAGE, BCADAdSize.BCAD_SIZE_CUSTOM);
        bcAdView.customAdSize = adSize;
        bcAdView.partnerID = partnerID;
        RelativeLayout layout = new RelativeLayout(context);
        layout.addView(bcAdView);
        return layout;
    }

    /**
     * Only the "M_JS100_RADIO" key gets a size that depends on adsSize; every other key gets the
     * standard banner size, and the ad starts loading before the layout is returned.
     */
    public RelativeLayout getAdsMob(Context context, String partnerID, String POS_DISP_KEY) {
        RelativeLayout layout = new RelativeLayout(context);
        AdView adView = new AdView(context);
        AdRequest ar = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        if (POS_DISP_KEY.equals("M_JS100_RADIO")) {
            if (adsSize) {
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            } else {
                adView.setAdSize(AdSize.SMART_BANNER);
            }
        } else {
            adView.setAdSize(AdSize.BANNER);
        }
        adView.setAdUnitId(partnerID);
        adView.loadAd(ar);
        layout.addView(adView);
        return layout;
    }

    /**
     * Walks the ascending widths and returns the entry just before the first width larger than the
     * given one. For example, 300 gives "300x50" because the next width, 320, is larger. A width
     * of 728 or more, or under 120 (0 while setWidth was never called), returns an empty string.
     */
    public String sizeAd(float width) {
        for (int i = 0; i < this.sizeAdsWidth.length; i++) {
            if (width >= this.sizeAdsWidth[i]) {
                continue;
            } else {
                return i > 0 ? this.sizeAds[i - 1] : "";
            }
        }
        return "";
    }

    /**
     * Uses the same scan as sizeAd but falls back to the first height, 20, where sizeAd would give
     * an empty string: 400 gives 50, while 100 and 800 both give 20.
     */
    public int getHeight(float width) {
        int h = this.sizeAdsHeight[0];
        for (int i = 0; i < this.sizeAdsWidth.length; i++) {
            if (width >= this.sizeAdsWidth[i]) {
                continue;
            } else {
                return i > 0 ? this.sizeAdsHeight[i - 1] : h;
            }
        }
        return h;
    }


    /**
     * The click starts the view intent from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is set; FIT_XY stretches the image to fill its parent.
     */
    public RelativeLayout getBannerStatic(final String bannerURL, String bannerImage,
                                          final Context context) {
        SmartImageView imageView = new SmartImageView(context);
        imageView.setImageUrl(bannerImage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(bannerURL));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
            }
        });
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Log.e("Banner", bannerImage);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        imageView.setAdjustViewBounds(true);
        RelativeLayout layout = new RelativeLayout(context);
        layout.addView(imageView);
        return layout;
    }

    /**
     * Flag 1 builds a static image, 2 a TorvoZo view and 4 an AdMob view. Any other flag,
     * including 3, returns the empty layout with FILL_PARENT/WRAP_CONTENT params. The built
     * layouts replace it and do not carry those params.
     */
    public RelativeLayout getBanner(Context context, Ads ads) {
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        if (ads.getFlagBanner() == 1) {
            layout = getBannerStatic(ads.getUrlClick(), ads.getUrlImage(), context);
        } else if (ads.getFlagBanner() == 2) {
            layout = getBannerDynamic(context, ads.getPartnerID());
        } else if (ads.getFlagBanner() == 4) {
            layout = getAdsMob(context, ads.getPartnerID(), ads.getPOS_DISP_KEY());
        }
        return layout;
    }

    /**
     * Only searches the non-flag-3 map, and returns null both for an unknown key and for an entry
     * whose flag is not in the flag list.
     */
    public Ads Banner(String POS_DISP_KEY) {
        if (adsList.containsKey(POS_DISP_KEY)) {
            if (flag == null) {
                flag = new ArrayList<Integer>();
                flag.add(1);
                flag.add(2);
                flag.add(3);
                flag.add(4);
            }
            if (flag.contains(adsList.get(POS_DISP_KEY).getFlagBanner())) {
                return adsList.get(POS_DISP_KEY);
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns only entries stored with flag 3 by addAdsAll, or null when the key is absent.
     */
    public Ads BannerList(String POS_DISP_KEY) {
        if (adsType3List.containsKey(POS_DISP_KEY)) {
            return adsType3List.get(POS_DISP_KEY);
        } else {
            return null;
        }

    }

    /**
     * True only for flags 1 to 4; the non-short-circuit | operator makes all four comparisons run
     * every time.
     */
    public boolean getFlag(Ads ads) {
        return ((ads.getFlagBanner() == 1) | (ads.getFlagBanner() == 2) | (ads.getFlagBanner() == 3) | (ads.getFlagBanner() == 4));
    }
}
