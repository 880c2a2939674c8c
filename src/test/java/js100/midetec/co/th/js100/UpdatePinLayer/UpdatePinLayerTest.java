/*
 * Robolectric tests of the map home's pin layers, run with native graphics so the map view can
 * draw. The shortcut tests open the map home, click a layer's shortcut CheckBox, and then wait,
 * either with MapHome.idle or with until on a condition about the pins shown. ScreenHost.count
 * gives how many times a request path was served. Each test reads it before acting and compares
 * the difference, because opening the map may already have asked for pins. The first test calls
 * GPLUpdateObject directly, with no activity at all.
 */
package js100.midetec.co.th.js100.UpdatePinLayer;

import static js100.midetec.co.th.js100.MainMenu.MapHome.holder;
import static js100.midetec.co.th.js100.MainMenu.MapHome.map;
import static js100.midetec.co.th.js100.MainMenu.MapHome.pins;
import static js100.midetec.co.th.js100.MainMenu.MapHome.until;
import static js100.midetec.co.th.js100.ScreenHost.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.google.gson.Gson;
import com.sytenix.geometry.Envelope;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.mapping.view.Graphic;

import java.util.Set;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.DataCache.UtilLayerCache;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.MainMenu.MapHome;
import js100.midetec.co.th.js100.Util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The pin layers behind the map home's shortcuts: what is fetched, kept, cached and removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdatePinLayerTest {

    /** Pins are fetched again only when none were fetched yet or the zoom level changed. */
    @Test
    public void shouldUpdateOnlyWithoutAnExtentOrAtAnotherLevel() {
        // A new update object has no stored extent, so the first shouldUpdate below is true.
        GPLUpdateObject update = new GPLUpdateObject("JS100");
        // Web Mercator metres: a box 40000 m wide and 30000 m high.
        Envelope bangkok = mercator(11170000, 1530000, 11210000, 1560000);

        assertTrue(update.shouldUpdate(bangkok, 15));
        update.updateExtent(bangkok, 15);
        assertFalse(update.shouldUpdate(bangkok, 15));
        // This extent lies about 340 km north and does not overlap the stored one, yet at the same
        // level 15 it must still give false. So once an extent is stored, only a level change
        // triggers a fetch.
        assertFalse(update.shouldUpdate(mercator(11100000, 1900000, 11140000, 1930000), 15));
        // Level 12 differs from the stored 15, so the same extent asks for an update again.
        assertTrue(update.shouldUpdate(bangkok, 12));
    }

    /** A shortcut turned off is saved and takes its layer's pins, circles and markers away; the other layers stay. */
    @Test
    public void shortcutOffRemovesItsLayer() {
        MainActivity main = MapHome.open();

        // JS100 starts visible, so this click turns it off.
        holder().getShortcutView("JS100").performClick();
        MapHome.idle(2);

        // The saved set must be exactly the traffic layer: JS100's key was taken out and nothing
        // else was added.
        assertEquals(Set.of("Traffic_js100"), AppPreferences.getPreferenceArrayString(main, "visibleMapLayer", null));
        for (Graphic g : holder().getHighlightLayer().getGraphics()) {
            // String.valueOf turns a missing mapKey into "null", which passes. On failure, the
            // message shows the graphic's attributes.
            assertFalse(g.getAttributes().toString(), String.valueOf(g.getAttributes().get("mapKey")).startsWith("JS100"));
        }
        assertEquals("Traffic_js100", map().getMap().getOperationalLayers().get(0).getName());
    }

    /** A static layer's pins are asked for once and cached; shown again they come from the cache. */
    @Test
    public void staticLayerPinsComeFromTheCacheTheSecondTime() throws Exception {
        MapHome.open();
        // Taken after opening, since layers visible at start may already have asked for their
        // pins.
        int asked = count("api layerservice/poiextent");
        CheckBox police = holder().getShortcutView("Police");

        police.performClick();
        until(() -> !pins("Police").isEmpty());
        int shown = pins("Police").size();
        police.performClick();
        MapHome.idle(2);
        assertTrue(pins("Police").isEmpty());
        police.performClick();
        until(() -> !pins("Police").isEmpty());

        // Two showings but only one more request: the second list came from the cache.
        assertEquals(asked + 1, count("api layerservice/poiextent"));
        assertEquals(shown, pins("Police").size());
    }

    /** A layer whose pins the server refuses shows none and caches nothing; the others keep theirs. */
    @Test
    public void refusedPinRequestShowsNoPins() throws Exception {
        MainActivity main = MapHome.open();
        // Counted before the change, to show that the failed layer leaves JS100's pins alone.
        int js100 = pins("JS100").size();
        AppConfig conf = AppConfig.getInstance(main);
        // Round-tripping the layers through JSON swaps only a string value that is exactly
        // "HOSPITAL". The Hospital shortcut then asks for a table the server does not know.
        String layers = new Gson().toJson(conf.getOperationLayers()).replace("\"HOSPITAL\"", "\"NO_SUCH_TABLE\"");
        conf.setOperationLayers(new Gson().fromJson(layers, OperationLayer[].class));
        int asked = count("api layerservice/poiextent");

        holder().getShortcutView("Hospital").performClick();
        MapHome.idle(2);

        // The request is still made once; it is the answer that fails.
        assertEquals(asked + 1, count("api layerservice/poiextent"));
        assertTrue(pins("Hospital").isEmpty());
        // Nothing may be cached under the refused table name.
        assertNull(UtilLayerCache.getPointCache(main, "NO_SUCH_TABLE"));
        assertEquals(js100, pins("JS100").size());
    }

    private static Envelope mercator(double xmin, double ymin, double xmax, double ymax) {
        return new Envelope(xmin, ymin, xmax, ymax, null, null, null, null, SpatialReference.Companion.webMercator());
    }
}
