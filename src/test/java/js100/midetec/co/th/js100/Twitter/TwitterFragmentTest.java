/*
 * Shows TwitterFragment through ScreenHost and compares its list with the timeline the test reads
 * itself from the same API. ScreenHost's "timeline reads" counter tells when the fragment made a
 * request. The first test checks the initial load and a tapped tweet's link. The second scrolls to
 * the end for an older page, then drags the pull-to-refresh list down for newer tweets, checking
 * order and uniqueness by numeric id. Ads are cleared before each test so every list item is a
 * TwitterTweet.
 */
package js100.midetec.co.th.js100.Twitter;

import static js100.midetec.co.th.js100.ScreenHost.count;
import static js100.midetec.co.th.js100.ScreenHost.idle;
import static js100.midetec.co.th.js100.ScreenHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import js100.midetec.co.th.js100.Ads.AdsTorvoZo;
import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshListView;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.ScreenHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The Twitter screen: the timeline through the app-only token, its paging, a tapped tweet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwitterFragmentTest {

    /** A new app process: no ad config loaded (the ads are AdsTorvoZoTest's), so the list holds tweets only. */
    @Before
    public void noAds() {
        // Otherwise an instance from an earlier test in the same JVM could add ad rows, and the
        // casts in ids() would fail.
        ReflectionHelpers.setStaticField(AdsTorvoZo.class, "instance", null);
    }

    @Test
    public void listsTheTimelineAndOpensATappedTweet() throws Exception {
        // Baseline, so exactly one read must come from the first load.
        int reads = count("timeline reads");
        Activity a = ScreenHost.show(new TwitterFragment());

        assertEquals(reads + 1, count("timeline reads"));
        assertEquals(View.GONE, a.findViewById(R.id.loading).getVisibility());
        ListView list = a.findViewById(android.R.id.list);
        // The fragment must show the API's ids in the same order, no more and no fewer.
        List<String> timeline = timelineIds();
        assertEquals(timeline, ids(list));
        TextView first = list.getChildAt(0).findViewById(R.id.txvContent);
        assertEquals(((TwitterTweet) list.getItemAtPosition(0)).getText(), first.getText().toString());

        // The tap must start a VIEW intent for the status URL built from the first tweet's id.
        first.performClick();
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://twitter.com/js100radio/status/" + timeline.get(0), open.getDataString());
    }

    /** Older tweets at the end of the list, then newer by pulling down: every tweet shows once, newest first. */
    @Test
    public void pagingOlderThenPullingNewerKeepsEachTweetOnce() throws Exception {
        Activity a = ScreenHost.show(new TwitterFragment());
        PullToRefreshListView ptr = a.findViewById(R.id.livTwitter);
        // The inner ListView holds the tweets; the outer view takes the drag.
        ListView list = ptr.getRefreshableView();
        List<String> firstPage = ids(list);
        int reads = count("timeline reads");

        // The smooth scroll plays out over time, so the loop moves the main looper clock in 100 ms
        // steps, up to 50 steps (5 s), and stops once a read is counted.
        list.smoothScrollToPosition(list.getCount() - 1);
        for (int i = 0; i < 50 && count("timeline reads") == reads; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("reaching the last tweet asks for older ones", reads + 1, count("timeline reads"));
        // The pull below starts from the first row, where the test expects a drag to mean refresh.
        list.setSelection(0);
        idle();

        drag(ptr, 600);
        assertEquals("pulling down asks for newer ones", reads + 2, count("timeline reads"));
        assertFalse(ptr.isRefreshing());
        List<String> shown = ids(list);
        assertTrue("an older page follows the first", shown.size() > firstPage.size());
        // The first page must stay unchanged at the head of the list, with the older page after
        // it.
        assertEquals(firstPage, shown.subList(0, firstPage.size()));
        for (int i = 1; i < shown.size(); i++) {
            // Ids are compared as longs, since as strings "99" would sort above "100"; strict
            // order also rejects any repeat.
            assertTrue("newest first, each once: " + shown, Long.parseLong(shown.get(i - 1)) > Long.parseLong(shown.get(i)));
        }
    }

    /**
     * Reads every adapter position and casts it to TwitterTweet, which holds only while noAds()
     * keeps ads out.
     */
    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            ids.add(((TwitterTweet) list.getItemAtPosition(i)).getId());
        }
        return ids;
    }

    /** A finger drag down the view by dy pixels, from near its top. */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at the horizontal centre, 10 px from the top.
        float x = v.getWidth() / 2f, y = 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a tenth of dy further: for dy 600, y runs 70, 130 and so
            // on to 610.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // Lifts at the full distance, then idles so the refresh read completes.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** The radio's timeline as the API gives it, read with a token of our own. */
    private static List<String> timelineIds() throws Exception {
        // An app-only token from a client-credentials POST, with test:test as HTTP Basic
        // credentials.
        HttpURLConnection token = (HttpURLConnection) new URL("https://api.twitter.com/oauth2/token").openConnection();
        token.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("test:test".getBytes(StandardCharsets.UTF_8)));
        token.setDoOutput(true);
        token.getOutputStream().write("grant_type=client_credentials".getBytes(StandardCharsets.UTF_8));
        String bearer = JsonParser.parseString(new String(token.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("access_token").getAsString();
        // count=10 sets the page read here; since the first test compares it exactly, the
        // fragment's first load must show these same ids.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.twitter.com/1.1/statuses/user_timeline.json?screen_name=js100radio&count=10").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        List<String> ids = new ArrayList<>();
        for (JsonElement t : JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
            ids.add(t.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }
}
