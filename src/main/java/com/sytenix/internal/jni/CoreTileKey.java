/*
 * Wraps a native tile key (level, row, column) behind a long handle. The constructor asks native
 * code to create the key, and createCoreTileKeyFromHandle adopts a handle made elsewhere; in both
 * cases this object then owns the handle. The getters, equals and hash each pass the current
 * handle to a native function. close, dispose and the finalizer all lead to disposeInner, which
 * destroys the handle at most once and then sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreTileKey implements Closeable {
    static {
        // Runs when the class is initialized, before any constructor or factory here can reach a
        // native method.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * compareAndSet on this flag lets only the first caller among dispose, close and the finalizer
     * destroy the handle, even when threads race.
     */
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed =
            new java.util.concurrent.atomic.AtomicBoolean(false);
    private static native long nativeCreate(int level, int row, int column);
    public CoreTileKey(int level, int row, int column) {
        long nativeResult = nativeCreate(level, row, column);
        mHandle = nativeResult;
    }


    protected static native void nativeDestroy(long handle);
    public static CoreTileKey createCoreTileKeyFromHandle(long handle) {
        CoreTileKey result = null;

        // A 0 handle gives null, not a wrapper. Callers must check for null.
        if ( handle != 0) {
            result = new CoreTileKey();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            // From here the wrapper owns the handle, so its dispose or finalizer destroys it.
            result.mHandle = handle;
        }

        return result;
    }

    protected CoreTileKey() {
    }

    public long getHandle() {
        return mHandle;
    }

    private static native int nativeGetColumn(long handle);
    public int getColumn() {
        int nativeResult = nativeGetColumn(getHandle());
        return nativeResult;
    }

    private static native int nativeGetLevel(long handle);
    public int getLevel() {
        int nativeResult = nativeGetLevel(getHandle());
        return nativeResult;
    }

    private static native int nativeGetRow(long handle);
    public int getRow() {
        int nativeResult = nativeGetRow(getHandle());
        return nativeResult;
    }

    private static native boolean nativeEquals(long handle, long other);
    /**
     * This overloads Object.equals rather than overriding it, so hash-based collections still
     * compare by identity. A null argument is sent to native code as handle 0.
     */
    public boolean equals(CoreTileKey coreTileKey) {
        boolean nativeResult = nativeEquals(getHandle(), (coreTileKey == null)? 0 : coreTileKey.getHandle());
        return nativeResult;
    }

    private static native long nativeHash(long handle);
    public long hash() {
        long nativeResult = nativeHash(getHandle());
        return nativeResult;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTileKey.\n" + ex.getMessage());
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
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // After disposal getHandle returns 0.
            mHandle = 0;
        }
    }


}
