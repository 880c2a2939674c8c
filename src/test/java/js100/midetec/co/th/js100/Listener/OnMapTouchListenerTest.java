/*
 * Robolectric tests drive the map home through the static helpers of MapHome and ScreenHost. Each
 * test opens the activity, performs a gesture on a map point or a view, then waits with until or
 * idle before checking the top fragment, the identify and highlight layers, the request counter
 * and where a point lands on screen. The helpers read shared static state, so a test must call
 * MapHome.open before using map, holder or pins. Waiting is needed because the gestures' results
 * are not in place yet when tap or longPress returns.
 */
package js100.midetec.co.th.js100.Listener;

import static js100.midetec.co.th.js100.MainMenu.MapHome.holder;
import static js100.midetec.co.th.js100.MainMenu.MapHome.map;
import static js100.midetec.co.th.js100.MainMenu.MapHome.pins;
import static js100.midetec.co.th.js100.MainMenu.MapHome.top;
import static js100.midetec.co.th.js100.MainMenu.MapHome.until;
import static js100.midetec.co.th.js100.MainMenu.MapHome.wgs84;
import static js100.midetec.co.th.js100.ScreenHost.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.location.LocationDisplayAutoPanMode;
import com.sytenix.mapping.Viewpoint;
import com.sytenix.mapping.view.DoubleXY;
import com.sytenix.mapping.view.Graphic;

import java.util.List;

