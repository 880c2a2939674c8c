/*
 * Stand-in for the map SDK's native core library (runtimecore), view part: the map view's state
 * (its map, spatial reference, centre, scale and rotation for its size), viewpoints, the visible
 * area, screen-to-location and location-to-screen, the gesture interactions (drag, zoom, rotate),
 * identify of graphics overlays as a hit test, and the location display with its location data
 * source and locations. Shadows of CoreGeoView, CoreMapView, CoreLocationDisplay,
 * CoreLocationDataSource, CoreLocation, CoreLocationSourcePropertiesKeys, CoreInsets,
 * CoreViewLabelProperties and CoreSelectionProperties. Nothing is drawn.
 * Screen coordinates are pixels from the view's top left. The size is the one the view's surface
 * reports (resize); until then, the display's size. A scale of 1:s shows s * 0.0254 / (96 *
 * density) metres per pixel. The map's viewpoint applies once the map has loaded: the last one set
 * on the view, else the map's initial viewpoint, else its basemap's extent.
 * identifyGraphicsOverlays hit-tests the visible graphics of the visible overlays, topmost overlay
 * and graphic first: a graphic is hit when its geometry lies within the tolerance, in pixels, of
 * the screen point (a polygon also when the point is inside it); only overlays with hits give a
 * result.
 * The location display follows its data source: the data source's start and stop go through the
 * wrapper's start and stop callbacks (SystemLocationDataSource asks Android's LocationManager,
 * whose locations the host gives, for example with Robolectric's ShadowLocationManager), each
 * location given to updateLocation becomes the display's location and map location, and the
 * Recenter, Navigation and CompassNavigation auto-pan modes keep the view centred on it; a drag
 * turns auto-pan off.
 */
package stubcore;

import static stubcore.Native.free;
import static stubcore.Native.get;
import static stubcore.Native.ref;
import static stubcore.Native.utf8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubcore.Geometry.Env;
import stubcore.Geometry.Geom;
import stubcore.Geometry.Multi;
import stubcore.Geometry.Pt;
import stubcore.Geometry.SR;
import stubcore.Graphics.Graphic;
import stubcore.Graphics.IdentifyResult;
import stubcore.Graphics.Overlay;
import stubcore.Maps.MapM;
import stubcore.Maps.VP;
import stubcore.Native.Arr;
import stubcore.Native.Elem;
import stubcore.Native.Obj;
import stubcore.Native.Task;
import stubcore.Native.Vec;

public final class Views {
    private Views() {}

    static final int DRAW_COMPLETED = 1;

    static final class View extends Obj {
        int width, height;
        final float density;
        volatile MapM map;
        volatile SR sr;
        double cx = Double.NaN, cy = Double.NaN, scale = Double.NaN, rotation;
        VP pending;
        final Vec overlays = new Vec(Elem.GRAPHICSOVERLAY), imageOverlays = new Vec(Elem.VARIANT);
        volatile LocDisplay locationDisplay;
        volatile boolean interacting;

        View(int width, int height, float density) {
            this.width = width;
            this.height = height;
            this.density = density > 0 ? density : 1;
            locationDisplay = new LocDisplay();
            locationDisplay.view = this;
        }

