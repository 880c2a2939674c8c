/*
 * Stand-in for the map SDK's native core library (runtimecore), graphics part: graphics overlays
 * and graphics (geometry, attributes, symbol, visibility, selection), symbols (picture marker
 * symbols from a URL or an image, simple fill and simple line symbols, and the marker, fill and
 * line properties they share), RGB colours, images and loadable images, and identify results.
 * Shadows of CoreGraphicsOverlay, CoreGraphic, CoreSymbol, CoreMarkerSymbol,
 * CorePictureMarkerSymbol, CoreFillSymbol, CoreSimpleFillSymbol, CoreLineSymbol,
 * CoreSimpleLineSymbol, CoreColor, CoreRGBColor, CoreImage, CoreByteArray, CoreLoadableImage and
 * CoreIdentifyGraphicsOverlayResult. Nothing is drawn; a picture marker symbol from a URL loads
 * by fetching the picture.
 */
package stubcore;

import static stubcore.Native.free;
import static stubcore.Native.get;
import static stubcore.Native.ref;
import static stubcore.Native.utf8;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubcore.Geometry.Geom;
import stubcore.Native.Arr;
import stubcore.Native.Dict;
import stubcore.Native.Elem;
import stubcore.Native.Err;
import stubcore.Native.Obj;
import stubcore.Native.Vec;

/**
 * Shadows the core library's native graphics methods for Robolectric tests by keeping overlays,
 * graphics, symbols, colours, images and identify results as plain Java objects behind long
 * handles that ref hands out, get resolves and free releases. Every symbol kind is one Sym whose
 * properties live in the keyed store it inherits, so the marker, fill, line, picture and
 * loadable-image shadows all read and write the same entries by name, and equality and hashing of
 * symbols compare that store. A Sym starts loaded unless it is a picture marker; a picture built
 * from an image is also marked loaded at once, while one built from a URL gets its image, and a
 * width or height still at 0, only when its work step fetches the bytes with 5-second timeouts.
 * Adding a graphic to an overlay's vector sets the graphic's back-link, and removing it clears the
 * link only while it still points at that overlay.
 */
public final class Graphics {
    private Graphics() {}

    // ---- overlays and graphics ----

    static final class Overlay extends Obj {
        final Vec graphics = new Vec(Elem.GRAPHIC);
        String overlayId = "";
        boolean visible = true;

        Overlay() {
            graphics.onAdd = v -> ((Graphic) v).overlay = this;
            graphics.onRemove = v -> {
                if (((Graphic) v).overlay == this) ((Graphic) v).overlay = null;
            };
        }
    }

    static final class Graphic extends Obj {
        volatile Geom geometry;
        volatile Sym symbol;
        final Dict attributes;
        volatile Overlay overlay;
        volatile boolean visible = true, selected;
        volatile int zIndex;

        Graphic(Geom geometry, Dict attributes, Sym symbol) {
            this.geometry = geometry;
            this.attributes = attributes != null ? attributes : new Dict(Elem.STRING, Elem.VARIANT);
            this.symbol = symbol;
        }
    }

    static Overlay overlay(long h) {
        return get(h);
    }

