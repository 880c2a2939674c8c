package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A group of fields.
 */
public class CoreFieldGroup implements Closeable {

    /**
     * Native handle this wrapper owns. It is 0 when nothing is held or after disposal.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreFieldGroup() {

    }

    /**
     * CoreFieldGroup static initializer.
     */
    static {
        // Runs once, before any native method of this class can be invoked.
        ArcGISEnvironment.initialize();
    }

    /**
     * Creates and returns a CoreFieldGroup object from the given native handle.
     *
     * @param handle A handle to a native CoreFieldGroup object.
     *
     * @return The initialized CoreFieldGroup, or null if the handle is 0.
     */
    public static CoreFieldGroup createCoreFieldGroupFromHandle(long handle) {
        // A 0 handle yields null. A nonzero handle is owned by the returned wrapper.
        if (handle != 0) {
            CoreFieldGroup coreFieldGroup = new CoreFieldGroup();
            if (coreFieldGroup.mHandle != 0) {
                nativeDestroy(coreFieldGroup.mHandle);
            }
            coreFieldGroup.mHandle = handle;
            return coreFieldGroup;
        } else {
            return null;
        }
    }

    /**
     * Obtains a native handle to this CoreFieldGroup object.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * The collection of contingencies on the CoreFieldGroup.
     */
    public CoreArray getContingencies() {
        // Each call wraps a new handle from native code. The caller owns the returned array.
        return CoreArray.createFromHandle(nativeGetContingencies(getHandle()));
    }

    /**
     * The fields contained in the CoreFieldGroup.
     */
    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }

    /**
     * Whether or not the CoreFieldGroup restricts editing of its fields.
     *
     * @return True if editing is restrictive for this group.
     */
    public boolean getIsEditingRestrictive() {
        return nativeGetIsEditingRestrictive(getHandle());
    }

    /**
     * The name of the CoreFieldGroup.
     */
    public String getName() {
        byte[] outBuf = nativeGetName(getHandle());
        if (outBuf != null) {
            return new String(outBuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Destroys a native CoreFieldGroup object.
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions are logged and swallowed so super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFieldGroup.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Releases the native object held by this CoreFieldGroup.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller destroys the handle. Later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeGetContingencies(long handle);
    private static native long nativeGetFields(long handle);
    private static native boolean nativeGetIsEditingRestrictive(long handle);
    private static native byte[] nativeGetName(long handle);
    protected static native void nativeDestroy(long handle);
}
