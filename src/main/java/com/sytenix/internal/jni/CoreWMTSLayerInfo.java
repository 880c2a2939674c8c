package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of CoreWMTSLayerInfo API. Represents metadata for each layer in the service.
 */
public class CoreWMTSLayerInfo implements Closeable {
    /**
     * Runs once per class load, before any native method of this class can be reached.
     */
    static
    {
        ArcGISEnvironment.initialize();
    }
    
    /**
     * Leaves mHandle at 0 until createCoreWMTSLayerInfoFromHandle assigns one.
     */
    protected CoreWMTSLayerInfo() {}
    
    /**
     * Zero yields null. Any other handle is adopted by the new wrapper and destroyed when it is
     * disposed.
     */
    public static CoreWMTSLayerInfo createCoreWMTSLayerInfoFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreWMTSLayerInfo obj = new CoreWMTSLayerInfo();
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
     * The description of the layer.
     *
     * @return The description of the layer.
     */
    public java.lang.String getDescription() {
        // A null byte array maps to null; other bytes are decoded as UTF-8.
        byte[] _result = nativeGetDescription(getHandle());
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    /**
     * The ID of the layer.
     *
     * @return The ID of the layer.
     */
    public java.lang.String getId() {
        byte[] _result = nativeGetId(getHandle());
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    /**
     * List of image formats supported by the layer.
     *
     * @return A list of supported image formats.
     */
    public CoreArray getImageFormats() {
        long _native_ptr = nativeGetImageFormats(getHandle());
        // Each array getter returns a fresh CoreArray wrapper per call, or whatever
        // createFromHandle gives for 0.
        return CoreArray.createFromHandle(_native_ptr);
    }
    
    /**
     * A list of keywords or phrases describing the layer.
     *
     * @return The keywords of the layer.
     */
    public CoreArray getKeywords() {
        long _native_ptr = nativeGetKeywords(getHandle());
        return CoreArray.createFromHandle(_native_ptr);
    }
    
    /**
     * The styles of the layer.
     *
     * @return A list of styles supported by the layer.
     */
    public CoreArray getStyles() {
        long _native_ptr = nativeGetStyles(getHandle());
        return CoreArray.createFromHandle(_native_ptr);
    }
    
    /**
     * The list of the layer's supported tile matrix sets.
     *
     * @return List of supported tile matrix sets.
     */
    public CoreArray getTileMatrixSets() {
        long _native_ptr = nativeGetTileMatrixSets(getHandle());
        return CoreArray.createFromHandle(_native_ptr);
    }
    
    /**
     * The title of the layer.
     *
     * @return The title of the layer.
     */
    public java.lang.String getTitle() {
        byte[] _result = nativeGetTitle(getHandle());
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    /**
     * Guards disposal so close(), dispose() and the finalizer together destroy the handle at most
     * once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    
    /**
     * This is a fallback for instances never closed. Errors are logged rather than thrown, and
     * super.finalize always runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception error) {
            System.err.println("Error - exception thrown in finalizer of CoreWMTSLayerInfo.\n" + error.getMessage());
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
    
    /**
     * Only the first caller to flip mDisposed destroys the handle. Zeroing mHandle makes later
     * getters pass 0 to native code.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
    
    
    // JNI
    protected static native void nativeDestroy(long nativeHandle);
    private static native byte[] nativeGetDescription(long nativeHandle);
    private static native byte[] nativeGetId(long nativeHandle);
    private static native long nativeGetImageFormats(long nativeHandle);
    private static native long nativeGetKeywords(long nativeHandle);
    private static native long nativeGetStyles(long nativeHandle);
    private static native long nativeGetTileMatrixSets(long nativeHandle);
    private static native byte[] nativeGetTitle(long nativeHandle);
}
