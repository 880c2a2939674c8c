package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java peer for native chart image parameters. Width and height have getters only, so they are
 * fixed by the constructor. Legend, screen scale and style can be changed later.
 */
public class CoreChartImageParameters implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreChartImageParameters() {
    }

    // Creates a new instance of ChartImageParameters with the specified width and height.
    public CoreChartImageParameters(int width, int height) {
        // width and height are passed unchanged. For example, (400, 300) later reads back through
        // getWidth and getHeight.
        mHandle = nativeCreateWithSize(width, height);
    }

    private static native long nativeCreateWithSize(int width, int height);

    /**
     * Create a CoreChartImageParameters object from an opaque handle.
     * If you have a raw handle to a CoreChartImageParameters from somewhere else, you can wrap it in Java by
     * calling this static method. Returns null for a zero handle.
     */
    public static CoreChartImageParameters createCoreChartImageParametersFromHandle(long _handle) {
        if (_handle == 0) {
            return null;
        }
        // The protected constructor leaves mHandle at 0, so the destroy branch is not taken.
        CoreChartImageParameters result = new CoreChartImageParameters();
        if (result.mHandle != 0) {
            nativeDestroy(result.mHandle);
        }
        result.mHandle = _handle;
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    // Whether to generate a legend.
    public boolean getGenerateLegend() {
        return nativeGetGenerateLegend(getHandle());
    }

    private static native boolean nativeGetGenerateLegend(long handle);

    public void setGenerateLegend(boolean generateLegend) {
        nativeSetGenerateLegend(getHandle(), generateLegend);
    }

    private static native void nativeSetGenerateLegend(long handle, boolean generateLegend);

    // Specifies the image's height.
    public int getHeight() {
        return nativeGetHeight(getHandle());
    }

    private static native int nativeGetHeight(long handle);

    // The screen scale.
    public float getScreenScale() {
        return nativeGetScreenScale(getHandle());
    }

    private static native float nativeGetScreenScale(long handle);

    public void setScreenScale(float scale) {
        nativeSetScreenScale(getHandle(), scale);
    }

    private static native void nativeSetScreenScale(long handle, float scale);

    // The style of the chart image.
    public CoreChartImageStyle getStyle() {
        // Throws if native code returns a code other than 0, 1 or 2.
        return CoreChartImageStyle.fromValue(nativeGetStyle(getHandle()));
    }

    private static native int nativeGetStyle(long handle);

    public void setStyle(CoreChartImageStyle style) {
        // style.getValue() is called before native code is reached, so a null style throws
        // NullPointerException here.
        nativeSetStyle(getHandle(), style.getValue());
    }

    private static native void nativeSetStyle(long handle, int style);

    // Specifies the image's width.
    public int getWidth() {
        return nativeGetWidth(getHandle());
    }

    private static native int nativeGetWidth(long handle);

    /**
     * On destruction of the Java peer (and potential garbage collection),
     * we need to free the underlying storage in the C CoreChartImageParameters.
     * Here, we call 'nativeDestroy' to release the mHandle
     * and all its associated memory.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are logged and swallowed, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreChartImageParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    protected static native void nativeDestroy(long handle);

    /**
     * Closes this {@link CoreChartImageParameters} and releases its resources.
     * <p>
     * This method is provided for compliance with {@link Closeable}.
     */
    @Override
    public void close() {
        this.dispose();
    }

    /**
     * Disposes this CoreChartImageParameters and releases the associated resources.
     */
    public void dispose() {
        this.disposeInner();
    }

    /**
     * Only the first of close, dispose or finalize destroys the handle. Later calls do nothing.
     */
    private void disposeInner() {
        // Only dispose if we have not disposed before
        if (mDisposed.compareAndSet(false, true)) {
            // release the native handle
            if (this.getHandle() != 0) {
                CoreChartImageParameters.nativeDestroy(this.getHandle());
            }
            // and reset handle to zero
            this.mHandle = 0;
        }
    }
}
