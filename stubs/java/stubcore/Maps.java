/*
 * Stand-in for the map SDK's native core library (runtimecore), map part: loading (load status,
 * load error and their callbacks), the map (ArcGISMap) with its basemap, initial viewpoint and
 * operational layers, basemaps, layers (ArcGIS tiled and map image layers from a URL; any other
 * kind only holds its properties), tile infos, levels of detail and viewpoints. Shadows of
 * CoreGeoModel, CoreMap, CoreBasemap, CoreLayer and its subclasses the app uses, CoreTileInfo,
 * CoreLevelOfDetail, CoreViewpoint, CoreTimeExtent and CoreTimeValue (a service layer has no time).
 * A service layer loads with one request, GET <url>?f=json (with the token of a credential stored
 * for the URL): it fails when the server answers an HTTP error status or an error body or when
 * nothing answers, and loads otherwise; the answer's spatialReference, tileInfo.lods and fullExtent
 * are used when present (Web Mercator and the standard 24 levels otherwise). A map loads after its
 * basemap and fails when the basemap fails; its operational layers load on their own. Loading runs
 * on a background thread, and the callbacks are called from it.
 */
package stubcore;

import static stubcore.Native.free;
import static stubcore.Native.get;
import static stubcore.Native.ref;
import static stubcore.Native.utf8;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubcore.Geometry.Env;
import stubcore.Geometry.Geom;
import stubcore.Geometry.Pt;
import stubcore.Geometry.SR;
import stubcore.Native.Elem;
import stubcore.Native.Err;
import stubcore.Native.Obj;
import stubcore.Native.Vec;

/**
 * Imitates the map part of the native core behind Robolectric shadows: each shadow's static native
 * methods turn a long handle into a Java object with Native.get and hand objects back as handles
 * with Native.ref. Calling load on a Loadable fires LoadStatusChanged with LOADING on the calling
 * thread. It then runs work on a daemon loader thread, which runs the whenDone followers and
 * afterwards fires LoadStatusChanged and DoneLoading. A map's work waits for its basemap, and the
 * basemap's work waits for its base layers; operational and reference layers are only started. A
 * service layer's work sends a single f=json GET through probe and takes its spatial reference,
 * full extent, name and levels of detail from the answer.
 */
public final class Maps {
    private Maps() {}

    static final int LOADED = 0, LOADING = 1, FAILED = 2, NOT_LOADED = 3;

