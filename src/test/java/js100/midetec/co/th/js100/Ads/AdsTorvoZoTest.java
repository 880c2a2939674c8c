/*
 * Robolectric tests of the ad code. The first checks the banner size chosen for a given width. The
 * other two start MainActivity against the stub server, put the Twitter screen in its content
 * area, and follow the banner and the list ad from loading to a click. forgetAds clears the ad
 * singleton before each test, and twitterInMain must run before any view is read. Each click or
 * impression check reads a counter with count before and after the action, so totals left by
 * earlier tests don't matter.
 */
package js100.midetec.co.th.js100.Ads;

import static js100.midetec.co.th.js100.ScreenHost.count;
import static js100.midetec.co.th.js100.ScreenHost.get;
import static js100.midetec.co.th.js100.ScreenHost.idle;
import static js100.midetec.co.th.js100.ScreenHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Twitter.TwitterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import torvozo.android.sdk.BCADAdView;

/**
 * The ads of the Twitter screen, shown in MainActivity, whose ad config (the stand-in's slot
 * descriptors for M_JS100_TWITTER: a banner and a list ad) is loaded when it starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTorvoZoTest {

    /** A new app process: no ad config loaded yet. */
    @Before
    public void forgetAds() {
        // Resets the static field named instance so that the next getInstance starts from nothing
        // rather than from what an earlier test in this JVM loaded.
        ReflectionHelpers.setStaticField(AdsTorvoZo.class, "instance", null);
    }

    /** MainActivity started (its ad config loaded), with the Twitter screen in its content area. */
    private static MainActivity twitterInMain() {
        // The server must be up before MainActivity starts, because the ad config is loaded when
        // it starts.
        StubServer.start();
        // Runs each AsyncTask at once on the calling thread, so config and ad fetches finish
        // inside setup and idle rather than on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the work posted by the activity's start before the fragment is swapped in.
        idle();
        // commitNow attaches TwitterFragment synchronously, and the idle after it lets the work it
        // posts run before the views are read.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.lly_main_content, new TwitterFragment()).commitNow();
        idle();
        return main;
    }

    @Test
    public void bannerSizeIsTheWidestThatFitsTheWidth() {
        // Called with no config loaded, since forgetAds has cleared the singleton.
        AdsTorvoZo ads = AdsTorvoZo.getInstance();
        // A width of 400 picks 320x50, and 120 picks the exact fit 120x20. A width of 119 is
        // narrower than every size and gives no size at all.
        assertEquals("320x50", ads.sizeAd(400));
        assertEquals("120x20", ads.sizeAd(120));
        assertEquals("", ads.sizeAd(119));
    }

    @Test
    public void bannerLoadsAndItsClickIsCounted() throws Exception {
        MainActivity a = twitterInMain();

        ViewGroup banner = a.findViewById(R.id.relBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The ad sits two levels down: banner holds a container whose first child is the
        // BCADAdView, and its first child is the WebView it renders into.
        BCADAdView ad = (BCADAdView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        WebView web = (WebView) ad.getChildAt(0);
        // The HTML may arrive through loadData or loadDataWithBaseURL; when loadData was never
        // called, the other call's record is read.
        ShadowWebView.LoadData given = shadowOf(web).getLastLoadData();
        // text given to loadData is read as a data: URL, which its first '#' ends
        String page = given != null ? given.data.split("#")[0] : shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The page must carry the partner id and the size string the ad view chose, quoted the way
        // the script reads it.
        assertTrue(page, page.contains("partnerid:1234,") && page.contains("imgsize:'" + ad.customAdSize + "'"));
        // The first single-quoted https src is the ad script, and fetching it from the server must
        // return code that defines bcads_vars.
        Matcher script = Pattern.compile("src='(https://[^']+)'").matcher(page);
        assertTrue(page, script.find());
        assertTrue(get(script.group(1)).contains("bcads_vars"));

        // Counter read before the click; the last assertion expects exactly one more.
        int clicks = count("banner clicks");
        // A true result means the WebViewClient handles the click link itself instead of letting
        // the WebView navigate; it then starts a VIEW intent.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://ads.adnetwork.example/click?partnerid=1234"));
        // No browser runs here, so the test fetches the intent's URL itself, and that fetch is
        // what the counter below must see.
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        get(open.getDataString());
        assertEquals(clicks + 1, count("banner clicks"));
    }

    @Test
    public void listAdTakesItsRowAndItsImpressionAndClickReachTheServer() throws Exception {
        MainActivity a = twitterInMain();

        ListView list = a.findViewById(android.R.id.list);
        // Ends holding the last row whose item is an RFPInstreamInfoModel, or -1 when no row is.
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof RFPInstreamInfoModel) row = i;
        }
        assertEquals("the ad server's position", 3, row);
        RFPInstreamInfoModel ad = (RFPInstreamInfoModel) list.getItemAtPosition(row);
        // Both counters are keyed by the ad's id, so traffic for other ads leaves them unchanged.
        int imps = count("list ad impressions " + ad.ad_id()), clicks = count("list ad clicks " + ad.ad_id());

        // Scrolling the row into view and idling makes the list build it, which is when the
        // impression is expected.
        list.setSelection(row);
        idle();
        // getChildAt counts from the first visible row, so the absolute position is shifted by
        // getFirstVisiblePosition.
        View adRow = list.getChildAt(row - list.getFirstVisiblePosition());
        assertEquals(ad.title(), ((TextView) adRow.findViewById(jp.lanmenex.rfp.android.sdk.R.id.rfp_instream_advertiser_name)).getText().toString());
        assertEquals(imps + 1, count("list ad impressions " + ad.ad_id()));
        ImageView creative = adRow.findViewById(jp.lanmenex.rfp.android.sdk.R.id.rfp_instream_ad_image);
        // A BitmapDrawable shows the creative image was fetched and set on the row.
        assertTrue("the ad's creative", creative.getDrawable() instanceof BitmapDrawable);

        // The tap goes through the row's click handling, which must start a VIEW intent; fetching
        // its URL is then counted as one click.
        adRow.performClick();
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        get(open.getDataString());
        assertEquals(clicks + 1, count("list ad clicks " + ad.ad_id()));
    }
}
