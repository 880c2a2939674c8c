/*
 * Wraps a native reticle object that holds an image along with a width and a height as floats.
 * setImage sends just the image, while setImageWithSize sends the image, width and height in one
 * native call; the size getters read back whatever the native object holds. Ownership matches the
 * other wrappers: the public constructor or the factory supplies the handle, and close, dispose or
 * the finalizer frees it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public class CoreGeometryEditorReticle implements Closeable {
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    public static CoreGeometryEditorReticle createCoreGeometryEditorReticleFromHandle(long handle) {
        if (handle != 0) {
            CoreGeometryEditorReticle result = new CoreGeometryEditorReticle();
            // The public constructor has just allocated a native reticle; freeing it leaves the
            // adopted handle as the only one owned.
            if (result.mHandle != 0) {
                CoreGeometryEditorReticle.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /** height */
    public float getHeight() {
        return nativeGetHeight(getHandle());
    }
    /** image */
    public CoreImage getImage() {
        // The image handle from native code goes to the CoreImage factory.
        return CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
    }
    /** width */
    public float getWidth() {
        return nativeGetWidth(getHandle());
    }

    public void setImage(CoreImage value) {
        // A null image is sent as handle 0; this call does not close the CoreImage passed in.
        nativeSetImage(getHandle(), value != null ? value.getHandle() : 0);
    }
    public void setImageWithSize(CoreImage value, float width, float height) {
        // Width and height have no separate setters; this is the only call here that passes them.
        nativeSetImageWithSize(getHandle(), value != null ? value.getHandle() : 0, width, height);
    }
    public CoreGeometryEditorReticle() {
        mHandle = nativeCreate();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (final Exception e) {
            // Exceptions thrown in finalizers are supressed, so we print to stderr
            System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorReticle.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes this object by destroying the handle.
     */
    public void dispose() {
        disposeInner();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    private static native long nativeCreate();
    private static native float nativeGetHeight(long handle);
    private static native long nativeGetImage(long handle);
    private static native float nativeGetWidth(long handle);
    private static native void nativeSetImage(long handle, long value);
    private static native void nativeSetImageWithSize(long handle, long image, float width, float height);
    protected static native void nativeDestroy(long handle);
}
