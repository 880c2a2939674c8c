/*
 * Drives InstreamAdPositionAdjusterImpl directly with hand-made ad models, then runs the whole
 * in-list ad adapter against StubServer for a refused request. The adjuster is told the adapter
 * size before each insertAds call.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ArrayAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.model.InstreamInfoModelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/** Where in-list ads go, and what the list shows when the ad server refuses. */
@RunWith(RobolectricTestRunner.class)
public class InstreamAdPlacementTest {

    /**
     * Each model carries only a position, kept in the given order so that tests can pass unsorted
     * batches.
     */
    private static List<InstreamInfoModelImpl> ads(int... positions) {
        List<InstreamInfoModelImpl> ads = new ArrayList<>();
        for (int p : positions) {
            InstreamInfoModelImpl ad = new InstreamInfoModelImpl();
            ad.setPosition(p);
            ads.add(ad);
        }
        return ads;
    }

    @Test
    public void adsTakeTheirRowsAndALaterBatchCountsFromTheRowsAddedSince() {
        InstreamAdPositionAdjusterImpl rows = new InstreamAdPositionAdjusterImpl();
        rows.setCurrentAdapterSize(10);
        rows.insertAds(ads(3, 8, 30));
        assertEquals("30 lies past the list", 12, rows.getAdjustedCount(10));
        assertTrue(rows.isAd(3) && rows.isAd(8));
        // Row 4 has one ad above it, so it shows item 3. Row 10 has two ads above it, so it shows
        // item 8. An ad row maps to -1.
        assertEquals(3, rows.getOriginalPosition(4));
        assertEquals(8, rows.getOriginalPosition(10));
        assertEquals(-1, rows.getOriginalPosition(8));

        // the next page: 10 more rows after the 12 shown
        rows.setCurrentAdapterSize(22);
        // This 3 counts from the 12 rows already shown, so the ad lands at 12 + 3 = 15, not at 13.
        rows.insertAds(ads(3));
        assertTrue(rows.isAd(15));
        assertFalse(rows.isAd(3 + 10));
        // 20 items plus the three ads placed so far give 23 rows.
        assertEquals(23, rows.getAdjustedCount(20));
    }

    @Test
    public void adsGivenOutOfOrderTakeTheirOwnRows() {
        InstreamAdPositionAdjusterImpl rows = new InstreamAdPositionAdjusterImpl();
        rows.setCurrentAdapterSize(10);
        List<InstreamInfoModelImpl> batch = ads(11, 8, 3);
        rows.insertAds(batch);
        // 13 holds only if 3 and 8 are placed before 11: after them the list has 12 rows, so row
        // 11 exists.
        assertEquals(13, rows.getAdjustedCount(10));
        // getAdData returns the very model that was passed in.
        assertSame(batch.get(2), rows.getAdData(3));
    }

    @Test
    public void refusedAdRequestLeavesTheListAsItIsAndTellsTheListener() {
        StubServer.start();
        // AsyncTasks run on the calling thread, so the ad request completes inside loadAd.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        RFP.init(context, "");
        ArrayAdapter<String> items = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, List.of("a", "b", "c", "d", "e"));
        RFPInstreamAdAdapter<ArrayAdapter<String>> list = RFP.createInstreamAdAdapter(context, items, "twitter");
        List<String> events = new ArrayList<>();
        // The proxy records each callback as its name plus its first argument, so the order of
        // calls and the error text can be compared as strings.
        list.setAdListener((RFPInstreamAdLoadListener) Proxy.newProxyInstance(RFPInstreamAdLoadListener.class.getClassLoader(),
                new Class<?>[]{RFPInstreamAdLoadListener.class}, (proxy, method, args) -> {
                    events.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }));

        list.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RFP.RFPInitStatusType.RFPInitStatusTypeDone, RFP.RFPInitStatus);
        assertEquals(List.of("instreamAdLoaderDidStartLoadingAd", "instreamAdLoaderDidFailToLoadAdError HTTP Status Code is 400"), events);
        // No ad rows were added: the five items stay where they were.
        assertEquals(5, list.getCount());
        assertEquals("c", list.getItem(2));
    }
}
