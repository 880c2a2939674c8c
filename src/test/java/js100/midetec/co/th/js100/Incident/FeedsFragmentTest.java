/*
 * Robolectric tests of FeedsFragment. A live layer's list is compared with what the stub server
 * answers for the same query, and a static layer's list with the copy saved on the device.
 * ListHost supplies the activity, the layer, the server's answers and the drag gesture, and
 * openFeed puts the fragment in the content area. To go offline, a test replaces the JVM's default
 * ProxySelector with one that routes every connection to a SOCKS proxy on local port 1. tearDown
 * restores the saved selector and clears the page size property.
 */
package js100.midetec.co.th.js100.Incident;

import static js100.midetec.co.th.js100.Incident.ListHost.ids;
import static js100.midetec.co.th.js100.ScreenHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.Launcher;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshListView;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.UtilApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A layer's feed: a live layer's from the server; a static layer's saved once in SQLite, then
 * paged and searched there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedsFragmentTest {
    /**
     * Captured when the test instance is built, before any test swaps the default, so tearDown can
     * restore it.
     */
    private final ProxySelector proxies = ProxySelector.getDefault();

    @After
    public void tearDown() {
        // Without this, the offline selector would stay the JVM default and every later test's
        // requests would fail.
        ProxySelector.setDefault(proxies);
        // Clearing the property returns the server's feed to its usual page size for later tests.
        System.clearProperty("stubserver.feedPageSize");
    }

    @Test
    public void aLiveLayerListsTheServersFeedNearestToTheDevicesFixAndATapOpensTheDetail() throws Exception {
        MainActivity main = ListHost.main();
        // Gives the device a fix at these coordinates; the query below uses the same lat and lon,
        // so the server's distances match the app's.
        Launcher.gps(main.getApplication(), 13.7463, 100.5347, 10, 0);
        OperationLayer layer = ListHost.layer(AppConfig.getInstance(main).getJs100MapKey());
        FeedsFragment feeds = openFeed(main, layer);

        // The back button is labelled with the layer's Thai name.
        assertEquals(layer.getThaiName(), ((Button) feeds.requireView().findViewById(R.id.btnBack)).getText().toString());
        // The query the fragment is expected to send for a live layer's first page: nearest first,
        // from the device's fix.
        JsonObject q = new JsonObject();
        q.addProperty("tblname", layer.getTableName());
        q.addProperty("page", 1);
        q.addProperty("order", "ASC");
        q.addProperty("sort", "DISTANCE");
        q.addProperty("lat", "13.7463");
        q.addProperty("lon", "100.5347");
        List<String> served = new ArrayList<>();
        for (JsonElement e : ListHost.pois(Service.FEED_INCIDENT, q, "pois")) served.add(e.getAsJsonObject().get("id").getAsString());
        ListView list = feeds.requireView().findViewById(android.R.id.list);
        // The same ids, in the same order, as the server's page.
        assertEquals(served, ids(list));
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());

        assertTrue("the server has active incidents (its data ends a few hours after it starts)", list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            Incident incident = (Incident) list.getItemAtPosition(i);
            // Each row's distance must agree within 1 with UtilApp.distance from the fix to the
            // incident, and no row may be nearer than the row before it.
            assertEquals(UtilApp.distance(13.7463, 100.5347, Double.parseDouble(incident.getLatitude()), Double.parseDouble(incident.getLongitude())), incident.getDistance(), 1);
            assertTrue(i == 0 || ((Incident) list.getItemAtPosition(i - 1)).getDistance() <= incident.getDistance());
        }
        Incident first = (Incident) list.getItemAtPosition(0);
        assertEquals(first.getThaiInfo().getName(), ((TextView) list.getChildAt(0).findViewById(R.id.txvTitle)).getText().toString());
        TextView distance = list.getChildAt(0).findViewById(R.id.txvDistance);
        assertEquals(View.VISIBLE, distance.getVisibility());
        // The first row shows its distance formatted by UtilApp.getDistanceString.
        assertEquals(UtilApp.getDistanceString(main, first.getDistance()), distance.getText().toString());
        list.getChildAt(0).performClick();
        idle();
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
        assertTrue(String.valueOf(detail), detail instanceof DetailFeedFragment);
        // The detail receives the incident as JSON under the Incident argument; only its id is
        // compared.
        assertEquals(first.getId(), new Gson().fromJson(detail.requireArguments().getString("Incident"), Incident.class).getId());
    }

    @Test
    public void aLiveLayersFeedKeepsTheChosenSortOnRefreshTheNextPageAndSearch() throws Exception {
        // a server that pages its feed five at a time
        System.setProperty("stubserver.feedPageSize", "5");
        MainActivity main = ListHost.main();
        Launcher.gps(main.getApplication(), 13.7463, 100.5347, 10, 0);
        OperationLayer layer = ListHost.layer(AppConfig.getInstance(main).getJs100MapKey());
        FeedsFragment feeds = openFeed(main, layer);
        PullToRefreshListView ptr = feeds.requireView().findViewById(R.id.livIncidents);
        ListView list = ptr.getRefreshableView();

        // Opens the filter dialog, picks Latest and closes it with back, so later loads use the
        // DATE sort that byDate asks for.
        main.findViewById(R.id.btnFilter).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.llyLatest).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        // A downward drag refreshes. Scrolling to the last row and dragging up then loads page 2,
        // so both pages are expected, in order.
        ListHost.drag(ptr, 600);
        list.setSelection(list.getCount() - 1);
        idle();
        ListHost.drag(ptr, -600);
        // With five per page, pages 1 and 2 give up to ten ids, and the sort chosen before the
        // refresh must still apply to both.
        List<String> both = byDate(layer, "", 1);
        both.addAll(byDate(layer, "", 2));
        assertEquals(both, ids(list));

        EditText search = main.findViewById(R.id.edtSearch);
        search.setText("ถนน");
        // The search asks page 1 again with the keyword and keeps the DATE sort.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(byDate(layer, "ถนน", 1), ids(list));
        // Clearing the search brings back the unfiltered first page, still sorted by date.
        main.findViewById(R.id.imvDeleteSearch).performClick();
        idle();
        assertEquals(byDate(layer, "", 1), ids(list));
    }

    @Test
    public void aLiveLayersFeedOfflineEndsItsLoadAndItsRefresh() throws Exception {
        MainActivity main = ListHost.main();
        Launcher.gps(main.getApplication(), 13.7463, 100.5347, 10, 0);
        // Offline before the fragment opens, so its first load fails.
        offline();
        FeedsFragment feeds = openFeed(main, ListHost.layer(AppConfig.getInstance(main).getJs100MapKey()));
        PullToRefreshListView ptr = feeds.requireView().findViewById(R.id.livIncidents);
        // Even a failed load must hide the progress bar.
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());

        ListHost.drag(ptr, 600);
        // The refresh must end instead of spinning, and no rows appear.
        assertFalse(ptr.isRefreshing());
        assertEquals(0, ptr.getRefreshableView().getCount());
    }

    @Test
    public void aStaticLayerIsSavedOnceAndSearchedOnTheDevice() throws Exception {
        MainActivity main = ListHost.main();
        // The first layer the config marks static.
        OperationLayer layer = staticLayer();
        JsonObject q = new JsonObject();
        q.addProperty("tblname", layer.getTableName());
        List<JsonObject> places = new ArrayList<>();
        // The whole static layer as the server serves it for the offline feed; the fragment is
        // expected to save and show all of it.
        for (JsonElement e : ListHost.pois(Service.FEED_OFFLINE, q, "pois")) places.add(e.getAsJsonObject());

        assertTrue(ListHost.openLayer(main, layer.getMapKey()) instanceof FeedsFragment);
        ListView list = main.findViewById(android.R.id.list);
        // Compared as sets, so only membership is checked, not order.
        assertEquals(idSet(places), new TreeSet<>(ids(list)));
        // The havedataCount preference holds the number of 20-row pages saved. (size + 19) / 20
        // rounds up, so 45 places give 64 / 20 = 3.
        assertEquals((places.size() + 19) / 20, AppPreferences.getPreferenceInt(main, layer.getTableName() + "havedataCount", 0));

        // a word of a place's Thai name (the screen's language), looked up in the saved copy offline
        String[] words = places.get(0).getAsJsonObject("lang_t").get("name").getAsString().split(" ");
        String keyword = words[words.length - 1];
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject p : places) {
            JsonObject th = p.getAsJsonObject("lang_t");
            // A place matches when its Thai name, detail and address, joined into one string,
            // contain the keyword.
            if ((th.get("name").getAsString() + th.get("detail").getAsString() + th.get("address").getAsString()).contains(keyword)) {
                matching.add(p);
            }
        }
        // Offline from here on, so search results can only come from the saved copy.
        offline();
        EditText search = main.findViewById(R.id.edtSearch);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(idSet(matching), new TreeSet<>(ids(list)));
        // The keyword must narrow the list; otherwise the comparison above would prove nothing.
        assertTrue(matching.size() < places.size());
    }

    @Test
    public void aStaticLayersSavedFeedIsPagedTwentyAtATime() throws Exception {
        MainActivity main = ListHost.main();
        OperationLayer layer = staticLayer();
        // an earlier visit saved a large layer
        JSONArray saved = new JSONArray();
        // 45 rows: two full pages of 20 and one of 5.
        for (int i = 1; i <= 45; i++) {
            JSONObject name = new JSONObject().put("name", "Place " + i).put("detail", "").put("address", "").put("tagfilter", "");
            // latitude i / 100 gives each row its own position, such as 0.01 for row 1 and 0.45
            // for row 45.
            saved.put(new JSONObject().put("id", String.valueOf(i)).put("latitude", String.valueOf(i / 100.0)).put("longitude", "0")
                    .put("telno", "").put("lang_t", name).put("lang_e", name));
        }
        // Written straight into the layer's table before going offline, so the fragment can only
        // read this copy.
        new FeedDatabase(main, layer.getTableName()).SaveIncidentList(saved);
        offline();

        ListHost.openLayer(main, layer.getMapKey());
        PullToRefreshListView ptr = main.findViewById(R.id.livIncidents);
        ListView list = ptr.getRefreshableView();
        // After each drag past the end the list grows to 20, 40, then 45, and a fourth drag adds
        // nothing. The TreeSet size shows that no id appears twice.
        for (int shown : new int[] {20, 40, 45, 45}) {
            List<String> ids = ids(list);
            assertEquals(shown, ids.size());
            assertEquals(shown, new TreeSet<>(ids).size());
            list.setSelection(list.getCount() - 1);
            idle();
            ListHost.drag(ptr, -600);
        }
    }

    @Test
    public void aStaticLayerNeverSavedShowsAnEmptyListWhileOffline() throws Exception {
        MainActivity main = ListHost.main();
        OperationLayer layer = staticLayer();
        offline();

        assertTrue(ListHost.openLayer(main, layer.getMapKey()) instanceof FeedsFragment);
        assertEquals(0, ((ListView) main.findViewById(android.R.id.list)).getCount());
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
    }

    /** A layer's list as the map settings open it. */
    private static FeedsFragment openFeed(MainActivity main, OperationLayer layer) {
        // The layer goes to the fragment as Gson JSON under EXTRA_LAYER_INFO.
        Bundle args = new Bundle();
        args.putString(FeedsFragment.EXTRA_LAYER_INFO, new Gson().toJson(layer));
        FeedsFragment feeds = new FeedsFragment();
        feeds.setArguments(args);
        // A plain commit onto the back stack; the idle afterwards runs the pending transaction
        // before the view is read.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.lly_main_content, feeds)
                .addToBackStack(FeedsFragment.class.getName()).commit();
        idle();
        return feeds;
    }

    /** A page of the server's feed near the device's fix, sorted by date (latest in the filter). */
    private static List<String> byDate(OperationLayer layer, String keyword, int page) throws IOException {
        JsonObject q = new JsonObject();
        q.addProperty("tblname", layer.getTableName());
        q.addProperty("page", page);
        // Every field must match the fragment's own query exactly, or the two lists would differ.
        q.addProperty("order", "ASC");
        q.addProperty("sort", "DATE");
        q.addProperty("keyword", keyword);
        q.addProperty("lat", "13.7463");
        q.addProperty("lon", "100.5347");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : ListHost.pois(Service.FEED_INCIDENT, q, "pois")) ids.add(e.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    /** The network goes away: no server answers. */
    private static void offline() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /**
     * Throws AssertionError when the config lists no static layer, so the test fails with a clear
     * message.
     */
    private static OperationLayer staticLayer() {
        for (OperationLayer l : AppConfig.getInstance(RuntimeEnvironment.getApplication()).getOperationLayers()) {
            if (l.isStatic()) return l;
        }
        throw new AssertionError("the server has no static layer");
    }

    private static TreeSet<String> idSet(List<JsonObject> places) {
        // The TreeSet drops duplicate ids and ignores order.
        TreeSet<String> ids = new TreeSet<>();
        for (JsonObject p : places) ids.add(p.get("id").getAsString());
        return ids;
    }
}
