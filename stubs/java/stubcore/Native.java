/*
 * Stand-in for the map SDK's native core library (runtimecore), base part: the handle table, the
 * weak references the JNI wrappers register for their callbacks, the callback calls, and the core's
 * own value types (element, vector, dictionary, array, task, error, date-time) with the shadows of
 * JniHelper, CoreElement, CoreVector, CoreDictionary, CoreArray, CoreArrayBuilder, CoreTask,
 * CoreError and CoreDateTime. Under Robolectric com.sytenix is instrumented, so its native methods
 * go to these shadows (listed in src/test/resources/robolectric.properties); nothing is drawn.
 * A handle is a number standing for one Java object here; every getter hands out a new handle, the
 * wrapper's nativeDestroy drops only that handle.
 */
package stubcore;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Maps numeric handles to Java objects in one shared table so that Robolectric shadows can stand
 * in for the core's native methods. ref stores an object under a fresh number from NEXT, get looks
 * it up and free drops it; a handle that was freed or never stored reads as null. Callbacks go
 * through a second table of weak references to wrappers. For each event name, an Obj keeps
 * registration ids that point at those helper handles. fire then uses reflection to call the first
 * on<Event> method with a matching argument count, and skips wrappers that have already been
 * collected.
 */
public final class Native {
    private Native() {}

    static final AtomicLong NEXT = new AtomicLong(1000);
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final Map<Long, WeakReference<Object>> HELPERS = new ConcurrentHashMap<>();

    /** A new handle for o (0 for null). */
    static long ref(Object o) {
        if (o == null) return 0;
        long h = NEXT.incrementAndGet();
        HANDLES.put(h, o);
        return h;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long h) {
        return h == 0 ? null : (T) HANDLES.get(h);
    }

    static void free(long h) {
        HANDLES.remove(h);
    }

