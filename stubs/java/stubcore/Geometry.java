/*
 * Stand-in for the map SDK's native core library (runtimecore), geometry part: spatial references
 * (WGS84 4326 and Web Mercator 3857, also known as 102100), points, envelopes, polygons, polylines and
 * multipoints with their getters, their builders and parts, units, and the geometry engine's
 * projection (between the two references), planar buffer, relations, distances and extents.
 * Shadows of CoreSpatialReference, CoreGeometry, CorePoint, CoreEnvelope, CoreMultipart,
 * CorePolygon, the builders, the part and point collections, CoreUnit/CoreLinearUnit and
 * CoreGeometryEngine.
 */
package stubcore;

import static stubcore.Native.get;
import static stubcore.Native.free;
import static stubcore.Native.ref;
import static stubcore.Native.utf8;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class Geometry {
    private Geometry() {}

    static final double R = 6378137.0;

    // ---- spatial references ----

    static final class SR extends Native.Obj {
        final int wkid;
        final String wkt;

        SR(int wkid, String wkt) {
            this.wkid = wkid;
            this.wkt = wkt;
        }

        /** 3857 for every Web Mercator id, the id otherwise. */
        int canonical() {
            return wkid == 102100 || wkid == 102113 || wkid == 900913 ? 3857 : wkid;
        }

        boolean geographic() {
            return wkid == 4326;
        }

        boolean mercator() {
            return canonical() == 3857;
        }

        boolean same(SR o) {
            return o != null && (o == this || canonical() == o.canonical() && (wkid != 0 || wkt.equals(o.wkt)));
        }
    }

    static final SR WGS84 = new SR(4326, null), WEB_MERCATOR = new SR(3857, null);

    static SR sr(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreSpatialReference", isInAndroidSdk = false)
    public static class SpatialReferenceShadow {
        @Implementation protected static long nativeCreate(int wkid) { return ref(wkid == 4326 ? WGS84 : wkid == 3857 ? WEB_MERCATOR : new SR(wkid, null)); }
        /**
         * The vertical id is dropped here, so the result is a plain horizontal reference and
         * nativeGetHasVertical stays false, unlike the real core library, which keeps the vertical
         * coordinate system.
         */
        @Implementation protected static long nativeCreateVerticalWKID(int wkid, int vertical) { return nativeCreate(wkid); }
        @Implementation protected static long nativeCreateWithPrecisionDescriptor(long sr, long descriptor) { return ref(get(sr)); }
        @Implementation protected static long nativeCreateFromWKText(String wkt) {
            String w = wkt.toUpperCase();
            // Only these three text patterns are recognized here; any other WKT, such as a UTM
            // zone, gets wkid 0 and keeps just its text, whereas the real library parses the whole
            // definition and resolves its id.
            int wkid = w.contains("WEB_MERCATOR") || w.contains("PSEUDO-MERCATOR") ? 3857 : w.startsWith("GEOGCS[\"GCS_WGS_1984\"") ? 4326 : 0;
            return ref(new SR(wkid, wkt));
        }
        @Implementation protected static long nativeWGS84() { return ref(WGS84); }
        @Implementation protected static long nativeWebMercator() { return ref(WEB_MERCATOR); }
        @Implementation protected static long nativeFromJSON(String json) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"(?:latestWkid|wkid)\"\\s*:\\s*(\\d+)").matcher(json);
            return m.find() ? nativeCreate(Integer.parseInt(m.group(1))) : 0;
        }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static int nativeGetWKID(long h) { return sr(h).wkid; }
        @Implementation protected static byte[] nativeGetWKText(long h) {
            SR s = sr(h);
            return utf8(s.wkt != null ? s.wkt : s.geographic() ? "GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]"
                    : s.mercator() ? "PROJCS[\"WGS_1984_Web_Mercator_Auxiliary_Sphere\",GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Mercator_Auxiliary_Sphere\"],UNIT[\"Meter\",1.0]]" : "");
        }
        /**
         * Only WGS84 and Web Mercator report a base geographic reference here and every other
         * reference gives handle 0, whereas in the real library a projected reference returns the
         * geographic reference it is built on.
         */
        @Implementation protected static long nativeGetBaseGeographic(long h) { SR s = sr(h); return s.geographic() || s.mercator() ? ref(WGS84) : 0; }
        @Implementation protected static boolean nativeGetHasVertical(long h) { return false; }
        @Implementation protected static boolean nativeGetIsGeographic(long h) { return sr(h).geographic(); }
        @Implementation protected static boolean nativeGetIsPannable(long h) { SR s = sr(h); return s.geographic() || s.mercator(); }
        /**
         * Every id other than 4326 counts as projected here, so another geographic id such as
         * 4269, or an unrecognized WKT with id 0, reports projected, unlike the real library,
         * which tells them apart.
         */
        @Implementation protected static boolean nativeGetIsProjected(long h) { return !sr(h).geographic(); }
        @Implementation protected static double nativeGetResolution(long h) { return sr(h).geographic() ? 1e-9 : 1e-4; }
        @Implementation protected static double nativeGetTolerance(long h) { return sr(h).geographic() ? 8.983152841195215e-9 : 0.001; }
        /**
         * Any reference that is not 4326 gets meters (9001) here, even a projected reference
         * defined in feet, which the real library reports in its own unit.
         */
        @Implementation protected static long nativeGetUnit(long h) { return ref(new Unit(sr(h).geographic() ? 9102 : 9001)); }
        @Implementation protected static long nativeGetUnknownJSON(long h) { return ref(new Native.Dict(Native.Elem.STRING, Native.Elem.VARIANT)); }
        @Implementation protected static long nativeGetUnsupportedJSON(long h) { return ref(new Native.Dict(Native.Elem.STRING, Native.Elem.VARIANT)); }
        @Implementation protected static double nativeGetVerticalResolution(long h) { return 0; }
        @Implementation protected static double nativeGetVerticalTolerance(long h) { return 0; }
        @Implementation protected static long nativeGetVerticalUnit(long h) { return 0; }
        @Implementation protected static int nativeGetVerticalWKID(long h) { return 0; }
        @Implementation protected static boolean nativeEquals(long h, long o) { return sr(h).same(sr(o)); }
        @Implementation protected static double nativeGetConvergenceAngle(long h, long p) { return 0; }
        @Implementation protected static long nativeGetHash(long h) { SR s = sr(h); return s.wkid != 0 ? s.canonical() : s.wkt.hashCode(); }
        @Implementation protected static byte[] nativeToJSON(long h) {
            SR s = sr(h);
            return utf8(s.mercator() ? "{\"wkid\":102100,\"latestWkid\":3857}" : "{\"wkid\":" + s.wkid + "}");
        }
    }

    // ---- geometries ----

    static final int POINT = 0, ENVELOPE = 1, POLYLINE = 2, POLYGON = 3, MULTIPOINT = 4;

    abstract static class Geom extends Native.Obj {
        final SR sr;

        Geom(SR sr) {
            this.sr = sr;
        }

        abstract int type();

        /** xmin, ymin, xmax, ymax; null when empty. */
        abstract double[] box();

        abstract Geom map(SR to, Mapper f);

        boolean empty() {
            return box() == null;
        }
    }

    interface Mapper {
        double[] apply(double x, double y);
    }

    static final class Pt extends Geom {
        final double x, y, z, m;
        final boolean hasZ, hasM;

        Pt(double x, double y, SR sr) {
            this(x, y, Double.NaN, Double.NaN, false, false, sr);
        }

        Pt(double x, double y, double z, double m, boolean hasZ, boolean hasM, SR sr) {
            super(sr);
            this.x = x;
            this.y = y;
            this.z = z;
            this.m = m;
            this.hasZ = hasZ;
            this.hasM = hasM;
        }

        int type() { return POINT; }

        double[] box() { return Double.isNaN(x) || Double.isNaN(y) ? null : new double[] {x, y, x, y}; }

        Pt map(SR to, Mapper f) {
            double[] c = f.apply(x, y);
            return new Pt(c[0], c[1], z, m, hasZ, hasM, to);
        }
    }

    static final class Env extends Geom {
        final double xmin, ymin, xmax, ymax, zmin, zmax, mmin, mmax;
        final boolean hasZ, hasM;

        Env(double x1, double y1, double x2, double y2, SR sr) {
            this(x1, y1, Double.NaN, Double.NaN, x2, y2, Double.NaN, Double.NaN, false, false, sr);
        }

        /** Corners in any order; they are sorted. */
        Env(double x1, double y1, double z1, double m1, double x2, double y2, double z2, double m2, boolean hasZ, boolean hasM, SR sr) {
            super(sr);
            xmin = Math.min(x1, x2);
            xmax = Math.max(x1, x2);
            ymin = Math.min(y1, y2);
            ymax = Math.max(y1, y2);
            zmin = Math.min(z1, z2);
            zmax = Math.max(z1, z2);
            mmin = Math.min(m1, m2);
            mmax = Math.max(m1, m2);
            this.hasZ = hasZ;
            this.hasM = hasM;
        }

        int type() { return ENVELOPE; }

        double[] box() { return Double.isNaN(xmin) || Double.isNaN(ymin) ? null : new double[] {xmin, ymin, xmax, ymax}; }

        Env map(SR to, Mapper f) {
            double[] a = f.apply(xmin, ymin), b = f.apply(xmax, ymax);
            return new Env(a[0], a[1], zmin, mmin, b[0], b[1], zmax, mmax, hasZ, hasM, to);
        }

        Multi polygon() {
            List<List<Pt>> parts = new ArrayList<>();
            List<Pt> ring = new ArrayList<>();
            ring.add(new Pt(xmin, ymin, sr));
            ring.add(new Pt(xmin, ymax, sr));
            ring.add(new Pt(xmax, ymax, sr));
            ring.add(new Pt(xmax, ymin, sr));
            parts.add(ring);
            return new Multi(POLYGON, parts, sr);
        }
    }

    /** Polygon (closed rings), polyline (paths) or multipoint (one part of points). */
    static final class Multi extends Geom {
        final int type;
        final List<List<Pt>> parts;

        Multi(int type, List<List<Pt>> parts, SR sr) {
            super(sr);
            this.type = type;
            this.parts = parts;
        }

        int type() { return type; }

        double[] box() {
            double[] b = null;
            for (List<Pt> part : parts) {
                for (Pt p : part) {
                    if (b == null) b = new double[] {p.x, p.y, p.x, p.y};
                    b = new double[] {Math.min(b[0], p.x), Math.min(b[1], p.y), Math.max(b[2], p.x), Math.max(b[3], p.y)};
                }
            }
            return b;
        }

        Multi map(SR to, Mapper f) {
            List<List<Pt>> out = new ArrayList<>();
            for (List<Pt> part : parts) {
                List<Pt> q = new ArrayList<>();
                for (Pt p : part) q.add(p.map(to, f));
                out.add(q);
            }
            return new Multi(type, out, to);
        }
    }

    static Geom geom(long h) {
        return get(h);
    }

    static Env extent(Geom g) {
        if (g instanceof Env) return (Env) g;
        double[] b = g.box();
        return b == null ? new Env(Double.NaN, Double.NaN, Double.NaN, Double.NaN, g.sr) : new Env(b[0], b[1], b[2], b[3], g.sr);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreGeometry", isInAndroidSdk = false)
    public static class GeometryShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static boolean nativeEquals(long h, long o) { return same(geom(h), geom(o), 0); }
        @Implementation protected static boolean nativeEqualsWithTolerance(long h, long o, double tolerance) { return same(geom(h), geom(o), tolerance); }
        @Implementation protected static long nativeFromJSON(String json) { return ref(fromJson(json, null)); }
        @Implementation protected static long nativeFromJSONWithSpatialReference(String json, long sr) { return ref(fromJson(json, sr(sr))); }
        @Implementation protected static int nativeGetDimension(long h) { int t = geom(h).type(); return t == POINT || t == MULTIPOINT ? 0 : t == POLYLINE ? 1 : 2; }
        @Implementation protected static long nativeGetExtent(long h) { return ref(extent(geom(h))); }
        @Implementation protected static boolean nativeGetHasCurves(long h) { return false; }
        /**
         * Polygons, polylines and multipoints always report false here for M, and for Z on the
         * next line, even when their points carry those values, unlike the real library, which
         * reports what the vertices hold.
         */
        @Implementation protected static boolean nativeGetHasM(long h) { Geom g = geom(h); return g instanceof Pt ? ((Pt) g).hasM : g instanceof Env && ((Env) g).hasM; }
        @Implementation protected static boolean nativeGetHasZ(long h) { Geom g = geom(h); return g instanceof Pt ? ((Pt) g).hasZ : g instanceof Env && ((Env) g).hasZ; }
        @Implementation protected static long nativeGetHash(long h) { double[] b = geom(h).box(); return b == null ? 0 : java.util.Arrays.hashCode(b); }
        @Implementation protected static boolean nativeGetIsEmpty(long h) { return geom(h).empty(); }
        @Implementation protected static int nativeGetObjectType(long h) { return geom(h).type(); }
        @Implementation protected static long nativeGetSpatialReference(long h) { return ref(geom(h).sr); }
        @Implementation protected static long nativeGetUnknownJSON(long h) { return ref(new Native.Dict(Native.Elem.STRING, Native.Elem.VARIANT)); }
        @Implementation protected static long nativeGetUnsupportedJSON(long h) { return ref(new Native.Dict(Native.Elem.STRING, Native.Elem.VARIANT)); }
        @Implementation protected static byte[] nativeToJSON(long h) { return utf8(toJson(geom(h))); }
    }

    static boolean same(Geom a, Geom b, double tol) {
        if (a == b) return true;
        if (a == null || b == null || a.type() != b.type() || (a.sr != null) != (b.sr != null) || a.sr != null && !a.sr.same(b.sr)) return false;
        if (a instanceof Multi) {
            List<List<Pt>> p = ((Multi) a).parts, q = ((Multi) b).parts;
            if (p.size() != q.size()) return false;
            for (int i = 0; i < p.size(); i++) {
                if (p.get(i).size() != q.get(i).size()) return false;
                for (int j = 0; j < p.get(i).size(); j++) if (!same(p.get(i).get(j), q.get(i).get(j), tol)) return false;
            }
            return true;
        }
        double[] x = a.box(), y = b.box();
        if (x == null || y == null) return x == y;
        for (int i = 0; i < 4; i++) if (Math.abs(x[i] - y[i]) > tol) return false;
        return true;
    }

    /**
     * Only x and y are written, so z and m of points, envelopes and part vertices are lost in the
     * JSON, unlike the real library, which writes them and the hasZ and hasM flags when present.
     */
    static String toJson(Geom g) {
        StringBuilder s = new StringBuilder("{");
        if (g instanceof Pt) {
            Pt p = (Pt) g;
            s.append("\"x\":").append(Double.isNaN(p.x) ? "\"NaN\"" : p.x).append(",\"y\":").append(Double.isNaN(p.y) ? "\"NaN\"" : p.y);
        } else if (g instanceof Env) {
            Env e = (Env) g;
            s.append("\"xmin\":").append(e.xmin).append(",\"ymin\":").append(e.ymin).append(",\"xmax\":").append(e.xmax).append(",\"ymax\":").append(e.ymax);
        } else {
            Multi m = (Multi) g;
            s.append(m.type == POLYGON ? "\"rings\":[" : m.type == POLYLINE ? "\"paths\":[" : "\"points\":");
            for (int i = 0; i < m.parts.size(); i++) {
                if (m.type != MULTIPOINT) s.append(i > 0 ? ",[" : "[");
                for (int j = 0; j < m.parts.get(i).size(); j++) {
                    Pt p = m.parts.get(i).get(j);
                    s.append(j > 0 ? "," : "").append('[').append(p.x).append(',').append(p.y).append(']');
                }
                if (m.type != MULTIPOINT) s.append(']');
            }
            if (m.type == MULTIPOINT && m.parts.isEmpty()) s.append("[]");
            s.append(m.type == MULTIPOINT ? "" : "]");
        }
        if (g.sr != null) s.append(",\"spatialReference\":").append(new String(SpatialReferenceShadow.nativeToJSON(ref(g.sr))));
        return s.append('}').toString();
    }

    static Geom fromJson(String json, SR given) {
        // Only x and y are read from each coordinate; z and m entries and the hasZ and hasM flags
        // are ignored here, unlike the real library, which restores them.
        com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        SR sr = given;
        if (sr == null && o.has("spatialReference")) sr = sr(SpatialReferenceShadow.nativeFromJSON(o.get("spatialReference").toString()));
        if (o.has("x")) return new Pt(o.get("x").getAsDouble(), o.get("y").getAsDouble(), sr);
        if (o.has("xmin")) return new Env(o.get("xmin").getAsDouble(), o.get("ymin").getAsDouble(), o.get("xmax").getAsDouble(), o.get("ymax").getAsDouble(), sr);
        String key = o.has("rings") ? "rings" : o.has("paths") ? "paths" : "points";
        List<List<Pt>> parts = new ArrayList<>();
        com.google.gson.JsonArray a = o.getAsJsonArray(key);
        if (key.equals("points")) {
            com.google.gson.JsonArray one = new com.google.gson.JsonArray();
            one.add(a);
            a = one;
        }
        for (com.google.gson.JsonElement part : a) {
            List<Pt> q = new ArrayList<>();
            for (com.google.gson.JsonElement c : part.getAsJsonArray()) {
                q.add(new Pt(c.getAsJsonArray().get(0).getAsDouble(), c.getAsJsonArray().get(1).getAsDouble(), sr));
            }
            parts.add(q);
        }
        return new Multi(key.equals("rings") ? POLYGON : key.equals("paths") ? POLYLINE : MULTIPOINT, parts, sr);
    }

    @Implements(className = "com.sytenix.internal.jni.CorePoint", isInAndroidSdk = false)
    public static class PointShadow {
        @Implementation protected static long nativeCreateWithXY(double x, double y) { return ref(new Pt(x, y, null)); }
        @Implementation protected static long nativeCreateWithXYSpatialReference(double x, double y, long sr) { return ref(new Pt(x, y, sr(sr))); }
        @Implementation protected static long nativeCreateWithXYZ(double x, double y, double z) { return ref(new Pt(x, y, z, Double.NaN, true, false, null)); }
        @Implementation protected static long nativeCreateWithXYZSpatialReference(double x, double y, double z, long sr) { return ref(new Pt(x, y, z, Double.NaN, true, false, sr(sr))); }
        @Implementation protected static long nativeCreateWithM(double x, double y, double m) { return ref(new Pt(x, y, Double.NaN, m, false, true, null)); }
        @Implementation protected static long nativeCreateWithMSpatialReference(double x, double y, double m, long sr) { return ref(new Pt(x, y, Double.NaN, m, false, true, sr(sr))); }
        @Implementation protected static long nativeCreateWithZM(double x, double y, double z, double m) { return ref(new Pt(x, y, z, m, true, true, null)); }
        @Implementation protected static long nativeCreateWithZMSpatialReference(double x, double y, double z, double m, long sr) { return ref(new Pt(x, y, z, m, true, true, sr(sr))); }
        @Implementation protected static double nativeGetX(long h) { Pt p = get(h); return p.x; }
        @Implementation protected static double nativeGetY(long h) { Pt p = get(h); return p.y; }
        @Implementation protected static double nativeGetZ(long h) { Pt p = get(h); return p.z; }
        @Implementation protected static double nativeGetM(long h) { Pt p = get(h); return p.m; }
    }

    static Env env(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreEnvelope", isInAndroidSdk = false)
    public static class EnvelopeShadow {
        @Implementation protected static long nativeCreateWithXY(double x1, double y1, double x2, double y2) { return ref(new Env(x1, y1, x2, y2, null)); }
        @Implementation protected static long nativeCreateWithXYSpatialReference(double x1, double y1, double x2, double y2, long sr) { return ref(new Env(x1, y1, x2, y2, sr(sr))); }
        @Implementation protected static long nativeCreateWithXYZ(double x1, double y1, double z1, double x2, double y2, double z2) { return ref(new Env(x1, y1, z1, Double.NaN, x2, y2, z2, Double.NaN, true, false, null)); }
        @Implementation protected static long nativeCreateWithXYZSpatialReference(double x1, double y1, double z1, double x2, double y2, double z2, long sr) { return ref(new Env(x1, y1, z1, Double.NaN, x2, y2, z2, Double.NaN, true, false, sr(sr))); }
        @Implementation protected static long nativeCreateWithM(double x1, double y1, double m1, double x2, double y2, double m2) { return ref(new Env(x1, y1, Double.NaN, m1, x2, y2, Double.NaN, m2, false, true, null)); }
        @Implementation protected static long nativeCreateWithMSpatialReference(double x1, double y1, double m1, double x2, double y2, double m2, long sr) { return ref(new Env(x1, y1, Double.NaN, m1, x2, y2, Double.NaN, m2, false, true, sr(sr))); }
        @Implementation protected static long nativeCreateWithZM(double x1, double y1, double z1, double m1, double x2, double y2, double z2, double m2) { return ref(new Env(x1, y1, z1, m1, x2, y2, z2, m2, true, true, null)); }
        @Implementation protected static long nativeCreateWithZMSpatialReference(double x1, double y1, double z1, double m1, double x2, double y2, double z2, double m2, long sr) { return ref(new Env(x1, y1, z1, m1, x2, y2, z2, m2, true, true, sr(sr))); }
        @Implementation protected static long nativeCreateWithPoints(long min, long max) { Pt a = get(min), b = get(max); return ref(new Env(a.x, a.y, b.x, b.y, a.sr)); }
        @Implementation protected static long nativeCreateWithCenterPoint(long c, double w, double h) { Pt p = get(c); return ref(new Env(p.x - w / 2, p.y - h / 2, p.x + w / 2, p.y + h / 2, p.sr)); }
        @Implementation protected static long nativeCreateWithCenterPointAndDepth(long c, double w, double h, double d) { return nativeCreateWithCenterPoint(c, w, h); }
        @Implementation protected static long nativeGetCenter(long h) { Env e = env(h); return ref(new Pt((e.xmin + e.xmax) / 2, (e.ymin + e.ymax) / 2, e.sr)); }
        @Implementation protected static double nativeGetDepth(long h) { Env e = env(h); return e.zmax - e.zmin; }
        @Implementation protected static double nativeGetHeight(long h) { Env e = env(h); return e.ymax - e.ymin; }
        @Implementation protected static double nativeGetWidth(long h) { Env e = env(h); return e.xmax - e.xmin; }
        @Implementation protected static double nativeGetXMax(long h) { return env(h).xmax; }
        @Implementation protected static double nativeGetXMin(long h) { return env(h).xmin; }
        @Implementation protected static double nativeGetYMax(long h) { return env(h).ymax; }
        @Implementation protected static double nativeGetYMin(long h) { return env(h).ymin; }
        @Implementation protected static double nativeGetZMax(long h) { return env(h).zmax; }
        @Implementation protected static double nativeGetZMin(long h) { return env(h).zmin; }
        @Implementation protected static double nativeGetMMax(long h) { return env(h).mmax; }
        @Implementation protected static double nativeGetMMin(long h) { return env(h).mmin; }
    }

    // ---- parts: a part is a list of points; a part collection a list of parts ----

    static final class Part extends Native.Obj {
        final List<Pt> points;
        final SR sr;

        Part(List<Pt> points, SR sr) {
            this.points = points;
            this.sr = sr;
        }
    }

    static final class Parts extends Native.Obj {
        final List<List<Pt>> parts;
        final SR sr;

        Parts(List<List<Pt>> parts, SR sr) {
            this.parts = parts;
            this.sr = sr;
        }
    }

    static List<List<Pt>> copy(List<List<Pt>> parts) {
        List<List<Pt>> out = new ArrayList<>();
        for (List<Pt> p : parts) out.add(new ArrayList<>(p));
        return out;
    }

    @Implements(className = "com.sytenix.internal.jni.CoreMultipart", isInAndroidSdk = false)
    public static class MultipartShadow {
        @Implementation protected static long nativeGetParts(long h) { Multi m = get(h); return ref(new Parts(m.parts, m.sr)); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreMultipoint", isInAndroidSdk = false)
    public static class MultipointShadow {
        @Implementation protected static long nativeGetPoints(long h) { Multi m = get(h); return ref(new Part(m.parts.isEmpty() ? new ArrayList<>() : m.parts.get(0), m.sr)); }
    }

    @Implements(className = "com.sytenix.internal.jni.CorePolygon", isInAndroidSdk = false)
    public static class PolygonShadow {
        @Implementation protected static long nativeToPolyline(long h) { return ref(toPolyline(get(h))); }
    }

    static Multi toPolyline(Multi polygon) {
        List<List<Pt>> paths = copy(polygon.parts);
        for (List<Pt> p : paths) if (!p.isEmpty()) p.add(p.get(0));
        return new Multi(POLYLINE, paths, polygon.sr);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreImmutablePartCollection", isInAndroidSdk = false)
    public static class ImmutablePartCollectionShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static boolean nativeGetIsEmpty(long h) { Parts p = get(h); return p.parts.isEmpty(); }
        @Implementation protected static long nativeGetSize(long h) { Parts p = get(h); return p.parts.size(); }
        @Implementation protected static long nativeGetSpatialReference(long h) { Parts p = get(h); return ref(p.sr); }
        @Implementation protected static long nativeGetPart(long h, long i) { Parts p = get(h); return ref(new Part(p.parts.get((int) i), p.sr)); }
        @Implementation protected static long nativeIndexOf(long h, long part) { Parts p = get(h); Part q = get(part); return p.parts.indexOf(q.points); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreMutablePartCollection", isInAndroidSdk = false)
    public static class MutablePartCollectionShadow {
        @Implementation protected static long nativeCreateWithSpatialReference(long sr) { return ref(new Parts(new ArrayList<>(), sr(sr))); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static boolean nativeGetIsEmpty(long h) { Parts p = get(h); return p.parts.isEmpty(); }
        @Implementation protected static long nativeGetSize(long h) { Parts p = get(h); return p.parts.size(); }
        @Implementation protected static long nativeGetSpatialReference(long h) { Parts p = get(h); return ref(p.sr); }
        @Implementation protected static long nativeAddPart(long h, long part) { Parts p = get(h); Part q = get(part); p.parts.add(q.points); return p.parts.size() - 1; }
        @Implementation protected static long nativeGetPart(long h, long i) { Parts p = get(h); return ref(new Part(p.parts.get((int) i), p.sr)); }
        @Implementation protected static long nativeIndexOf(long h, long part) { Parts p = get(h); Part q = get(part); return p.parts.indexOf(q.points); }
        @Implementation protected static void nativeInsertPart(long h, long i, long part) { Parts p = get(h); Part q = get(part); p.parts.add((int) i, q.points); }
        @Implementation protected static void nativeRemoveAll(long h) { Parts p = get(h); p.parts.clear(); }
        @Implementation protected static void nativeRemovePart(long h, long i) { Parts p = get(h); p.parts.remove((int) i); }
        @Implementation protected static void nativeSetPart(long h, long i, long part) { Parts p = get(h); Part q = get(part); p.parts.set((int) i, q.points); }
    }

    static Pt at(Part p, long i) {
        Pt q = p.points.get((int) i);
        return new Pt(q.x, q.y, q.z, q.m, q.hasZ, q.hasM, p.sr);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreImmutablePart", isInAndroidSdk = false)
    public static class ImmutablePartShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetEndPoint(long h) { Part p = get(h); return p.points.isEmpty() ? 0 : ref(at(p, p.points.size() - 1)); }
        @Implementation protected static long nativeGetStartPoint(long h) { Part p = get(h); return p.points.isEmpty() ? 0 : ref(at(p, 0)); }
        @Implementation protected static boolean nativeGetHasCurves(long h) { return false; }
        @Implementation protected static boolean nativeGetIsEmpty(long h) { Part p = get(h); return p.points.isEmpty(); }
        @Implementation protected static long nativeGetPointCount(long h) { Part p = get(h); return p.points.size(); }
        @Implementation protected static long nativeGetSegmentCount(long h) { Part p = get(h); return Math.max(0, p.points.size() - 1); }
        @Implementation protected static long nativeGetSpatialReference(long h) { Part p = get(h); return ref(p.sr); }
        @Implementation protected static long nativeGetPoint(long h, long i) { return ref(at(get(h), i)); }
        @Implementation protected static long nativeGetPoints(long h) { return ref(get(h)); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreMutablePart", isInAndroidSdk = false)
    public static class MutablePartShadow {
        @Implementation protected static long nativeCreateWithSpatialReference(long sr) { return ref(new Part(new ArrayList<>(), sr(sr))); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetEndPoint(long h) { return ImmutablePartShadow.nativeGetEndPoint(h); }
        @Implementation protected static long nativeGetStartPoint(long h) { return ImmutablePartShadow.nativeGetStartPoint(h); }
        @Implementation protected static boolean nativeGetHasCurves(long h) { return false; }
        @Implementation protected static boolean nativeGetIsEmpty(long h) { Part p = get(h); return p.points.isEmpty(); }
        @Implementation protected static long nativeGetPointCount(long h) { Part p = get(h); return p.points.size(); }
        @Implementation protected static long nativeGetSegmentCount(long h) { Part p = get(h); return Math.max(0, p.points.size() - 1); }
        @Implementation protected static long nativeGetSpatialReference(long h) { Part p = get(h); return ref(p.sr); }
        @Implementation protected static long nativeGetPoint(long h, long i) { return ref(at(get(h), i)); }
        @Implementation protected static long nativeGetPoints(long h) { return ref(get(h)); }
        @Implementation protected static long nativeAddPoint(long h, long pt) { Part p = get(h); p.points.add(project(get(pt), p.sr)); return p.points.size() - 1; }
        @Implementation protected static long nativeAddPointXY(long h, double x, double y) { Part p = get(h); p.points.add(new Pt(x, y, p.sr)); return p.points.size() - 1; }
        @Implementation protected static long nativeAddPointXYZ(long h, double x, double y, double z) { Part p = get(h); p.points.add(new Pt(x, y, z, Double.NaN, true, false, p.sr)); return p.points.size() - 1; }
        @Implementation protected static void nativeInsertPoint(long h, long i, long pt) { Part p = get(h); p.points.add((int) i, project(get(pt), p.sr)); }
        @Implementation protected static void nativeInsertPointXY(long h, long i, double x, double y) { Part p = get(h); p.points.add((int) i, new Pt(x, y, p.sr)); }
        @Implementation protected static void nativeInsertPointXYZ(long h, long i, double x, double y, double z) { Part p = get(h); p.points.add((int) i, new Pt(x, y, z, Double.NaN, true, false, p.sr)); }
        @Implementation protected static void nativeRemoveAll(long h) { Part p = get(h); p.points.clear(); }
        @Implementation protected static void nativeRemovePoint(long h, long i) { Part p = get(h); p.points.remove((int) i); }
        @Implementation protected static void nativeSetPoint(long h, long i, long pt) { Part p = get(h); p.points.set((int) i, project(get(pt), p.sr)); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreImmutablePointCollection", isInAndroidSdk = false)
    public static class ImmutablePointCollectionShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static boolean nativeGetIsEmpty(long h) { Part p = get(h); return p.points.isEmpty(); }
        @Implementation protected static long nativeGetSize(long h) { Part p = get(h); return p.points.size(); }
        @Implementation protected static long nativeGetSpatialReference(long h) { Part p = get(h); return ref(p.sr); }
        @Implementation protected static long nativeGetPoint(long h, long i) { return ref(at(get(h), i)); }
        @Implementation protected static long nativeIndexOf(long h, long pt) {
            Part p = get(h);
            for (int i = 0; i < p.points.size(); i++) if (same(p.points.get(i), get(pt), 0)) return i;
            return -1;
        }
    }

    // ---- builders: a builder holds the geometry being built ----

    static final class Builder extends Native.Obj {
        int type;
        SR sr;
        double x = Double.NaN, y = Double.NaN, z = Double.NaN, m = Double.NaN;
        double xmin = Double.NaN, ymin = Double.NaN, xmax = Double.NaN, ymax = Double.NaN;
        Parts parts;

        Builder(int type, SR sr) {
            this.type = type;
            this.sr = sr;
            parts = new Parts(new ArrayList<>(), sr);
        }

        Builder load(Geom g) {
            if (g instanceof Pt) {
                Pt p = (Pt) g;
                x = p.x;
                y = p.y;
                z = p.z;
                m = p.m;
            } else if (g instanceof Env) {
                Env e = (Env) g;
                xmin = e.xmin;
                ymin = e.ymin;
                xmax = e.xmax;
                ymax = e.ymax;
            } else if (g instanceof Multi) {
                parts.parts.clear();
                parts.parts.addAll(copy(((Multi) g).parts));
            }
            return this;
        }

        Geom build() {
            if (type == POINT) return new Pt(x, y, z, m, !Double.isNaN(z), !Double.isNaN(m), sr);
            if (type == ENVELOPE) return new Env(xmin, ymin, xmax, ymax, sr);
            return new Multi(type, copy(parts.parts), sr);
        }

        /** Adds a point to the last part, making one if there is none; returns the point index. */
        long addPoint(Pt p) {
            if (parts.parts.isEmpty()) parts.parts.add(new ArrayList<>());
            List<Pt> last = parts.parts.get(parts.parts.size() - 1);
            last.add(p);
            return last.size() - 1;
        }
    }

    static Builder b(long h) {
        return get(h);
    }

    static long builder(int type, long sr) {
        return ref(new Builder(type, sr(sr)));
    }

    static long builderOf(int type, long g) {
        Geom geom = geom(g);
        return ref(new Builder(type, geom == null ? null : geom.sr).load(geom));
    }

    @Implements(className = "com.sytenix.internal.jni.CoreGeometryBuilder", isInAndroidSdk = false)
    public static class GeometryBuilderShadow {
        @Implementation protected static long nativeCreateFromGeometry(long g) { return builderOf(geom(g).type(), g); }
        @Implementation protected static long nativeCreateFromGeometryTypeAndSpatialReference(int type, long sr) { return builder(type, sr); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeGetExtent(long h) { return ref(extent(b(h).build())); }
        @Implementation protected static boolean nativeGetHasCurves(long h) { return false; }
        /**
         * Only point builders can report Z or M here; polygon, polyline and envelope builders
         * always give false, unlike the real builders, which follow their content.
         */
        @Implementation protected static boolean nativeGetHasM(long h) { return b(h).type == POINT && !Double.isNaN(b(h).m); }
        @Implementation protected static boolean nativeGetHasZ(long h) { return b(h).type == POINT && !Double.isNaN(b(h).z); }
        @Implementation protected static boolean nativeGetIsEmpty(long h) { return b(h).build().empty(); }
        @Implementation protected static boolean nativeGetIsSketchValid(long h) {
            Builder bl = b(h);
            int need = bl.type == POLYGON ? 3 : bl.type == POLYLINE ? 2 : 1;
            for (List<Pt> p : bl.parts.parts) if (p.size() >= need) return true;
            return bl.type == POINT || bl.type == ENVELOPE ? !bl.build().empty() : false;
        }
        @Implementation protected static int nativeGetObjectType(long h) { return b(h).type; }
        @Implementation protected static long nativeGetSpatialReference(long h) { return ref(b(h).sr); }
        @Implementation protected static void nativeReplaceGeometry(long h, long g) {
            Builder bl = b(h);
            Geom geom = geom(g);
            if (geom == null) bl.parts.parts.clear();
            else bl.load(project(geom, bl.sr));
        }
        @Implementation protected static long nativeToGeometry(long h) { return ref(b(h).build()); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreMultipartBuilder", isInAndroidSdk = false)
    public static class MultipartBuilderShadow {
        @Implementation protected static long nativeAddPoint(long h, long pt) { Builder bl = b(h); return bl.addPoint(project(get(pt), bl.sr)); }
        @Implementation protected static long nativeAddPointXY(long h, double x, double y) { Builder bl = b(h); return bl.addPoint(new Pt(x, y, bl.sr)); }
        @Implementation protected static long nativeAddPointXYZ(long h, double x, double y, double z) { Builder bl = b(h); return bl.addPoint(new Pt(x, y, z, Double.NaN, true, false, bl.sr)); }
        @Implementation protected static long nativeGetParts(long h) { return ref(b(h).parts); }
        @Implementation protected static void nativeSetParts(long h, long parts) {
            Builder bl = b(h);
            Parts p = get(parts);
            bl.parts.parts.clear();
            if (p != null) bl.parts.parts.addAll(p.parts);
        }
    }

    @Implements(className = "com.sytenix.internal.jni.CorePolygonBuilder", isInAndroidSdk = false)
    public static class PolygonBuilderShadow {
        @Implementation protected static long nativeCreateFromPolygon(long g) { return builderOf(POLYGON, g); }
        @Implementation protected static long nativeCreateFromSpatialReference(long sr) { return builder(POLYGON, sr); }
        @Implementation protected static long nativeToPolyline(long h) { return ref(toPolyline((Multi) b(h).build())); }
    }

    @Implements(className = "com.sytenix.internal.jni.CorePolylineBuilder", isInAndroidSdk = false)
    public static class PolylineBuilderShadow {
        @Implementation protected static long nativeCreateFromPolyline(long g) { return builderOf(POLYLINE, g); }
        @Implementation protected static long nativeCreateFromSpatialReference(long sr) { return builder(POLYLINE, sr); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreEnvelopeBuilder", isInAndroidSdk = false)
    public static class EnvelopeBuilderShadow {
        @Implementation protected static long nativeCreateFromEnvelope(long g) { return builderOf(ENVELOPE, g); }
        @Implementation protected static long nativeCreateFromSpatialReference(long sr) { return builder(ENVELOPE, sr); }
        @Implementation protected static long nativeCreateFromCenterPoint(long c, double w, double h) { return builderOf(ENVELOPE, EnvelopeShadow.nativeCreateWithCenterPoint(c, w, h)); }
        @Implementation protected static long nativeCreateFromCenterPointAndDepth(long c, double w, double h, double d) { return nativeCreateFromCenterPoint(c, w, h); }
        @Implementation protected static long nativeGetCenter(long h) { Builder e = b(h); return ref(new Pt((e.xmin + e.xmax) / 2, (e.ymin + e.ymax) / 2, e.sr)); }
        @Implementation protected static double nativeGetHeight(long h) { return b(h).ymax - b(h).ymin; }
        @Implementation protected static double nativeGetWidth(long h) { return b(h).xmax - b(h).xmin; }
        @Implementation protected static double nativeGetXMax(long h) { return b(h).xmax; }
        @Implementation protected static double nativeGetXMin(long h) { return b(h).xmin; }
        @Implementation protected static double nativeGetYMax(long h) { return b(h).ymax; }
        @Implementation protected static double nativeGetYMin(long h) { return b(h).ymin; }
        @Implementation protected static void nativeSetXMax(long h, double v) { b(h).xmax = v; }
        @Implementation protected static void nativeSetXMin(long h, double v) { b(h).xmin = v; }
        @Implementation protected static void nativeSetYMax(long h, double v) { b(h).ymax = v; }
        @Implementation protected static void nativeSetYMin(long h, double v) { b(h).ymin = v; }
        @Implementation protected static void nativeSetXY(long h, double x1, double y1, double x2, double y2) {
            Builder e = b(h);
            e.xmin = Math.min(x1, x2);
            e.xmax = Math.max(x1, x2);
            e.ymin = Math.min(y1, y2);
            e.ymax = Math.max(y1, y2);
        }
        @Implementation protected static void nativeCenterAt(long h, long c) {
            Builder e = b(h);
            Pt p = project(get(c), e.sr);
            nativeOffsetBy(h, p.x - (e.xmin + e.xmax) / 2, p.y - (e.ymin + e.ymax) / 2);
        }
        @Implementation protected static void nativeExpand(long h, double f) {
            Builder e = b(h);
            double cx = (e.xmin + e.xmax) / 2, cy = (e.ymin + e.ymax) / 2, w = (e.xmax - e.xmin) * f / 2, ht = (e.ymax - e.ymin) * f / 2;
            nativeSetXY(h, cx - w, cy - ht, cx + w, cy + ht);
        }
        @Implementation protected static void nativeOffsetBy(long h, double dx, double dy) { Builder e = b(h); nativeSetXY(h, e.xmin + dx, e.ymin + dy, e.xmax + dx, e.ymax + dy); }
        @Implementation protected static void nativeUnionWithEnvelope(long h, long env) { unionWith(h, project(geom(env), b(h).sr)); }
        @Implementation protected static void nativeUnionWithPoint(long h, long pt) { unionWith(h, project(geom(pt), b(h).sr)); }

        private static void unionWith(long h, Geom g) {
            Builder e = b(h);
            double[] a = g == null ? null : g.box();
            if (a == null) return;
            if (Double.isNaN(e.xmin)) nativeSetXY(h, a[0], a[1], a[2], a[3]);
            else nativeSetXY(h, Math.min(e.xmin, a[0]), Math.min(e.ymin, a[1]), Math.max(e.xmax, a[2]), Math.max(e.ymax, a[3]));
        }
    }

    @Implements(className = "com.sytenix.internal.jni.CorePointBuilder", isInAndroidSdk = false)
    public static class PointBuilderShadow {
        @Implementation protected static long nativeCreateFromPoint(long g) { return builderOf(POINT, g); }
        @Implementation protected static long nativeCreateFromSpatialReference(long sr) { return builder(POINT, sr); }
        @Implementation protected static double nativeGetX(long h) { return b(h).x; }
        @Implementation protected static double nativeGetY(long h) { return b(h).y; }
        @Implementation protected static double nativeGetZ(long h) { return b(h).z; }
        @Implementation protected static double nativeGetM(long h) { return b(h).m; }
        @Implementation protected static void nativeSetX(long h, double v) { b(h).x = v; }
        @Implementation protected static void nativeSetY(long h, double v) { b(h).y = v; }
        @Implementation protected static void nativeSetZ(long h, double v) { b(h).z = v; }
        @Implementation protected static void nativeSetM(long h, double v) { b(h).m = v; }
        @Implementation protected static void nativeSetXY(long h, double x, double y) { b(h).x = x; b(h).y = y; }
        @Implementation protected static void nativeOffsetBy(long h, double dx, double dy) { b(h).x += dx; b(h).y += dy; }
    }

    // ---- units ----

    static final class Unit extends Native.Obj {
        final int wkid;

        Unit(int wkid) {
            this.wkid = wkid;
        }

        /** Meters (linear) or radians (angular) in one unit. */
        double factor() {
            switch (wkid) {
                case 1025: return 0.001;
                case 1033: return 0.01;
                case 9002: return 0.3048;
                case 9030: return 1852;
                case 9036: return 1000;
                case 9093: return 1609.344;
                case 9096: return 0.9144;
                case 109008: return 0.0254;
                case 9101: return 1;
                case 9102: return Math.PI / 180;
                // Unlisted ids, 9001 among them, get factor 1, so any unit not named above
                // converts as if it were meters or radians, whereas the real library knows each
                // unit's own factor.
                default: return 1;
            }
        }

        String name() {
            switch (wkid) {
                case 9001: return "Meters";
                case 9036: return "Kilometers";
                case 9002: return "Feet";
                case 9093: return "Miles";
                case 9102: return "Degrees";
                case 9101: return "Radians";
                default: return "Unit " + wkid;
            }
        }
    }

    static Unit unit(long h) {
        return get(h);
    }

    @Implements(className = "com.sytenix.internal.jni.CoreUnit", isInAndroidSdk = false)
    public static class UnitShadow {
        @Implementation protected static long nativeFromWKID(int wkid) { return ref(new Unit(wkid)); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        /**
         * The abbreviation is just the first letter of the name in lower case, so meters and miles
         * both give "m" and feet gives "f", unlike the real units' abbreviations such as "ft" and
         * "mi".
         */
        @Implementation protected static byte[] nativeGetAbbreviation(long h) { return utf8(unit(h).name().substring(0, 1).toLowerCase()); }
        @Implementation protected static byte[] nativeGetDisplayName(long h) { return utf8(unit(h).name()); }
        @Implementation protected static byte[] nativeGetName(long h) { return utf8(unit(h).name()); }
        @Implementation protected static byte[] nativeGetPluralDisplayName(long h) { return utf8(unit(h).name()); }
        @Implementation protected static int nativeGetObjectType(long h) { int w = unit(h).wkid; return w >= 9101 && w <= 9105 ? 1 : 0; }
        @Implementation protected static int nativeGetWKID(long h) { return unit(h).wkid; }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreLinearUnit", isInAndroidSdk = false)
    public static class LinearUnitShadow {
        @Implementation protected static long nativeCreate(int id) { return ref(new Unit(id)); }
        @Implementation protected static int nativeGetLinearUnitId(long h) { return unit(h).wkid; }
        @Implementation protected static double nativeConvertFrom(long h, long other, double v) { return v * unit(other).factor() / unit(h).factor(); }
        @Implementation protected static double nativeConvertTo(long h, long other, double v) { return v * unit(h).factor() / unit(other).factor(); }
        @Implementation protected static double nativeFromMeters(long h, double v) { return v / unit(h).factor(); }
        @Implementation protected static double nativeToMeters(long h, double v) { return v * unit(h).factor(); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreAngularUnit", isInAndroidSdk = false)
    public static class AngularUnitShadow {
        @Implementation protected static long nativeCreate(int id) { return ref(new Unit(id)); }
        @Implementation protected static int nativeGetAngularUnitId(long h) { return unit(h).wkid; }
        @Implementation protected static double nativeConvertFrom(long h, long other, double v) { return v * unit(other).factor() / unit(h).factor(); }
        @Implementation protected static double nativeConvertTo(long h, long other, double v) { return v * unit(h).factor() / unit(other).factor(); }
        @Implementation protected static double nativeFromRadians(long h, double v) { return v / unit(h).factor(); }
        @Implementation protected static double nativeToRadians(long h, double v) { return v * unit(h).factor(); }
    }

    // ---- projection and the geometry engine ----

    static double[] toMercator(double lon, double lat) {
        double la = Math.max(-85.0511287798, Math.min(85.0511287798, lat));
        return new double[] {Math.toRadians(lon) * R, Math.log(Math.tan(Math.PI / 4 + Math.toRadians(la) / 2)) * R};
    }

    static double[] toWgs84(double x, double y) {
        return new double[] {Math.toDegrees(x / R), Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2)};
    }

    /** g in the reference to; g itself when either reference is missing or they are the same; null when unknown. */
    @SuppressWarnings("unchecked")
    static <G extends Geom> G project(G g, SR to) {
        if (g == null || to == null || g.sr == null || g.sr.same(to)) return g;
        if (g.sr.geographic() && to.mercator()) return (G) g.map(to, Geometry::toMercator);
        if (g.sr.mercator() && to.geographic()) return (G) g.map(to, Geometry::toWgs84);
        // Any pair other than WGS84 and Web Mercator yields null here, whereas the real engine
        // projects between any supported references; also only vertices are mapped, so an envelope
        // keeps just its two projected corners.
        return null;
    }

    static long bufferOf(Geom g, double d) {
        if (g == null || g.empty()) return 0;
        List<List<Pt>> parts = new ArrayList<>();
        if (g instanceof Pt && d <= 0) return ref(new Multi(POLYGON, parts, g.sr));
        if (g instanceof Pt) {
            Pt p = (Pt) g;
            List<Pt> ring = new ArrayList<>();
            for (int i = 0; i < 64; i++) {
                double a = -2 * Math.PI * i / 64;
                ring.add(new Pt(p.x + d * Math.cos(a), p.y + d * Math.sin(a), g.sr));
            }
            parts.add(ring);
        } else {
            double[] b = g.box();
            // A non-point is buffered to its box grown by d on every side with square corners, not
            // the rounded outline that follows its edges as the real engine returns; a negative d
            // larger than half the box flips the corners, which Env then sorts, so a 0..2 box with
            // d = -3 becomes -1..3 instead of empty.
            parts.add(new Env(b[0] - d, b[1] - d, b[2] + d, b[3] + d, g.sr).polygon().parts.get(0));
        }
        return ref(new Multi(POLYGON, parts, g.sr));
    }

    /** Whether point (x, y) lies inside the rings (even-odd rule). */
    static boolean inside(List<List<Pt>> rings, double x, double y) {
        boolean in = false;
        for (List<Pt> r : rings) {
            for (int i = 0, j = r.size() - 1; i < r.size(); j = i++) {
                Pt a = r.get(i), c = r.get(j);
                if ((a.y > y) != (c.y > y) && x < (c.x - a.x) * (y - a.y) / (c.y - a.y) + a.x) in = !in;
            }
        }
        return in;
    }

    static double segDist(double px, double py, Pt a, Pt b) {
        double dx = b.x - a.x, dy = b.y - a.y, len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - a.x) * dx + (py - a.y) * dy) / len));
        return Math.hypot(px - a.x - t * dx, py - a.y - t * dy);
    }

    /** Planar distance from (x, y) to g, 0 inside an area. */
    static double distanceTo(Geom g, double x, double y) {
        if (g instanceof Pt) return Math.hypot(((Pt) g).x - x, ((Pt) g).y - y);
        Multi m = g instanceof Env ? ((Env) g).polygon() : (Multi) g;
        if (m.type == POLYGON && inside(m.parts, x, y)) return 0;
        double best = Double.POSITIVE_INFINITY;
        for (List<Pt> part : m.parts) {
            int n = part.size();
            if (m.type == MULTIPOINT || n == 1) {
                for (Pt p : part) best = Math.min(best, Math.hypot(p.x - x, p.y - y));
                continue;
            }
            for (int i = 0; i + 1 < n; i++) best = Math.min(best, segDist(x, y, part.get(i), part.get(i + 1)));
            if (m.type == POLYGON && n > 2) best = Math.min(best, segDist(x, y, part.get(n - 1), part.get(0)));
        }
        return best;
    }

    static double[] box(long h) {
        Geom g = geom(h);
        return g == null ? null : g.box();
    }

    /** The second geometry's box in the first one's reference. */
    static double[][] boxes(long h1, long h2) {
        Geom a = geom(h1), b = geom(h2);
        if (a == null || b == null) return null;
        Geom c = project(b, a.sr);
        double[] x = a.box(), y = c == null ? null : c.box();
        return x == null || y == null ? null : new double[][] {x, y};
    }

    static boolean intersects(double[] a, double[] b) {
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    static boolean contains(double[] a, double[] b) {
        return a[0] <= b[0] && a[1] <= b[1] && a[2] >= b[2] && a[3] >= b[3];
    }

    @Implements(className = "com.sytenix.internal.jni.CoreGeometryEngine", isInAndroidSdk = false)
    public static class GeometryEngineShadow {
        @Implementation protected static long nativeProject(long g, long sr) { return ref(project(geom(g), sr(sr))); }
        @Implementation protected static long nativeBuffer(long g, double d) { return bufferOf(geom(g), d); }
        @Implementation protected static long nativeBufferGeodetic(long g, double d, long unit, double maxDeviation, int curveType) {
            Geom geom = geom(g);
            if (geom == null || geom.sr == null) return 0;
            double meters = unit == 0 ? d : d * Geometry.unit(unit).factor();
            // Meters become a planar radius here, degrees through R for a geographic reference or
            // divided by the cosine of latitude for a Web Mercator point, so 1000 m at latitude 60
            // gives 2000 map units; maxDeviation and curveType are ignored, unlike the real
            // engine, which builds the outline from geodesic distances.
            if (geom.sr.mercator() && geom instanceof Pt) meters /= Math.cos(Math.toRadians(toWgs84(((Pt) geom).x, ((Pt) geom).y)[1]));
            double dist = geom.sr.geographic() ? Math.toDegrees(meters / R) : meters;
            return bufferOf(geom, dist);
        }
        @Implementation protected static long nativeCombineExtents(long g1, long g2) {
            double[][] b = boxes(g1, g2);
            if (b == null) return 0;
            return ref(new Env(Math.min(b[0][0], b[1][0]), Math.min(b[0][1], b[1][1]), Math.max(b[0][2], b[1][2]), Math.max(b[0][3], b[1][3]), geom(g1).sr));
        }
        /**
         * All relations here compare only the two bounding boxes after projecting the second into
         * the first's reference, so a point in the empty notch of an L-shaped polygon's box counts
         * as intersecting and contained, whereas the real engine tests the actual shapes; empty or
         * unprojectable input gives false here and therefore true for disjoint.
         */
        @Implementation protected static boolean nativeIntersects(long g1, long g2) { double[][] b = boxes(g1, g2); return b != null && intersects(b[0], b[1]); }
        @Implementation protected static boolean nativeDisjoint(long g1, long g2) { return !nativeIntersects(g1, g2); }
        @Implementation protected static boolean nativeContains(long g1, long g2) { double[][] b = boxes(g1, g2); return b != null && contains(b[0], b[1]); }
        @Implementation protected static boolean nativeWithin(long g1, long g2) { return nativeContains(g2, g1); }
        @Implementation protected static boolean nativeOverlaps(long g1, long g2) {
            double[][] b = boxes(g1, g2);
            return b != null && intersects(b[0], b[1]) && !contains(b[0], b[1]) && !contains(b[1], b[0]);
        }
        @Implementation protected static boolean nativeEquals(long g1, long g2) { return same(geom(g1), geom(g2), 0); }
        /**
         * The result is always the envelope where the two boxes overlap, whatever the input types,
         * not the true geometric intersection the real engine returns; boxes that only touch give
         * a zero-width envelope.
         */
        @Implementation protected static long nativeIntersection(long g1, long g2) {
            double[][] b = boxes(g1, g2);
            if (b == null || !intersects(b[0], b[1])) return 0;
            return ref(new Env(Math.max(b[0][0], b[1][0]), Math.max(b[0][1], b[1][1]), Math.min(b[0][2], b[1][2]), Math.min(b[0][3], b[1][3]), geom(g1).sr));
        }
        @Implementation protected static long nativeClip(long g, long env) { return nativeIntersection(g, env); }
        @Implementation protected static double nativeDistance(long g1, long g2) {
            Geom a = geom(g1), b = project(geom(g2), geom(g1).sr);
            if (b instanceof Pt) return distanceTo(a, ((Pt) b).x, ((Pt) b).y);
            if (a instanceof Pt) return distanceTo(b, ((Pt) a).x, ((Pt) a).y);
            double[][] x = boxes(g1, g2);
            // For two non-point geometries the distance is the gap between their boxes, 0 as soon
            // as the boxes overlap, whereas the real engine measures between the shapes
            // themselves.
            return x == null ? Double.NaN : Math.max(0, Math.max(Math.max(x[0][0] - x[1][2], x[1][0] - x[0][2]), Math.max(x[0][1] - x[1][3], x[1][1] - x[0][3])));
        }
        @Implementation protected static double nativeArea(long g) {
            Geom geom = geom(g);
            Multi m = geom instanceof Env ? ((Env) geom).polygon() : geom instanceof Multi ? (Multi) geom : null;
            if (m == null || m.type != POLYGON) return 0;
            double a = 0;
            for (List<Pt> r : m.parts) for (int i = 0, j = r.size() - 1; i < r.size(); j = i++) a += (r.get(j).x + r.get(i).x) * (r.get(j).y - r.get(i).y);
            return a / 2;
        }
        @Implementation protected static double nativeLength(long g) {
            Geom geom = geom(g);
            Multi m = geom instanceof Env ? ((Env) geom).polygon() : geom instanceof Multi ? (Multi) geom : null;
            if (m == null || m.type == MULTIPOINT) return 0;
            double len = 0;
            for (List<Pt> r : m.parts) {
                for (int i = 0; i + 1 < r.size(); i++) len += Math.hypot(r.get(i + 1).x - r.get(i).x, r.get(i + 1).y - r.get(i).y);
                if (m.type == POLYGON && r.size() > 2) len += Math.hypot(r.get(0).x - r.get(r.size() - 1).x, r.get(0).y - r.get(r.size() - 1).y);
            }
            return len;
        }
        /**
         * The label point is the box center, which for an L- or C-shaped polygon can lie outside
         * it, unlike the real engine, which places the label point inside the polygon.
         */
        @Implementation protected static long nativeLabelPoint(long g) { double[] b = box(g); return b == null ? 0 : ref(new Pt((b[0] + b[2]) / 2, (b[1] + b[3]) / 2, geom(g).sr)); }
        /**
         * The geometry comes back unchanged and the next method always reports simple, unlike the
         * real engine, which repairs ring order and self-intersections and reports whether that
         * was needed.
         */
        @Implementation protected static long nativeSimplify(long g) { return ref(geom(g)); }
        @Implementation protected static boolean nativeIsSimple(long g) { return true; }
        /**
         * The geometry comes back unchanged here, whereas the real engine wraps coordinates that
         * run past the antimeridian back into the world's range.
         */
        @Implementation protected static long nativeNormalizeCentralMeridian(long g) { return ref(geom(g)); }
        @Implementation protected static long nativeMove(long g, double dx, double dy) { Geom geom = geom(g); return geom == null ? 0 : ref(geom.map(geom.sr, (x, y) -> new double[] {x + dx, y + dy})); }
    }
}
