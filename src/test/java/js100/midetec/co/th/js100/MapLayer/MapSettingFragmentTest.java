/*
 * Tests the map settings screen reached from the map home's layer icon. settings opens the map
 * through MapHome, taps the icon and returns a MainActivity showing MapSettingFragment. view finds
 * widgets in the top fragment, row finds a list child by its txvMapName text, and pins and circles
 * split the highlight overlay into id-carrying pins and "_buffer" polygons for a layer key. Tests
 * pick a basemap or toggle layers, then wait with until for the map home to return and reload,
 * checking the saved preferences and that pins and circles are neither lost nor doubled. Others
 * follow a layer's list icon into its feed or incident screens.
 */
package js100.midetec.co.th.js100.MapLayer;

import static js100.midetec.co.th.js100.MainMenu.MapHome.holder;
import static js100.midetec.co.th.js100.MainMenu.MapHome.map;
import static js100.midetec.co.th.js100.MainMenu.MapHome.pins;
import static js100.midetec.co.th.js100.MainMenu.MapHome.top;
import static js100.midetec.co.th.js100.MainMenu.MapHome.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sytenix.LoadStatus;
import com.sytenix.mapping.view.Graphic;

import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.Polygon;
import com.sytenix.mapping.view.DoubleXY;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.Incident.DetailPointFragment;
import js100.midetec.co.th.js100.Incident.FeedsFragment;
import js100.midetec.co.th.js100.Incident.Incident;
import js100.midetec.co.th.js100.Incident.IncidentFragment;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.MainMenu.MapHome;
import js100.midetec.co.th.js100.MainMenu.MapTransparentFragment;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Map settings, opened from the map home's layer icon: base maps, layers and their lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapSettingFragmentTest {

    @Test
    public void choosingABaseMapReplacesIt() {
        MainActivity main = settings();
        // Switches the settings page to its basemap list before a row is looked up there.
        view(main, R.id.rdoBasemap).performClick();
        MapHome.idle(1);

        // Rows are matched by the thaiName from the config, which is the text the list shows.
        row(view(main, R.id.livBaseMap), AppConfig.getInstance(main).getBasemapLayer("Imagery_TH").thaiName).performClick();

        // Choosing a row returns to the map home without any back press.
        until(() -> top(main) instanceof MapTransparentFragment);
        until(() -> map().getMap().getLoadStatus().getValue() == LoadStatus.Loaded.INSTANCE);
        assertEquals("Imagery_TH", map().getMap().getBasemap().getValue().getBaseLayers().get(0).getName());
        assertEquals("Imagery_TH", AppPreferences.getPreferenceString(main, "selectedLayer", null));
        // Pins are drawn again after the basemap change rather than lost with the old map.
        assertTrue(!pins("JS100").isEmpty());
    }

    /** Imagery, then Street again: each layer keeps one pin and one circle an incident. */
    @Test
    public void baseMapChangesKeepOneSetOfPins() {
        MainActivity main = settings();
        int js100 = pins("JS100").size();
        for (String key : new String[] {"Imagery_TH", "Street_TH"}) {
            // On the second pass the map home is showing, so the layer icon reopens settings; the
            // first pass starts in settings already.
            if (!(top(main) instanceof MapSettingFragment)) {
                main.findViewById(R.id.imvLayer).performClick();
                MapHome.idle(2);
            }
            view(main, R.id.rdoBasemap).performClick();
            MapHome.idle(1);
            row(view(main, R.id.livBaseMap), AppConfig.getInstance(main).getBasemapLayer(key).thaiName).performClick();
            until(() -> top(main) instanceof MapTransparentFragment);
            // Waits for both the new basemap name and Loaded, since a Loaded status alone could
            // still belong to the previous map.
            until(() -> key.equals(map().getMap().getBasemap().getValue().getBaseLayers().get(0).getName())
                    && map().getMap().getLoadStatus().getValue() == LoadStatus.Loaded.INSTANCE);
            // Extra idling lets any late redraw add duplicate graphics before they are counted.
            MapHome.idle(4);
        }

        // Still equal to the count from before both changes, with one circle per pin, so nothing
        // was lost or drawn twice.
        assertEquals(js100, pins("JS100").size());
        assertEquals(js100, circles("JS100").size());
    }

    /** Police shown, the traffic layer hidden: the choice is saved, Police's pins come, the traffic layer goes, JS100's pins and circles stay. */
    @Test
    public void togglingLayersShowsAndHidesThem() {
        MainActivity main = settings();
        int js100 = pins("JS100").size();
        ViewGroup list = view(main, R.id.expMapLayer);
        // Each row click flips that layer: Police goes from hidden to shown, and the traffic layer
        // from shown to hidden.
        row(list, layer(main, "Police").getThaiName()).performClick();
        row(list, layer(main, "Traffic_js100").getThaiName()).performClick();

        // Back returns to the map home, where the test waits for Police pins to appear.
        view(main, R.id.btnBack).performClick();

        until(() -> !pins("Police").isEmpty());
        assertTrue(top(main) instanceof MapTransparentFragment);
        assertEquals(Set.of("JS100", "Police"), AppPreferences.getPreferenceArrayString(main, "visibleMapLayer", null));
        // The traffic layer was the operational layer at index 0 when the map opened; after hiding
        // it, the list is empty.
        assertEquals(0, map().getMap().getOperationalLayers().size());
        assertEquals(js100, pins("JS100").size());
        assertEquals(js100, circles("JS100").size());
        // Police gets one circle per pin, as JS100 does.
        assertEquals(pins("Police").size(), circles("Police").size());
    }

    @Test
    public void layerListIconOpensTheLayersFeed() {
        MainActivity main = settings();

        // The list icon inside the Police row, not the row itself, opens that layer's feed.
        row(view(main, R.id.expMapLayer), layer(main, "Police").getThaiName()).findViewById(R.id.btnLayerList).performClick();
        MapHome.idle(2);

        assertTrue(top(main) instanceof FeedsFragment);
        // The feed receives the layer as JSON under "FeedsFragment.Layer"; decoding it shows which
        // layer was passed on.
        OperationLayer shown = new Gson().fromJson(top(main).getArguments().getString("FeedsFragment.Layer"), OperationLayer.class);
        assertEquals("Police", shown.getMapKey());
    }

    /** JS100's icon opens the incidents; one tapped there shows on the map: its circle and pin on identifyLayer, above the panel. */
    @Test
    public void incidentLayersIconOpensTheIncidentsAndOneShowsOnTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = settings();
        row(view(main, R.id.expMapLayer), layer(main, "JS100").getThaiName()).findViewById(R.id.btnLayerList).performClick();
        MapHome.idle(2);
        assertTrue(top(main) instanceof IncidentFragment);
        // Takes the first shown ListView found in the incident screen's view tree.
        ListView list = shownList(top(main).requireView());
        // Waits for at least one data row beyond the header and footer views.
        until(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());

        // The child at the header count is the first data row, provided the list is scrolled to
        // its top.
        list.getChildAt(list.getHeaderViewsCount()).performClick();

        until(() -> top(main) instanceof DetailPointFragment);
        Incident incident = new Gson().fromJson(top(main).getArguments().getString("Incident"), Incident.class);
        List<Graphic> shown = holder().getIdentifyLayer().getGraphics();
        // Exactly two graphics on the identify layer: the incident's circle and its pin.
        assertEquals(2, shown.size());
        // The first graphic's geometry contains the second, so the circle comes before the pin in
        // the list.
        assertTrue(GeometryEngine.INSTANCE.contains(shown.get(0).getGeometry(), shown.get(1).getGeometry()));
        DoubleXY at = map().locationToScreen(MapHome.wgs84(Double.parseDouble(incident.getLatitude()), Double.parseDouble(incident.getLongitude())));
        // The incident's point sits mid-width and a quarter of the height from the top, within 1
        // pixel, clear of the panel below.
        assertEquals(map().getWidth() / 2.0, at.getX(), 1);
        assertEquals(map().getHeight() / 4.0, at.getY(), 1);
    }

    private static ListView shownList(View v) {
        // Depth-first search: a ListView that is not shown is skipped, but its children are still
        // searched.
        if (v instanceof ListView && v.isShown()) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = shownList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        // null when no shown ListView exists in the tree.
        return null;
    }

    private static MainActivity settings() {
        MainActivity main = MapHome.open();
        main.findViewById(R.id.imvLayer).performClick();
        MapHome.idle(2);
        // Fails here if the layer icon did not open the settings screen.
        assertTrue(top(main) instanceof MapSettingFragment);
        return main;
    }

    private static List<Graphic> circles(String mapKey) {
        List<Graphic> out = new ArrayList<>();
        for (Graphic g : holder().getHighlightLayer().getGraphics()) {
            // Circles are polygons whose mapKey is the layer key plus "_buffer", for example
            // "JS100_buffer".
            if (g.getGeometry() instanceof Polygon && (mapKey + "_buffer").equals(g.getAttributes().get("mapKey"))) out.add(g);
        }
        return out;
    }

    private static OperationLayer layer(MainActivity main, String key) {
        return AppConfig.getInstance(main).getOperationLayer(key);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(MainActivity main, int id) {
        // Unchecked cast to whatever type the caller assigns, so a wrong type fails at that
        // assignment; only the top fragment's view is searched.
        return (T) top(main).requireView().findViewById(id);
    }

    /** The list row showing a name. */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a txvMapName view are skipped.
            TextView t = list.getChildAt(i).findViewById(R.id.txvMapName);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        // Only children currently laid out are searched, so a row scrolled out of view is not
        // found.
        throw new AssertionError("no row " + name);
    }
}