    static byte[] utf8(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    /** A native object: an instance id, simple properties and the callbacks registered on it. */
    public static class Obj {
        final long id = NEXT.incrementAndGet();
        final Map<String, Object> p = Collections.synchronizedMap(new HashMap<>());
        private final Map<String, Map<Long, Long>> callbacks = new ConcurrentHashMap<>();

        Obj set(String k, Object v) {
            p.put(k, v);
            return this;
        }

        @SuppressWarnings("unchecked")
        <T> T get(String k, T dflt) {
            Object v = p.get(k);
            return v == null && !p.containsKey(k) ? dflt : (T) v;
        }

        /** Registers the wrapper behind helper for event; one registration per wrapper and event. */
        long listen(String event, long helper) {
            Map<Long, Long> m = callbacks.computeIfAbsent(event, e -> new ConcurrentHashMap<>());
            m.values().removeIf(x -> x == helper);
            long reg = NEXT.incrementAndGet();
            m.put(reg, helper);
            return reg;
        }

        void unlisten(long reg) {
            for (Map<Long, Long> m : callbacks.values()) m.remove(reg);
        }

        /** Calls on<event>(args) on every live wrapper registered for event, args made anew for each. */
        void fire(String event, Supplier<Object[]> args) {
            Map<Long, Long> m = callbacks.get(event);
            if (m == null) return;
            for (Long helper : new ArrayList<>(m.values())) call(helper, "on" + event, args.get());
        }

        boolean hasListeners(String event) {
            Map<Long, Long> m = callbacks.get(event);
            return m != null && !m.isEmpty();
        }
    }

    static final Object[] NO_ARGS = new Object[0];

    static void call(long helper, String method, Object[] args) {
        WeakReference<Object> w = HELPERS.get(helper);
        Object target = w == null ? null : w.get();
        if (target == null) return;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target, args);
                    } catch (ReflectiveOperationException e) {
                        Throwable t = e.getCause() != null ? e.getCause() : e;
                        if (t instanceof RuntimeException) throw (RuntimeException) t;
                        if (t instanceof Error) throw (Error) t;
                        throw new IllegalStateException(t);
                    }
                    return;
                }
            }
        }
    }

    @Implements(className = "com.sytenix.internal.jni.JniHelper", isInAndroidSdk = false)
    public static class JniHelperShadow {
        @Implementation
        protected static long nativeCreateWeakGlobalReferenceHelper(Object object) {
            long h = NEXT.incrementAndGet();
            HELPERS.put(h, new WeakReference<>(object));
            return h;
        }

        @Implementation
        protected static void nativeDestroyWeakGlobalReferenceHelper(long helper) {
            HELPERS.remove(helper);
        }
    }

    // ---- errors and tasks ----

    /** Error domains and codes as the core reports them. */
    static final int DOMAIN_RUNTIME = 0, DOMAIN_SERVER = 1;

    static final class Err extends Obj {
        final int domain, code;
        final String message, detail;

        Err(int domain, int code, String message, String detail) {
            this.domain = domain;
            this.code = code;
            this.message = message;
            this.detail = detail;
        }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreError", isInAndroidSdk = false)
    public static class ErrorShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static int nativeGetCode(long h) { Err e = get(h); return e.code; }
        @Implementation protected static int nativeGetDomain(long h) { Err e = get(h); return e.domain; }
        @Implementation protected static byte[] nativeGetMessage(long h) { Err e = get(h); return utf8(e.message); }
        @Implementation protected static byte[] nativeGetAdditionalMessage(long h) { Err e = get(h); return utf8(e.detail == null ? "" : e.detail); }
        @Implementation protected static long nativeGetAdditionalInformation(long h) { return ref(new Dict(Elem.STRING, Elem.VARIANT)); }
        @Implementation protected static long nativeGetUnderlyingError(long h) { return 0; }
        @Implementation protected static Object nativeGetUserDefinedFailure(long h) { Err e = get(h); return e.get("failure", null); }
    }

    /** An asynchronous result; done when complete or fail has run. */
    static final class Task extends Obj {
        volatile boolean done, canceled;
        Elem result;
        Err error;

        static Task completed(Elem result) {
            Task t = new Task();
            t.complete(result);
            return t;
        }

        void complete(Elem r) {
            synchronized (this) {
                if (done) return;
                result = r;
                done = true;
            }
            fire("TaskCompleted", () -> NO_ARGS);
        }

        void fail(Err e) {
            synchronized (this) {
                if (done) return;
                error = e;
                done = true;
            }
            fire("TaskCompleted", () -> NO_ARGS);
        }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreTask", isInAndroidSdk = false)
    public static class TaskShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static boolean nativeCancel(long h) {
            Task t = get(h);
            if (t.done) return false;
            t.canceled = true;
            t.fail(new Err(DOMAIN_RUNTIME, 17, "Operation canceled.", null));
            return true;
        }
        @Implementation protected static long nativeGet(long h) { Task t = get(h); return ref(t.result == null ? new Elem(Elem.NONE, null) : t.result.copy()); }
        @Implementation protected static long nativeGetError(long h) { Task t = get(h); return ref(t.error); }
        @Implementation protected static boolean nativeIsCanceled(long h) { Task t = get(h); return t.canceled; }
        @Implementation protected static boolean nativeIsDone(long h) { Task t = get(h); return t.done; }
        @Implementation protected static int nativeWait(long h) { Task t = get(h); return t.canceled ? 1 : t.done ? 0 : 2; }
        @Implementation protected static void nativeDestroyTaskTaskCompletedCallback(long h, long reg) { Task t = get(h); if (t != null) t.unlisten(reg); }
        @Implementation protected static long nativeSetTaskCompletedCallback(long h, long helper) {
            Task t = get(h);
            long reg = t.listen("TaskCompleted", helper);
            if (t.done) call(helper, "onTaskCompleted", NO_ARGS);
            return reg;
        }
    }

    // ---- elements, vectors, dictionaries, arrays ----

    /** A variant value: its element type (CoreElementType) and the Java value or model object. */
    static final class Elem {
        static final int NONE = -1, ARRAY = 4, BOOL = 9, COLOR = 17, DATETIME = 19, DICTIONARY = 20, FLOAT32 = 42,
                FLOAT64 = 43, GEOMETRY = 50, GRAPHIC = 53, GRAPHICSOVERLAY = 54, GUID = 55, IDENTIFYGRAPHICSOVERLAYRESULT = 56,
                IMAGE = 59, INT16 = 61, INT32 = 62, INT64 = 63, INT8 = 64, LAYER = 70, LEVELOFDETAIL = 72, MAP = 76,
                STRING = 105, SYMBOL = 108, UINT16 = 118, UINT32 = 119, UINT64 = 120, UINT8 = 121, VARIANT = 123,
                VECTOR = 124, ERROR = 141, SPATIALREFERENCE = 163, LOCATION = 197, ARCGISCREDENTIAL = 283, CLIENTREFERENCE = 282;
        int type;
        Object v;

        Elem(int type, Object v) {
            this.type = type;
            this.v = v;
        }

        Elem copy() {
            return new Elem(type, v);
        }

        long handleOf() {
            return ref(v);
        }

        double num() {
            return v instanceof Number ? ((Number) v).doubleValue() : v instanceof Boolean ? ((Boolean) v ? 1 : 0) : 0;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Elem)) return false;
            Object w = ((Elem) o).v;
            if (v instanceof Number && w instanceof Number && !(v instanceof Double || v instanceof Float)
                    && !(w instanceof Double || w instanceof Float)) {
                return ((Number) v).longValue() == ((Number) w).longValue();
            }
            return v == null ? w == null : v.equals(w);
        }

        @Override
        public int hashCode() {
            return v == null ? 0 : v instanceof Number && !(v instanceof Double || v instanceof Float)
                    ? Long.hashCode(((Number) v).longValue()) : v.hashCode();
        }
    }

    static long elem(int type, Object v) {
        return ref(new Elem(type, v));
    }

    static Elem el(long h) {
        return get(h);
    }

    /** The object an element handle holds, as a handle of its own. */
    static long value(long h) {
        Elem e = get(h);
        return e == null ? 0 : e.handleOf();
    }

    @Implements(className = "com.sytenix.internal.jni.CoreElement", isInAndroidSdk = false)
    public static class ElementShadow {
        @Implementation protected static long nativeCreate() { return elem(Elem.NONE, null); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static void nativeClear(long h) { Elem e = get(h); e.type = Elem.NONE; e.v = null; }
        @Implementation protected static boolean nativeEquals(long h, long o) { return el(h).equals(el(o)); }
        @Implementation protected static boolean nativeIsEmpty(long h) { return el(h).type == Elem.NONE; }
        @Implementation protected static int nativeGetObjectType(long h) { return el(h).type; }

        @Implementation protected static long nativeFromString(String v) { return elem(Elem.STRING, v); }
        @Implementation protected static long nativeFromBool(boolean v) { return elem(Elem.BOOL, v); }
        @Implementation protected static long nativeFromInt8(byte v) { return elem(Elem.INT8, v); }
        @Implementation protected static long nativeFromInt16(short v) { return elem(Elem.INT16, v); }
        @Implementation protected static long nativeFromInt32(int v) { return elem(Elem.INT32, v); }
        @Implementation protected static long nativeFromInt64(long v) { return elem(Elem.INT64, v); }
        @Implementation protected static long nativeFromUInt8(short v) { return elem(Elem.UINT8, v); }
        @Implementation protected static long nativeFromUInt16(int v) { return elem(Elem.UINT16, v); }
        @Implementation protected static long nativeFromUInt32(long v) { return elem(Elem.UINT32, v); }
        @Implementation protected static long nativeFromUInt64(long v) { return elem(Elem.UINT64, v); }
        @Implementation protected static long nativeFromFloat32(float v) { return elem(Elem.FLOAT32, v); }
        @Implementation protected static long nativeFromFloat64(double v) { return elem(Elem.FLOAT64, v); }
        @Implementation protected static long nativeFromClientReference(Object v) { return elem(Elem.CLIENTREFERENCE, v); }
        @Implementation protected static long nativeFromArray(long h) { return elem(Elem.ARRAY, get(h)); }
        @Implementation protected static long nativeFromVector(long h) { return elem(Elem.VECTOR, get(h)); }
        @Implementation protected static long nativeFromDictionary(long h) { return elem(Elem.DICTIONARY, get(h)); }
        @Implementation protected static long nativeFromGeometry(long h) { return elem(Elem.GEOMETRY, get(h)); }
        @Implementation protected static long nativeFromSpatialReference(long h) { return elem(Elem.SPATIALREFERENCE, get(h)); }
        @Implementation protected static long nativeFromGraphic(long h) { return elem(Elem.GRAPHIC, get(h)); }
        @Implementation protected static long nativeFromGraphicsOverlay(long h) { return elem(Elem.GRAPHICSOVERLAY, get(h)); }
        @Implementation protected static long nativeFromIdentifyGraphicsOverlayResult(long h) { return elem(Elem.IDENTIFYGRAPHICSOVERLAYRESULT, get(h)); }
        @Implementation protected static long nativeFromLayer(long h) { return elem(Elem.LAYER, get(h)); }
        @Implementation protected static long nativeFromLevelOfDetail(long h) { return elem(Elem.LEVELOFDETAIL, get(h)); }
        @Implementation protected static long nativeFromMap(long h) { return elem(Elem.MAP, get(h)); }
        @Implementation protected static long nativeFromSymbol(long h) { return elem(Elem.SYMBOL, get(h)); }
        @Implementation protected static long nativeFromColor(long h) { return elem(Elem.COLOR, get(h)); }
        @Implementation protected static long nativeFromImage(long h) { return elem(Elem.IMAGE, get(h)); }
        @Implementation protected static long nativeFromLocation(long h) { return elem(Elem.LOCATION, get(h)); }
        @Implementation protected static long nativeFromDateTime(long h) { return elem(Elem.DATETIME, get(h)); }
        @Implementation protected static long nativeFromGUID(long h) { return elem(Elem.GUID, get(h)); }
        @Implementation protected static long nativeFromError(long h) { return elem(Elem.ERROR, get(h)); }
        @Implementation protected static long nativeFromArcGISCredential(long h) { return elem(Elem.ARCGISCREDENTIAL, get(h)); }

        @Implementation protected static byte[] nativeGetValueAsString(long h) { Object v = el(h).v; return utf8(v == null ? null : v.toString()); }
        @Implementation protected static boolean nativeGetValueAsBool(long h) { Object v = el(h).v; return v instanceof Boolean ? (Boolean) v : el(h).num() != 0; }
        @Implementation protected static byte nativeGetValueAsInt8(long h) { return (byte) el(h).num(); }
        @Implementation protected static short nativeGetValueAsInt16(long h) { return (short) el(h).num(); }
        @Implementation protected static int nativeGetValueAsInt32(long h) { return (int) el(h).num(); }
        @Implementation protected static long nativeGetValueAsInt64(long h) { Object v = el(h).v; return v instanceof Long ? (Long) v : (long) el(h).num(); }
        @Implementation protected static short nativeGetValueAsUInt8(long h) { return (short) el(h).num(); }
        @Implementation protected static int nativeGetValueAsUInt16(long h) { return (int) el(h).num(); }
        @Implementation protected static long nativeGetValueAsUInt32(long h) { return (long) el(h).num(); }
        @Implementation protected static long nativeGetValueAsUInt64(long h) { Object v = el(h).v; return v instanceof Long ? (Long) v : (long) el(h).num(); }
        @Implementation protected static float nativeGetValueAsFloat32(long h) { return (float) el(h).num(); }
        @Implementation protected static double nativeGetValueAsFloat64(long h) { return el(h).num(); }
        @Implementation protected static Object nativeGetValueAsClientReference(long h) { return el(h).v; }
        @Implementation protected static long nativeGetValueAsArray(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsVector(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsDictionary(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsGeometry(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsSpatialReference(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsGraphic(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsGraphicsOverlay(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsIdentifyGraphicsOverlayResult(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsLayer(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsLevelOfDetail(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsMap(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsSymbol(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsColor(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsImage(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsLocation(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsDateTime(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsGUID(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsError(long h) { return value(h); }
        @Implementation protected static long nativeGetValueAsArcGISCredential(long h) { return value(h); }

        @Implementation protected static void nativeSetValueFromString(long h, String v) { set(h, Elem.STRING, v); }
        @Implementation protected static void nativeSetValueFromBool(long h, boolean v) { set(h, Elem.BOOL, v); }
        @Implementation protected static void nativeSetValueFromInt32(long h, int v) { set(h, Elem.INT32, v); }
        @Implementation protected static void nativeSetValueFromInt64(long h, long v) { set(h, Elem.INT64, v); }
        @Implementation protected static void nativeSetValueFromFloat64(long h, double v) { set(h, Elem.FLOAT64, v); }
        @Implementation protected static void nativeSetValueFromClientReference(long h, Object v) { set(h, Elem.CLIENTREFERENCE, v); }

        private static void set(long h, int type, Object v) {
            Elem e = get(h);
            e.type = type;
            e.v = v;
        }
    }

    /** The element type a model object is stored as in a variant collection. */
    static int typeOf(Object v) {
        if (v instanceof String) return Elem.STRING;
        if (v instanceof Boolean) return Elem.BOOL;
        if (v instanceof Integer) return Elem.INT32;
        if (v instanceof Long) return Elem.INT64;
        if (v instanceof Double) return Elem.FLOAT64;
        if (v instanceof Float) return Elem.FLOAT32;
        if (v instanceof Short) return Elem.INT16;
        if (v instanceof Byte) return Elem.INT8;
        if (v instanceof Geometry.Geom) return Elem.GEOMETRY;
        if (v instanceof Vec) return Elem.VECTOR;
        if (v instanceof Dict) return Elem.DICTIONARY;
        if (v instanceof Arr) return Elem.ARRAY;
        return Elem.NONE;
    }

    /** A core vector (a mutable list owned by a core object) with its added/removed callbacks. */
    static class Vec extends Obj {
        final int type;
        final List<Elem> items = Collections.synchronizedList(new ArrayList<>());
        /** Called with the value after an add and after a remove, for owners that follow their lists. */
        java.util.function.Consumer<Object> onAdd = v -> {}, onRemove = v -> {};

        Vec(int type) {
            this.type = type;
        }

        void insert(int index, Elem e) {
            Elem c = e.copy();
            items.add(index, c);
            onAdd.accept(c.v);
            fire("ElementAdded", () -> new Object[] {(long) index, ref(c.copy())});
        }

        void add(Object v) {
            insert(items.size(), new Elem(type == Elem.VARIANT ? typeOf(v) : type, v));
        }

        void remove(int index) {
            Elem c = items.remove(index);
            onRemove.accept(c.v);
            fire("ElementRemoved", () -> new Object[] {(long) index, ref(c.copy())});
        }

        /** The values, in order, of the given class. */
        <T> List<T> values(Class<T> c) {
            List<T> out = new ArrayList<>();
            synchronized (items) {
                for (Elem e : items) if (c.isInstance(e.v)) out.add(c.cast(e.v));
            }
            return out;
        }
    }

    static int indexOf(List<Elem> items, Elem e) {
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).v == e.v || items.get(i).equals(e)) return i;
            }
        }
        return -1;
    }

    @Implements(className = "com.sytenix.internal.jni.CoreVector", isInAndroidSdk = false)
    public static class VectorShadow {
        @Implementation protected static long nativeCreate(int type) { return ref(new Vec(type)); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeNpos() { return -1; }
        @Implementation protected static long nativeGetSize(long h) { Vec v = get(h); return v.items.size(); }
        @Implementation protected static int nativeGetValueType(long h) { Vec v = get(h); return v.type; }
        @Implementation protected static long nativeAdd(long h, long x) { Vec v = get(h); v.insert(v.items.size(), el(x)); return v.items.size() - 1; }
        @Implementation protected static long nativeAddArray(long h, long other) {
            Vec v = get(h);
            Obj o = get(other);
            for (Elem e : o instanceof Vec ? new ArrayList<>(((Vec) o).items) : ((Arr) o).items) v.insert(v.items.size(), e);
            return v.items.size();
        }
        @Implementation protected static long nativeAt(long h, long i) { Vec v = get(h); return ref(v.items.get((int) i).copy()); }
        @Implementation protected static boolean nativeContains(long h, long x) { Vec v = get(h); return indexOf(v.items, el(x)) >= 0; }
        @Implementation protected static boolean nativeEquals(long h, long o) { return get(h) == get(o); }
        @Implementation protected static long nativeFirst(long h) { Vec v = get(h); return v.items.isEmpty() ? 0 : ref(v.items.get(0).copy()); }
        @Implementation protected static long nativeLast(long h) { Vec v = get(h); return v.items.isEmpty() ? 0 : ref(v.items.get(v.items.size() - 1).copy()); }
        @Implementation protected static long nativeIndexOf(long h, long x) { Vec v = get(h); return indexOf(v.items, el(x)); }
        @Implementation protected static void nativeInsert(long h, long i, long x) { Vec v = get(h); v.insert((int) i, el(x)); }
        @Implementation protected static boolean nativeIsEmpty(long h) { Vec v = get(h); return v.items.isEmpty(); }
        @Implementation protected static void nativeMove(long h, long from, long to) {
            Vec v = get(h);
            Elem e = v.items.get((int) from);
            v.remove((int) from);
            v.insert((int) to, e);
        }
        @Implementation protected static void nativeRemove(long h, long i) { Vec v = get(h); v.remove((int) i); }
        @Implementation protected static void nativeRemoveAll(long h) { Vec v = get(h); for (int i = v.items.size() - 1; i >= 0; i--) v.remove(i); }
        @Implementation protected static long nativeSetElementAddedCallback(long h, long helper) { Vec v = get(h); return v.listen("ElementAdded", helper); }
        @Implementation protected static long nativeSetElementRemovedCallback(long h, long helper) { Vec v = get(h); return v.listen("ElementRemoved", helper); }
        @Implementation protected static void nativeDestroyVectorElementAddedCallback(long h, long reg) { Vec v = get(h); if (v != null) v.unlisten(reg); }
        @Implementation protected static void nativeDestroyVectorElementRemovedCallback(long h, long reg) { Vec v = get(h); if (v != null) v.unlisten(reg); }
    }

    /** A core dictionary; keys are compared by value. */
    static final class Dict extends Obj {
        final int keyType, valueType;
        final Map<Elem, Elem> map = Collections.synchronizedMap(new LinkedHashMap<>());

        Dict(int keyType, int valueType) {
            this.keyType = keyType;
            this.valueType = valueType;
        }

        Object value(String key) {
            Elem e = map.get(new Elem(Elem.STRING, key));
            return e == null ? null : e.v;
        }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreDictionary", isInAndroidSdk = false)
    public static class DictionaryShadow {
        @Implementation protected static long nativeCreate(int keyType, int valueType) { return ref(new Dict(keyType, valueType)); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeAt(long h, long k) { Dict d = get(h); Elem e = d.map.get(el(k)); return e == null ? 0 : ref(e.copy()); }
        @Implementation protected static boolean nativeContains(long h, long k) { Dict d = get(h); return d.map.containsKey(el(k)); }
        @Implementation protected static boolean nativeEquals(long h, long o) { Dict a = get(h), b = get(o); return a == b || b != null && a.map.equals(b.map); }
        @Implementation protected static int nativeGetKeyType(long h) { Dict d = get(h); return d.keyType; }
        @Implementation protected static int nativeGetValueType(long h) { Dict d = get(h); return d.valueType; }
        @Implementation protected static long nativeGetKeys(long h) {
            Dict d = get(h);
            synchronized (d.map) {
                return ref(new Arr(d.keyType, new ArrayList<>(d.map.keySet())));
            }
        }
        @Implementation protected static long nativeGetSize(long h) { Dict d = get(h); return d.map.size(); }
        @Implementation protected static int nativeGetTypeForKey(long h, long k) { Dict d = get(h); Elem e = d.map.get(el(k)); return e == null ? Elem.NONE : e.type; }
        @Implementation protected static void nativeInsert(long h, long k, long v) { Dict d = get(h); d.map.putIfAbsent(el(k).copy(), el(v).copy()); }
        @Implementation protected static boolean nativeIsEmpty(long h) { Dict d = get(h); return d.map.isEmpty(); }
        @Implementation protected static void nativeRemove(long h, long k) { Dict d = get(h); d.map.remove(el(k)); }
        @Implementation protected static void nativeRemoveAll(long h) { Dict d = get(h); d.map.clear(); }
        @Implementation protected static void nativeReplace(long h, long k, long v) { Dict d = get(h); d.map.put(el(k).copy(), el(v).copy()); }
    }

    /** A core array: an immutable list (also what builders and results hand out). */
    static final class Arr extends Obj {
        final int type;
        final List<Elem> items;

        Arr(int type, List<Elem> items) {
            this.type = type;
            this.items = items;
        }

        static Arr of(int type, List<?> values) {
            List<Elem> items = new ArrayList<>();
            for (Object v : values) items.add(new Elem(type == Elem.VARIANT ? typeOf(v) : type, v));
            return new Arr(type, items);
        }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreArray", isInAndroidSdk = false)
    public static class ArrayShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeAt(long h, long i) { Arr a = get(h); return ref(a.items.get((int) i).copy()); }
        @Implementation protected static boolean nativeContains(long h, long x) { Arr a = get(h); return indexOf(a.items, el(x)) >= 0; }
        @Implementation protected static long nativeCreateBuilder(int type) { return ref(new Arr(type, new ArrayList<>())); }
        @Implementation protected static boolean nativeEquals(long h, long o) { Arr a = get(h), b = get(o); return a == b || b != null && a.items.equals(b.items); }
        @Implementation protected static long nativeFirst(long h) { Arr a = get(h); return a.items.isEmpty() ? 0 : ref(a.items.get(0).copy()); }
        @Implementation protected static long nativeLast(long h) { Arr a = get(h); return a.items.isEmpty() ? 0 : ref(a.items.get(a.items.size() - 1).copy()); }
        @Implementation protected static int nativeGetObjectType(long h) { return 0; }
        @Implementation protected static long nativeGetSize(long h) { Arr a = get(h); return a.items.size(); }
        @Implementation protected static int nativeGetValueType(long h) { Arr a = get(h); return a.type; }
        @Implementation protected static long nativeIndexOf(long h, long x) { Arr a = get(h); return indexOf(a.items, el(x)); }
        @Implementation protected static boolean nativeIsEmpty(long h) { Arr a = get(h); return a.items.isEmpty(); }
    }

    @Implements(className = "com.sytenix.internal.jni.CoreArrayBuilder", isInAndroidSdk = false)
    public static class ArrayBuilderShadow {
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static void nativeAdd(long h, long e) { Arr a = get(h); a.items.add(el(e).copy()); }
        @Implementation protected static int nativeGetValueType(long h) { Arr a = get(h); return a.type; }
        @Implementation protected static long nativeMoveToArray(long h) { Arr a = get(h); return ref(new Arr(a.type, new ArrayList<>(a.items))); }
    }

    // ---- date-time: milliseconds since 1970 ----

    static final class Time extends Obj {
        final long ms;

        Time(long ms) {
            this.ms = ms;
        }
    }

    static long ms(long h) {
        Time t = get(h);
        return t == null ? 0 : t.ms;
    }

    @Implements(className = "com.sytenix.internal.jni.CoreDateTime", isInAndroidSdk = false)
    public static class DateTimeShadow {
        @Implementation protected static long nativeCreate() { return ref(new Time(0)); }
        @Implementation protected static void nativeDestroy(long h) { free(h); }
        @Implementation protected static long nativeFromUnixMilliseconds(long ms) { return ref(new Time(ms)); }
        @Implementation protected static long nativeToUnixMilliseconds(long h) { return ms(h); }
        @Implementation protected static long nativeNow() { return ref(new Time(System.currentTimeMillis())); }
        @Implementation protected static long nativeMin() { return ref(new Time(-62135596800000L)); }
        @Implementation protected static long nativeMax() { return ref(new Time(253402300799999L)); }
        @Implementation protected static long nativeFromString(String s) { return ref(new Time(java.time.Instant.parse(s).toEpochMilli())); }
        @Implementation protected static byte[] nativeToString(long h) { return utf8(java.time.Instant.ofEpochMilli(ms(h)).toString()); }
        @Implementation protected static boolean nativeEquals(long h, long o) { return ms(h) == ms(o); }
        @Implementation protected static boolean nativeGreaterThan(long h, long o) { return ms(h) > ms(o); }
        @Implementation protected static boolean nativeGreaterThanOrEqual(long h, long o) { return ms(h) >= ms(o); }
        @Implementation protected static boolean nativeLessThan(long h, long o) { return ms(h) < ms(o); }
        @Implementation protected static boolean nativeLessThanOrEqual(long h, long o) { return ms(h) <= ms(o); }
    }
}
