/*
 * Wraps a native colormap, either built by createWithColors from a vector of colors or adopted
 * from an existing handle. Both paths end in createCoreColormapFromHandle, so a 0 handle from
 * native code yields null rather than an empty wrapper. The wrapper owns its handle and destroys
 * the native colormap only once, whichever of close, dispose or the finalizer comes first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreColormap implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreColormap() {
    }

    public static CoreColormap createCoreColormapFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreColormap instance = new CoreColormap();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    public static CoreColormap createWithColors(CoreVector colors) {
        // A null colors vector is passed as handle 0, and whatever handle native code returns is
        // adopted as it is.
        return createCoreColormapFromHandle(
            nativeCreateWithColors(
                colors !=null ? colors.getHandle() : 0
            )
        );
    }

    private static native long nativeCreateWithColors(long colors);


    //region Disposable implementation
    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreColormap.\n" + e.getMessage());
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
        // After this, mHandle is 0 even if it was already 0, so later native calls receive 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // set the handle back to 0 so that it can't accidentally be cleaned up again
            mHandle = 0;
        }
    }
    //endregion
}
