package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a Wi-Fi reading: a BSSID and its received signal strength indication.
 */
public class CoreWifiReading implements Closeable {

    static {
        // Runs on class initialization, before any native method here can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Disposal state for this object.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Get internal ID number for this native pointer.
     *
     * @return handle
     */
    public long getHandle() {
        return mHandle;
    }

    /** Internal ID number for the underlying native object. */
    protected long mHandle;

    /** Helper id for creating a weak global reference of this object. */
    protected long mWeakGlobalReferenceHelper;

    protected CoreWifiReading() {
    }

    /**
     * Initialize a new instance with the given bssid and rssi values.
     *
     * @param bssid the BSSID reading
     * @param rssi the RSSI reading
     */
    public CoreWifiReading(long bssid, int rssi) {
        super();
        // The native object is created at once and owned by this instance. It is freed only by
        // close, dispose or finalization.
        mHandle = nativeCreateWithParameters(bssid, rssi);
    }

    /**
     * Represents the bssid reading.
     */
    public long getBSSID() {
        return nativeGetBSSID(getHandle());
    }

    /**
     * Represents the rssi reading.
     */
    public int getRSSI() {
        return nativeGetRSSI(getHandle());
    }


    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWifiReading.\n" + e.getMessage());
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
     * Clean up native memory and destroy the native object.
     * After calling this function, future calls to native functions will fail.
     */
    public void dispose() { disposeInner(); }

    private void disposeInner() {
        // compareAndSet lets exactly one caller destroy the handle, even if dispose and the
        // finalizer both run.
        if (mDisposed.compareAndSet(false, true)) {
            final long nativeHandle = getHandle();
            if (nativeHandle != 0) {
                nativeDestroy(nativeHandle);
            }
            mHandle = 0;
        }
    }

    /**
     * Takes ownership of nativeHandle, which the returned object destroys on disposal. A zero
     * handle returns null.
     */
    public static CoreWifiReading createCoreWifiReadingFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CoreWifiReading object = new CoreWifiReading();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
            return object;
        } else {
            return null;
        }
    }

    // Native methods
    private static native long nativeCreateWithParameters(long bssid, int rssi);
    protected static native void nativeDestroy(long nativeHandle);
    private static native long nativeGetBSSID(long nativeHandle);
    private static native int nativeGetRSSI(long nativeHandle);
}
