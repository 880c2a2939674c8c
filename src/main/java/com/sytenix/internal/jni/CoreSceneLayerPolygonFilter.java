/*
 * Owns a native polygon filter that pairs a vector of polygons with a spatial relationship, both
 * exposed as read-write properties over a long handle. An instance comes from the public
 * constructor or adopts an existing handle. Either way the handle is released at most once by
 * close, dispose or the finalizer, which lets the type be used with try-with-resources.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSceneLayerPolygonFilter implements Closeable {
    static {
        // Runs environment initialization when the class loads, before any of its native methods
        // can be called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    // Only intended to ensure single dispose 
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Static Factory method

    public static CoreSceneLayerPolygonFilter createCoreSceneLayerPolygonFilterFromHandle(long handle){
        // Returns null for 0. The protected constructor leaves mHandle at 0, so the destroy check
        // does nothing here, and the wrapper takes ownership of the adopted handle.
        if (handle != 0) {
            CoreSceneLayerPolygonFilter obj = new CoreSceneLayerPolygonFilter();
            if (obj.mHandle != 0) nativeDestroy(obj.mHandle);
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }


    public long getHandle() {
        return this.mHandle;
    }
    // Protected constructor for use by the factory method
    protected CoreSceneLayerPolygonFilter() {}

    // Constructors
    public  CoreSceneLayerPolygonFilter(CoreVector polygons, CoreSceneLayerPolygonFilterSpatialRelationship spatialRelationship) {
        // A null polygons vector is sent as handle 0. A null spatialRelationship throws
        // NullPointerException before any native object exists.
        this.mHandle = nativeCreateWithPolygonsAndSpatialRelationship(
            polygons != null ? polygons.getHandle() : 0, spatialRelationship.getValue()
        );
    }



    // Properties

    public CoreVector getPolygons() {
        return CoreVector.createCoreVectorFromHandle(nativeGetPolygons(getHandle()));
    }

    public void setPolygons(CoreVector value) {
        nativeSetPolygons(getHandle(), value != null ? value.getHandle() : 0);
    }


    public CoreSceneLayerPolygonFilterSpatialRelationship getSpatialRelationship() {
        return CoreSceneLayerPolygonFilterSpatialRelationship.fromValue(nativeGetSpatialRelationship(getHandle()));
    }

    public void setSpatialRelationship(CoreSceneLayerPolygonFilterSpatialRelationship value) {
        nativeSetSpatialRelationship(getHandle(), value.getValue());
    }

    // Finalize

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSceneLayerPolygonFilter." + "\n" + e.getMessage());
            e.printStackTrace();
        }
        finally { super.finalize(); }
    }

    // Disposal - enables class use with try-with-resources
    
    @Override
    public void close() {
        this. dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Disposes the underlying native resources.
     */
    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or finalize through, even across
        // threads, so the native object is never destroyed twice.
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }
            // After disposal the handle reads as 0, and later accessors pass that 0 to native code
            // as it is.
            this.mHandle = 0;
        }
    }

    // Native Methods
    private static native long nativeCreateWithPolygonsAndSpatialRelationship(long polygons, int spatialRelationship);

    private static native long nativeGetPolygons(long handle);

    private static native void nativeSetPolygons(long handle, long value);


    private static native int nativeGetSpatialRelationship(long handle);

    private static native void nativeSetSpatialRelationship(long handle, int value);

    protected static native void nativeDestroy(long handle); 


}