    private static final ExecutorService LOADER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubcore-load");
        t.setDaemon(true);
        return t;
    });

    /** Something that loads: its status, its error, the callbacks, and the work done by load. */
    abstract static class Loadable extends Obj {
        volatile int status = NOT_LOADED;
        volatile Err error;
        /** Run once the status is terminal (loaded or failed). */
        final List<Runnable> whenDone = new CopyOnWriteArrayList<>();

        /** The work of loading; an error when it failed. Runs on a loader thread. */
        abstract Err work();

        void load() {
            synchronized (this) {
                if (status == LOADING) return;
                if (status == LOADED) {
                    fire("DoneLoading", () -> new Object[] {0L});
                    return;
                }
                status = LOADING;
                error = null;
            }
            fire("LoadStatusChanged", () -> new Object[] {LOADING});
            LOADER.execute(() -> {
                Err e;
                try {
                    e = work();
                } catch (RuntimeException x) {
                    e = new Err(Native.DOMAIN_RUNTIME, 1, "Load failed: " + x, null);
                }
                finish(e);
            });
        }

        void finish(Err e) {
            synchronized (this) {
                error = e;
                status = e == null ? LOADED : FAILED;
            }
            int s = status;
            // Followers first, so a map view has its viewpoint when the map reports loaded.
            for (Runnable r : whenDone) r.run();
            fire("LoadStatusChanged", () -> new Object[] {s});
            fire("DoneLoading", () -> new Object[] {ref(e)});
        }

        /** Loads and waits for the terminal status; true when loaded. */
        boolean loadAndWait() {
            CountDownLatch latch = new CountDownLatch(1);
            Runnable r = latch::countDown;
            whenDone.add(r);
            load();
            try {
                if (status == LOADED || status == FAILED) latch.countDown();
                latch.await();
            } catch (InterruptedException x) {
                Thread.currentThread().interrupt();
            } finally {
                whenDone.remove(r);
            }
            return status == LOADED;
        }
    }

    static Loadable loadable(long h) {
        return get(h);
    }

    // ---- maps ----

    static final class MapM extends Loadable {
        Basemap basemap;
        VP initialViewpoint;
        SR sr;
        final Vec layers = new Vec(Elem.LAYER), tables = new Vec(Elem.VARIANT), bookmarks = new Vec(Elem.VARIANT);

        MapM(Basemap basemap, SR sr) {
            this.basemap = basemap;
            this.sr = sr;
            layers.onAdd = v -> {
                if (status == LOADED || status == LOADING) ((Layer) v).load();
            };
        }

        Err work() {
            if (basemap != null) {
                if (!basemap.loadAndWait()) {
                    Err b = basemap.error;
                    return new Err(Native.DOMAIN_RUNTIME, 7, "The basemap failed to load" + (b == null ? "." : ": " + b.message), b == null ? null : b.detail);
                }
                if (sr == null) sr = basemap.sr();
            }
            for (Layer l : layers.values(Layer.class)) l.load();
            return null;
        }
    }

    static MapM map(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreMap", isInAndroidSdk = false)
    public static class MapShadow {
        @Implementation protected static long nativeCreate() { return ref(new MapM(null, null)); }
        @Implementation protected static long nativeCreateWithBasemap(long b) { return ref(new MapM(get(b), null)); }
        @Implementation protected static long nativeCreateWithSpatialReference(long sr) { return ref(new MapM(null, get(sr))); }
        @Implementation protected static long nativeCreateWithURI(String uri) { return ref(new MapM(null, null).set("uri", uri)); }
        @Implementation protected static byte[] nativeGetURI(long h) { return utf8(map(h).get("uri", null)); }
        @Implementation protected static long nativeGetBackgroundColor(long h) { return ref(map(h).get("backgroundColor", null)); }
        @Implementation protected static void nativeSetBackgroundColor(long h, long c) { map(h).set("backgroundColor", get(c)); }
        @Implementation protected static long nativeGetMaxExtent(long h) { return ref(map(h).get("maxExtent", null)); }
        @Implementation protected static void nativeSetMaxExtent(long h, long e) { map(h).set("maxExtent", get(e)); }
        @Implementation protected static double nativeGetMaxScale(long h) { return map(h).get("maxScale", 0.0); }
        @Implementation protected static void nativeSetMaxScale(long h, double v) { map(h).set("maxScale", v); }
        @Implementation protected static double nativeGetMinScale(long h) { return map(h).get("minScale", 0.0); }
        @Implementation protected static void nativeSetMinScale(long h, double v) { map(h).set("minScale", v); }
        @Implementation protected static double nativeGetReferenceScale(long h) { return map(h).get("referenceScale", 0.0); }
        @Implementation protected static void nativeSetReferenceScale(long h, double v) { map(h).set("referenceScale", v); }
        @Implementation protected static int nativeGetSourceType(long h) { return 0; }
        @Implementation protected static long nativeGetUnknownJSON(long h) { return ref(new Native.Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static long nativeGetUnsupportedJSON(long h) { return ref(new Native.Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static long nativeGetUtilityNetworks(long h) { return ref(new Vec(Elem.VARIANT)); }
        @Implementation protected static boolean nativeCanSaveWithoutForce(long h) { return true; }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreGeoModel", isInAndroidSdk = false)
    public static class GeoModelShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeSetBasemapChangedCallback(long h, long helper) { return map(h).listen("BasemapChanged", helper); }
        @Implementation protected static long nativeSetDoneLoadingCallback(long h, long helper) { return map(h).listen("DoneLoading", helper); }
        @Implementation protected static long nativeSetLoadStatusChangedCallback(long h, long helper) { return map(h).listen("LoadStatusChanged", helper); }
        @Implementation protected static long nativeSetRequestRequiredCallback(long h, long helper) { return 1; }
        @Implementation protected static void nativeLoad(long h) { map(h).load(); }
        @Implementation protected static void nativeRetryLoad(long h) { map(h).load(); }
        /**
         * Cancelling does nothing in this stub: a load that is already running still finishes with
         * its own status. In the SDK, cancelLoad stops a pending load and leaves it failed.
         */
        @Implementation protected static void nativeCancelLoad(long h) {}
        @Implementation protected static long nativeGetBasemap(long h) { return ref(map(h).basemap); }
        @Implementation protected static void nativeSetBasemap(long h, long b) {
            MapM m = map(h);
            m.basemap = get(b);
            m.fire("BasemapChanged", () -> new Object[] {ref(m.basemap)});
        }
        @Implementation protected static long nativeGetBookmarks(long h) { return ref(map(h).bookmarks); }
        @Implementation protected static long nativeGetInitialViewpoint(long h) { return ref(map(h).initialViewpoint); }
        @Implementation protected static void nativeSetInitialViewpoint(long h, long vp) { map(h).initialViewpoint = get(vp); }
        @Implementation protected static long nativeGetTables(long h) { return ref(map(h).tables); }
        @Implementation protected static long nativeGetOperationalLayers(long h) { return ref(map(h).layers); }
        @Implementation protected static void nativeSetOperationalLayers(long h, long v) {
            MapM m = map(h);
            Vec from = get(v);
            while (!m.layers.items.isEmpty()) m.layers.remove(m.layers.items.size() - 1);
            if (from != null) for (Layer l : from.values(Layer.class)) m.layers.add(l);
        }
        @Implementation protected static long nativeGetInstanceId(long h) { return map(h).id; }
        @Implementation protected static long nativeGetLoadError(long h) { return ref(map(h).error); }
        @Implementation protected static int nativeGetLoadStatus(long h) { return map(h).status; }
        @Implementation protected static int nativeGetObjectType(long h) { return 0; }
        @Implementation protected static long nativeGetSpatialReference(long h) { return ref(map(h).sr); }
        @Implementation protected static long nativeGetTransportationNetworks(long h) { return ref(new Native.Arr(Elem.VARIANT, new ArrayList<>())); }
        @Implementation protected static byte[] nativeGetUnusedJSON(long h) { return utf8(""); }
        @Implementation protected static byte[] nativeGetVersion(long h) { return utf8("1.0"); }
        @Implementation protected static boolean nativeEquals(long h, long o) { return get(h) == get(o); }
    }

    // ---- basemaps ----

    static final class Basemap extends Loadable {
        final Vec base = new Vec(Elem.LAYER), reference = new Vec(Elem.LAYER);
        String name = "";

        Err work() {
            List<Layer> all = base.values(Layer.class);
            all.addAll(reference.values(Layer.class));
            for (Layer l : all) l.load();
            for (Layer l : base.values(Layer.class)) {
                if (!l.loadAndWait()) return l.error;
            }
            return null;
        }

        SR sr() {
            List<Layer> l = base.values(Layer.class);
            return l.isEmpty() ? Geometry.WEB_MERCATOR : l.get(0).sr;
        }
    }

    static Basemap basemap(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreBasemap", isInAndroidSdk = false)
    public static class BasemapShadow {
        @Implementation protected static long nativeCreate() { return ref(new Basemap()); }
        @Implementation protected static long nativeCreateWithBaseLayer(long l) { Basemap b = new Basemap(); b.base.add(get(l)); return ref(b); }
        @Implementation protected static long nativeCreateWithLayers(long base, long reference) {
            Basemap b = new Basemap();
            Vec x = get(base), y = get(reference);
            if (x != null) for (Layer l : x.values(Layer.class)) b.base.add(l);
            if (y != null) for (Layer l : y.values(Layer.class)) b.reference.add(l);
            return ref(b);
        }
        @Implementation protected static long nativeCreateWithURI(String uri) { return ref(new Basemap().set("uri", uri)); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static byte[] nativeGetAPIKey(long h) { return utf8(basemap(h).get("apiKey", "")); }
        @Implementation protected static void nativeSetAPIKey(long h, String v) { basemap(h).set("apiKey", v); }
        @Implementation protected static long nativeGetBaseLayers(long h) { return ref(basemap(h).base); }
        @Implementation protected static long nativeGetReferenceLayers(long h) { return ref(basemap(h).reference); }
        @Implementation protected static long nativeGetInstanceId(long h) { return basemap(h).id; }
        @Implementation protected static long nativeGetItem(long h) { return 0; }
        @Implementation protected static long nativeGetLoadError(long h) { return ref(basemap(h).error); }
        @Implementation protected static int nativeGetLoadStatus(long h) { return basemap(h).status; }
        @Implementation protected static byte[] nativeGetName(long h) { return utf8(basemap(h).name); }
        @Implementation protected static void nativeSetName(long h, String v) { basemap(h).name = v; }
        @Implementation protected static byte[] nativeGetURI(long h) { return utf8(basemap(h).get("uri", "")); }
        @Implementation protected static long nativeGetUnknownJSON(long h) { return ref(new Native.Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static long nativeGetUnsupportedJSON(long h) { return ref(new Native.Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static void nativeLoad(long h) { basemap(h).load(); }
        @Implementation protected static void nativeRetryLoad(long h) { basemap(h).load(); }
        @Implementation protected static void nativeCancelLoad(long h) {}
        @Implementation protected static long nativeSetDoneLoadingCallback(long h, long helper) { return basemap(h).listen("DoneLoading", helper); }
        @Implementation protected static long nativeSetLoadStatusChangedCallback(long h, long helper) { return basemap(h).listen("LoadStatusChanged", helper); }
        @Implementation protected static long nativeSetRequestRequiredCallback(long h, long helper) { return 1; }
    }

    // ---- layers ----

    static final int ARCGIS_MAP_IMAGE_LAYER = 3, ARCGIS_TILED_LAYER = 4;

    static final class Layer extends Loadable {
        final int type;
        final String uri;
        String name = "", layerId = "", description = "";
        boolean visible = true;
        float opacity = 1;
        double minScale, maxScale;
        SR sr;
        Env fullExtent;
        TileInfo tileInfo;
        final Vec sublayers = new Vec(Elem.VARIANT), tables = new Vec(Elem.VARIANT);

        Layer(int type, String uri) {
            this.type = type;
            this.uri = uri;
            // Filled in place when the layer loads, so a wrapper read before that sees the levels later.
            if (type == ARCGIS_TILED_LAYER) tileInfo = new TileInfo();
        }

        Err work() {
            if (uri == null || !(uri.startsWith("http://") || uri.startsWith("https://"))) {
                sr = Geometry.WEB_MERCATOR;
                return null;
            }
            JsonObject[] info = new JsonObject[1];
            Err e = probe(uri, info);
            if (e != null) return e;
            JsonObject o = info[0] == null ? new JsonObject() : info[0];
            sr = o.has("spatialReference") ? Geometry.sr(Geometry.SpatialReferenceShadow.nativeFromJSON(o.get("spatialReference").toString())) : null;
            if (sr == null) sr = Geometry.WEB_MERCATOR;
            if (o.has("fullExtent")) {
                try {
                    fullExtent = (Env) Geometry.fromJson(o.get("fullExtent").toString(), sr);
                } catch (RuntimeException ignored) {
                    fullExtent = null;
                }
            }
            if (fullExtent == null && sr.mercator()) fullExtent = new Env(-20037508.34, -20037508.34, 20037508.34, 20037508.34, sr);
            if (name.isEmpty() && o.has("mapName") && o.get("mapName").isJsonPrimitive()) name = o.get("mapName").getAsString();
            if (tileInfo != null) tileInfo.fill(o, sr);
            return null;
        }
    }

    /** The request a service layer loads with; null when it answered, the error otherwise (also when nothing answered). */
    static Err probe(String uri, JsonObject[] info) {
        String url = uri + (uri.contains("?") ? "&" : "?") + "f=json";
        String[] token = Environment.tokenFor(uri);
        if (token != null) url += "&token=" + URLEncoder.encode(token[0], StandardCharsets.UTF_8);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            if (token != null && token[1] != null) c.setRequestProperty("Referer", token[1]);
            int code = c.getResponseCode();
            if (code >= 400) return new Err(Native.DOMAIN_SERVER, code, "The service answered HTTP " + code + ".", url);
            String body;
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonElement j;
            try {
                j = JsonParser.parseString(body);
            } catch (RuntimeException notJson) {
                return null;
            }
            if (!j.isJsonObject()) return null;
            JsonObject o = j.getAsJsonObject();
            if (o.has("error") && o.get("error").isJsonObject()) {
                JsonObject err = o.getAsJsonObject("error");
                int ec = err.has("code") ? err.get("code").getAsInt() : 500;
                String msg = err.has("message") ? err.get("message").getAsString() : "The service answered an error.";
                return new Err(Native.DOMAIN_SERVER, ec, msg, url);
            }
            info[0] = o;
            return null;
        } catch (IOException | RuntimeException noAnswer) {
            return new Err(Native.DOMAIN_RUNTIME, 2, "The service could not be reached: " + noAnswer.getMessage(), url);
        }
    }

    static Layer layer(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLayer", isInAndroidSdk = false)
    public static class LayerShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static void nativeLoad(long h) { layer(h).load(); }
        @Implementation protected static void nativeRetryLoad(long h) { layer(h).load(); }
        @Implementation protected static void nativeCancelLoad(long h) {}
        @Implementation protected static boolean nativeEquals(long h, long o) { return get(h) == get(o); }
        @Implementation protected static long nativeGetHash(long h) { return layer(h).id; }
        /**
         * Legend infos come back at once as a completed task with an empty list in this stub,
         * whatever the layer holds. In the SDK, the legend is fetched from the layer's source.
         */
        @Implementation protected static long nativeFetchLegendInfos(long h) { return ref(Native.Task.completed(new Elem(Elem.ARRAY, new Native.Arr(Elem.VARIANT, new ArrayList<>())))); }
        @Implementation protected static byte[] nativeGetAttribution(long h) { return utf8(layer(h).get("attribution", "")); }
        @Implementation protected static boolean nativeGetCanChangeVisibility(long h) { return true; }
        @Implementation protected static byte[] nativeGetDescription(long h) { return utf8(layer(h).description); }
        @Implementation protected static void nativeSetDescription(long h, String v) { layer(h).description = v; }
        @Implementation protected static long nativeGetFullExtent(long h) { return ref(layer(h).fullExtent); }
        @Implementation protected static byte[] nativeGetId(long h) { return utf8(layer(h).layerId); }
        @Implementation protected static void nativeSetId(long h, String v) { layer(h).layerId = v; }
        @Implementation protected static long nativeGetInstanceId(long h) { return layer(h).id; }
        @Implementation protected static boolean nativeGetIsIdentifyEnabled(long h) { return true; }
        @Implementation protected static boolean nativeGetIsVisible(long h) { return layer(h).visible; }
        @Implementation protected static void nativeSetIsVisible(long h, boolean v) {
            Layer l = layer(h);
            if (l.visible == v) return;
            l.visible = v;
            l.fire("VisibilityChanged", () -> new Object[] {v});
        }
        @Implementation protected static long nativeGetItem(long h) { return 0; }
        @Implementation protected static long nativeGetLoadError(long h) { return ref(layer(h).error); }
        @Implementation protected static int nativeGetLoadStatus(long h) { return layer(h).status; }
        @Implementation protected static double nativeGetMaxScale(long h) { return layer(h).maxScale; }
        @Implementation protected static void nativeSetMaxScale(long h, double v) { layer(h).maxScale = v; }
        @Implementation protected static double nativeGetMinScale(long h) { return layer(h).minScale; }
        @Implementation protected static void nativeSetMinScale(long h, double v) { layer(h).minScale = v; }
        @Implementation protected static byte[] nativeGetName(long h) { return utf8(layer(h).name); }
        @Implementation protected static void nativeSetName(long h, String v) { layer(h).name = v; }
        @Implementation protected static int nativeGetObjectType(long h) { return layer(h).type; }
        @Implementation protected static float nativeGetOpacity(long h) { return layer(h).opacity; }
        @Implementation protected static void nativeSetOpacity(long h, float v) { layer(h).opacity = v; }
        @Implementation protected static boolean nativeGetShowInLegend(long h) { return layer(h).get("showInLegend", true); }
        @Implementation protected static void nativeSetShowInLegend(long h, boolean v) { layer(h).set("showInLegend", v); }
        @Implementation protected static long nativeGetSpatialReference(long h) { return ref(layer(h).sr); }
        @Implementation protected static long nativeGetSubLayerContents(long h) { return ref(new Native.Arr(Elem.VARIANT, new ArrayList<>())); }
        @Implementation protected static long nativeInvalidId() { return -1; }
        @Implementation protected static boolean nativeIsVisibleAtScale(long h, double scale) {
            Layer l = layer(h);
            return (l.minScale <= 0 || scale <= l.minScale) && (l.maxScale <= 0 || scale >= l.maxScale);
        }
        @Implementation protected static long nativeSetDoneLoadingCallback(long h, long helper) { return layer(h).listen("DoneLoading", helper); }
        @Implementation protected static long nativeSetLoadStatusChangedCallback(long h, long helper) { return layer(h).listen("LoadStatusChanged", helper); }
        @Implementation protected static long nativeSetRequestRequiredCallback(long h, long helper) { return 1; }
        @Implementation protected static long nativeSetSubLayerContentChangedCallback(long h, long helper) { return layer(h).listen("SubLayerContentChanged", helper); }
        @Implementation protected static long nativeSetVisibilityChangedCallback(long h, long helper) { return layer(h).listen("VisibilityChanged", helper); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreImageAdjustmentLayer", isInAndroidSdk = false)
    public static class ImageAdjustmentLayerShadow {
        @Implementation protected static float nativeGetBrightness(long h) { return layer(h).get("brightness", 0f); }
        @Implementation protected static void nativeSetBrightness(long h, float v) { layer(h).set("brightness", v); }
        @Implementation protected static float nativeGetContrast(long h) { return layer(h).get("contrast", 0f); }
        @Implementation protected static void nativeSetContrast(long h, float v) { layer(h).set("contrast", v); }
        @Implementation protected static float nativeGetGamma(long h) { return layer(h).get("gamma", 0f); }
        @Implementation protected static void nativeSetGamma(long h, float v) { layer(h).set("gamma", v); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreImageTiledLayer", isInAndroidSdk = false)
    public static class ImageTiledLayerShadow {
        @Implementation protected static long nativeGetTileInfo(long h) { return ref(layer(h).tileInfo); }
        @Implementation protected static int nativeGetNoDataTileBehavior(long h) { return layer(h).get("noDataTileBehavior", 0); }
        @Implementation protected static void nativeSetNoDataTileBehavior(long h, int v) { layer(h).set("noDataTileBehavior", v); }
        @Implementation protected static void nativeSetAttribution(long h, String v) { layer(h).set("attribution", v); }
        @Implementation protected static long nativeSetTileRequestCallback(long h, long helper) { return 1; }
        @Implementation protected static long nativeSetCancelTileRequestCallback(long h, long helper) { return 1; }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreArcGISTiledLayer", isInAndroidSdk = false)
    public static class ArcGISTiledLayerShadow {
        @Implementation protected static long nativeCreateWithURI(String uri) { return ref(new Layer(ARCGIS_TILED_LAYER, uri)); }
        @Implementation protected static byte[] nativeGetURI(long h) { return utf8(layer(h).uri); }
        @Implementation protected static byte[] nativeGetAPIKey(long h) { return utf8(layer(h).get("apiKey", "")); }
        @Implementation protected static void nativeSetAPIKey(long h, String v) { layer(h).set("apiKey", v); }
        @Implementation protected static long nativeGetMapServiceInfo(long h) { return 0; }
        @Implementation protected static long nativeGetRefreshInterval(long h) { return layer(h).get("refreshInterval", 0L); }
        @Implementation protected static void nativeSetRefreshInterval(long h, long v) { layer(h).set("refreshInterval", v); }
        @Implementation protected static long nativeGetTileCache(long h) { return 0; }
        @Implementation protected static long nativeGetTiledSublayers(long h) { return ref(new Native.Arr(Elem.VARIANT, new ArrayList<>())); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreArcGISMapImageLayer", isInAndroidSdk = false)
    public static class ArcGISMapImageLayerShadow {
        @Implementation protected static long nativeCreateWithURI(String uri) { return ref(new Layer(ARCGIS_MAP_IMAGE_LAYER, uri)); }
        @Implementation protected static byte[] nativeGetURI(long h) { return utf8(layer(h).uri); }
        @Implementation protected static byte[] nativeGetGeodatabaseVersion(long h) { return utf8(layer(h).get("geodatabaseVersion", "")); }
        @Implementation protected static void nativeSetGeodatabaseVersion(long h, String v) { layer(h).set("geodatabaseVersion", v); }
        @Implementation protected static int nativeGetImageFormat(long h) { return layer(h).get("imageFormat", 0); }
        @Implementation protected static void nativeSetImageFormat(long h, int v) { layer(h).set("imageFormat", v); }
        @Implementation protected static long nativeGetMapImageSublayers(long h) { return ref(layer(h).sublayers); }
        @Implementation protected static long nativeGetTables(long h) { return ref(layer(h).tables); }
        @Implementation protected static long nativeGetMapServiceInfo(long h) { return 0; }
        @Implementation protected static long nativeGetRefreshInterval(long h) { return layer(h).get("refreshInterval", 0L); }
        @Implementation protected static void nativeSetRefreshInterval(long h, long v) { layer(h).set("refreshInterval", v); }
        @Implementation protected static boolean nativeGetIsTimeFilteringEnabled(long h) { return layer(h).get("timeFiltering", true); }
        @Implementation protected static void nativeSetIsTimeFilteringEnabled(long h, boolean v) { layer(h).set("timeFiltering", v); }
        /**
         * Time filtering is always reported as unsupported in this stub, and the full time extent
         * has no start or end. In the SDK, these values come from the service's time info.
         */
        @Implementation protected static boolean nativeGetSupportsTimeFiltering(long h) { return false; }
        @Implementation protected static long nativeGetFullTimeExtent(long h) { return ref(new Span(null, null)); }
        @Implementation protected static long nativeGetTimeInterval(long h) { return 0; }
        @Implementation protected static long nativeGetTimeOffset(long h) { return 0; }
        @Implementation protected static long nativeSetFullTimeExtentChangedCallback(long h, long helper) { return 1; }
        /**
         * The task completes at once with no value, and no sublayer or table is loaded. In the
         * SDK, this call loads the service's sublayers and tables.
         */
        @Implementation protected static long nativeLoadTablesAndLayers(long h) { return ref(Native.Task.completed(new Elem(Elem.NONE, null))); }
    }

    // ---- tile infos and levels of detail ----

    static final class Lod extends Obj {
        final int level;
        final double resolution, scale;

        Lod(int level, double resolution, double scale) {
            this.level = level;
            this.resolution = resolution;
            this.scale = scale;
        }
    }

    static final class TileInfo extends Obj {
        final List<Lod> lods = new CopyOnWriteArrayList<>();
        volatile SR sr = Geometry.WEB_MERCATOR;
        volatile Pt origin = new Pt(-20037508.342787, 20037508.342787, Geometry.WEB_MERCATOR);
        volatile int dpi = 96, width = 256, height = 256, format;

        /** From a service's tileInfo, or the standard Web Mercator scheme. */
        void fill(JsonObject service, SR sr) {
            TileInfo t = this;
            t.sr = sr;
            t.lods.clear();
            JsonObject ti = service.has("tileInfo") && service.get("tileInfo").isJsonObject() ? service.getAsJsonObject("tileInfo") : null;
            if (ti != null && ti.has("lods")) {
                JsonArray lods = ti.getAsJsonArray("lods");
                for (JsonElement e : lods) {
                    JsonObject l = e.getAsJsonObject();
                    t.lods.add(new Lod(l.get("level").getAsInt(), l.get("resolution").getAsDouble(), l.get("scale").getAsDouble()));
                }
                if (ti.has("dpi")) t.dpi = ti.get("dpi").getAsInt();
                if (ti.has("rows")) t.height = ti.get("rows").getAsInt();
                if (ti.has("cols")) t.width = ti.get("cols").getAsInt();
            }
            if (t.lods.isEmpty()) {
                for (int i = 0; i < 24; i++) t.lods.add(new Lod(i, 156543.03392800014 / (1L << i), 591657527.591555 / (1L << i)));
            }
            t.origin = new Pt(-20037508.342787, 20037508.342787, sr);
        }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreTileInfo", isInAndroidSdk = false)
    public static class TileInfoShadow {
        @Implementation protected static long nativeCreateWith(int dpi, int format, long lods, long origin, long sr, int w, int h) {
            TileInfo t = new TileInfo();
            t.dpi = dpi;
            t.format = format;
            Obj o = get(lods);
            if (o instanceof Vec) t.lods.addAll(((Vec) o).values(Lod.class));
            else if (o instanceof Native.Arr) for (Elem e : ((Native.Arr) o).items) t.lods.add((Lod) e.v);
            t.origin = get(origin);
            t.sr = get(sr);
            t.width = w;
            t.height = h;
            return ref(t);
        }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static float nativeGetCompressionQuality(long h) { return 75; }
        @Implementation protected static int nativeGetDPI(long h) { TileInfo t = get(h); return t.dpi; }
        @Implementation protected static int nativeGetFormat(long h) { TileInfo t = get(h); return t.format; }
        @Implementation protected static long nativeGetLevelsOfDetail(long h) { TileInfo t = get(h); return ref(Native.Arr.of(Elem.LEVELOFDETAIL, t.lods)); }
        @Implementation protected static long nativeGetOrigin(long h) { TileInfo t = get(h); return ref(t.origin); }
        @Implementation protected static long nativeGetSpatialReference(long h) { TileInfo t = get(h); return ref(t.sr); }
        @Implementation protected static int nativeGetTileHeight(long h) { TileInfo t = get(h); return t.height; }
        @Implementation protected static int nativeGetTileWidth(long h) { TileInfo t = get(h); return t.width; }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLevelOfDetail", isInAndroidSdk = false)
    public static class LevelOfDetailShadow {
        @Implementation protected static long nativeCreateWith(int level, double resolution, double scale) { return ref(new Lod(level, resolution, scale)); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static int nativeGetLevel(long h) { Lod l = get(h); return l.level; }
        @Implementation protected static double nativeGetResolution(long h) { Lod l = get(h); return l.resolution; }
        @Implementation protected static double nativeGetScale(long h) { Lod l = get(h); return l.scale; }
    }

    // ---- viewpoints ----

    static final int CENTER_AND_SCALE = 0, BOUNDING_GEOMETRY = 1;

    static final class VP extends Obj {
        final int type;
        final Geom target;
        final double scale, rotation;

        VP(int type, Geom target, double scale, double rotation) {
            this.type = type;
            this.target = target;
            this.scale = scale;
            this.rotation = rotation;
        }
    }

    static VP vp(long h) {
        return get(h);
    }

    static long center(long pt, double scale, double rotation) {
        return ref(new VP(CENTER_AND_SCALE, get(pt), scale, rotation));
    }

    static long bounding(long g, double rotation) {
        return ref(new VP(BOUNDING_GEOMETRY, get(g), Double.NaN, rotation));
    }

    @Implements(className = "com.sytenix.internal.jni.CoreViewpoint", isInAndroidSdk = false)
    public static class ViewpointShadow {
        @Implementation protected static long nativeCreateWithCenterPointScale(long c, double s) { return center(c, s, 0); }
        @Implementation protected static long nativeCreateWithCenterPointScaleRotation(long c, double s, double r) { return center(c, s, r); }
        /**
         * The camera argument is dropped here, and nativeGetCamera always returns 0. A viewpoint
         * created with a camera in the SDK returns that camera again.
         */
        @Implementation protected static long nativeCreateWithCenterPointScaleRotationCamera(long c, double s, double r, long cam) { return center(c, s, r); }
        @Implementation protected static long nativeCreateWithPointScaleCamera(long c, double s, long cam) { return center(c, s, 0); }
        @Implementation protected static long nativeCreateWithLatLongScale(double lat, double lon, double s) { return ref(new VP(CENTER_AND_SCALE, new Pt(lon, lat, Geometry.WGS84), s, 0)); }
        @Implementation protected static long nativeCreateWithLatLongScaleCamera(double lat, double lon, double s, long cam) { return nativeCreateWithLatLongScale(lat, lon, s); }
        @Implementation protected static long nativeCreateWithExtent(long g) { return bounding(g, 0); }
        @Implementation protected static long nativeCreateWithExtentRotation(long g, double r) { return bounding(g, r); }
        @Implementation protected static long nativeCreateWithExtentRotationCamera(long g, double r, long cam) { return bounding(g, r); }
        @Implementation protected static long nativeCreateWithExtentCamera(long g, long cam) { return bounding(g, 0); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetCamera(long h) { return 0; }
        @Implementation protected static double nativeGetRotation(long h) { return vp(h).rotation; }
        @Implementation protected static long nativeGetTargetGeometry(long h) { return ref(vp(h).target); }
        @Implementation protected static double nativeGetTargetScale(long h) { return vp(h).scale; }
        @Implementation protected static int nativeGetViewpointType(long h) { return vp(h).type; }
        @Implementation protected static long nativeGetUnknownJSON(long h) { return ref(new Native.Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static long nativeGetUnsupportedJSON(long h) { return ref(new Native.Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static boolean nativeEquals(long h, long o) {
            VP a = vp(h), b = vp(o);
            return a == b || b != null && a.type == b.type && Geometry.same(a.target, b.target, 0)
                    && Double.compare(a.scale, b.scale) == 0 && a.rotation == b.rotation;
        }
        @Implementation protected static long nativeGetHash(long h) { VP v = vp(h); return java.util.Objects.hash(v.type, v.scale, v.rotation); }
        @Implementation protected static byte[] nativeToJSON(long h) {
            VP v = vp(h);
            String g = v.target == null ? "null" : Geometry.toJson(v.target);
            return utf8("{\"rotation\":" + v.rotation + (v.type == CENTER_AND_SCALE ? ",\"scale\":" + v.scale : "") + ",\"targetGeometry\":" + g + "}");
        }
        @Implementation protected static long nativeFromJSON(String json) {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            Geom g = o.has("targetGeometry") && o.get("targetGeometry").isJsonObject() ? Geometry.fromJson(o.get("targetGeometry").toString(), null) : null;
            double r = o.has("rotation") ? o.get("rotation").getAsDouble() : 0;
            return ref(o.has("scale") ? new VP(CENTER_AND_SCALE, g, o.get("scale").getAsDouble(), r) : new VP(BOUNDING_GEOMETRY, g, Double.NaN, r));
        }
    }


    // ---- time extents and time values ----

    static final class Span extends Obj {
        final Native.Time start, end;

        Span(Native.Time start, Native.Time end) {
            this.start = start;
            this.end = end;
        }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreTimeExtent", isInAndroidSdk = false)
    public static class TimeExtentShadow {
        @Implementation protected static long nativeCreateWithStartAndEndTime(long start, long end) { return ref(new Span(get(start), get(end))); }
        @Implementation protected static long nativeCreateWithTimeInstant(long t) { return ref(new Span(get(t), get(t))); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetStartTime(long h) { Span s = get(h); return ref(s.start); }
        @Implementation protected static long nativeGetEndTime(long h) { Span s = get(h); return ref(s.end); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreTimeValue", isInAndroidSdk = false)
    public static class TimeValueShadow {
        @Implementation protected static long nativeCreateWithDurationUnit(double duration, int unit) { return ref(new Obj().set("duration", duration).set("unit", unit)); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static double nativeGetDuration(long h) { Obj o = get(h); return o.get("duration", 0.0); }
        @Implementation protected static int nativeGetUnit(long h) { Obj o = get(h); return o.get("unit", 0); }
    }
}
