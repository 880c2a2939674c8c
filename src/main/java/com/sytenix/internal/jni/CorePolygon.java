package com.sytenix.internal.jni;

/**
 * An ordered set of rings forming one or more polygons. Each ring is an ordered set of
 * points.
 */
public class CorePolygon extends CoreMultipart {

    /**
     * A zero handle gives null. The private constructor means instances come only from native
     * handles.
     */
    public static CorePolygon createCorePolygonFromHandle(long handle) {
        if (0 != handle) {
            CorePolygon instance = new CorePolygon();
            if (0 != instance.mHandle) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    private CorePolygon() {}

    public CorePolyline toPolyline() {
        // Returns a new CorePolyline wrapper, or null when native code returns 0.
        return CorePolyline.createCorePolylineFromHandle(nativeToPolyline(getHandle()));
    }

    private static native long nativeToPolyline(long handle);
}
