package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java peer for a native chart image. The protected constructor allocates nothing, so instances
 * only come from createCoreChartImageFromHandle.
 */
public class CoreChartImage implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreChartImage() {
    }

    /**
     * Create a CoreChartImage object from an opaque handle.
     * If you have a raw handle to a CoreChartImage from somewhere else, you can wrap it in Java by
     * calling this static method. Returns null for a zero handle.
     */
    public static CoreChartImage createCoreChartImageFromHandle(long _handle) {
        if (_handle == 0) {
            return null;
        }
        // mHandle is still 0 after the protected constructor, so no native object is destroyed
        // here.
        CoreChartImage result = new CoreChartImage();
        if (result.mHandle != 0) {
            nativeDestroy(result.mHandle);
        }
        result.mHandle = _handle;
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Every call wraps the returned handle in a new CoreImage object.
     */
    public CoreImage getImage() {
        // Return the chart image.
        return CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
    }

    private static native long nativeGetImage(long handle);

    /**
     * On destruction of the Java peer (and potential garbage collection),
     * we need to free the underlying storage in the C CoreChartImage.
     * Here, we call 'nativeDestroy' to release the mHandle
     * and all its associated memory.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are logged and swallowed, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreChartImage.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    protected static native void nativeDestroy(long handle);

    /**
     * Closes this {@link CoreChartImage} and releases its resources.
     * <p>
     * This method is provided for compliance with {@link Closeable}.
     */
    @Override
    public void close() {
        this.dispose();
    }

    /**
     * Disposes this CoreChartImage and releases the associated resources.
     */
    public void dispose() {
        this.disposeInner();
    }

    /**
     * The atomic flag makes destruction happen once, whether close, dispose or the finalizer runs
     * first.
     */
    private void disposeInner() {
        // Only dispose if we have not disposed before
        if (mDisposed.compareAndSet(false, true)) {
            // release the native handle
            if (this.getHandle() != 0) {
                CoreChartImage.nativeDestroy(this.getHandle());
            }
            // and reset handle to zero
            this.mHandle = 0;
        }
    }
}
