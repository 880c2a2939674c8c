/*
 * Wraps a native KML image coordinate: an x and y value, each with its own units code. From Java
 * it can only be read, since no setters exist. It is built with values, or adopted from a handle
 * by the factory. Disposal through `close`, `dispose` or `finalize` funnels into `disposeInner`,
 * which destroys the native object once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLImageCoordinate implements Closeable {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, so initialization precedes any native call made by this
        // class.
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves the handle at 0 for the factory to assign.
     */
    protected CoreKMLImageCoordinate() {
    }

    /**
     * Both unit arguments must be non-null, since `getValue()` is called on them before the native
     * call.
     */
    public CoreKMLImageCoordinate(double x, double y, CoreKMLUnitsType xUnits, CoreKMLUnitsType yUnits) {
        this.mHandle = nativeCreateWithValues(x, y, xUnits.getValue(), yUnits.getValue());
    }

    /**
     * Adopts an existing native handle, which the new wrapper then owns. Handle 0 gives null.
     */
    public static CoreKMLImageCoordinate createCoreKMLImageCoordinateFromHandle(long mHandle) {
        if (mHandle != 0) {
            CoreKMLImageCoordinate oJavaObj = new CoreKMLImageCoordinate();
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

    public double getX() {
        return nativeGetX(this.getHandle());
    }

    /**
     * Converts the native units code through `CoreKMLUnitsType.fromValue`, which may reject
     * unknown codes.
     */
    public CoreKMLUnitsType getXUnits() {
        return CoreKMLUnitsType.fromValue(nativeGetXUnits(this.getHandle()));
    }

    public double getY() {
        return nativeGetY(this.getHandle());
    }

    public CoreKMLUnitsType getYUnits() {
        return CoreKMLUnitsType.fromValue(nativeGetYUnits(this.getHandle()));
    }

    /**
     * Fallback destruction for coordinates never closed; exceptions are printed, and
     * `super.finalize()` runs regardless.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch( Exception e ) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLImageCoordinate.\n" + e.getMessage());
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
        // The atomic swap makes destruction happen at most once, whichever of `close`, `dispose`
        // or the finalizer gets there first.
        if (mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }

            this.mHandle = 0L;
        }
    }

    private static native double nativeGetX(long handle);

    private static native int nativeGetXUnits(long handle);

    private static native double nativeGetY(long handle);

    private static native int nativeGetYUnits(long handle);

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithValues(double x, double y, int xUnits, int yUnits);
}