        int w() {
            return width > 0 ? width : android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        int h() {
            return height > 0 ? height : android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
        }

        /** Map units per pixel at scale s. */
        double res(double s) {
            double meters = s * 0.0254 / (96 * density);
            return sr != null && sr.geographic() ? Math.toDegrees(meters / Geometry.R) : meters;
        }

        double scaleOf(double res) {
            double meters = sr != null && sr.geographic() ? Math.toRadians(res) * Geometry.R : res;
            return meters * 96 * density / 0.0254;
        }

        boolean ready() {
            return sr != null && !Double.isNaN(cx) && !Double.isNaN(scale);
        }

        /** The map point at pixel (sx, sy). */
        double[] toMap(double sx, double sy) {
            double r = res(scale), a = Math.toRadians(rotation);
            double dx = (sx - w() / 2.0) * r, dy = -(sy - h() / 2.0) * r;
            return new double[] {cx + dx * Math.cos(a) - dy * Math.sin(a), cy + dx * Math.sin(a) + dy * Math.cos(a)};
        }

        /** The pixel of map point (x, y). */
        double[] toScreen(double x, double y) {
            double r = res(scale), a = Math.toRadians(rotation);
            double dx = x - cx, dy = y - cy;
            double ux = dx * Math.cos(a) + dy * Math.sin(a), uy = -dx * Math.sin(a) + dy * Math.cos(a);
            return new double[] {w() / 2.0 + ux / r, h() / 2.0 - uy / r};
        }

        /** Moves the view; fires the changes. */
        void moveTo(double x, double y, double s, double rot) {
            double oldScale, oldRotation;
            synchronized (this) {
                oldScale = scale;
                oldRotation = rotation;
                cx = x;
                cy = y;
                if (!Double.isNaN(s) && s > 0) scale = s;
                rotation = ((rot % 360) + 360) % 360;
            }
            fire("ViewpointChanged", () -> Native.NO_ARGS);
            if (Double.compare(oldScale, scale) != 0) fire("ScaleChanged", () -> Native.NO_ARGS);
            if (oldRotation != rotation) fire("RotationChanged", () -> Native.NO_ARGS);
            fire("DrawStatusChanged", () -> new Object[] {DRAW_COMPLETED});
        }

        /** Applies vp now when the map is ready, else when it has loaded. */
        void apply(VP vp) {
            if (sr == null) {
                pending = vp;
                return;
            }
            Geom target = Geometry.project(vp.target, sr);
            if (target == null || target.empty()) return;
            double[] b = target.box();
            double s = vp.scale;
            if (vp.type == Maps.BOUNDING_GEOMETRY && !(target instanceof Pt)) {
                double r = Math.max((b[2] - b[0]) / w(), (b[3] - b[1]) / h());
                s = r > 0 ? scaleOf(r) : scale;
            }
            if (Double.isNaN(s) || s <= 0) s = Double.isNaN(scale) ? 50000 : scale;
            moveTo((b[0] + b[2]) / 2, (b[1] + b[3]) / 2, s, vp.rotation);
        }

        /** The map's viewpoint once it has loaded. */
        void mapLoaded(MapM m) {
            if (map != m || m.status != Maps.LOADED) return;
            sr = m.sr;
            fire("SpatialReferenceChanged", () -> Native.NO_ARGS);
            VP vp = pending != null ? pending : m.initialViewpoint;
            pending = null;
            if (vp == null) {
                Env full = null;
                if (m.basemap != null && !m.basemap.base.values(Maps.Layer.class).isEmpty()) full = m.basemap.base.values(Maps.Layer.class).get(0).fullExtent;
                vp = new VP(Maps.BOUNDING_GEOMETRY, full != null ? full : sr.geographic() ? new Env(-180, -90, 180, 90, sr)
                        : new Env(-20037508.34, -20037508.34, 20037508.34, 20037508.34, sr), Double.NaN, 0);
            }
            apply(vp);
            locationDisplay.follow();
        }

        void setMap(MapM m) {
            synchronized (this) {
                map = m;
                sr = null;
                cx = cy = scale = Double.NaN;
            }
            fire("SpatialReferenceChanged", () -> Native.NO_ARGS);
            if (m == null) return;
            m.whenDone.add(() -> mapLoaded(m));
            if (m.status == Maps.LOADED) mapLoaded(m);
            else m.load();
        }

        Multi visibleArea() {
            List<Pt> ring = new ArrayList<>();
            double[][] corners = {{0, h()}, {0, 0}, {w(), 0}, {w(), h()}};
            for (double[] c : corners) {
                double[] p = toMap(c[0], c[1]);
                ring.add(new Pt(p[0], p[1], sr));
            }
            List<List<Pt>> parts = new ArrayList<>();
            parts.add(ring);
            return new Multi(Geometry.POLYGON, parts, sr);
        }

        /** Hit test of the graphics overlays at pixel (sx, sy). */
        List<IdentifyResult> identify(double sx, double sy, double tolerance, int max, Overlay only) {
            List<IdentifyResult> out = new ArrayList<>();
            if (!ready()) return out;
            double[] at = toMap(sx, sy);
            double r = res(scale);
            List<Overlay> list = only != null ? Collections.singletonList(only) : overlays.values(Overlay.class);
            for (int i = list.size() - 1; i >= 0; i--) {
                Overlay o = list.get(i);
                if (!o.visible) continue;
                List<Graphic> graphics = o.graphics.values(Graphic.class);
                List<Graphic> hits = new ArrayList<>();
                for (int j = graphics.size() - 1; j >= 0 && (max <= 0 || hits.size() < max); j--) {
                    Graphic g = graphics.get(j);
                    Geom geom = g.visible ? Geometry.project(g.geometry, sr) : null;
                    if (geom == null || geom.empty()) continue;
                    if (Geometry.distanceTo(geom, at[0], at[1]) / r <= tolerance) hits.add(g);
                }
                if (!hits.isEmpty()) out.add(new IdentifyResult(o, hits));
            }
            return out;
        }
    }

    static View view(long h) {
        return get(h);
    }

    static long done(Object value, int type) {
        return ref(Task.completed(new Elem(type, value)));
    }

