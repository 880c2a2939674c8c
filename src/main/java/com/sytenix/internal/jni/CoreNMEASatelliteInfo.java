package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Information about an NMEA GPS satellite.
 */
public class CoreNMEASatelliteInfo implements Closeable{

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        // Ensures the environment is initialized before any native method of this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Creates no native object, so mHandle stays 0 until a handle is adopted.
     */
    protected CoreNMEASatelliteInfo() {}

    /**
     * Creates a new CoreNMEASatelliteInfo instance from an existing JNI handle.
     * <br>WARNING: internal-use-only This constructor is only for internal use by the SDK.
     *
     * @param handle Backing JNI handle for Core objects
     * @return the new instance, or null if the handle is 0
     */
    public static CoreNMEASatelliteInfo createCoreNMEASatelliteInfoFromHandle(long handle) {
        // A zero handle yields null, not an empty wrapper.
        if (handle != 0) {
            CoreNMEASatelliteInfo nMEASatelliteInfo = new CoreNMEASatelliteInfo();

            // mHandle is always 0 here, because the protected constructor allocates nothing.
            if (nMEASatelliteInfo.mHandle != 0) {
                nativeDestroy(nMEASatelliteInfo.mHandle);
            }

            // The wrapper now owns the handle. dispose, close or the finalizer destroys it.
            nMEASatelliteInfo.mHandle = handle;
            return nMEASatelliteInfo;
        }
        else {
            return null;
        }
    }

    /**
     * WARNING: internal-use-only This class is only for internal API use within other ArcGIS Maps SDK for performance reasons and unsupported for third-party code.
     *
     * <br>Gets the JNI-level handle for this instance.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the signal-to-noise ratio.
     *
     */
    public int getSNR() { return nativeGetSNR(getHandle()); }

    /**
     * Gets the azimuth angle.
     *
     */
    public double getAzimuth() { return nativeGetAzimuth(getHandle()); }

    /**
     * Gets the elevation angle.
     *
     */
    public double getElevation() { return nativeGetElevation(getHandle()); }

    /**
     * Gets the satellite ID.
     *
     */
    public int getId() { return nativeGetId(getHandle()); }

    /**
     * Returns whether the satellite is in use.
     *
     */
    public boolean getInUse() { return nativeGetInUse(getHandle()); }

    /**
     * Gets the GNSS system.
     *
     */
    public CoreNMEAGNSSSystem getSystem() { return CoreNMEAGNSSSystem.fromValue(nativeGetSystem(getHandle())); }

    @Override
    protected void finalize() throws Throwable {
        try {
            // This is a fallback when dispose was never called. Exceptions are printed, not
            // rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreNMEASatelliteInfo.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets try-with-resources release the native object.
        dispose();
    }

    /**
     * WARNING: internal-use-only This class is only for internal API use within other ArcGIS Maps SDK for performance reasons and unsupported for third-party code.
     *
     * <br>Releases the native object.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Runs once across dispose and finalize. Afterwards mHandle is 0, and getters pass 0 to
        // native code.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) { nativeDestroy(getHandle()); }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long mHandle);

    private static native int nativeGetSNR(long handle);

    private static native double nativeGetAzimuth(long handle);

    private static native double nativeGetElevation(long handle);

    private static native int nativeGetId(long handle);

    private static native boolean nativeGetInUse(long handle);

    private static native int nativeGetSystem(long handle);

}
