/*
 * Wraps a native network attribute behind a long handle and exposes its read-only properties (data
 * type, domain, name, flags and the attribute it substitutes) by forwarding each getter to a
 * static native method. Wrappers are built from handles through the static factory. Disposal,
 * through close, dispose or finalization, destroys the native object once; no callbacks are
 * registered, so disposal only destroys the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetworkAttribute implements Closeable, CoreInstanceId {
    /**
     * Flipped by compareAndSet in disposeInner, so the native object is destroyed at most once,
     * even across threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private volatile Long mInstanceId;

    static {
        // Runs at class initialization, before any constructor or static method of this class.
        ArcGISEnvironment.initialize();
    }

    protected CoreUtilityNetworkAttribute() {
        // Leaves mHandle at 0; createCoreUtilityNetworkAttributeFromHandle assigns the handle afterwards.
    }

    /**
     * A 0 handle gives null; otherwise the new wrapper takes the handle and destroys it on
     * disposal.
     */
    public static CoreUtilityNetworkAttribute createCoreUtilityNetworkAttributeFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityNetworkAttribute object = new CoreUtilityNetworkAttribute();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityNetworkAttributeDataType getDataType() {
        return CoreUtilityNetworkAttributeDataType.fromValue(nativeGetDataType(getHandle()));    }

    public CoreDomain getDomain() {
        return CoreDomain.createFromHandle(nativeGetDomain(getHandle()));    }

    /**
     * Cached after the first native lookup; later calls return the stored Long.
     */
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = nativeGetInstanceId(getHandle());
        }
        return mInstanceId;
    }

    public boolean getIsApportionable() {
        return nativeGetIsApportionable(getHandle());    }

    public boolean getIsSubstitution() {
        return nativeGetIsSubstitution(getHandle());    }

    public boolean getIsSystemDefined() {
        return nativeGetIsSystemDefined(getHandle());    }

    /**
     * Decodes the native UTF-8 bytes; a null array becomes a null name.
     */
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null
            ? new String(bytes, StandardCharsets.UTF_8)
            : null;    }

    /**
     * Goes through the same factory, so a 0 handle gives null. A non-zero handle gives a new
     * wrapper with its own disposal flag, separate from this one.
     */
    public CoreUtilityNetworkAttribute getNetworkAttributeToSubstitute() {
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttributeToSubstitute(getHandle()));    }

    /**
     * Destroys the handle of an unclosed wrapper when it is collected. Exceptions are printed, not
     * rethrown, and super.finalize always runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityNetworkAttribute.\n" + e.getMessage());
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

    /**
     * Sets mHandle to 0 after destroying it, so later getters pass 0 to the natives.
     */
    private void disposeInner(){
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
    private static native int nativeGetDataType(long nativeHandle);
    private static native long nativeGetDomain(long nativeHandle);
    private static native long nativeGetInstanceId(long nativeHandle);
    private static native boolean nativeGetIsApportionable(long nativeHandle);
    private static native boolean nativeGetIsSubstitution(long nativeHandle);
    private static native boolean nativeGetIsSystemDefined(long nativeHandle);
    private static native byte[] nativeGetName(long nativeHandle);
    private static native long nativeGetNetworkAttributeToSubstitute(long nativeHandle);
}
