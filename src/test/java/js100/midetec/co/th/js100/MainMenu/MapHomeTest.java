/*
 * Tests the map home end to end through MapHome. Opening the map must request poiextent once, load
 * the Street_TH basemap with the traffic layer first among operational layers, and draw exactly
 * the JS100 pins the server returns for the app's extent. Other tests check that the location
 * button centres the map and selects recentering, that the zoom buttons change the scale and snap
 * to the finest level, and that a recreated activity shows the map and pins again. A broken
 * basemap URL must trigger a second layer fetch and reset the saved visible layers.
 * ScreenHost.count tallies requests, so the tests assert differences between counts taken before
 * and after.
 */
package js100.midetec.co.th.js100.MainMenu;

import static js100.midetec.co.th.js100.MainMenu.MapHome.holder;
import static js100.midetec.co.th.js100.MainMenu.MapHome.map;
import static js100.midetec.co.th.js100.MainMenu.MapHome.pins;
import static js100.midetec.co.th.js100.MainMenu.MapHome.until;
import static js100.midetec.co.th.js100.ScreenHost.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sytenix.LoadStatus;
import com.sytenix.arcgisservices.LevelOfDetail;
import com.sytenix.location.LocationDataSourceStatus;
import com.sytenix.location.LocationDisplayAutoPanMode;
import com.sytenix.mapping.ArcGISMap;
import com.sytenix.geometry.Envelope;
import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.Polygon;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.mapping.Viewpoint;
import com.sytenix.mapping.layers.ArcGISTiledLayer;
import com.sytenix.mapping.layers.Layer;
import com.sytenix.mapping.view.Graphic;

import com.google.gson.Gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.BasemapLayer;

