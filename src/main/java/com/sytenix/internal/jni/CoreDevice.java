package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Device is a class representing the device as a combination of hardware and
 * operating system.
 */
public class CoreDevice implements Closeable {
    /**
     * Unlike the other wrappers here, this class has no finalizer. A CoreDevice that is never
     * disposed keeps its native object, which this class never frees.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Default internal constructor.
     */
    protected CoreDevice() {
    }

    /**
     * Creates a CoreDevice from a native handle.
     *
     * @param handle The native handle for the CoreDevice.
     * @return A new CoreDevice instance, or null if the native handle is 0.
     */
    public static CoreDevice createCoreDeviceFromHandle(long handle) {
        if (handle != 0) {
            CoreDevice coreDevice = new CoreDevice();
            if (coreDevice.mHandle != 0) {
                nativeDestroy(coreDevice.mHandle);
            }
            coreDevice.mHandle = handle;
            return coreDevice;
        }
        return null;
    }

    /**
     * Returns the encapsulated native pointer handle.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Creates a Device representing the OGL device.
     */
    public static CoreDevice createOGL() {
        long value = nativeCreateOGL();
        // Returns null when native creation returns 0. Otherwise the caller owns the device and
        // must dispose it.
        return CoreDevice.createCoreDeviceFromHandle(value);
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Free native resources. Must be called explicitly.
     * <p>
     * Destroys the native object this wrapper is pointing to, freeing resources.
     * This MUST be called explicitly if you no longer intend to interact
     * with the instance.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first close or dispose destroy the handle. Repeated calls do
        // nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreateOGL();

    protected static native void nativeDestroy(long inputAttachmentGroupHandle);
}
