/*
 * Saves items of the offline feed into per-layer FeedDatabase tables and checks how
 * getFeedsWithLocation pages them: 20 a page, nearest to the given point first, with a
 * "havedataCount" preference holding the page count. It also checks the name search in the app's
 * language and the tag filter of getFeedsWithLocationWithFilter. Two layers sharing the same
 * context are used to show that each layer's saved data is kept apart.
 */
package js100.midetec.co.th.js100.Incident;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import js100.midetec.co.th.js100.Util.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The static layers' saved feed: 20 a page, nearest first, searched by name and filtered by tag
 * with the user's text as parameters, each layer apart.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pagesTwentyAtATimeNearestFirst() throws Exception {
        FeedDatabase db = new FeedDatabase(context, "HOSPITAL");
        JSONArray items = new JSONArray();
        // item i lies i hundredths of a degree north of 13, 100
        for (int i = 44; i >= 0; i--) items.put(item(i, 13 + i / 100.0, "Hospital " + i, "โรงพยาบาล", "Hospital"));
        db.SaveIncidentList(items);
        // A second layer, saved afterwards, must not change the HOSPITAL results.
        new FeedDatabase(context, "POLICE").SaveIncidentList(new JSONArray().put(item(99, 13, "Police", "ตำรวจ", "Police")));

        // 45 items at 20 a page make three pages.
        assertEquals(3, AppPreferences.getPreferenceInt(context, "HOSPITALhavedataCount", 0));
        assertEquals(range(0, 20), ids(db.getFeedsWithLocation(13, 100, 1, "")));
        assertEquals(range(20, 40), ids(db.getFeedsWithLocation(13, 100, 2, "")));
        // Page 3 holds only the last 5 items (40 to 44), and page 4 is empty.
        assertEquals(range(40, 45), ids(db.getFeedsWithLocation(13, 100, 3, "")));
        assertEquals(range(0, 0), ids(db.getFeedsWithLocation(13, 100, 4, "")));
        // from the north end the order turns round
        assertEquals("44", db.getFeedsWithLocation(13.5, 100, 1, "").get(0).getId());

        // saving again replaces this layer's items only
        db.SaveIncidentList(new JSONArray().put(item(7, 13, "Hospital 7", "โรงพยาบาล", "Hospital")));
        // Only the new item is left in HOSPITAL, while POLICE still has its own item.
        assertEquals(List.of("7"), ids(db.getFeedsWithLocation(13, 100, 1, "")));
        assertEquals(List.of("99"), ids(new FeedDatabase(context, "POLICE").getFeedsWithLocation(13, 100, 1, "")));
    }

    @Test
    public void searchesTheNameInTheAppsLanguageAndFiltersByTags() throws Exception {
        FeedDatabase db = new FeedDatabase(context, "PLACES");
        db.SaveIncidentList(new JSONArray()
                .put(item(1, 13.01, "ร้านดี", "ร้านค้า", "Shop"))
                .put(item(2, 13.02, "O'Neil ตลาด", "ตลาด", "Market"))
                .put(item(3, 13.03, "ตลาดน้ำ", "ตลาด", "Market"))
                .put(item(4, 13.04, "วัดพระแก้ว", "วัด", "Temple")));

        // Only items 2 and 3 have "ตลาด" in their Thai names, and item 2 comes first because it
        // lies nearer (13.02 against 13.03).
        assertEquals(List.of("2", "3"), ids(db.getFeedsWithLocation(13, 100, 1, "ตลาด")));
        // the user's text is a parameter: a quote is text to find
        assertEquals(List.of("2"), ids(db.getFeedsWithLocation(13, 100, 1, "O'Neil")));
        // Tags are joined with "|": items with the tag วัด or ตลาด match, and the empty keyword
        // excludes nothing.
        assertEquals(List.of("2", "3", "4"), ids(db.getFeedsWithLocationWithFilter(13, 100, 1, "วัด|ตลาด", "")));
        // Tag and keyword must both match: of the ตลาด and วัด items, only item 3's name contains
        // น้ำ.
        assertEquals(List.of("3"), ids(db.getFeedsWithLocationWithFilter(13, 100, 1, "วัด|ตลาด", "น้ำ")));
        assertEquals(List.of("1"), ids(db.getFeedsWithLocationWithFilter(13, 100, 1, "ร้านค้า", "")));
        // the English name and tags when the app is in English
        AppPreferences.putPreference(context, "AppLocale", "en");
        // "Market" is matched against the English tags, and "name" against the English names "name
        // 2" and "name 3".
        assertEquals(List.of("2", "3"), ids(db.getFeedsWithLocationWithFilter(13, 100, 1, "Market", "name")));
    }

    /** An item as the server's offline feed gives it; the English name is "name <id>". */
    private static JSONObject item(int id, double lat, String thaiName, String thaiTag, String tag) throws Exception {
        // Coordinates are stored as strings, as the server's feed sends them. Every item lies on
        // longitude 100, so its distance depends on latitude alone.
        return new JSONObject().put("id", String.valueOf(id)).put("latitude", String.valueOf(lat)).put("longitude", "100")
                .put("lang_t", new JSONObject().put("name", thaiName).put("detail", "").put("address", "").put("tagfilter", thaiTag))
                .put("lang_e", new JSONObject().put("name", "name " + id).put("detail", "").put("address", "").put("tagfilter", tag));
    }

    private static List<String> ids(List<Incident> list) {
        List<String> ids = new ArrayList<>();
        for (Incident i : list) ids.add(i.getId());
        return ids;
    }

    /**
     * from is inclusive and to is exclusive, so range(0, 0) is the empty list.
     */
    private static List<String> range(int from, int to) {
        List<String> ids = new ArrayList<>();
        for (int i = from; i < to; i++) ids.add(String.valueOf(i));
        return ids;
    }
}