    static Graphic graphic(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreGraphicsOverlay", isInAndroidSdk = false)
    public static class GraphicsOverlayShadow {
        @Implementation protected static long nativeCreate() { return ref(new Overlay()); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetExtent(long h) {
            Geometry.Env e = null;
            for (Graphic g : overlay(h).graphics.values(Graphic.class)) {
                if (g.geometry == null || g.geometry.empty()) continue;
                Geom p = e == null ? g.geometry : Geometry.project(g.geometry, e.sr);
                if (p == null) continue;
                double[] b = p.box();
                e = e == null ? new Geometry.Env(b[0], b[1], b[2], b[3], p.sr)
                        : new Geometry.Env(Math.min(e.xmin, b[0]), Math.min(e.ymin, b[1]), Math.max(e.xmax, b[2]), Math.max(e.ymax, b[3]), e.sr);
            }
            return ref(e);
        }
        @Implementation protected static long nativeGetGraphics(long h) { return ref(overlay(h).graphics); }
        @Implementation protected static void nativeSetGraphics(long h, long v) {
            Overlay o = overlay(h);
            Vec from = get(v);
            while (!o.graphics.items.isEmpty()) o.graphics.remove(o.graphics.items.size() - 1);
            if (from != null) for (Graphic g : from.values(Graphic.class)) o.graphics.add(g);
        }
        @Implementation protected static byte[] nativeGetId(long h) { return utf8(overlay(h).overlayId); }
        @Implementation protected static void nativeSetId(long h, String v) { overlay(h).overlayId = v; }
        @Implementation protected static long nativeGetInstanceId(long h) { return overlay(h).id; }
        @Implementation protected static boolean nativeGetIsPopupEnabled(long h) { return overlay(h).get("popupEnabled", false); }
        @Implementation protected static void nativeSetIsPopupEnabled(long h, boolean v) { overlay(h).set("popupEnabled", v); }
        @Implementation protected static boolean nativeGetIsVisible(long h) { return overlay(h).visible; }
        @Implementation protected static void nativeSetIsVisible(long h, boolean v) { overlay(h).visible = v; }
        @Implementation protected static long nativeGetLabelDefinitions(long h) { return ref(overlay(h).get("labels", new Vec(Elem.VARIANT))); }
        @Implementation protected static boolean nativeGetLabelsEnabled(long h) { return overlay(h).get("labelsEnabled", false); }
        @Implementation protected static void nativeSetLabelsEnabled(long h, boolean v) { overlay(h).set("labelsEnabled", v); }
        @Implementation protected static double nativeGetMaxScale(long h) { return overlay(h).get("maxScale", 0.0); }
        @Implementation protected static void nativeSetMaxScale(long h, double v) { overlay(h).set("maxScale", v); }
        @Implementation protected static double nativeGetMinScale(long h) { return overlay(h).get("minScale", 0.0); }
        @Implementation protected static void nativeSetMinScale(long h, double v) { overlay(h).set("minScale", v); }
        @Implementation protected static float nativeGetOpacity(long h) { return overlay(h).get("opacity", 1f); }
        @Implementation protected static void nativeSetOpacity(long h, float v) { overlay(h).set("opacity", v); }
        @Implementation protected static int nativeGetRenderingMode(long h) { return overlay(h).get("renderingMode", 0); }
        @Implementation protected static void nativeSetRenderingMode(long h, int v) { overlay(h).set("renderingMode", v); }
        @Implementation protected static long nativeGetRenderer(long h) { return 0; }
        @Implementation protected static boolean nativeGetScaleSymbols(long h) { return overlay(h).get("scaleSymbols", false); }
        @Implementation protected static void nativeSetScaleSymbols(long h, boolean v) { overlay(h).set("scaleSymbols", v); }
        @Implementation protected static long nativeGetSelectionColor(long h) { return ref(overlay(h).get("selectionColor", new Color(0xFF00FFFFL))); }
        @Implementation protected static void nativeSetSelectionColor(long h, long c) { overlay(h).set("selectionColor", get(c)); }
        @Implementation protected static void nativeClearSelection(long h) { for (Graphic g : overlay(h).graphics.values(Graphic.class)) g.selected = false; }
        @Implementation protected static boolean nativeEquals(long h, long o) { return get(h) == get(o); }
        @Implementation protected static long nativeGetSelectedGraphics(long h) {
            List<Graphic> sel = new ArrayList<>();
            for (Graphic g : overlay(h).graphics.values(Graphic.class)) if (g.selected) sel.add(g);
            return ref(Arr.of(Elem.GRAPHIC, sel));
        }
        @Implementation protected static void nativeSelectGraphics(long h, long graphics) { select(graphics, true); }
        @Implementation protected static void nativeUnselectGraphics(long h, long graphics) { select(graphics, false); }

        private static void select(long graphics, boolean on) {
            Obj o = get(graphics);
            List<Elem> items = o instanceof Vec ? ((Vec) o).items : ((Arr) o).items;
            for (Elem e : new ArrayList<>(items)) if (e.v instanceof Graphic) ((Graphic) e.v).selected = on;
        }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreGraphic", isInAndroidSdk = false)
    public static class GraphicShadow {
        @Implementation protected static long nativeCreate() { return ref(new Graphic(null, null, null)); }
        @Implementation protected static long nativeCreateWithAttributes(long a) { return ref(new Graphic(null, get(a), null)); }
        @Implementation protected static long nativeCreateWithGeometry(long g) { return ref(new Graphic(get(g), null, null)); }
        @Implementation protected static long nativeCreateWithGeometryAndAttributes(long g, long a) { return ref(new Graphic(get(g), get(a), null)); }
        @Implementation protected static long nativeCreateWithGeometryAttributesAndSymbol(long g, long a, long s) { return ref(new Graphic(get(g), get(a), get(s))); }
        @Implementation protected static long nativeCreateWithGeometryAndSymbol(long g, long s) { return ref(new Graphic(get(g), null, get(s))); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static boolean nativeEquals(long h, long o) { return get(h) == get(o); }
        @Implementation protected static long nativeGetAttributes(long h) { return ref(graphic(h).attributes); }
        @Implementation protected static long nativeGetGeometry(long h) { return ref(graphic(h).geometry); }
        @Implementation protected static void nativeSetGeometry(long h, long g) { graphic(h).geometry = get(g); }
        @Implementation protected static long nativeGetGraphicsOverlay(long h) { return ref(graphic(h).overlay); }
        @Implementation protected static long nativeGetInstanceId(long h) { return graphic(h).id; }
        @Implementation protected static boolean nativeGetIsSelected(long h) { return graphic(h).selected; }
        @Implementation protected static void nativeSetIsSelected(long h, boolean v) { graphic(h).selected = v; }
        @Implementation protected static boolean nativeGetIsVisible(long h) { return graphic(h).visible; }
        @Implementation protected static void nativeSetIsVisible(long h, boolean v) { graphic(h).visible = v; }
        @Implementation protected static long nativeGetSymbol(long h) { return ref(graphic(h).symbol); }
        @Implementation protected static void nativeSetSymbol(long h, long s) { graphic(h).symbol = get(s); }
        @Implementation protected static int nativeGetZIndex(long h) { return graphic(h).zIndex; }
        @Implementation protected static void nativeSetZIndex(long h, int v) { graphic(h).zIndex = v; }
        @Implementation protected static void nativeSetPointGeometry(long h, double x, double y, double z, double m, boolean hasZ, boolean hasM, long sr) {
            graphic(h).geometry = new Geometry.Pt(x, y, z, m, hasZ, hasM, Geometry.sr(sr));
        }
    }

    // ---- symbols ----

    /** CoreSymbolType values. */
    static final int SIMPLE_FILL = 0, SIMPLE_LINE = 1, PICTURE_MARKER = 3;

    static final class Sym extends Maps.Loadable {
        final int type;

        Sym(int type) {
            this.type = type;
            if (type != PICTURE_MARKER) status = Maps.LOADED;
        }

        Err work() {
            String url = get("url", null);
            if (url == null || get("image", null) != null) return null;
            try {
                URLConnection c = new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                try (InputStream in = c.getInputStream()) {
                    Img img = new Img(in.readAllBytes());
                    set("image", img);
                    if (get("width", 0f) == 0f) set("width", (float) img.width);
                    if (get("height", 0f) == 0f) set("height", (float) img.height);
                }
                return null;
            } catch (IOException | RuntimeException e) {
                return new Err(Native.DOMAIN_RUNTIME, 2, "The picture could not be fetched: " + e.getMessage(), url);
            }
        }

        Sym copy() {
            Sym s = new Sym(type);
            s.p.putAll(p);
            s.status = status;
            return s;
        }
    }

    static Sym sym(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreSymbol", isInAndroidSdk = false)
    public static class SymbolShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetInstanceId(long h) { return sym(h).id; }
        @Implementation protected static int nativeGetObjectType(long h) { return sym(h).type; }
        @Implementation protected static long nativeGetUnknownJSON(long h) { return ref(new Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static long nativeGetUnsupportedJSON(long h) { return ref(new Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static long nativeClone(long h) { return ref(sym(h).copy()); }
        @Implementation protected static boolean nativeEquals(long h, long o) { Sym a = sym(h), b = sym(o); return a == b || b != null && a.type == b.type && a.p.equals(b.p); }
        @Implementation protected static long nativeGetHash(long h) { return sym(h).p.hashCode(); }
        /**
         * Only number and string properties are written, so colours, outlines and images held by
         * the symbol never appear in this stub's JSON, unlike the SDK, whose symbol JSON carries
         * them.
         */
        @Implementation protected static byte[] nativeToJSON(long h) {
            Sym s = sym(h);
            String t = s.type == SIMPLE_FILL ? "esriSFS" : s.type == SIMPLE_LINE ? "esriSLS" : "esriPMS";
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            o.addProperty("type", t);
            synchronized (s.p) {
                s.p.forEach((k, v) -> {
                    if (v instanceof Number) o.addProperty(k, (Number) v);
                    else if (v instanceof String) o.addProperty(k, (String) v);
                });
            }
            return utf8(o.toString());
        }
        /**
         * All three swatch calls return a task that has already failed in this stub, unlike the
         * SDK, which renders the symbol to an image.
         */
        @Implementation protected static long nativeCreateSwatchAsync(long h, long color, float resolution) { return ref(failedTask()); }
        @Implementation protected static long nativeCreateSwatchWithGeometryAsync(long h, float w, float ht, float r, long c, long g) { return ref(failedTask()); }
        @Implementation protected static long nativeCreateSwatchWithImageSizeAsync(long h, float r, float w, float ht, long c) { return ref(failedTask()); }
    }

    static Native.Task failedTask() {
        Native.Task t = new Native.Task();
        t.fail(new Err(Native.DOMAIN_RUNTIME, 3, "Nothing is drawn here.", null));
        return t;
    }

    @Implements(className = "com.sytenix.internal.jni.CoreMarkerSymbol", isInAndroidSdk = false)
    public static class MarkerSymbolShadow {
        @Implementation protected static boolean nativeEquals(long h, long o) { return SymbolShadow.nativeEquals(h, o); }
        @Implementation protected static float nativeGetAngle(long h) { return sym(h).get("angle", 0f); }
        @Implementation protected static void nativeSetAngle(long h, float v) { sym(h).set("angle", v); }
        @Implementation protected static int nativeGetAngleAlignment(long h) { return sym(h).get("angleAlignment", 0); }
        @Implementation protected static void nativeSetAngleAlignment(long h, int v) { sym(h).set("angleAlignment", v); }
        @Implementation protected static float nativeGetLeaderOffsetX(long h) { return sym(h).get("leaderOffsetX", 0f); }
        @Implementation protected static void nativeSetLeaderOffsetX(long h, float v) { sym(h).set("leaderOffsetX", v); }
        @Implementation protected static float nativeGetLeaderOffsetY(long h) { return sym(h).get("leaderOffsetY", 0f); }
        @Implementation protected static void nativeSetLeaderOffsetY(long h, float v) { sym(h).set("leaderOffsetY", v); }
        @Implementation protected static float nativeGetOffsetX(long h) { return sym(h).get("xoffset", 0f); }
        @Implementation protected static void nativeSetOffsetX(long h, float v) { sym(h).set("xoffset", v); }
        @Implementation protected static float nativeGetOffsetY(long h) { return sym(h).get("yoffset", 0f); }
        @Implementation protected static void nativeSetOffsetY(long h, float v) { sym(h).set("yoffset", v); }
        @Implementation protected static int nativeGetRotationType(long h) { return sym(h).get("rotationType", 0); }
        @Implementation protected static void nativeSetRotationType(long h, int v) { sym(h).set("rotationType", v); }
    }

    static long picture(Img image, String url) {
        Sym s = new Sym(PICTURE_MARKER);
        s.set("opacity", 1f).set("width", image == null ? 0f : (float) image.width).set("height", image == null ? 0f : (float) image.height);
        if (image != null) {
            s.set("image", image);
            s.status = Maps.LOADED;
        }
        if (url != null) s.set("url", url);
        return ref(s);
    }

    @Implements(className = "com.sytenix.internal.jni.CorePictureMarkerSymbol", isInAndroidSdk = false)
    public static class PictureMarkerSymbolShadow {
        @Implementation protected static long nativeCreate() { return picture(null, null); }
        @Implementation protected static long nativeCreateWithImage(long image) { return picture(get(image), null); }
        @Implementation protected static long nativeCreateWithURL(String url) { return picture(null, url); }
        @Implementation protected static byte[] nativeGetURL(long h) { return utf8(sym(h).get("url", "")); }
        @Implementation protected static float nativeGetHeight(long h) { return sym(h).get("height", 0f); }
        @Implementation protected static void nativeSetHeight(long h, float v) { sym(h).set("height", v); }
        @Implementation protected static float nativeGetWidth(long h) { return sym(h).get("width", 0f); }
        @Implementation protected static void nativeSetWidth(long h, float v) { sym(h).set("width", v); }
        @Implementation protected static long nativeGetImage(long h) { return ref(sym(h).get("image", null)); }
        @Implementation protected static float nativeGetOpacity(long h) { return sym(h).get("opacity", 1f); }
        @Implementation protected static void nativeSetOpacity(long h, float v) { sym(h).set("opacity", v); }
        @Implementation protected static long nativeGetLoadError(long h) { return ref(sym(h).error); }
        @Implementation protected static int nativeGetLoadStatus(long h) { return sym(h).status; }
        @Implementation protected static void nativeLoad(long h) { sym(h).load(); }
        @Implementation protected static void nativeRetryLoad(long h) { sym(h).load(); }
        /**
         * Cancelling does nothing in this stub, so a fetch that has started runs to its end,
         * unlike the SDK, where cancelling stops a pending load.
         */
        @Implementation protected static void nativeCancelLoad(long h) {}
        @Implementation protected static boolean nativeEquals(long h, long o) { return SymbolShadow.nativeEquals(h, o); }
        @Implementation protected static long nativeSetDoneLoadingCallback(long h, long helper) { return sym(h).listen("DoneLoading", helper); }
        @Implementation protected static long nativeSetLoadStatusChangedCallback(long h, long helper) { return sym(h).listen("LoadStatusChanged", helper); }
        @Implementation protected static long nativeSetRequestRequiredCallback(long h, long helper) { return 1; }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreFillSymbol", isInAndroidSdk = false)
    public static class FillSymbolShadow {
        @Implementation protected static boolean nativeEquals(long h, long o) { return SymbolShadow.nativeEquals(h, o); }
        @Implementation protected static long nativeGetColor(long h) { return ref(sym(h).get("color", null)); }
        @Implementation protected static void nativeSetColor(long h, long c) { sym(h).set("color", get(c)); }
        @Implementation protected static long nativeGetOutline(long h) { return ref(sym(h).get("outline", null)); }
        @Implementation protected static void nativeSetOutline(long h, long s) { sym(h).set("outline", get(s)); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreSimpleFillSymbol", isInAndroidSdk = false)
    public static class SimpleFillSymbolShadow {
        /** SOLID in CoreSimpleFillSymbolStyle. */
        static final int SOLID = 6;

        @Implementation protected static long nativeCreate() { return ref(new Sym(SIMPLE_FILL).set("style", SOLID).set("color", new Color(0xFF000000L))); }
        @Implementation protected static long nativeCreateWith(int style, long color, long outline) { return ref(new Sym(SIMPLE_FILL).set("style", style).set("color", get(color)).set("outline", get(outline))); }
        @Implementation protected static int nativeGetStyle(long h) { return sym(h).get("style", SOLID); }
        @Implementation protected static void nativeSetStyle(long h, int v) { sym(h).set("style", v); }
        @Implementation protected static boolean nativeEquals(long h, long o) { return SymbolShadow.nativeEquals(h, o); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLineSymbol", isInAndroidSdk = false)
    public static class LineSymbolShadow {
        @Implementation protected static boolean nativeEquals(long h, long o) { return SymbolShadow.nativeEquals(h, o); }
        @Implementation protected static boolean nativeGetAntiAlias(long h) { return sym(h).get("antiAlias", true); }
        @Implementation protected static void nativeSetAntiAlias(long h, boolean v) { sym(h).set("antiAlias", v); }
        @Implementation protected static long nativeGetColor(long h) { return ref(sym(h).get("color", null)); }
        @Implementation protected static void nativeSetColor(long h, long c) { sym(h).set("color", get(c)); }
        @Implementation protected static float nativeGetWidth(long h) { return sym(h).get("width", 1f); }
        @Implementation protected static void nativeSetWidth(long h, float v) { sym(h).set("width", v); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreSimpleLineSymbol", isInAndroidSdk = false)
    public static class SimpleLineSymbolShadow {
        /** SOLID in CoreSimpleLineSymbolStyle. */
        static final int SOLID = 5;

        @Implementation protected static long nativeCreate() { return ref(new Sym(SIMPLE_LINE).set("style", SOLID).set("color", new Color(0xFF000000L)).set("width", 1f)); }
        @Implementation protected static long nativeCreateWith(int style, long color, float width) { return ref(new Sym(SIMPLE_LINE).set("style", style).set("color", get(color)).set("width", width)); }
        @Implementation protected static long nativeCreateWithMarkerStyleAndPlacement(int style, long color, float width, int markerStyle, int placement) {
            return ref(new Sym(SIMPLE_LINE).set("style", style).set("color", get(color)).set("width", width).set("markerStyle", markerStyle).set("markerPlacement", placement));
        }
        @Implementation protected static int nativeGetMarkerPlacement(long h) { return sym(h).get("markerPlacement", 0); }
        @Implementation protected static void nativeSetMarkerPlacement(long h, int v) { sym(h).set("markerPlacement", v); }
        @Implementation protected static int nativeGetMarkerStyle(long h) { return sym(h).get("markerStyle", 0); }
        @Implementation protected static void nativeSetMarkerStyle(long h, int v) { sym(h).set("markerStyle", v); }
        @Implementation protected static int nativeGetStyle(long h) { return sym(h).get("style", SOLID); }
        @Implementation protected static void nativeSetStyle(long h, int v) { sym(h).set("style", v); }
        @Implementation protected static boolean nativeEquals(long h, long o) { return SymbolShadow.nativeEquals(h, o); }
    }

    // ---- colours: the core keeps RGBA with red in the lowest byte ----

    static final class Color extends Obj {
        final long rgba;

        Color(long rgba) {
            this.rgba = rgba & 0xFFFFFFFFL;
        }

        int channel(int shift) {
            return (int) ((rgba >> shift) & 0xFF);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Color && ((Color) o).rgba == rgba;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(rgba);
        }
    }

    static Color color(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreColor", isInAndroidSdk = false)
    public static class ColorShadow {
        @Implementation protected static int nativeGetObjectType(long h) { return 0; }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreRGBColor", isInAndroidSdk = false)
    public static class RGBColorShadow {
        @Implementation protected static long nativeCreateFromRGBA(long v) { return ref(new Color(v)); }
        @Implementation protected static long nativeCreateFromValues(short r, short g, short b, short a) {
            return ref(new Color(((long) (a & 0xFF) << 24) | ((b & 0xFF) << 16) | ((g & 0xFF) << 8) | (r & 0xFF)));
        }
        @Implementation protected static long nativeGetRGBA(long h) { return color(h).rgba; }
        @Implementation protected static short nativeGetRed(long h) { return (short) color(h).channel(0); }
        @Implementation protected static short nativeGetGreen(long h) { return (short) color(h).channel(8); }
        @Implementation protected static short nativeGetBlue(long h) { return (short) color(h).channel(16); }
        @Implementation protected static short nativeGetAlpha(long h) { return (short) color(h).channel(24); }
    }

    // ---- images ----

    static final class Img extends Obj {
        final byte[] bytes;
        final int width, height;

        /** An encoded picture; the size is read from a PNG header, 0 for other formats. */
        Img(byte[] bytes) {
            this.bytes = bytes;
            boolean png = bytes.length > 24 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            width = png ? readInt(bytes, 16) : 0;
            height = png ? readInt(bytes, 20) : 0;
        }

        static int readInt(byte[] b, int i) {
            return ((b[i] & 0xFF) << 24) | ((b[i + 1] & 0xFF) << 16) | ((b[i + 2] & 0xFF) << 8) | (b[i + 3] & 0xFF);
        }
    }

    static Img img(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreImage", isInAndroidSdk = false)
    public static class ImageShadow {
        @Implementation protected static long nativeCreateWithBuffer(byte[] bytes) { return ref(new Img(bytes)); }
        @Implementation protected static long nativeCreateFromFile(String path) {
            try {
                return ref(new Img(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path))));
            } catch (IOException e) {
                return 0;
            }
        }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static boolean nativeEquals(long h, long o) { return get(h) == get(o) || java.util.Arrays.equals(img(h).bytes, img(o).bytes); }
        @Implementation protected static byte[] nativeGetBuffer(long h) { return img(h).bytes; }
        @Implementation protected static long nativeGetEncodedBuffer(long h) { return ref(img(h)); }
        @Implementation protected static int nativeGetHeight(long h) { return img(h).height; }
        @Implementation protected static int nativeGetWidth(long h) { return img(h).width; }
    }

    /** CoreImage.getEncodedBuffer hands out the image's bytes as a CoreByteArray. */
    @Implements(className = "com.sytenix.internal.jni.CoreByteArray", isInAndroidSdk = false)
    public static class ByteArrayShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetSize(long h) { return img(h).bytes.length; }
        @Implementation protected static byte[] nativeGetByteArray(long h) { return img(h).bytes; }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLoadableImage", isInAndroidSdk = false)
    public static class LoadableImageShadow {
        @Implementation protected static long nativeCreateWithImage(long image) { return picture(get(image), null); }
        @Implementation protected static long nativeCreateWithURI(String uri) { return picture(null, uri); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetImage(long h) { return ref(sym(h).get("image", null)); }
        @Implementation protected static byte[] nativeGetURI(long h) { return utf8(sym(h).get("url", "")); }
        @Implementation protected static long nativeGetLoadError(long h) { return ref(sym(h).error); }
        @Implementation protected static int nativeGetLoadStatus(long h) { return sym(h).status; }
        @Implementation protected static void nativeLoad(long h) { sym(h).load(); }
        @Implementation protected static void nativeRetryLoad(long h) { sym(h).load(); }
        @Implementation protected static void nativeCancelLoad(long h) {}
        @Implementation protected static long nativeSetDoneLoadingCallback(long h, long helper) { return sym(h).listen("DoneLoading", helper); }
        @Implementation protected static long nativeSetLoadStatusChangedCallback(long h, long helper) { return sym(h).listen("LoadStatusChanged", helper); }
        @Implementation protected static long nativeSetRequestRequiredCallback(long h, long helper) { return 1; }
    }

    // ---- identify results ----

    static final class IdentifyResult extends Obj {
        final Overlay overlay;
        final List<Graphic> graphics;

        IdentifyResult(Overlay overlay, List<Graphic> graphics) {
            this.overlay = overlay;
            this.graphics = graphics;
        }
    }

    static IdentifyResult result(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreIdentifyGraphicsOverlayResult", isInAndroidSdk = false)
    public static class IdentifyGraphicsOverlayResultShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        /**
         * An identify result never carries an error in this stub, unlike the SDK, where a failed
         * identify reports one here.
         */
        @Implementation protected static long nativeGetError(long h) { return 0; }
        @Implementation protected static long nativeGetGeoElements(long h) { return ref(Arr.of(Elem.GRAPHIC, result(h).graphics)); }
        @Implementation protected static long nativeGetGraphics(long h) { return ref(Arr.of(Elem.GRAPHIC, result(h).graphics)); }
        @Implementation protected static long nativeGetGraphicsOverlay(long h) { return ref(result(h).overlay); }
        @Implementation protected static long nativeGetPopups(long h) { return ref(new Arr(Elem.VARIANT, new ArrayList<>())); }
    }
}