import js100.midetec.co.th.js100.DataCache.UtilLayerCache;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The map home: its basemap and pin layers, the current-location and zoom buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapHomeTest {

    @Test
    public void loadsItsBasemapAndThePinsOfTheVisibleLayers() throws Exception {
        // Counted before opening because the tally spans earlier tests; only the difference is
        // asserted.
        int asked = count("api layerservice/poiextent");
        MainActivity main = MapHome.open();
        assertEquals(asked + 1, count("api layerservice/poiextent"));

        assertTrue(MapHome.top(main) instanceof MapTransparentFragment);
        ArcGISMap m = map().getMap();
        assertEquals(LoadStatus.Loaded.INSTANCE, m.getLoadStatus().getValue());
        assertEquals("Street_TH", m.getBasemap().getValue().getBaseLayers().get(0).getName());
        Layer traffic = m.getOperationalLayers().get(0);
        assertEquals("Traffic_js100", traffic.getName());
        // The traffic layer carries the name "Traffic_js100" but the id "Highlight"; both are
        // checked.
        assertEquals("Highlight", traffic.getId());
        // The expected ids come from asking the server directly, and both sides are sorted sets,
        // so graphic order and repeats do not matter.
        assertEquals(serverPins("JS100_INCIDENT"), ids(pins("JS100")));
        for (Graphic g : holder().getHighlightLayer().getGraphics()) {
            if (g.getGeometry() instanceof Polygon) {
                Envelope circle = GeometryEngine.INSTANCE.projectOrNull(g.getGeometry(), SpatialReference.Companion.wgs84()).getExtent();
                // Projected to WGS84 degrees, 0.05 is roughly 5.5 km, so a circle whose radius is
                // in metres fits, while the same number read in larger units would not.
                assertTrue("a pin's circle spans its radius in metres", circle.getWidth() < 0.05 && circle.getHeight() < 0.05);
            }
        }
        // The fetched points must also be cached under their table name once loading ends.
        assertNotNull(UtilLayerCache.getPointCache(main, "JS100_INCIDENT"));
    }

    @Test
    public void currentLocationButtonCentresOnTheDevice() {
        MapHome.deviceAt(13.7563, 100.5018);
        MainActivity main = MapHome.open();
        until(() -> map().getLocationDisplay().getDataSource().getStatus().getValue() == LocationDataSourceStatus.Started.INSTANCE);
        // The same position is simulated again after the data source has started, and the test
        // then waits for the map location to be set.
        MapHome.deviceAt(13.7563, 100.5018);
        until(() -> map().getLocationDisplay().getMapLocation() != null);

        main.findViewById(R.id.btnCurrent).performClick();

        // Compares the centre in WGS84 within 1e-6 degrees (about 0.1 m), and polls because the
        // pan completes asynchronously.
        until(() -> Math.abs(centre().getY() - 13.7563) < 1e-6 && Math.abs(centre().getX() - 100.5018) < 1e-6);
        assertTrue(main.findViewById(R.id.btnCurrent).isSelected());
        assertEquals(LocationDisplayAutoPanMode.Recenter.INSTANCE, map().getLocationDisplay().getAutoPanMode().getValue());
    }

    @Test
    public void zoomButtonsStepTheScale() {
        MainActivity main = MapHome.open();
        double start = map().getMapScale().getValue();

        main.findViewById(R.id.btnZoomIn).performClick();
        // A smaller scale value means zoomed in; in is read after the first step, so zoom out is
        // checked against the new scale.
        until(() -> map().getMapScale().getValue() < start);
        double in = map().getMapScale().getValue();
        main.findViewById(R.id.btnZoomOut).performClick();
        until(() -> map().getMapScale().getValue() > in);
    }

    /** Between the two finest levels zoom in goes to the finest. */
    @Test
    public void zoomInBetweenLevelsGoesToTheNextFinerOne() {
        MainActivity main = MapHome.open();
        // Levels of detail of the basemap's first, tiled layer; the last one's scale is taken as
        // the finest.
        List<LevelOfDetail> lods = ((ArcGISTiledLayer) map().getMap().getBasemap().getValue().getBaseLayers().get(0)).getTileInfo().getLevelsOfDetail();
        double finest = lods.get(lods.size() - 1).getScale();
        // With a finest scale of 1000, for example, the view is set to 1500, above the finest and
        // so between it and the next coarser level.
        map().setViewpoint(new Viewpoint(13.75, 100.5, finest * 1.5, null));
        MapHome.idle(1);

        main.findViewById(R.id.btnZoomIn).performClick();
        // Lands within 1 of the finest scale, so the button snapped to that level; a fixed halving
        // from 1500 would give 750.
        until(() -> Math.abs(map().getMapScale().getValue() - finest) < 1);
    }

    /** After a language change MainActivity is created anew: its new map view shows the map and pins again. */
    @Test
    public void recreatedMainActivityShowsTheMapAndPinsAgain() {
        MapHome.open();
        MainActivity again = MapHome.recreate();

        assertTrue(MapHome.top(again) instanceof MapTransparentFragment);
        until(() -> !pins("JS100").isEmpty());
        assertEquals(LoadStatus.Loaded.INSTANCE, map().getMap().getLoadStatus().getValue());
    }

    /** A basemap service that answers an error: the layers are asked for again, the visible ones reset, the map loads. */
    @Test
    public void failedBasemapLoadFetchesTheLayersAgain() throws Exception {
        MainActivity main = MapHome.start();
        // A saved visibility choice that the reset is expected to overwrite.
        AppPreferences.putPreference(main, "visibleMapLayer", Set.of("Police"));
        AppConfig conf = AppConfig.getInstance(main);
        // Round-trips the basemap layers through JSON to point every Street_TH service URL at a
        // path that answers with an error, then installs them on the shared config.
        String layers = new Gson().toJson(conf.getBasemapLayers()).replace("/MapService/Street_TH/", "/NoService/Street_TH/");
        conf.setBasemapLayers(new Gson().fromJson(layers, BasemapLayer[].class));
        int asked = count("api layerservice/all");

        main.findViewById(R.id.btnMap).performClick();

        until(() -> !pins("JS100").isEmpty());
        // Exactly one extra layer fetch, counted from just before the click.
        assertEquals(asked + 1, count("api layerservice/all"));
        assertEquals(LoadStatus.Loaded.INSTANCE, map().getMap().getLoadStatus().getValue());
        // The saved Police choice is replaced by JS100 and Traffic_js100.
        assertEquals(Set.of("JS100", "Traffic_js100"), AppPreferences.getPreferenceArrayString(main, "visibleMapLayer", null));
    }

    /** The map view's centre in WGS84. */
    private static Point centre() {
        // The extent's centre is in the map's own spatial reference and is projected so it can be
        // compared with latitude and longitude.
        Point c = map().getVisibleArea().getExtent().getCenter();
        return (Point) GeometryEngine.INSTANCE.projectOrNull(c, SpatialReference.Companion.wgs84());
    }

    /** The ids of the pins the stand-in server has now for a table, for the app's fixed extent at level 15. */
    private static Set<String> serverPins(String table) throws Exception {
        // The request the app sends for its fixed extent at level 15; tblname selects the table.
        String body = "{\"tblname\":\"" + table + "\",\"xmin\":97.343964,\"ymin\":5.61257,\"xmax\":105.636917,\"ymax\":20.464701,\"lev\":15}";
        HttpURLConnection c = (HttpURLConnection) new URL(Service.POI_BY_EXTENT).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        Set<String> ids = new TreeSet<>();
        // The result field holds gzip-compressed JSON text, which decompresses to an array of
        // points that each have an id.
        for (JsonElement p : JsonParser.parseString(UtilApp.deCompressGZipText(answer.get("result").getAsString())).getAsJsonArray()) {
            ids.add(p.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private static Set<String> ids(List<Graphic> pins) {
        Set<String> ids = new TreeSet<>();
        // The cast relies on the id attribute being a String; MapHome.pins already drops graphics
        // that have no id.
        for (Graphic g : pins) ids.add((String) g.getAttributes().get("id"));
        return ids;
    }
}
