/*
 * Holds the settings of one popup media item behind a native handle: chart colors, field names,
 * data, labels, link and source URLs, and normalize and tooltip field names. Each getter and
 * setter passes the current handle to a static native method. Object-valued properties cross the
 * boundary as handles, which the matching factory wraps; strings come back as UTF-8 bytes that are
 * decoded here. Closing, disposing and finalizing all lead to one guarded teardown that destroys
 * the native object at most once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupMediaValue implements Closeable {
    /**
     * Set to true by the first teardown, so later calls from close, dispose or the finalizer skip
     * the native destroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * A zero handle yields null. Any other handle is owned by the returned wrapper, which destroys
     * it when disposed.
     */
    public static CorePopupMediaValue createCorePopupMediaValueFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CorePopupMediaValue _returnValue = new CorePopupMediaValue();
            // Release the handle created by the constructor before adopting the given one
            if (_returnValue.mHandle != 0) {
                CorePopupMediaValue.nativeDestroy(_returnValue.mHandle);
            }
            _returnValue.mHandle = nativeHandle;
            return _returnValue;
        }
        return null;
    }
    static {
         // Runs when the class is first initialized, so the environment is set up before any
         // constructor, factory or native method of this class runs.
         ArcGISEnvironment.initialize();
    }
    
    public CorePopupMediaValue() 
    {
        // Each instance built this way owns a freshly created native object.
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreVector getChartColors() {
        return CoreVector.createCoreVectorFromHandle(nativeGetChartColors(getHandle()));
    }
    
    public void setChartColors(CoreVector value___) {
        // A null vector is sent to native as handle 0.
        nativeSetChartColors(getHandle(), value___ != null ? value___.getHandle() : 0);
    }

    public CoreArray getData() {
        return CoreArray.createFromHandle(nativeGetData(getHandle()));
    }

    public CoreVector getFieldNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFieldNames(getHandle()));
    }
    
    public void setFieldNames(CoreVector value___) {
        nativeSetFieldNames(getHandle(), value___ != null ? value___.getHandle() : 0);
    }

    public CoreArray getLabels() {
        return CoreArray.createFromHandle(nativeGetLabels(getHandle()));
    }

    public String getLinkURL() {
        final byte[] bytes = nativeGetLinkURL(getHandle());
        // A null byte array from native stays null instead of becoming an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }
    
    public void setLinkURL(String value___) {
        // The Java string goes to native as is; only the getters decode bytes.
        nativeSetLinkURL(getHandle(), value___);
    }

    public String getNormalizeFieldName() {
        final byte[] bytes = nativeGetNormalizeFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }
    
    public void setNormalizeFieldName(String value___) {
        nativeSetNormalizeFieldName(getHandle(), value___);
    }

    public String getSourceURL() {
        final byte[] bytes = nativeGetSourceURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }
    
    public void setSourceURL(String value___) {
        nativeSetSourceURL(getHandle(), value___);
    }

    public String getTooltipFieldName() {
        final byte[] bytes = nativeGetTooltipFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }
    
    public void setTooltipFieldName(String value___) {
        nativeSetTooltipFieldName(getHandle(), value___);
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Any exception from teardown is printed rather than rethrown, and super.finalize still
        // runs in the finally block.
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePopupMediaValue.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets exactly one caller through, even when calls overlap. After that,
        // mHandle stays 0, so later getters pass 0 to native.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
    
    private native static long nativeCreate();
    protected native static void nativeDestroy(long handle);

    private static native long nativeGetChartColors(long handle);
    private static native void nativeSetChartColors(long handle, long value___);
    private static native long nativeGetData(long handle);
    private static native long nativeGetFieldNames(long handle);
    private static native void nativeSetFieldNames(long handle, long value___);
    private static native long nativeGetLabels(long handle);
    private static native byte[] nativeGetLinkURL(long handle);
    private static native void nativeSetLinkURL(long handle, String value___);
    private static native byte[] nativeGetNormalizeFieldName(long handle);
    private static native void nativeSetNormalizeFieldName(long handle, String value___);
    private static native byte[] nativeGetSourceURL(long handle);
    private static native void nativeSetSourceURL(long handle, String value___);
    private static native byte[] nativeGetTooltipFieldName(long handle);
    private static native void nativeSetTooltipFieldName(long handle, String value___);
}
