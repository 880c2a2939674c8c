/*
 * Wraps a native geoprocessing task info object and reads its descriptive fields: URL, category,
 * description, display name, help URL and name as UTF-8 decoded strings. It also exposes the
 * execution type as an enum and the parameter infos as a CoreArray. Instances come from the
 * factory, which adopts a non-zero handle. Teardown destroys the native object once, through
 * dispose, close or the finalizer.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingTaskInfo implements java.io.Closeable {
    static {
        com.sytenix.ArcGISEnvironment.initialize();
    }
    /**
     * Owned native handle; zero after disposal.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Lets disposeInner destroy the native object at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreGeoprocessingTaskInfo() { }

    /**
     * Returns null for a zero handle; otherwise the result owns the handle and destroys it on
     * disposal.
     */
    public static CoreGeoprocessingTaskInfo createCoreGeoprocessingTaskInfoFromHandle(
            long handle) {
        if (handle != 0) {
            CoreGeoprocessingTaskInfo result = new CoreGeoprocessingTaskInfo();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }
    
    /**
     * Like every string getter here, this decodes the native UTF-8 bytes and maps a null array to
     * null.
     */
    public String getURL() {
        byte[] result = nativeGetURL(getHandle());
        if (result != null) {
            return new String(result, StandardCharsets.UTF_8);
        }
        return null;
    }
    public String getCategory() {
        byte[] result = nativeGetCategory(getHandle());
        if (result != null) {
            return new String(result, StandardCharsets.UTF_8);
        }
        return null;
    }
    public String getDescription() {
        byte[] result = nativeGetDescription(getHandle());
        if (result != null) {
            return new String(result, StandardCharsets.UTF_8);
        }
        return null;
    }
    public String getDisplayName() {
        byte[] result = nativeGetDisplayName(getHandle());
        if (result != null) {
            return new String(result, StandardCharsets.UTF_8);
        }
        return null;
    }
    /**
     * The native int is converted through CoreGeoprocessingExecutionType.fromValue.
     */
    public com.sytenix.internal.jni.CoreGeoprocessingExecutionType getExecutionType() {
        return
            com.sytenix.internal.jni.CoreGeoprocessingExecutionType.fromValue(
                nativeGetExecutionType(getHandle()));
    }
    public String getHelpURL() {
        byte[] result = nativeGetHelpURL(getHandle());
        if (result != null) {
            return new String(result, StandardCharsets.UTF_8);
        }
        return null;
    }
    public String getName() {
        byte[] result = nativeGetName(getHandle());
        if (result != null) {
            return new String(result, StandardCharsets.UTF_8);
        }
        return null;
    }
    /**
     * The array wrapper is built by CoreArray.createFromHandle from the handle native code
     * returns.
     */
    public com.sytenix.internal.jni.CoreArray getParameterInfos() {
        return
            com.sytenix.internal.jni.CoreArray.createFromHandle(
                nativeGetParameterInfos(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (java.lang.Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingTaskInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    private static native byte[] nativeGetURL(long handle);

    private static native byte[] nativeGetCategory(long handle);

    private static native byte[] nativeGetDescription(long handle);

    private static native byte[] nativeGetDisplayName(long handle);

    private static native int nativeGetExecutionType(long handle);

    private static native byte[] nativeGetHelpURL(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetParameterInfos(long handle);

    protected static native void nativeDestroy(long objectId);

    @Override
    public void close() {
        dispose();
    }
    
    public void dispose() {
        disposeInner();     
    }
    
    /**
     * The compareAndSet lets only the first caller destroy the native object. The zeroed handle
     * marks the instance as released.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
}
