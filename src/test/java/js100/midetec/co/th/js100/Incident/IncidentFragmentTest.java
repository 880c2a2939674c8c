/*
 * Robolectric tests of IncidentFragment, the screen the JS100 map key opens. open starts
 * MainActivity and looks up the layer, storing both in fields the helpers read, so it runs first
 * in every test except the failing-load one, which sets main itself. Items with a non-empty fixseq
 * go to tab 0 and the rest to tab 1. feed and order rebuild that split from the server's answer so
 * it can be compared with shown. A feedv2 counter, read before and after an action, shows how many
 * queries the action made.
 */
package js100.midetec.co.th.js100.Incident;

import static js100.midetec.co.th.js100.Incident.ListHost.drag;
import static js100.midetec.co.th.js100.Incident.ListHost.ids;
import static js100.midetec.co.th.js100.ScreenHost.count;
import static js100.midetec.co.th.js100.ScreenHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder;
import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshListView;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.UtilLang;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The incident screen opened from the map settings: the feed split into the Highlight and
 * Incidents tabs, the keyword search, the filter and sort kept in the preferences, pull to
 * refresh, and a tapped incident's detail. The lists are compared with what the server answers
 * for the same query (its incidents end with time, so none are named here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IncidentFragmentTest {
    /**
     * Set by open or by the failing-load test; list, page and shown all read it, so it must be set
     * before they run.
     */
    private MainActivity main;
    private OperationLayer layer;

    @Test
    public void showsHighlightsAndIncidentsOfTheFeedAndATapOpensTheDetail() throws Exception {
        open();
        List<String> highlights = new ArrayList<>(), incidents = new ArrayList<>();
        // Empty keyword, tag and sort form the default query; a non-empty fixseq marks a
        // highlight.
        for (JsonElement e : feed("", "", "")) {
            JsonObject i = e.getAsJsonObject();
            (i.get("fixseq").getAsString().isEmpty() ? incidents : highlights).add(i.get("id").getAsString());
        }
        assertEquals(highlights, ids(list(0)));
        assertEquals(incidents, ids(list(1)));
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());

        // Taps the Incidents tab unless it is empty, and the Highlight tab otherwise.
        ListView tapped = list(incidents.isEmpty() ? 0 : 1);
        assertTrue("the server has active incidents (its data ends a few hours after it starts)", tapped.getCount() > 0);
        Incident first = (Incident) tapped.getItemAtPosition(0);
        assertEquals(first.getThaiInfo().getName(), ((TextView) tapped.getChildAt(0).findViewById(R.id.txvTitle)).getText().toString());
        // the detail as the server gives it now
        tapped.getChildAt(0).performClick();
        idle();
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
        assertTrue(String.valueOf(detail), detail instanceof DetailPointFragment);
        assertEquals(first.getId(), new Gson().fromJson(detail.requireArguments().getString("Incident"), Incident.class).getId());
        // the detail on the map, counting down the incident's time
        assertTrue(MainActivityHolder.getInstance().isMapVisible());
        // Lets the timer's posted updates run for 1.1 s before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The timer text is in Thai, so the expected strings are read through a context wrapped
        // for th.
        Context thai = UtilLang.wrap(main, "th");
        String timer = ((TextView) detail.requireView().findViewById(R.id.txvTimer)).getText().toString();
        // An incident with time left shows the countdown prefix; an expired one shows the timeout
        // text.
        assertTrue(timer, first.getAge() > 0 ? timer.startsWith(thai.getString(R.string.countdown)) : timer.equals(thai.getString(R.string.timeout_incident)));

        // back to the lists as they were
        main.onBackPressed();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.lly_main_content) instanceof IncidentFragment);
        assertEquals(highlights, ids(list(0)));
        assertTrue(MainActivityHolder.getInstance().isMapVisible());
    }

    @Test
    public void searchesTheFeedByKeyword() throws Exception {
        open();
        List<Incident> all = new ArrayList<>();
        for (int tab = 0; tab < 2; tab++) {
            for (int i = 0; i < list(tab).getCount(); i++) all.add((Incident) list(tab).getItemAtPosition(i));
        }
        // a word of an incident's name, or one no incident has
        String[] words = all.isEmpty() ? new String[] {"nothing"} : all.get(0).getEnglishInfo().getName().split(" ");
        // The last word of the first incident's English name, or nothing when both tabs are empty.
        String keyword = words[words.length - 1];
        // Feed queries made so far; the difference below shows how many the typing caused.
        int feeds = count("api incidentservice/feedv2");

        EditText search = main.findViewById(R.id.edtSearch);
        // Two letters, a 0.5 s pause, then the whole word: only the final text may reach the
        // server.
        search.setText(keyword.substring(0, 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        search.setText(keyword);
        // While there is text, the clear icon shows and the filter button is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.imvDeleteSearch).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnFilter).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // one query, a second after the last key
        assertEquals(feeds + 1, count("api incidentservice/feedv2"));
        // The server's keyword result, split into the tabs, highlights first.
        assertEquals(order(feed(keyword, "", "")), shown());

        // Clearing the search waits the same second and restores the unfiltered feed.
        main.findViewById(R.id.imvDeleteSearch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(order(feed("", "", "")), shown());
    }

    @Test
    public void theChosenFilterAndSortAreSavedAndUsedWhenTheScreenOpensAgain() throws Exception {
        open();
        // Starts as the layer's first Thai tag. It is then overwritten by the first row's tag of
        // tab 0 and then of tab 1, stopping at the first empty tab.
        String tag = layer.getThaiTags()[0];
        for (int tab = 0; tab < 2 && list(tab).getCount() > 0; tab++) {
            tag = ((Incident) list(tab).getItemAtPosition(0)).getThaiInfo().getTagFilter();
        }

        main.findViewById(R.id.btnFilter).performClick();
        idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Select all is tapped first, then the row showing the tag; the saved filter checked below
        // must hold only that tag.
        filter.findViewById(R.id.llySelectAll).performClick();
        ListView tags = filter.findViewById(R.id.livFilter);
        // getChildCount covers only the rows the dialog's list has laid out.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i).findViewById(R.id.txvFilter)).getText().toString().equals(tag)) {
                tags.getChildAt(i).performClick();
            }
        }
        filter.findViewById(R.id.llyNearest).performClick();
        // Closing with back is expected to save the sort and filter to the preferences and reload
        // the lists.
        filter.onBackPressed();
        idle();

        assertEquals("DISTANCE", AppPreferences.getPreferenceString(main, "sort", null));
        // The filter is saved as a JSON array holding the one tag, in double quotes.
        assertEquals("[\"" + tag + "\"]", AppPreferences.getPreferenceString(main, "filter", null));
        // A DISTANCE sort makes feed send order ASC, and the query uses lat and lon 0.0.
        List<String> expected = order(feed("", tag, "DISTANCE"));
        assertEquals(expected, shown());

        // After two back presses the layer is opened again and must show the same filtered, sorted
        // list.
        main.onBackPressed();
        idle();
        main.onBackPressed();
        idle();
        ListHost.openLayer(main, layer.getMapKey());
        assertEquals(expected, shown());
    }

    @Test
    public void pullingDownReloadsAndPullingUpPastTheLastPageAsksNothing() throws Exception {
        open();
        ViewPager pager = main.findViewById(R.id.pager_incident);
        // Switches to the Incidents tab without animation so its page is laid out straight away.
        pager.setCurrentItem(1, false);
        idle();
        PullToRefreshListView incidents = page(1).findViewById(R.id.livIncidents);
        int feeds = count("api incidentservice/feedv2");

        // A downward pull of 600 must send exactly one feed query and end the refresh.
        drag(incidents, 600);
        assertEquals(feeds + 1, count("api incidentservice/feedv2"));
        assertFalse(incidents.isRefreshing());
        assertEquals(order(feed("", "", "")), shown());

        // the server's feed has one page
        feeds = count("api incidentservice/feedv2");
        // A pull up after the last page, plus 0.2 s, must add no query and leave no refresh
        // running.
        drag(incidents, -600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(feeds, count("api incidentservice/feedv2"));
        assertFalse(incidents.isRefreshing());
    }

    @Test
    public void aFeedThatFailsToLoadEndsItsProgressAndItsRefresh() throws Exception {
        // Saved and put back in finally, so later tests are online again even if an assertion
        // fails.
        ProxySelector proxies = ProxySelector.getDefault();
        try {
            main = ListHost.main();
            // no network
            ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
            // The screen still opens offline, and its failed load must hide the progress view.
            assertTrue(ListHost.openLayer(main, AppConfig.getInstance(main).getJs100MapKey()) instanceof IncidentFragment);
            assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());

            PullToRefreshListView highlights = page(0).findViewById(R.id.livIncidents);
            drag(highlights, 600);
            assertFalse(highlights.isRefreshing());
        } finally {
            ProxySelector.setDefault(proxies);
        }
    }

    private void open() {
        main = ListHost.main();
        String key = AppConfig.getInstance(main).getJs100MapKey();
        layer = ListHost.layer(key);
        // The JS100 map key must open an IncidentFragment, not some other fragment.
        assertTrue(ListHost.openLayer(main, key) instanceof IncidentFragment);
    }

    /** The list of a tab (0 Highlight, 1 Incidents). */
    private ListView list(int tab) {
        // Each page is searched for its own android.R.id.list, which keeps the two tabs' lists
        // apart.
        return page(tab).findViewById(android.R.id.list);
    }

    /** A tab's page: the pager's pages lie left to right. */
    private View page(int tab) {
        ViewGroup pager = main.findViewById(R.id.pager_incident);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) pages.add(pager.getChildAt(i));
        // The pager's child order is not its tab order, so pages are sorted by left edge.
        // pages.get throws if the tab's page is not a child yet.
        pages.sort(Comparator.comparingInt(View::getLeft));
        return pages.get(tab);
    }

    /** Both tabs' incidents, highlights first, in the server's order. */
    private List<String> shown() {
        List<String> ids = new ArrayList<>();
        for (int tab = 0; tab < 2; tab++) ids.addAll(ids(list(tab)));
        return ids;
    }

    /** Page 1 of the feed as the server answers the screen's query (no location, Thai). */
    private JsonArray feed(String keyword, String tag, String sort) throws Exception {
        JsonObject q = new JsonObject();
        // DISTANCE uses ascending order; every other sort, including the empty one, uses
        // descending.
        q.addProperty("order", sort.equals("DISTANCE") ? "ASC" : "DESC");
        q.addProperty("tblname", layer.getTableName());
        q.addProperty("page", 1);
        q.addProperty("keyword", keyword);
        q.addProperty("tag", tag);
        // lat and lon of 0.0 and lang th must match the screen's query exactly, or the lists would
        // differ.
        q.addProperty("lat", "0.0");
        q.addProperty("lon", "0.0");
        q.addProperty("sort", sort);
        q.addProperty("lang", "th");
        return ListHost.pois(Service.FEED_INCIDENT, q, "pois");
    }

    /** Highlights first, as the tabs show them. */
    private static List<String> order(JsonArray feed) {
        List<String> highlights = new ArrayList<>(), incidents = new ArrayList<>();
        for (JsonElement e : feed) {
            JsonObject i = e.getAsJsonObject();
            (i.get("fixseq").getAsString().isEmpty() ? incidents : highlights).add(i.get("id").getAsString());
        }
        // Incidents are appended after the highlights, and each group keeps the server's order.
        highlights.addAll(incidents);
        return highlights;
    }
}