    static long identifyTask(long h, double[] p, double tolerance, int max, long overlay) {
        List<IdentifyResult> r = view(h).identify(p[0], p[1], tolerance, max, overlay == 0 ? null : get(overlay));
        return overlay == 0 ? done(Arr.of(Elem.IDENTIFYGRAPHICSOVERLAYRESULT, r), Elem.ARRAY)
                : done(r.isEmpty() ? new IdentifyResult(get(overlay), new ArrayList<>()) : r.get(0), Elem.IDENTIFYGRAPHICSOVERLAYRESULT);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreGeoView", isInAndroidSdk = false)
    public static class GeoViewShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        /**
         * The attribution text is always empty in this stub, whatever layers the map holds, unlike
         * the real core, which gives the credits of the map's loaded layers.
         */
        @Implementation protected static byte[] nativeGetAttributionText(long h) { return utf8(""); }
        @Implementation protected static int nativeGetDrawStatus(long h) { return view(h).ready() ? DRAW_COMPLETED : 0; }
        @Implementation protected static long nativeGetGraphicsOverlays(long h) { return ref(view(h).overlays); }
        @Implementation protected static void nativeSetGraphicsOverlays(long h, long v) {
            View view = view(h);
            Vec from = get(v);
            while (!view.overlays.items.isEmpty()) view.overlays.remove(view.overlays.items.size() - 1);
            if (from != null) for (Overlay o : from.values(Overlay.class)) view.overlays.add(o);
        }
        @Implementation protected static long nativeGetImageOverlays(long h) { return ref(view(h).imageOverlays); }
        @Implementation protected static long nativeGetGrid(long h) { return 0; }
        @Implementation protected static int nativeGetHeight(long h) { return view(h).h(); }
        @Implementation protected static int nativeGetWidth(long h) { return view(h).w(); }
        @Implementation protected static boolean nativeGetIsAttributionTextVisible(long h) { return view(h).get("attribution", true); }
        @Implementation protected static void nativeSetIsAttributionTextVisible(long h, boolean v) { view(h).set("attribution", v); }
        @Implementation protected static boolean nativeGetIsInteracting(long h) { return view(h).interacting; }
        @Implementation protected static void nativeSetIsInteracting(long h, boolean v) { view(h).interacting = v; }
        /**
         * Always false in this stub, because every viewpoint change lands at once in moveTo; the
         * real core reports true while an animated navigation is under way.
         */
        @Implementation protected static boolean nativeGetIsNavigating(long h) { return false; }
        /**
         * Always false in this stub, whatever mode nativeSetWrapAroundMode stores; the real core
         * turns wrap-around on when that mode allows it and the map supports it.
         */
        @Implementation protected static boolean nativeGetIsWrapAroundEnabled(long h) { return false; }
        @Implementation protected static long nativeGetLabeling(long h) { return ref(view(h).get("labeling", new Obj().set("labeling", true).set("animation", true))); }
        @Implementation protected static void nativeSetLabeling(long h, long v) { view(h).set("labeling", get(v)); }
        @Implementation protected static long nativeGetSelectionProperties(long h) { return ref(view(h).get("selection", new Obj().set("color", new Graphics.Color(0xFFFFFF00L)))); }
        @Implementation protected static void nativeSetSelectionProperties(long h, long v) { view(h).set("selection", get(v)); }
        @Implementation protected static int nativeGetObjectType(long h) { return 0; }
        @Implementation protected static long nativeGetSpatialReference(long h) { return ref(view(h).sr); }
        @Implementation protected static long nativeGetTimeExtent(long h) { return 0; }
        /**
         * No layer view state is ever given in this stub, and LayerViewStateChanged never fires,
         * unlike the real core, which reports a state for each layer in the view.
         */
        @Implementation protected static long nativeGetLayerViewState(long h, long layer) { return 0; }
        @Implementation protected static void nativeResize(long h, int w, int ht) {
            View v = view(h);
            v.width = w;
            v.height = ht;
            if (v.ready()) v.fire("ViewpointChanged", () -> Native.NO_ARGS);
        }
        @Implementation protected static void nativeSetViewpoint(long h, long vp) { view(h).apply(get(vp)); }
        @Implementation protected static long nativeSetViewpointAsync(long h, long vp) { view(h).apply(get(vp)); return done(true, Elem.BOOL); }
        /**
         * The duration is ignored. The viewpoint applies at once, and the returned task has
         * already completed, unlike the real core, which animates over the given seconds.
         */
        @Implementation protected static long nativeSetViewpointWithDurationAsync(long h, long vp, float seconds) { return nativeSetViewpointAsync(h, vp); }
        /**
         * Never moves to the bookmark. The task completes at once with false, unlike the real
         * core, which goes to the bookmark's viewpoint.
         */
        @Implementation protected static long nativeSetBookmarkAsync(long h, long bookmark) { return done(false, Elem.BOOL); }
        /**
         * Exporting an image always fails in this stub, because nothing is drawn; the real core
         * renders the view's current content to an image.
         */
        @Implementation protected static long nativeExportImageAsync(long h) { return ref(Graphics.failedTask()); }
        @Implementation protected static long nativeGetCurrentViewpoint(long h, int type) {
            View v = view(h);
            if (!v.ready()) return 0;
            if (type == Maps.BOUNDING_GEOMETRY) return ref(new VP(Maps.BOUNDING_GEOMETRY, Geometry.extent(v.visibleArea()), Double.NaN, v.rotation));
            return ref(new VP(Maps.CENTER_AND_SCALE, new Pt(v.cx, v.cy, v.sr), v.scale, v.rotation));
        }
        /**
         * popupsOnly is ignored here and in the other identify calls: every hit graphic counts,
         * unlike the real core, which can limit results to elements with popups.
         */
        @Implementation protected static long nativeIdentifyGraphicsOverlay(long h, long o, double[] p, double tolerance, boolean popupsOnly) { return identifyTask(h, p, tolerance, 0, o); }
        @Implementation protected static long nativeIdentifyGraphicsOverlayWithMaxResults(long h, long o, double[] p, double tolerance, boolean popupsOnly, int max) { return identifyTask(h, p, tolerance, max, o); }
        @Implementation protected static long nativeIdentifyGraphicsOverlays(long h, double[] p, double tolerance, boolean popupsOnly) { return identifyTask(h, p, tolerance, 0, 0); }
        @Implementation protected static long nativeIdentifyGraphicsOverlaysWithMaxResults(long h, double[] p, double tolerance, boolean popupsOnly, int max) { return identifyTask(h, p, tolerance, max, 0); }
        /**
         * Layers are never identified in this stub: the task always completes with an empty array,
         * whatever features lie at the point, unlike the real core.
         */
        @Implementation protected static long nativeIdentifyLayers(long h, double[] p, double tolerance, boolean popupsOnly) { return done(new Arr(Elem.IDENTIFYGRAPHICSOVERLAYRESULT, new ArrayList<>()), Elem.ARRAY); }
        @Implementation protected static long nativeIdentifyLayersWithMaxResults(long h, double[] p, double tolerance, boolean popupsOnly, int max) { return nativeIdentifyLayers(h, p, tolerance, popupsOnly); }
        /**
         * The zoom lands at once rather than animating as in the real core. For example, with a
         * factor of 2 a scale of 50000 becomes 25000 here, and zooming out at that factor gives
         * 100000.
         */
        @Implementation protected static void nativeInteractionZoomInAnimated(long h, double[] p, double factor) { zoom(view(h), view(h).scale / factor, p); }
        @Implementation protected static void nativeInteractionZoomOutAnimated(long h, double[] p, double factor) { zoom(view(h), view(h).scale * factor, p); }
        @Implementation protected static boolean nativeIsPaused(long h) { return false; }
        @Implementation protected static long nativeSetAttributionChangedCallback(long h, long helper) { return view(h).listen("AttributionChanged", helper); }
        @Implementation protected static long nativeSetDrawRequestedCallback(long h, long helper) { return view(h).listen("DrawRequested", helper); }
        @Implementation protected static long nativeSetDrawStatusChangedCallback(long h, long helper) { return view(h).listen("DrawStatusChanged", helper); }
        @Implementation protected static long nativeSetLayerViewStateChangedCallback(long h, long helper) { return view(h).listen("LayerViewStateChanged", helper); }
        @Implementation protected static long nativeSetNavigationChangedCallback(long h, long helper) { return view(h).listen("NavigationChanged", helper); }
        @Implementation protected static long nativeSetSpatialReferenceChangedCallback(long h, long helper) { return view(h).listen("SpatialReferenceChanged", helper); }
        @Implementation protected static long nativeSetTimeExtentChangedCallback(long h, long helper) { return view(h).listen("TimeExtentChanged", helper); }
        @Implementation protected static long nativeSetViewpointChangedCallback(long h, long helper) { return view(h).listen("ViewpointChanged", helper); }
    }

