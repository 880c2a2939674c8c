/*
 * Wraps a native set of renderer scene properties: an extrusion expression and mode, plus heading,
 * pitch and roll expressions. Each is read and written through static native calls on one handle.
 * A wrapper either creates its native object through one of three constructors, each calling a
 * different native create, or adopts an existing handle through the factory. Getters decode UTF-8
 * bytes from native code, setters pass Java strings or enum codes, and the handle is released once
 * by close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The common renderer scene properties.
 */
public class CoreRendererSceneProperties implements Closeable {

    /**
     * Makes sure the native object is destroyed at most once across close, dispose and
     * finalization.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    public CoreRendererSceneProperties()
    {
        // Allocates a fresh native object; the factory below also goes through this constructor.
        this.mHandle = nativeCreate();
    }

    public CoreRendererSceneProperties(String extrusionExpression, CoreExtrusionMode extrusionMode)
    {
        // A null extrusionMode throws NullPointerException before the native create is called.
        this.mHandle = nativeCreateWithExtrusionProperties(extrusionExpression, extrusionMode.getValue());
    }

    public CoreRendererSceneProperties(String headingExpression, String pitchExpression, String rollExpression)
    {
        this.mHandle = nativeCreateWithRotationProperties(headingExpression, pitchExpression, rollExpression);
    }

    /**
     * Creates an object from a native handle.
     */
    public static CoreRendererSceneProperties createCoreRendererScenePropertiesFromHandle(long handle)
    {
        // Zero means no native object, so null is returned.
        if (handle != 0) {
            var object = new CoreRendererSceneProperties();
            // The no-arg constructor has already obtained a handle from nativeCreate, so when that
            // handle is nonzero it is destroyed here. Without this step, that freshly created
            // native object would stay allocated with no wrapper left to release it.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        } else {
            return null;
        }
    }

    private static native long nativeCreate();

    private static native long nativeCreateWithExtrusionProperties(String extrusionExpression, int extrusionMode);

    private static native long nativeCreateWithRotationProperties(String headingExpression, String pitchExpression, String rollExpression);

    /**
     * Retrieves the native handle.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * The extrusion expression.
     */
    public String getExtrusionExpression() {
        var cValue = nativeGetExtrusionExpression(getHandle());
        // A null byte array from native code stays null; otherwise the bytes are decoded as UTF-8,
        // as in the other expression getters.
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetExtrusionExpression(long handle);

    public void setExtrusionExpression(String extrusionExpression) {
        nativeSetExtrusionExpression(getHandle(), extrusionExpression);
    }

    private static native void nativeSetExtrusionExpression(long handle, String extrusionExpression);

    /**
     * The extrusion mode.
     */
    public CoreExtrusionMode getExtrusionMode() {
        return CoreExtrusionMode.fromValue(nativeGetExtrusionMode(getHandle()));
    }

    private static native int nativeGetExtrusionMode(long handle);

    public void setExtrusionMode(CoreExtrusionMode extrusionMode) {
        // Passes the enum's integer code; a null mode throws NullPointerException.
        nativeSetExtrusionMode(getHandle(), extrusionMode.getValue());
    }

    private static native void nativeSetExtrusionMode(long handle, int extrusionMode);

    /**
     * The heading expression.
     */
    public String getHeadingExpression() {
        var cValue = nativeGetHeadingExpression(getHandle());
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetHeadingExpression(long handle);

    public void setHeadingExpression(String headingExpression) {
        nativeSetHeadingExpression(getHandle(), headingExpression);
    }

    private static native void nativeSetHeadingExpression(long handle, String headingExpression);

    /**
     * The pitch expression.
     */
    public String getPitchExpression() {
        var cValue = nativeGetPitchExpression(getHandle());
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetPitchExpression(long handle);

    public void setPitchExpression(String pitchExpression) {
        nativeSetPitchExpression(getHandle(), pitchExpression);
    }

    private static native void nativeSetPitchExpression(long handle, String pitchExpression);

    /**
     * The roll expression.
     */
    public String getRollExpression() {
        var cValue = nativeGetRollExpression(getHandle());
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetRollExpression(long handle);

    public void setRollExpression(String rollExpression) {
        nativeSetRollExpression(getHandle(), rollExpression);
    }

    private static native void nativeSetRollExpression(long handle, String rollExpression);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Errors during finalization are printed, not rethrown, and super.finalize still runs.
            System.err.println("Error - exception thrown in finalizer of CoreRendererSceneProperties.\n" + e.getMessage());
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
        // Only the first caller to flip the flag releases the handle; mHandle is then zeroed so
        // getHandle reports 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    /**
     * Frees object storage.
     */
    protected static native void nativeDestroy(long handle);

}
