/*
 * Wraps a native WMTS tile matrix handle and exposes its identifier and scale denominator by
 * passing the handle to static native methods. Instances come only from the factory, and the
 * handle is released exactly once through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of CoreWMTSTileMatrix API. Represents a matrix within a Web Map Tile Service (WMTS).
 */
public class CoreWMTSTileMatrix implements Closeable {
    static
    {
        ArcGISEnvironment.initialize();
    }
    
    protected CoreWMTSTileMatrix() {}
    
    /**
     * A handle of 0 yields null, so callers must check the result before reading the id or scale.
     */
    public static CoreWMTSTileMatrix createCoreWMTSTileMatrixFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreWMTSTileMatrix obj = new CoreWMTSTileMatrix();
            // Release any handle created by the default constructor before taking ownership
            if (obj.mHandle != 0)
            {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }
    
    public long getHandle()
    {
        return mHandle;
    }
    
    /**
     * The identifier of the tile matrix.
     *
     * @return The ID of the tile matrix.
     */
    public java.lang.String getId() {
        byte[] _result = nativeGetId(getHandle());
        // The native side returns UTF-8 bytes, and a null array stays null.
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    /**
     * The scale denominator.
     *
     * @return The scale denominator.
     */
    public double getScaleDenominator() {
        // Returned as the native double without any conversion.
        return nativeGetScaleDenominator(getHandle());
    }
    
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception error) {
            System.err.println("Error - exception thrown in finalizer of CoreWMTSTileMatrix.\n" + error.getMessage());
            error.printStackTrace();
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
        // compareAndSet lets only the first of close, dispose or the finalizer release the handle;
        // the handle is then zeroed so getHandle reports 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
    
    
    // JNI
    protected static native void nativeDestroy(long nativeHandle);
    private static native byte[] nativeGetId(long nativeHandle);
    private static native double nativeGetScaleDenominator(long nativeHandle);
}