    /** Zooms to scale s keeping the map point under pixel p where it is. */
    static void zoom(View v, double s, double[] p) {
        if (!v.ready() || Double.isNaN(s) || s <= 0) return;
        double[] at = v.toMap(p[0], p[1]);
        double k = s / v.scale;
        v.moveTo(at[0] + (v.cx - at[0]) * k, at[1] + (v.cy - at[1]) * k, s, v.rotation);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreMapView", isInAndroidSdk = false)
    public static class MapViewShadow {
        @Implementation protected static long nativeCreate(int w, int h, float density, int pulseThread) { return ref(new View(w, h, density)); }
        @Implementation protected static long nativeGetMap(long h) { return ref(view(h).map); }
        @Implementation protected static void nativeSetMap(long h, long m) { view(h).setMap(get(m)); }
        @Implementation protected static long nativeGetLocationDisplay(long h) { return ref(view(h).locationDisplay); }
        @Implementation protected static void nativeSetLocationDisplay(long h, long d) {
            View v = view(h);
            LocDisplay ld = get(d);
            v.locationDisplay = ld;
            ld.view = v;
        }
        @Implementation protected static double nativeGetRotation(long h) { return view(h).rotation; }
        @Implementation protected static double nativeGetScale(long h) { return view(h).scale; }
        @Implementation protected static double nativeGetUnitsPerDIP(long h) { View v = view(h); return v.ready() ? v.res(v.scale) * v.density : Double.NaN; }
        @Implementation protected static long nativeGetViewInsets(long h) { return ref(view(h).get("insets", new Insets(0, 0, 0, 0))); }
        /**
         * Insets are only stored in this stub. Screen-to-location, the visible area and viewpoints
         * still use the whole view, unlike the real core, which fits viewpoints within the area
         * the insets leave.
         */
        @Implementation protected static void nativeSetViewInsets(long h, long i) { view(h).set("insets", get(i)); }
        @Implementation protected static boolean nativeAreInsetsValidAfterResize(long h) { return true; }
        @Implementation protected static long nativeGetVisibleArea(long h) { View v = view(h); return v.ready() ? ref(v.visibleArea()) : 0; }
        @Implementation protected static int nativeGetWrapAroundMode(long h) { return view(h).get("wrapAround", 0); }
        @Implementation protected static void nativeSetWrapAroundMode(long h, int v) { view(h).set("wrapAround", v); }
        @Implementation protected static boolean nativeGetAllowMagnifierToPanMap(long h) { return view(h).get("magnifierPan", true); }
        @Implementation protected static void nativeSetAllowMagnifierToPanMap(long h, boolean v) { view(h).set("magnifierPan", v); }
        @Implementation protected static boolean nativeGetMagnifierEnabled(long h) { return view(h).get("magnifier", false); }
        @Implementation protected static void nativeSetMagnifierEnabled(long h, boolean v) { view(h).set("magnifier", v); }
        @Implementation protected static float nativeGetMagnifierZoomFactor(long h) { return view(h).get("magnifierZoom", 2f); }
        @Implementation protected static void nativeSetMagnifierZoomFactor(long h, float v) { view(h).set("magnifierZoom", v); }
        @Implementation protected static void nativeInteractionDrag(long h, double dx, double dy) {
            View v = view(h);
            if (!v.ready()) return;
            double[] a = v.toMap(v.w() / 2.0 - dx, v.h() / 2.0 - dy);
            v.moveTo(a[0], a[1], v.scale, v.rotation);
            v.locationDisplay.setAutoPan(LocDisplay.OFF);
        }
        /**
         * A fling does nothing in this stub, unlike the real core, which keeps panning the map
         * with the fling's momentum.
         */
        @Implementation protected static void nativeInteractionFlingAnimated(long h, double vx, double vy) {}
        /**
         * The anchor is ignored: the view turns about its centre, unlike the real core, which
         * turns about the anchor point.
         */
        @Implementation protected static void nativeInteractionRotate(long h, double radians, double[] anchor) { View v = view(h); if (v.ready()) v.moveTo(v.cx, v.cy, v.scale, Math.toDegrees(radians)); }
        @Implementation protected static boolean nativeInteractionUseLocationDisplayAnchor(long h) { return false; }
        @Implementation protected static void nativeInteractionZoomToScale(long h, double s, double[] anchor) { zoom(view(h), s, anchor); }
        @Implementation protected static double[] nativeLocationToScreen(long h, long pt) {
            View v = view(h);
            Pt p = v.ready() ? Geometry.project(get(pt), v.sr) : null;
            return p == null ? null : v.toScreen(p.x, p.y);
        }
        @Implementation protected static long nativeScreenToLocation(long h, double[] p) {
            View v = view(h);
            if (!v.ready()) return 0;
            double[] m = v.toMap(p[0], p[1]);
            return ref(new Pt(m[0], m[1], v.sr));
        }
        @Implementation protected static long nativeSetViewpointCenterAsync(long h, long pt) {
            View v = view(h);
            v.apply(new VP(Maps.CENTER_AND_SCALE, get(pt), v.scale, v.rotation));
            return done(true, Elem.BOOL);
        }
        @Implementation protected static long nativeSetViewpointCenterWithScaleAsync(long h, long pt, double s) {
            View v = view(h);
            v.apply(new VP(Maps.CENTER_AND_SCALE, get(pt), s, v.rotation));
            return done(true, Elem.BOOL);
        }
        @Implementation protected static long nativeSetViewpointGeometryAsync(long h, long g) {
            View v = view(h);
            v.apply(new VP(Maps.BOUNDING_GEOMETRY, get(g), Double.NaN, v.rotation));
            return done(true, Elem.BOOL);
        }
        /**
         * The padding is ignored, so the geometry fills the view edge to edge, unlike the real
         * core, which keeps that margin around it.
         */
        @Implementation protected static long nativeSetViewpointGeometryWithPaddingAsync(long h, long g, double padding) { return nativeSetViewpointGeometryAsync(h, g); }
        @Implementation protected static long nativeSetViewpointRotationAsync(long h, double rotation) {
            View v = view(h);
            if (v.ready()) v.moveTo(v.cx, v.cy, v.scale, rotation);
            return done(v.ready(), Elem.BOOL);
        }
        @Implementation protected static long nativeSetViewpointScaleAsync(long h, double s) {
            View v = view(h);
            if (v.ready()) v.moveTo(v.cx, v.cy, s, v.rotation);
            return done(v.ready(), Elem.BOOL);
        }
        /**
         * The duration and curve are ignored. The viewpoint applies at once, and the task has
         * already completed, unlike the real core's animation.
         */
        @Implementation protected static long nativeSetViewpointWithDurationAndCurveAsync(long h, long vp, float seconds, int curve) { view(h).apply(get(vp)); return done(true, Elem.BOOL); }
        /**
         * The magnifier is never shown in this stub, even when nativeSetMagnifierEnabled has
         * turned it on, unlike the real core.
         */
        @Implementation protected static boolean nativeShowMagnifierAt(long h, double[] p) { return false; }
        @Implementation protected static boolean nativeShowMagnifierWithOffsetAt(long h, double[] p) { return false; }
        @Implementation protected static long nativeSetRotationChangedCallback(long h, long helper) { return view(h).listen("RotationChanged", helper); }
        @Implementation protected static long nativeSetScaleChangedCallback(long h, long helper) { return view(h).listen("ScaleChanged", helper); }
        /**
         * Returns 1 without registering the helper, so the geometry editor's changes and snap
         * haptics never reach the app in this stub, unlike the real core, which calls the helper.
         */
        @Implementation protected static long nativeSetGeometryEditorChangedCallback(long h, long helper) { return 1; }
        @Implementation protected static long nativeSetGeometryEditorPerformSnapHapticCallback(long h, long helper) { return 1; }
    }

    static final class Insets extends Obj {
        double top, right, bottom, left;

        Insets(double top, double right, double bottom, double left) {
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.left = left;
        }
    }

    static Insets insets(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreInsets", isInAndroidSdk = false)
    public static class InsetsShadow {
        @Implementation protected static long nativeCreate(double top, double right, double bottom, double left) { return ref(new Insets(top, right, bottom, left)); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static double nativeGetBottom(long h) { return insets(h).bottom; }
        @Implementation protected static double nativeGetLeft(long h) { return insets(h).left; }
        @Implementation protected static double nativeGetRight(long h) { return insets(h).right; }
        @Implementation protected static double nativeGetTop(long h) { return insets(h).top; }
        @Implementation protected static void nativeSetBottom(long h, double v) { insets(h).bottom = v; }
        @Implementation protected static void nativeSetLeft(long h, double v) { insets(h).left = v; }
        @Implementation protected static void nativeSetRight(long h, double v) { insets(h).right = v; }
        @Implementation protected static void nativeSetTop(long h, double v) { insets(h).top = v; }
        @Implementation protected static boolean nativeGetIsEmpty(long h) { Insets i = insets(h); return i.top == 0 && i.right == 0 && i.bottom == 0 && i.left == 0; }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreViewLabelProperties", isInAndroidSdk = false)
    public static class ViewLabelPropertiesShadow {
        @Implementation protected static long nativeCreate() { return ref(new Obj().set("labeling", true).set("animation", true)); }
        @Implementation protected static long nativeCreateWithParameters(boolean animation, boolean labeling) { return ref(new Obj().set("labeling", labeling).set("animation", animation)); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static boolean nativeGetIsAnimationEnabled(long h) { Obj o = get(h); return o.get("animation", true); }
        @Implementation protected static void nativeSetIsAnimationEnabled(long h, boolean v) { Obj o = get(h); o.set("animation", v); }
        @Implementation protected static boolean nativeGetIsLabelingEnabled(long h) { Obj o = get(h); return o.get("labeling", true); }
        @Implementation protected static void nativeSetIsLabelingEnabled(long h, boolean v) { Obj o = get(h); o.set("labeling", v); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreSelectionProperties", isInAndroidSdk = false)
    public static class SelectionPropertiesShadow {
        @Implementation protected static long nativeCreate() { return ref(new Obj().set("color", new Graphics.Color(0xFFFFFF00L))); }
        @Implementation protected static long nativeCreateWithColor(long c) { return ref(new Obj().set("color", get(c))); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetColor(long h) { Obj o = get(h); return ref(o.get("color", null)); }
        @Implementation protected static void nativeSetColor(long h, long c) { Obj o = get(h); o.set("color", get(c)); }
    }

    // ---- locations, data sources and the location display ----

    static final class Loc extends Obj {
        final Pt position;
        final double course, horizontalAccuracy, verticalAccuracy, velocity;
        final boolean lastKnown;
        final Native.Time timestamp;
        final Native.Dict properties;

        Loc(Native.Time timestamp, Pt position, double course, double hAcc, double velocity, double vAcc, boolean lastKnown, Native.Dict properties) {
            this.timestamp = timestamp != null ? timestamp : new Native.Time(System.currentTimeMillis());
            this.position = position;
            this.course = course;
            this.horizontalAccuracy = hAcc;
            this.velocity = velocity;
            this.verticalAccuracy = vAcc;
            this.lastKnown = lastKnown;
            this.properties = properties != null ? properties : new Native.Dict(Elem.STRING, Elem.VARIANT);
        }
    }

    static Loc loc(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLocation", isInAndroidSdk = false)
    public static class LocationShadow {
        @Implementation protected static long nativeCreate(long position, double course, double hAcc, double vAcc, boolean lastKnown) {
            return ref(new Loc(null, get(position), course, hAcc, Double.NaN, vAcc, lastKnown, null));
        }
        @Implementation protected static long nativeCreateWithTimestamp(long ts, long position, double course, double hAcc, double velocity, double vAcc, boolean lastKnown) {
            return ref(new Loc(get(ts), get(position), course, hAcc, velocity, vAcc, lastKnown, null));
        }
        @Implementation protected static long nativeCreateWithAdditionalSourceProperties(long ts, long position, double course, double hAcc, double velocity, double vAcc, boolean lastKnown, long props) {
            return ref(new Loc(get(ts), get(position), course, hAcc, velocity, vAcc, lastKnown, get(props)));
        }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetAdditionalSourceProperties(long h) { return ref(loc(h).properties); }
        @Implementation protected static double nativeGetCourse(long h) { return loc(h).course; }
        @Implementation protected static double nativeGetHorizontalAccuracy(long h) { return loc(h).horizontalAccuracy; }
        @Implementation protected static boolean nativeGetLastKnown(long h) { return loc(h).lastKnown; }
        @Implementation protected static int nativeGetObjectType(long h) { return 0; }
        @Implementation protected static long nativeGetPosition(long h) { return ref(loc(h).position); }
        @Implementation protected static long nativeGetTimestamp(long h) { return ref(loc(h).timestamp); }
        @Implementation protected static double nativeGetVelocity(long h) { return loc(h).velocity; }
        @Implementation protected static double nativeGetVerticalAccuracy(long h) { return loc(h).verticalAccuracy; }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLocationSourcePropertiesKeys", isInAndroidSdk = false)
    public static class LocationSourcePropertiesKeysShadow {
        @Implementation protected static byte[] nativeGetFloor() { return utf8("floor"); }
        @Implementation protected static byte[] nativeGetFloorLevelId() { return utf8("floorLevelId"); }
        @Implementation protected static byte[] nativeGetPositionSource() { return utf8("positionSource"); }
        @Implementation protected static byte[] nativeGetSatelliteCount() { return utf8("satelliteCount"); }
        @Implementation protected static byte[] nativeGetTransmitterCount() { return utf8("transmitterCount"); }
    }

    /** CoreLocationDataSourceStatus values. */
    static final int STOPPED = 0, STARTING = 1, STARTED = 2, STOPPING = 3, FAILED_TO_START = 4;

    static final class Source extends Obj {
        volatile int status = STOPPED;
        volatile Native.Err error;
        volatile Loc location;
        volatile double heading = Double.NaN;
        volatile Task starting, stopping;
        final List<LocDisplay> displays = new CopyOnWriteArrayList<>();

        void status(int s) {
            status = s;
            fire("StatusChanged", () -> new Object[] {s});
            if (s == STARTED || s == STOPPED || s == FAILED_TO_START) {
                for (LocDisplay d : displays) d.fire("StatusChanged", () -> new Object[] {s == STARTED});
            }
        }

        /** Starts through the wrapper's start callback, which answers with handleStart. */
        Task start() {
            synchronized (this) {
                if (status == STARTED) return Task.completed(new Elem(Elem.NONE, null));
                if (status == STARTING && starting != null) return starting;
                starting = new Task();
            }
            Task t = starting;
            error = null;
            status(STARTING);
            if (hasListeners("LocationDataSourceStart")) fire("LocationDataSourceStart", () -> Native.NO_ARGS);
            else handleStart(null);
            return t;
        }

        void handleStart(Object failure) {
            Task t = starting;
            starting = null;
            if (failure == null) {
                status(STARTED);
                if (t != null) t.complete(new Elem(Elem.NONE, null));
                return;
            }
            Native.Err e = new Native.Err(Native.DOMAIN_RUNTIME, 5, "The location data source failed to start: " + failure, null);
            e.set("failure", failure);
            error = e;
            fire("ErrorChanged", () -> new Object[] {ref(e)});
            status(FAILED_TO_START);
            if (t != null) t.fail(e);
        }

        Task stop() {
            synchronized (this) {
                if (status == STOPPED || status == FAILED_TO_START) return Task.completed(new Elem(Elem.NONE, null));
                if (status == STOPPING && stopping != null) return stopping;
                stopping = new Task();
            }
            Task t = stopping;
            status(STOPPING);
            if (hasListeners("LocationDataSourceStop")) fire("LocationDataSourceStop", () -> Native.NO_ARGS);
            else handleStop();
            return t;
        }

        void handleStop() {
            Task t = stopping;
            stopping = null;
            status(STOPPED);
            if (t != null) t.complete(new Elem(Elem.NONE, null));
        }

        void update(Loc l) {
            location = l;
            fire("LocationChanged", () -> new Object[] {ref(l)});
            for (LocDisplay d : displays) d.update(l);
        }
    }

    static Source source(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLocationDataSource", isInAndroidSdk = false)
    public static class LocationDataSourceShadow {
        @Implementation protected static long nativeCreate() { return ref(new Source()); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetError(long h) { return ref(source(h).error); }
        @Implementation protected static long nativeGetInstanceId(long h) { return source(h).id; }
        @Implementation protected static int nativeGetObjectType(long h) { return 0; }
        @Implementation protected static boolean nativeGetStarted(long h) { return source(h).status == STARTED; }
        @Implementation protected static int nativeGetStatus(long h) { return source(h).status; }
        @Implementation protected static Object nativeGetUserDefinedFailure(long h) { Native.Err e = source(h).error; return e == null ? null : e.get("failure", null); }
        @Implementation protected static void nativeHandleStart(long h, Object failure) { source(h).handleStart(failure); }
        @Implementation protected static void nativeHandleStop(long h) { source(h).handleStop(); }
        @Implementation protected static void nativeStart(long h) { source(h).start(); }
        @Implementation protected static long nativeStartAsync(long h) { return ref(source(h).start()); }
        @Implementation protected static void nativeStop(long h) { source(h).stop(); }
        @Implementation protected static long nativeStopAsync(long h) { return ref(source(h).stop()); }
        @Implementation protected static void nativeUpdateHeading(long h, double heading) {
            Source s = source(h);
            s.heading = heading;
            s.fire("HeadingChanged", () -> new Object[] {heading});
        }
        @Implementation protected static void nativeUpdateLocation(long h, long l) { source(h).update(loc(l)); }
        @Implementation protected static long nativeSetErrorChangedCallback(long h, long helper) { return source(h).listen("ErrorChanged", helper); }
        @Implementation protected static long nativeSetHeadingChangedCallback(long h, long helper) { return source(h).listen("HeadingChanged", helper); }
        @Implementation protected static long nativeSetLocationChangedCallback(long h, long helper) { return source(h).listen("LocationChanged", helper); }
        @Implementation protected static long nativeSetLocationDataSourceStartCallback(long h, long helper) { return source(h).listen("LocationDataSourceStart", helper); }
        @Implementation protected static long nativeSetLocationDataSourceStopCallback(long h, long helper) { return source(h).listen("LocationDataSourceStop", helper); }
        @Implementation protected static long nativeSetStatusChangedCallback(long h, long helper) { return source(h).listen("StatusChanged", helper); }
    }

    static final class LocDisplay extends Obj {
        /** CoreLocationDisplayAutoPanMode values. */
        static final int OFF = 0;
        volatile View view;
        volatile Source source;
        volatile int autoPan = OFF;
        volatile Loc location;

        LocDisplay() {
            set("accuracySymbol", new Graphics.Sym(Graphics.SIMPLE_FILL).set("color", new Graphics.Color(0x40FF8000L)));
            set("pingAnimationSymbol", new Graphics.Sym(Graphics.PICTURE_MARKER));
            set("initialZoomScale", 10000.0);
        }

        void setSource(Source s) {
            Source old = source;
            if (old != null) old.displays.remove(this);
            source = s;
            if (s != null) s.displays.add(this);
        }

        void setAutoPan(int mode) {
            if (autoPan == mode) return;
            autoPan = mode;
            fire("AutoPanModeChanged", () -> new Object[] {mode});
            follow();
        }

        void update(Loc l) {
            location = l;
            fire("LocationChanged", () -> new Object[] {ref(l)});
            follow();
        }

        /** Centres the view on the location while auto-pan is on. */
        void follow() {
            View v = view;
            Loc l = location;
            if (autoPan == OFF || v == null || l == null || !v.ready()) return;
            Pt p = Geometry.project(l.position, v.sr);
            if (p != null) v.moveTo(p.x, p.y, v.scale, v.rotation);
        }

        Pt mapLocation() {
            Loc l = location;
            View v = view;
            if (l == null || l.position == null) return null;
            return v == null || v.sr == null ? l.position : Geometry.project(l.position, v.sr);
        }
    }

    static LocDisplay display(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLocationDisplay", isInAndroidSdk = false)
    public static class LocationDisplayShadow {
        @Implementation protected static long nativeCreate() { return ref(new LocDisplay()); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetAccuracySymbol(long h) { return ref(display(h).get("accuracySymbol", null)); }
        @Implementation protected static void nativeSetAccuracySymbol(long h, long s) { display(h).set("accuracySymbol", get(s)); }
        @Implementation protected static long nativeGetAcquiringSymbol(long h) { return ref(display(h).get("acquiringSymbol", null)); }
        @Implementation protected static void nativeSetAcquiringSymbol(long h, long s) { display(h).set("acquiringSymbol", get(s)); }
        @Implementation protected static long nativeGetCourseSymbol(long h) { return ref(display(h).get("courseSymbol", null)); }
        @Implementation protected static void nativeSetCourseSymbol(long h, long s) { display(h).set("courseSymbol", get(s)); }
        @Implementation protected static long nativeGetDefaultSymbol(long h) { return ref(display(h).get("defaultSymbol", null)); }
        @Implementation protected static void nativeSetDefaultSymbol(long h, long s) { display(h).set("defaultSymbol", get(s)); }
        @Implementation protected static long nativeGetHeadingSymbol(long h) { return ref(display(h).get("headingSymbol", null)); }
        @Implementation protected static void nativeSetHeadingSymbol(long h, long s) { display(h).set("headingSymbol", get(s)); }
        @Implementation protected static long nativeGetPingAnimationSymbol(long h) { return ref(display(h).get("pingAnimationSymbol", null)); }
        @Implementation protected static void nativeSetPingAnimationSymbol(long h, long s) { display(h).set("pingAnimationSymbol", get(s)); }
        @Implementation protected static int nativeGetAutoPanMode(long h) { return display(h).autoPan; }
        @Implementation protected static void nativeSetAutoPanMode(long h, int mode) { display(h).setAutoPan(mode); }
        @Implementation protected static long nativeGetDataSource(long h) { return ref(display(h).source); }
        @Implementation protected static void nativeSetDataSource(long h, long s) { display(h).setSource(get(s)); }
        @Implementation protected static double nativeGetHeading(long h) { Source s = display(h).source; return s == null ? Double.NaN : s.heading; }
        @Implementation protected static double nativeGetInitialZoomScale(long h) { return display(h).get("initialZoomScale", 10000.0); }
        @Implementation protected static void nativeSetInitialZoomScale(long h, double v) { display(h).set("initialZoomScale", v); }
        @Implementation protected static long nativeGetInstanceId(long h) { return display(h).id; }
        @Implementation protected static long nativeGetLocation(long h) { return ref(display(h).location); }
        @Implementation protected static long nativeGetMapLocation(long h) { return ref(display(h).mapLocation()); }
        @Implementation protected static float nativeGetNavigationPointHeightFactor(long h) { return display(h).get("navigationPointHeightFactor", 0.125f); }
        @Implementation protected static void nativeSetNavigationPointHeightFactor(long h, float v) { display(h).set("navigationPointHeightFactor", v); }
        @Implementation protected static float nativeGetOpacity(long h) { return display(h).get("opacity", 1f); }
        @Implementation protected static void nativeSetOpacity(long h, float v) { display(h).set("opacity", v); }
        @Implementation protected static boolean nativeGetShowAccuracy(long h) { return display(h).get("showAccuracy", true); }
        @Implementation protected static void nativeSetShowAccuracy(long h, boolean v) { display(h).set("showAccuracy", v); }
        @Implementation protected static boolean nativeGetShowLocation(long h) { return display(h).get("showLocation", true); }
        @Implementation protected static void nativeSetShowLocation(long h, boolean v) { display(h).set("showLocation", v); }
        @Implementation protected static boolean nativeGetShowPingAnimationSymbol(long h) { return display(h).get("showPing", true); }
        @Implementation protected static void nativeSetShowPingAnimationSymbol(long h, boolean v) { display(h).set("showPing", v); }
        @Implementation protected static boolean nativeGetStarted(long h) { Source s = display(h).source; return s != null && s.status == STARTED; }
        @Implementation protected static boolean nativeGetUseCourseSymbolOnMovement(long h) { return display(h).get("useCourseSymbol", false); }
        @Implementation protected static void nativeSetUseCourseSymbolOnMovement(long h, boolean v) { display(h).set("useCourseSymbol", v); }
        @Implementation protected static float nativeGetWanderExtentFactor(long h) { return display(h).get("wanderExtentFactor", 0.5f); }
        @Implementation protected static void nativeSetWanderExtentFactor(long h, float v) { display(h).set("wanderExtentFactor", v); }
        @Implementation protected static void nativeStart(long h) { Source s = display(h).source; if (s != null) s.start(); }
        @Implementation protected static void nativeStop(long h) { Source s = display(h).source; if (s != null) s.stop(); }
        @Implementation protected static long nativeSetAutoPanModeChangedCallback(long h, long helper) { return display(h).listen("AutoPanModeChanged", helper); }
        @Implementation protected static long nativeSetLocationChangedCallback(long h, long helper) { return display(h).listen("LocationChanged", helper); }
        @Implementation protected static long nativeSetStatusChangedCallback(long h, long helper) { return display(h).listen("StatusChanged", helper); }
    }
}
