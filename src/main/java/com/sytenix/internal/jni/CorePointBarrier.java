package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns a native point barrier through mHandle. dispose, close or the finalizer releases it, and
 * only the first of these does any work.
 */
public class CorePointBarrier implements Closeable {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Replaces any handle held by the new instance with the given one.
     */
    public static CorePointBarrier createCorePointBarrierFromHandle(long handle) {
        if (0 != handle) {
            CorePointBarrier instance = new CorePointBarrier();
            // The protected constructor leaves mHandle at 0, so nothing is destroyed here unless
            // that constructor changes.
            if (0 != instance.mHandle) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    static {
        ArcGISEnvironment.initialize();
    }

    protected CorePointBarrier() {}

    public CorePointBarrier(CorePoint geometry) {
        // A null geometry is passed as handle 0.
        mHandle = nativeCreateWithPoint((null != geometry) ? geometry.getHandle() : 0);
    }

    private static native long nativeCreateWithPoint(long geometry);

    protected static native void nativeDestroy(long mHandle);

    /**
     * Gets the barrier ID.
     */
    public int getBarrierId() {
        return nativeGetBarrierId(getHandle());
    }

    private static native int nativeGetBarrierId(long handle);

    /**
     * Sets the barrier ID ({@link #getBarrierId()} for usage notes).
     */
    public void setBarrierId(int barrierId) {
        nativeSetBarrierId(getHandle(), barrierId);
    }

    private static native void nativeSetBarrierId(long handle, int barrierId);

    /**
     * Gets the approach associated with the barrier's curb side.
     */
    public CoreCurbApproach getCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
    }

    private static native int nativeGetCurbApproach(long handle);

    /**
     * Sets the approach associated with the barrier's curb side ({@link #getCurbApproach()} for
     * usage notes).
     */
    public void setCurbApproach(CoreCurbApproach curbApproach) {
        // curbApproach must not be null; getValue would throw NullPointerException.
        nativeSetCurbApproach(getHandle(), curbApproach.getValue());
    }

    private static native void nativeSetCurbApproach(long handle, int curbApproach);

    /**
     * Gets the location where the barrier will be applied.
     */
    public CorePoint getGeometry() {
        // Each call returns a separate CorePoint wrapper, or null when native code returns 0.
        return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
    }

    private static native long nativeGetGeometry(long handle);

    /**
     * Sets the location where the barrier will be applied (see {@link #getGeometry()} for usage
     * notes).
     */
    public void setGeometry(CorePoint geometry) {
        nativeSetGeometry(getHandle(), (null != geometry) ? geometry.getHandle() : 0);
    }

    private static native void nativeSetGeometry(long handle, long geometry);

    /**
     * Gets the validity of the barrier's location.
     */
    public CoreLocationStatus getLocationStatus() {
        return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
    }

    private static native int nativeGetLocationStatus(long handle);

    /**
     * Gets the barrier name (UTF-8 String).
     */
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        // Native code returns UTF-8 bytes. Null bytes give null, not an empty string.
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetName(long handle);

    /**
     * Sets the barrier name ({@link #getName()} for usage notes).
     */
    public void setName(String name) {
        nativeSetName(getHandle(), name);
    }

    private static native void nativeSetName(long handle, String name);

    /**
     * Gets the barrier type.
     */
    public CoreBarrierType getType() {
        return CoreBarrierType.fromValue(nativeGetType(getHandle()));
    }

    private static native int nativeGetType(long handle);

    /**
     * Sets the barrier type ({@link #getType()} for usage notes).
     */
    public void setType(CoreBarrierType type) {
        // type must not be null; getValue would throw NullPointerException.
        nativeSetType(getHandle(), type.getValue());
    }

    private static native void nativeSetType(long handle, int type);

    /**
     * Returns a clone of this Barrier.
     */
    @Override
    public CorePointBarrier clone() {
        // Does not use Object.clone. The copy gets its own native handle and disposed flag and
        // must be disposed separately. It is null if the native clone returns 0.
        return createCorePointBarrierFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeClone(long handle);

    /**
     * Gets an added cost-to-travel for passing through this barrier.
     *
     * @param attributeName Name of the cost attribute.
     *
     * @see CorePointBarrier#setAddedCost(String, double)
     */
    public double getAddedCost(String attributeName) {
        return nativeGetAddedCost(getHandle(), attributeName);
    }

    private static native double nativeGetAddedCost(long handle, String attributeName);

    /**
     * Sets an added cost-to-travel for passing through this barrier.
     *
     * @param attributeName The cost attribute for which to set the added cost.
     * @param cost The cost to be added.
     *
     * @see #getAddedCost(String)
     */
    public void setAddedCost(String attributeName, double cost) {
        nativeSetAddedCost(getHandle(), attributeName, cost);
    }

    private static native void nativeSetAddedCost(long handle, String attributeName, double cost);

    /* finalization */

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are logged and swallowed so that super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePointBarrier.\n" + e.getMessage());
            e.printStackTrace();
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
        // compareAndSet makes only the first caller destroy the handle. Later calls, or concurrent
        // ones, find it already true.
        if (mDisposed.compareAndSet(false, true)) {
            if (0 != getHandle()) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
}
