/*
 * Two checks on BCADAdView under Robolectric at xhdpi, where one dp is two pixels. measured()
 * builds a custom-size banner, feeds it a size string, loads it, measures it and reads the pixel
 * size of its first child. The second test installs a listener and polls the main looper in real
 * time until the load callback arrives.
 */
package torvozo.android.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The banner: its size (a custom "WxH" in dp, anything unreadable as the standard 320x50) and its listener's calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class BCADAdViewTest {

    private static int[] measured(Activity a, String customSize) {
        BCADAdView ad = new BCADAdView(a, BCADAdType.BCAD_TYPE_IMAGE, BCADAdSize.BCAD_SIZE_CUSTOM);
        // Automatic loading is turned off and the size string is set before loadRequest, so the
        // load sees that size.
        ad.autoLoadRequest = false;
        ad.customAdSize = customSize;
        ad.loadRequest(null);
        shadowOf(Looper.getMainLooper()).idle();
        ad.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        View web = ad.getChildAt(0);
        return new int[]{web.getMeasuredWidth(), web.getMeasuredHeight()};
    }

    @Test
    public void customSizeIsInDpAndAnUnreadableOneIs320x50() {
        // Makes AsyncTask work run at once on the calling thread, so measured() sees its result
        // without waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // 468x60 dp doubles to 936x120 px. An empty string falls back to 320x50 dp, which is
        // 640x100 px.
        assertArrayEquals(new int[]{936, 120}, measured(a, "468x60"));
        assertArrayEquals(new int[]{640, 100}, measured(a, ""));
    }

    @Test
    public void theListenerHearsOfTheLoadOnTheMainThread() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        BCADAdView ad = new BCADAdView(a, BCADAdType.BCAD_TYPE_IMAGE, BCADAdSize.BCAD_SIZE_320x50);
        List<Looper> heard = new CopyOnWriteArrayList<>();
        ad.setListener(new BCADAdViewListener() {
            public void BCADAdViewWillLeaveApplication() {
            }

            public void BCADAdViewDidLoadAd() {
            }

            public void BCADAdViewWillLoadAd() {
                heard.add(Looper.myLooper());
            }
        });
        ad.loadRequest(null);
        // Without the executor override, work may run on another thread. The main looper is idled
        // every 20 ms for at most 10 s until the callback is heard, and the copy-on-write list
        // accepts an add from any thread.
        for (long end = System.currentTimeMillis() + 10000; heard.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, heard.size());
        // The callback must arrive on the main looper.
        assertEquals(Looper.getMainLooper(), heard.get(0));
    }
}
