package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of CoreWMTSServiceInfo API. Represents metadata describing the characteristics of a
 * Web Map Tile Service (WMTS).
 */
public class CoreWMTSServiceInfo implements Closeable {
    /**
     * Runs before any native method of this class can be reached.
     */
    static
    {
        ArcGISEnvironment.initialize();
    }
    
    protected CoreWMTSServiceInfo() {}
    
    /**
     * Zero gives null; otherwise the wrapper adopts the handle and frees it on dispose.
     */
    public static CoreWMTSServiceInfo createCoreWMTSServiceInfoFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreWMTSServiceInfo obj = new CoreWMTSServiceInfo();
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
     * The description of the WMTS service.
     *
     * @return The WMTS service description.
     */
    public java.lang.String getDescription() {
        // Strings decode from UTF-8. A null array stays null rather than becoming "".
        byte[] _result = nativeGetDescription(getHandle());
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    /**
     * A list of keywords or phrases describing the WMTS service.
     *
     * @return The list of keywords describing the service.
     */
    public CoreArray getKeywords() {
        long _native_ptr = nativeGetKeywords(getHandle());
        return CoreArray.createFromHandle(_native_ptr);
    }
    
    /**
     * The layer information for each layer in the service. Uses WMTSLayerInfo.
     *
     * @return The list of available layer(s).
     */
    public CoreArray getLayerInfos() {
        // Returns a new CoreArray wrapper per call, so repeated calls do not share one object.
        long _native_ptr = nativeGetLayerInfos(getHandle());
        return CoreArray.createFromHandle(_native_ptr);
    }
    
    /**
     * The list of the service's supported tile matrix sets.
     *
     * @return The list of supported tile matrix sets.
     */
    public CoreArray getTileMatrixSets() {
        long _native_ptr = nativeGetTileMatrixSets(getHandle());
        return CoreArray.createFromHandle(_native_ptr);
    }
    
    /**
     * The title of the WMTS service.
     *
     * @return The WMTS service title.
     */
    public java.lang.String getTitle() {
        byte[] _result = nativeGetTitle(getHandle());
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    /**
     * The version of the WMTS service.
     *
     * @return The WMTS service version.
     */
    public java.lang.String getVersion() {
        // Same null and UTF-8 handling as the other string getters.
        byte[] _result = nativeGetVersion(getHandle());
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    /**
     * Ensures the native object is destroyed at most once, whichever of close, dispose or finalize
     * comes first.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    
    /**
     * The finalizer only covers instances never closed. It logs any exception and still calls
     * super.finalize.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception error) {
            System.err.println("Error - exception thrown in finalizer of CoreWMTSServiceInfo.\n" + error.getMessage());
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
     * compareAndSet lets exactly one caller through. mHandle is then 0, and later getters send 0
     * to native code.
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
    private static native long nativeGetKeywords(long nativeHandle);
    private static native long nativeGetLayerInfos(long nativeHandle);
    private static native long nativeGetTileMatrixSets(long nativeHandle);
    private static native byte[] nativeGetTitle(long nativeHandle);
    private static native byte[] nativeGetVersion(long nativeHandle);
}
