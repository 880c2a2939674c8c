/*
 * Wraps one native KML geometry object behind a long handle and forwards every property read to
 * static JNI methods, turning the native int codes into Java enums. The three public constructors
 * create a new native object. The static factories instead adopt a handle the native side already
 * made, and `createFromHandle` picks the wrapper class from the native object type. `close`,
 * `dispose` and `finalize` all go through `disposeInner`, which destroys the native object at most
 * once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLGeometry implements Closeable {
    /**
     * Native pointer passed to every JNI call; 0 means no native object, either not yet adopted or
     * already disposed.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Shared by `close`, `dispose` and `finalize` so that only the first of them, even across
     * threads, reaches `nativeDestroy`.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, so environment initialization happens before any native
        // method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves `mHandle` at 0; the factory methods use it and then assign the adopted handle.
     */
    protected CoreKMLGeometry() {
    }

    public CoreKMLGeometry(CoreGeometry geometry, CoreKMLAltitudeMode altitudeMode) {
        // A null geometry is sent as handle 0L, but a null `altitudeMode` throws
        // NullPointerException at `getValue()` before any native call.
        this.mHandle = nativeCreateWithGeometryAndAltitudeMode(geometry != null ? geometry.getHandle() : 0L, altitudeMode.getValue());
    }

    public CoreKMLGeometry(CoreGeometry geometry, CoreKMLAltitudeMode altitudeMode, boolean isExtruded) {
        this.mHandle = nativeCreateWithIsExtruded(geometry != null ? geometry.getHandle() : 0L, altitudeMode.getValue(), isExtruded);
    }

    public CoreKMLGeometry(CoreGeometry geometry, CoreKMLAltitudeMode altitudeMode, boolean isExtruded, boolean isTessellated) {
        this.mHandle = nativeCreateWithIsExtrudedAndIsTessellated(geometry != null ? geometry.getHandle() : 0L, altitudeMode.getValue(), isExtruded, isTessellated);
    }

    /**
     * Returns null for handle 0. Otherwise it asks the native side for the object type and hands
     * the handle to the matching factory; for example, code 3 maps to `KMLTRACK` and yields a
     * `CoreKMLTrack`. `UNKNOWN` (-1) reaches the default branch and throws
     * UnsupportedOperationException, and a code with no enum constant throws earlier, in
     * `fromValue`.
     */
    public static CoreKMLGeometry createFromHandle(long mHandle) {
        if (mHandle != 0) {
            CoreKMLGeometryObjectType objectType = CoreKMLGeometryObjectType.fromValue(nativeGetObjectType(mHandle));
            switch (objectType) {
                case KMLGEOMETRY:
                    return CoreKMLGeometry.createCoreKMLGeometryFromHandle(mHandle);
                case KMLMULTIGEOMETRY:
                    return CoreKMLMultiGeometry.createCoreKMLMultiGeometryFromHandle(mHandle);
                case KMLMODEL:
                    return CoreKMLModel.createCoreKMLModelFromHandle(mHandle);
                case KMLTRACK:
                    return CoreKMLTrack.createCoreKMLTrackFromHandle(mHandle);
                case KMLMULTITRACK:
                    return CoreKMLMultiTrack.createCoreKMLMultiTrackFromHandle(mHandle);
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: "
                            + objectType.toString());
            }
        } else {
            return null;
        }
    }

    /**
     * Wraps the handle in a base-class wrapper without checking its native type, and the wrapper
     * then owns it, so disposing the wrapper destroys the native object. Returns null for 0.
     */
    public static CoreKMLGeometry createCoreKMLGeometryFromHandle(long mHandle) {
        if (mHandle != 0) {
            CoreKMLGeometry oJavaObj = new CoreKMLGeometry();
            // Destroys a handle only if the no-arg constructor had produced one before it is
            // overwritten.
            if (oJavaObj.mHandle != 0) {
                nativeDestroy(oJavaObj.mHandle);
            }

            oJavaObj.mHandle = mHandle;
            return oJavaObj;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreKMLAltitudeMode getAltitudeMode() {
        return CoreKMLAltitudeMode.fromValue(nativeGetAltitudeMode(this.getHandle()));
    }

    /**
     * Each call wraps the handle returned by the native side in a new Java object via
     * `CoreGeometry.createFromHandle`.
     */
    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(this.getHandle()));
    }

    public boolean getIsExtruded() {
        return nativeGetIsExtruded(this.getHandle());
    }

    public boolean getIsTessellated() {
        return nativeGetIsTessellated(this.getHandle());
    }

    public CoreKMLGeometryObjectType getObjectType() {
        return CoreKMLGeometryObjectType.fromValue(nativeGetObjectType(this.getHandle()));
    }

    public CoreKMLGeometryType getType() {
        return CoreKMLGeometryType.fromValue(nativeGetType(this.getHandle()));
    }

    /**
     * Overloads rather than overrides `Object.equals`, so collections and `equals(Object)` still
     * compare by identity; a null `other` is sent as handle 0L and the native side decides the
     * result.
     */
    public boolean equals(CoreKMLGeometry other) {
        return nativeEquals(this.getHandle(), other != null ? other.getHandle() : 0L);
    }

    /**
     * Named `hash`, not `hashCode`, so it does not change the `Object` hash used by hash-based
     * collections.
     */
    public long hash() {
        return nativeHash(this.getHandle());
    }

    /**
     * Fallback for wrappers that were never closed; any exception from `disposeInner` is printed
     * rather than propagated, and `super.finalize()` runs in every case.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch( Exception e ) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLGeometry.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // `compareAndSet` lets exactly one caller through; later calls do nothing, so double close
        // is harmless.
        if (mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }

            // After disposal every getter passes 0 to the native side.
            this.mHandle = 0L;
        }
    }

    private static native boolean nativeEquals(long handle, long geometry);

    private static native long nativeHash(long handle);

    private static native int nativeGetAltitudeMode(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native boolean nativeGetIsExtruded(long handle);

    private static native boolean nativeGetIsTessellated(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native int nativeGetType(long handle);

    /**
     * Protected so subclass factories in this package can destroy a handle before adopting
     * another.
     */
    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithGeometryAndAltitudeMode(long geometry, int altitudeMode);

    private static native long nativeCreateWithIsExtruded(long geometry, int altitudeMode, boolean isExtruded);

    private static native long nativeCreateWithIsExtrudedAndIsTessellated(long geometry, int altitudeMode, boolean isExtruded, boolean isTessellated);
}
