/*
 * Drives MainActivity's search screen under Robolectric and checks what it shows against answers
 * the test fetches from the same server. call() gets a secret and then a token the way the app
 * does, and posts the query itself, so the expected suggestion and result lists come from the
 * server rather than from fixed values. open() places the device at LAT, LON before the map's
 * button opens the search; one test starts without a location so that distances come out blank.
 * The suggestion delay is passed by advancing the paused main looper with idleFor. The server's
 * request tallies (count) and its state document (get) show what the app sent.
 */
package js100.midetec.co.th.js100.Search;

import static js100.midetec.co.th.js100.ScreenHost.count;
import static js100.midetec.co.th.js100.ScreenHost.get;
import static js100.midetec.co.th.js100.ScreenHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import js100.midetec.co.th.js100.Incident.DetailIdentifyFragment;
import js100.midetec.co.th.js100.Incident.IdentifyObject;
import js100.midetec.co.th.js100.Incident.ListHost;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Search from the map's button: suggestions from the third character, results with their distance
 * from the device, and a picked result logged and shown in its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchFragmentTest {
    /**
     * The device position given to open(). The test's own search call uses the same point, so
     * expected distances are measured from where the device was placed.
     */
    private static final double LAT = 13.7563, LON = 100.5018;

    @Test
    public void suggestsFromTheThirdLetterThenListsResultsWithDistanceAndLogsThePickedOne() throws Exception {
        MainActivity main = open();
        EditText search = main.findViewById(R.id.edtSearch);
        RecyclerView suggestions = main.findViewById(R.id.recAutoComplete);
        // Tally taken before typing, so the assertions below count only calls caused by this
        // test's keystrokes. The name matches the counter the stub API bumps with "api " plus the
        // lowercased operation.
        int asked = count("api mobileservice/autosearch");

        // Two letters and a full second of looper time must bring no autosearch call, so
        // suggestions need at least three characters.
        search.setText("Sa");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(asked, count("api mobileservice/autosearch"));
        // The third letter, after the same second, must bring one more call and show the
        // suggestion list.
        search.setText("Sam");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(asked + 1, count("api mobileservice/autosearch"));
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        List<String> names = new ArrayList<>();
        // Expected suggestions are the server's own answer for "Sam" with numreturn 5, asked with
        // the test's token. The rows must match it in the same order.
        for (JsonElement n : call(Service.AUTO_SEARCH, "{\"keyword\":\"Sam\",\"numreturn\":5}").getAsJsonArray("names")) names.add(n.getAsString());
        assertEquals(names, texts(suggestions, R.id.txvName));

        // a picked suggestion is searched near the device
        String keyword = names.get(0);
        // Picking the first suggestion must search its name and hide the suggestion list once the
        // looper has run the pending work.
        suggestions.getChildAt(0).performClick();
        idle();
        assertEquals(View.GONE, suggestions.getVisibility());
        // Locale.ROOT keeps a decimal point in the coordinates whatever the default locale is, so
        // the server gets the same position the device was given.
        JsonArray results = results(call(Service.SEARCH, String.format(Locale.ROOT, "{\"keyword\":\"%s\",\"lat\":\"%s\",\"lon\":\"%s\"}", keyword, LAT, LON)));
        RecyclerView list = main.findViewById(R.id.recSearchResult);
        List<String> shown = new ArrayList<>(), served = new ArrayList<>();
        for (JsonElement r : results) {
            // Over 1000 m a distance is expected in kilometres with one decimal, otherwise in
            // whole metres. For example, 2340 gives "2.3" with the km string, and exactly 1000
            // stays "1000" with the meter string.
            double metres = r.getAsJsonObject().get("distance").getAsDouble();
            served.add(r.getAsJsonObject().get("display_th").getAsString() + " "
                    + (metres > 1000 ? String.format("%.1f %s", metres / 1000, main.getString(R.string.km)) : String.format("%.0f %s", metres, main.getString(R.string.meter))));
        }
        // Each shown row is joined from its name, value and unit text views into the same "name
        // value unit" shape as the expected strings.
        List<String> titles = texts(list, R.id.txvName), values = texts(list, R.id.txvDistanceValue), units = texts(list, R.id.txvDistanceType);
        for (int i = 0; i < titles.size(); i++) shown.add(titles.get(i) + " " + values.get(i) + " " + units.get(i));
        // A non-empty expectation stops the equality from passing on two empty lists.
        assertTrue(served.size() > 0);
        assertEquals(served, shown);

        JsonObject first = results.get(0).getAsJsonObject();
        // The click goes to the row's inner llySearchResult layout, not to the row view itself.
        list.getChildAt(0).findViewById(R.id.llySearchResult).performClick();
        idle();
        // The stub logs each pick as keyword, " -> ", nostraid, then the place name and position.
        // Only the part up to the id is checked, so the name and coordinates may be worded any
        // way.
        String logged = keyword + " -> " + first.get("nostraid").getAsString() + " ";
        // The "search log" list in the state document grows by appending, so its last entry
        // belongs to this click.
        JsonArray log = JsonParser.parseString(get("https://mobile-api.example/stub/state")).getAsJsonObject().getAsJsonArray("search log");
        assertTrue(log.toString(), log.get(log.size() - 1).getAsString().startsWith(logged));
        // After the pick, the main content container must hold the detail fragment, which carries
        // the place as a JSON string argument under IDENTIFY_OBJECT.
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
        assertTrue(String.valueOf(detail), detail instanceof DetailIdentifyFragment);
        IdentifyObject place = new Gson().fromJson(detail.requireArguments().getString("IDENTIFY_OBJECT"), IdentifyObject.class);
        assertEquals(first.get("display_th").getAsString(), place.getName());
        // The tolerance allows for rounding as the latitude passes through JSON text.
        assertEquals(first.get("lat").getAsDouble(), place.getLatitude(), 1e-9);
    }

    @Test
    public void leavingWithinASecondOfTypingAsksForNoSuggestions() throws Exception {
        MainActivity main = open();
        EditText search = main.findViewById(R.id.edtSearch);
        int asked = count("api mobileservice/autosearch");
        search.setText("Sam");
        // Back is pressed right after the third letter. The full second that follows must then
        // bring no autosearch call, so the delayed request is dropped together with the screen.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(asked, count("api mobileservice/autosearch"));
    }

    @Test
    public void withoutALocationTheResultsShowNoDistance() throws Exception {
        // Opened with no device location, unlike open().
        MainActivity main = ListHost.main();
        main.findViewById(R.id.fab).performClick();
        idle();
        EditText search = main.findViewById(R.id.edtSearch);
        search.setText("Hospital");
        // The IME search action submits the typed keyword directly, with no suggestion picked.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        RecyclerView list = main.findViewById(R.id.recSearchResult);
        // The expectation is asked with lat and lon of -1.0, which the stub's located() treats as
        // no position. Its rows then come sorted by English name with distance "-1", and the list
        // must have as many rows.
        assertEquals(results(call(Service.SEARCH, "{\"keyword\":\"Hospital\",\"lat\":\"-1.0\",\"lon\":\"-1.0\"}")).size(), list.getChildCount());
        assertTrue(list.getChildCount() > 0);
        // With no position, every row's unit text is left empty.
        for (String units : texts(list, R.id.txvDistanceType)) assertEquals("", units);
    }

    @Test
    public void aLongPressedRowKeepsItsOptionsWhenAnotherRowsWereOpen() throws Exception {
        MainActivity main = open();
        EditText search = main.findViewById(R.id.edtSearch);
        search.setText("Hospital");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView list = main.findViewById(R.id.recSearchResult);
        // Two rows are long-pressed in turn. After 100 ms of looper time, only the last one keeps
        // its option panel open.
        list.getChildAt(0).findViewById(R.id.llySearchResult).performLongClick();
        list.getChildAt(1).findViewById(R.id.llySearchResult).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.llyOption).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.llyOption).getVisibility());
    }

    /** The map home with the device at LAT, LON, then the map's search button. */
    private static MainActivity open() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LON);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        MainActivity main = ListHost.main(here);
        main.findViewById(R.id.fab).performClick();
        idle();
        return main;
    }

    /**
     * Reads the given view id's text from each row currently attached to the list, in child order.
     * Rows not laid out as child views are not included.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /**
     * The stub packs the pois field as gzip plus Base64 text, and ListHost.gunzip turns it back
     * into the array.
     */
    private static JsonArray results(JsonObject answer) throws Exception {
        return ListHost.gunzip(answer.get("pois").getAsString());
    }

    /** The server's answer to a call of the app's API, with a token of our own. */
    private static JsonObject call(String url, String body) throws Exception {
        // The base is everything up to the last slash of Service.AUTHENTICATION, so the secret and
        // token operations are posted beside it in the same service path.
        String api = Service.AUTHENTICATION.substring(0, Service.AUTHENTICATION.lastIndexOf('/') + 1);
        // Any non-blank application id gets a secret, which comes back in the secretKey response
        // header rather than in the body.
        String secret = post(api + "secret", "\"test\"").getHeaderField("secretKey");
        String token = read(post(api + "token", "\"" + secret + "\"")).get("token").getAsString();
        JsonObject q = JsonParser.parseString(body).getAsJsonObject();
        // Operations the stub lists in TOKEN_OPS answer responsecode 401 inside a 200 reply unless
        // the body carries a valid token.
        q.addProperty("token", token);
        return read(post(url, q.toString()));
    }

    private static HttpURLConnection post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Asking for the response code sends the request and waits for the status, so header
        // fields can be read once this returns.
        c.getResponseCode();
        return c;
    }

    private static JsonObject read(HttpURLConnection c) throws Exception {
        // For statuses of 400 and above, getInputStream throws an IOException, so a refused call
        // fails the test instead of being parsed.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
