/*
 * Wraps a native selection-properties object whose one property, a color, is read and written
 * through the handle. Either public constructor creates the native object at once, with or without
 * a color, while the factory adopts an existing handle instead. close, dispose and the finalizer
 * share disposeInner, which destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSelectionProperties implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CoreSelectionProperties() {
        mHandle = nativeCreate();
    }

    public CoreSelectionProperties(CoreColor color) {
        // A null color is sent as handle 0.
        mHandle = nativeCreateWithColor((null != color ? color.getHandle() : 0));
    }

    public static CoreSelectionProperties createCoreSelectionPropertiesFromHandle(long handle) {
        if (0 != handle) {
            // This goes through the public constructor, which already created a native object;
            // that object is destroyed before the passed handle is stored so it is not leaked.
            CoreSelectionProperties instance = new CoreSelectionProperties();
            
            if (0 != instance.mHandle) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }

        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreColor getColor() {
        // The wrapper is built by CoreColor.createFromHandle, so that factory decides the returned
        // wrapper type.
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public void setColor(CoreColor value) {
        // A null value is passed to native as handle 0.
        nativeSetColor(getHandle(), (null != value ? value.getHandle() : 0));
    }
    
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSelectionProperties.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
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

            if (0 != getHandle()) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithColor(long color);
    protected static native void nativeDestroy(long handle);
    private static native long nativeGetColor(long handle);
    private static native void nativeSetColor(long handle, long value);
}
