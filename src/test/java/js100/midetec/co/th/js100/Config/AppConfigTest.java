/*
 * Checks how AppConfig loads the config cached under the "lastConfig" preference on first use,
 * which defaults it keeps for keys that are absent or unreadable, and how parseJsonConfig empties
 * saved offline feeds when the "offlineVersion" changes. Each test first clears the static
 * singleton, so getInstance builds a new config from this test's preferences.
 */
package js100.midetec.co.th.js100.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import js100.midetec.co.th.js100.Incident.FeedDatabase;
import js100.midetec.co.th.js100.Incident.Incident;
import js100.midetec.co.th.js100.Util.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The config the start caches and reads back, and the offline feeds it drops on a new version. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without this reset, getInstance would return the object an earlier test built, together
        // with whatever config that object had already read.
        ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
    }

    @Test
    public void onlyAMissingCachedConfigIsEmpty() {
        // No "lastConfig" preference is written yet, so the config counts as empty.
        AppConfig config = AppConfig.getInstance(context);
        assertTrue(config.isConfigEmpty(context));
        // An empty string still counts as a stored config, so emptiness depends on whether the key
        // exists, not on its content.
        AppPreferences.putPreference(context, "lastConfig", "");
        assertFalse(config.isConfigEmpty(context));
    }

    @Test
    public void theCachedConfigIsReadOnFirstUseWithItsDefaults() {
        AppPreferences.putPreference(context, "lastConfig",
                "{\"latestVerAndroid\":\"3.1.0\",\"minVerAndroid\":\"3.0.0\",\"shortcutNew\":\"A,B\",\"distanceSOS\":\"250\",\"timeSOS\":\"x\"}");
        AppConfig config = AppConfig.getInstance(context);

        assertEquals("3.1.0", config.getLatestVersion());
        assertEquals("3.0.0", config.getMinVersion());
        // The JSON has no map key, so the default "JS100" is used.
        assertEquals("JS100", config.getJs100MapKey());
        // "A,B" is split at the comma into two shortcut keys.
        assertEquals(List.of("A", "B"), config.getShortCutMapKey());
        // parsed in order until one fails
        assertEquals(250, config.getDistanceSOS());
        // "x" is not a number, so the SOS timeout keeps its default of 5 and the alert buffer
        // keeps 50000.
        assertEquals(5, config.getTimeoutSOS());
        assertEquals(50000, config.getBufferAlert());
    }

    @Test
    public void aNewOfflineVersionDropsTheSavedFeeds() throws Exception {
        // Saves one POLICE item before any offline version has been recorded.
        FeedDatabase police = new FeedDatabase(context, "POLICE");
        police.SaveIncidentList(new JSONArray().put(new JSONObject("{\"id\":\"1\",\"latitude\":\"13.7\",\"longitude\":\"100.5\","
                + "\"lang_t\":{\"name\":\"a\",\"detail\":\"\",\"address\":\"\",\"tagfilter\":\"t\"},"
                + "\"lang_e\":{\"name\":\"a\",\"detail\":\"\",\"address\":\"\",\"tagfilter\":\"t\"}}")));
        AppConfig config = AppConfig.getInstance(context);

        // "v1" differs from the version stored so far (none), so it is saved and the layer's saved
        // items are dropped.
        config.parseJsonConfig(context, new JSONObject("{\"offlineVersion\":\"v1\"}"));
        assertEquals("v1", AppPreferences.getPreferenceString(context, "offlineVersion", null));
        // Page 1 with no keyword returns every saved item of the layer, so an empty result means
        // the item was deleted.
        List<Incident> left = police.getFeedsWithLocation(0, 0, 1, "");
        assertEquals(0, left.size());

        police.SaveIncidentList(new JSONArray().put(new JSONObject("{\"id\":\"2\",\"latitude\":\"13.7\",\"longitude\":\"100.5\","
                + "\"lang_t\":{\"name\":\"b\",\"detail\":\"\",\"address\":\"\",\"tagfilter\":\"t\"},"
                + "\"lang_e\":{\"name\":\"b\",\"detail\":\"\",\"address\":\"\",\"tagfilter\":\"t\"}}")));
        // The same version a second time must leave the newly saved item in place.
        config.parseJsonConfig(context, new JSONObject("{\"offlineVersion\":\"v1\"}"));
        assertEquals(1, police.getFeedsWithLocation(0, 0, 1, "").size());
    }
}
