/*
 * Base wrapper for native color handles, with a factory that picks the concrete Java subtype and a
 * lifecycle that destroys the native color once. createFromHandle asks native code for the
 * object's type code and passes the handle to the matching subclass factory.
 * createCoreColorFromHandle instead wraps the handle as a plain CoreColor without checking its
 * type. Disposal by close, dispose or the finalizer zeroes the handle after the single destroy.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreColor implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreColor() {
    }

    public static CoreColor createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        // Example: type code 0 maps to RGBCOLOR, so the handle goes to
        // CoreRGBColor.createCoreRGBColorFromHandle. Code -1 maps to UNKNOWN and reaches the
        // default branch, which throws. Any unlisted code makes fromValue throw before the switch
        // is reached.
        CoreColorType objectType = CoreColorType.fromValue(nativeGetObjectType(handle));
        switch ( objectType) {
            case RGBCOLOR:
                    return CoreRGBColor.createCoreRGBColorFromHandle(handle);
            default:
                throw new UnsupportedOperationException( "Unable to create Java wrapper for handle of type: " +
                    objectType.toString());
        }
    }

    public static CoreColor createCoreColorFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreColor instance = new CoreColor();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreColorType getObjectType() {
        return CoreColorType.fromValue( nativeGetObjectType(getHandle()));
    }

    private static native int nativeGetObjectType(long handle);

    //region Disposable implementation
    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreColor.\n" + e.getMessage());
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
        // The atomic flag lets only the first of several dispose calls reach nativeDestroy.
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