import js100.midetec.co.th.js100.Incident.DetailFeedFragment;
import js100.midetec.co.th.js100.Incident.DetailIdentifyFragment;
import js100.midetec.co.th.js100.Incident.Incident;
import js100.midetec.co.th.js100.Incident.SlidingUpPanelLayout;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.MainMenu.MapHome;
import js100.midetec.co.th.js100.MainMenu.MapTransparentFragment;
import js100.midetec.co.th.js100.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Gestures on the map home: a tap on a pin, a long press on a place, a touch ending auto-pan. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnMapTouchListenerTest {

    /** The detail shows the tapped incident, its buffer and pin on identifyLayer, the map moved to put it above the panel. */
    @Test
    public void tapOnAPinOpensItsIncident() throws Exception {
        MainActivity main = MapHome.open();
        Graphic tapped = pins("JS100").get(0);
        // At scale 20000 the tap lands on the pin itself, not just near it, so the pin is hit.
        zoomTo((Point) tapped.getGeometry(), 20000);
        // The request count is taken before the tap so the later check proves the tap made exactly
        // one detail request.
        int asked = count("api incidentservice/detailv2");

        MapHome.tap((Point) tapped.getGeometry());

        // The fragment swap is not immediate, so the test polls until the detail is on top.
        until(() -> top(main) instanceof DetailFeedFragment);
        assertEquals(asked + 1, count("api incidentservice/detailv2"));
        // The detail fragment gets its incident as JSON under the "Incident" argument; parsing it
        // back lets the test compare ids with the tapped graphic.
        Incident incident = new Gson().fromJson(top(main).getArguments().getString("Incident"), Incident.class);
        assertEquals(tapped.getAttributes().get("id"), incident.getId());
        assertEquals(incident.getThaiInfo().getName(), text(main, R.id.txvTitle));
        List<Graphic> shown = holder().getIdentifyLayer().getGraphics();
        assertEquals(2, shown.size());
        // The graphics are expected in a fixed order: the buffer first, then the pin it contains.
        assertTrue(GeometryEngine.INSTANCE.contains(shown.get(0).getGeometry(), shown.get(1).getGeometry()));
        // The incident's own latitude and longitude are used, not the tap point, so the check
        // holds even if the tap missed the exact centre of the pin.
        assertShownAboveCentre(wgs84(Double.parseDouble(incident.getLatitude()), Double.parseDouble(incident.getLongitude())));
    }

    /** While the detail shows, only its own pin does; its back button clears it and brings the map home's pins back. */
    @Test
    public void closingTheIncidentDetailBringsThePinsBack() {
        MainActivity main = MapHome.open();
        Point at = (Point) pins("JS100").get(0).getGeometry();
        zoomTo(at, 20000);
        MapHome.tap(at);
        until(() -> top(main) instanceof DetailFeedFragment);
        assertFalse(holder().getHighlightLayer().isVisible());
        // Operational layer 0 is checked along with the highlight layer, since both must be hidden
        // while the detail shows.
        assertFalse(map().getMap().getOperationalLayers().get(0).isVisible());

        top(main).requireView().findViewById(R.id.btnBack).performClick();
        // Closing the detail takes effect only after the queued work runs.
        MapHome.idle(2);

        assertTrue(top(main) instanceof MapTransparentFragment);
        assertTrue(holder().isMapVisible());
        assertTrue(holder().getHighlightLayer().isVisible());
        assertTrue(map().getMap().getOperationalLayers().get(0).isVisible());
        assertTrue(holder().getIdentifyLayer().getGraphics().isEmpty());
    }

    /** The detail shows the place the server identifies, a pin where the user pressed, and after a second the map moved. */
    @Test
    public void longPressOpensTheIdentifiedPlace() {
        MainActivity main = MapHome.open();
        Point pressed = wgs84(13.7442, 100.5332);

        MapHome.longPress(pressed);

        until(() -> top(main) instanceof DetailIdentifyFragment);
        assertEquals("สถานีตำรวจตัวอย่าง ลุมพินี", text(main, R.id.txvTitle));
        List<Graphic> shown = holder().getIdentifyLayer().getGraphics();
        assertEquals(1, shown.size());
        // The pin is projected to WGS84 so its x and y can be compared in degrees with the pressed
        // point; 1e-5 allows for rounding in the projection.
        Point pin = (Point) GeometryEngine.INSTANCE.projectOrNull(shown.get(0).getGeometry(), SpatialReference.Companion.wgs84());
        assertEquals(pressed.getX(), pin.getX(), 1e-5);
        assertEquals(pressed.getY(), pin.getY(), 1e-5);
        // The move happens later than the detail opening, so the test waits before checking the
        // viewpoint.
        MapHome.idle(25);
        assertShownAboveCentre(pressed);
    }

    /** The panel pulled up at once, before the map has moved for it, opens all the same. */
    @Test
    public void identifyPanelOpensBeforeTheMapHasMoved() {
        MainActivity main = MapHome.open();
        MapHome.longPress(wgs84(13.7442, 100.5332));
        until(() -> top(main) instanceof DetailIdentifyFragment);
        SlidingUpPanelLayout panel = top(main).requireView().findViewById(R.id.sliding_layout);
        int[] at = new int[2];
        panel.getChildAt(1).getLocationInWindow(at);
        // The touch starts 160 px in from the panel's left edge and 30 px below its top, on the
        // panel and not on the map behind it.
        float x = at[0] + 160, y = at[1] + 30;
        View window = main.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();

        // a finger drags the panel from near its top edge to the top of the screen
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move is 16 ms after the one before and covers a tenth of the distance: with y =
            // 530 the finger goes to 477, 424 and so on, and reaches 0 at i = 10.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y * (10 - i) / 10, 0));
        }
        // The release comes at 200 ms, after the last move at 160 ms, at the top of the screen.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 0, 0));
        MapHome.idle(10);

        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
    }

    /** A tap inside an incident's circle but away from its pin asks about nothing and opens nothing. */
    @Test
    public void tapInACircleAwayFromItsPinOpensNothing() throws Exception {
        MainActivity main = MapHome.open();
        Point pin = (Point) pins("JS100").get(0).getGeometry();
        zoomTo(pin, 5000);
        // The pin goes to screen pixels and 80 px is added to y, which grows downward. At scale
        // 5000 the shifted point is still inside the circle but away from the pin.
        DoubleXY s = map().locationToScreen(pin);
        Point inCircle = map().screenToLocation(new DoubleXY(s.getX(), s.getY() + 80));

        MapHome.tap(inCircle);

        assertTrue(top(main) instanceof MapTransparentFragment);
        // A hidden progress bar shows the tap started no loading.
        assertEquals(View.GONE, main.findViewById(R.id.llyProgressBar).getVisibility());
    }

    /** Where the server knows no place the press opens nothing and the loading view goes away. */
    @Test
    public void longPressWithNoPlaceNearOpensNothing() {
        MainActivity main = MapHome.open();

        MapHome.longPress(wgs84(16.5, 99.0));

        assertTrue(top(main) instanceof MapTransparentFragment);
        assertEquals(View.GONE, main.findViewById(R.id.llyProgressBar).getVisibility());
    }

    /** A second press on the identify screen replaces it and its pin; back returns to the map home, the pin gone. */
    @Test
    public void longPressOnTheIdentifyScreenReplacesIt() {
        MainActivity main = MapHome.open();
        MapHome.longPress(wgs84(13.7442, 100.5332));
        until(() -> top(main) instanceof DetailIdentifyFragment);
        DetailIdentifyFragment first = (DetailIdentifyFragment) top(main);

        MapHome.longPress(wgs84(13.7452, 100.5342));
        // The first fragment is also a DetailIdentifyFragment, so the wait also needs a different
        // instance on top.
        until(() -> top(main) instanceof DetailIdentifyFragment && top(main) != first);
        // Only one pin remains, so the second press cleared the first one's pin.
        assertEquals(1, holder().getIdentifyLayer().getGraphics().size());
        main.onBackPressed();
        MapHome.idle(2);

        assertTrue(top(main) instanceof MapTransparentFragment);
        assertTrue(holder().getIdentifyLayer().getGraphics().isEmpty());
    }

    /**
     * Pressing btnCurrent turns on following the device; a later tap on the map must switch
     * auto-pan off and clear the button's selected state.
     */
    @Test
    public void touchingTheMapEndsFollowingTheDevice() {
        MainActivity main = MapHome.open();
        main.findViewById(R.id.btnCurrent).performClick();
        MapHome.idle(2);

        MapHome.tap(wgs84(16.5, 99.0));

        assertFalse(main.findViewById(R.id.btnCurrent).isSelected());
        assertEquals(LocationDisplayAutoPanMode.Off.INSTANCE, map().getLocationDisplay().getAutoPanMode().getValue());
    }

    /** The user zooms in on a point. */
    private static void zoomTo(Point p, double scale) {
        // Viewpoint is built from degrees, so the point is projected to WGS84 first.
        Point w = (Point) GeometryEngine.INSTANCE.projectOrNull(p, SpatialReference.Companion.wgs84());
        // y is passed before x, as latitude then longitude; no rotation or other setting is given.
        map().setViewpoint(new Viewpoint(w.getY(), w.getX(), scale, null));
        MapHome.idle(1);
    }

    private static String text(MainActivity main, int id) {
        // The view is looked up in the top fragment, so a view with the same id in a fragment
        // below it is never read.
        return ((TextView) top(main).requireView().findViewById(id)).getText().toString();
    }

    /** The point sits mid-width, a quarter of the height from the top: the viewpoint shifted for the panel. */
    private static void assertShownAboveCentre(Point p) {
        DoubleXY s = map().locationToScreen(p);
        // The tolerance is one pixel; on a 1080×1920 map the point must sit at x = 540.
        assertEquals(map().getWidth() / 2.0, s.getX(), 1);
        // On that same map it must sit at y = 480, a quarter of the height from the top.
        assertEquals(map().getHeight() / 4.0, s.getY(), 1);
    }
}
