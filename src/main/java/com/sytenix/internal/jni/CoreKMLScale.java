/*
 * Owns a native KML scale object that holds x, y and z factors, and implements Closeable so
 * try-with-resources can release it. Getters, equality and hashing are all answered natively from
 * the handle. The native object is destroyed at most once, by whichever of close, dispose or the
 * finalizer runs first, and after that the handle reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLScale implements Closeable {

    /**
     * Returns null for 0. Otherwise the protected constructor has made no native object, so the
     * handle is adopted directly and this wrapper becomes responsible for destroying it.
     */
    public static CoreKMLScale createCoreKMLScaleFromHandle(long handle) {
        CoreKMLScale result = null;
        if (handle != 0) {
            result = new CoreKMLScale();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }

        return result;
    }

    protected CoreKMLScale() {
    }

    public CoreKMLScale(double scaleX, double scaleY, double scaleZ) {
        mHandle = nativeCreate(scaleX, scaleY, scaleZ);
    }

    private static native long nativeCreate(double scaleX, double scaleY, double scaleZ);

    public long getHandle() {
        return mHandle;
    }

    public double getScaleX() {
        return nativeGetScaleX(getHandle());
    }
    private static native double nativeGetScaleX(long handle);

    public double getScaleY() {
        return nativeGetScaleY(getHandle());
    }
    private static native double nativeGetScaleY(long handle);

    public double getScaleZ() {
        return nativeGetScaleZ(getHandle());
    }
    private static native double nativeGetScaleZ(long handle);

    /**
     * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
     * static type is CoreKMLScale. The comparison is done natively, with a null argument sent as
     * 0.
     */
    public boolean equals(CoreKMLScale other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }
    private static native boolean nativeEquals(long handle, long other);

    /**
     * Native hash of the scale. It is separate from hashCode, which this class leaves as
     * inherited.
     */
    public long hash() {
        return nativeHash(getHandle());
    }
    private static native long nativeHash(long handle);

    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            String messageSuffix = "\n" + ex.getMessage();
            System.err.println("Error - exception thrown in finalizer of CoreKMLScale." + messageSuffix);
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller through, so repeated or concurrent close,
        // dispose and finalize calls destroy the native object once. Zeroing the handle afterwards
        // makes getHandle return 0 from then on.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Calls the shared environment initializer once when the class loads, before any native
        // method of this class is used.
        ArcGISEnvironment.initialize();
    }

    protected long mWeakGlobalReferenceHelper;

}
