package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/***
 * Specifies the worldview that the data should be displayed in.
 */
public class CoreWorldview implements Closeable {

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

    protected CoreWorldview() {
    }

    /**
     * Creates an instance from a country/area code.
     *
     * @param code
     *            The country/area code.
     */
    public CoreWorldview(String code) {
        super();
        // The native object is created at once and owned by this instance until close, dispose or
        // finalization.
        mHandle = nativeCreateWithCode(code);
    }

    /**
     * Returns the country/area code associated to this worldview, or null.
     */
    public String getCode() {
        // The native side returns UTF-8 bytes. A null array means there is no code and is returned
        // as null.
        final byte[] r = nativeGetCode(getHandle());
        if (r != null) {
            return new String(r, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /**
     * The name of the country/area associated with the worldview, or null.
     */
    public String getDisplayName() {
        final byte[] r = nativeGetDisplayName(getHandle());
        if (r != null) {
            return new String(r, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /**
     * Each call builds a new wrapper that owns the handle returned by the native accessor and
     * destroys it when closed. A zero handle gives null. Callers should close every instance they
     * obtain.
     */
    static public CoreWorldview china() {
        return createCoreWorldviewFromHandle(nativeChina());
    }

    static public CoreWorldview india() {
        return createCoreWorldviewFromHandle(nativeIndia());
    }

    static public CoreWorldview israel() {
        return createCoreWorldviewFromHandle(nativeIsrael());
    }

    static public CoreWorldview japan() {
        return createCoreWorldviewFromHandle(nativeJapan());
    }

    static public CoreWorldview morocco() {
        return createCoreWorldviewFromHandle(nativeMorocco());
    }

    static public CoreWorldview pakistan() {
        return createCoreWorldviewFromHandle(nativePakistan());
    }

    static public CoreWorldview southKorea() {
        return createCoreWorldviewFromHandle(nativeSouthKorea());
    }

    static public CoreWorldview unitedArabEmirates() {
        return createCoreWorldviewFromHandle(nativeUnitedArabEmirates());
    }

    static public CoreWorldview unitedStatesOfAmerica() {
        return createCoreWorldviewFromHandle(nativeUnitedStatesOfAmerica());
    }

    static public CoreWorldview vietnam() {
        return createCoreWorldviewFromHandle(nativeVietnam());
    }


    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreWorldview.\n" + e.getMessage());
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
    public static CoreWorldview createCoreWorldviewFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CoreWorldview object = new CoreWorldview();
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
    private static native long nativeCreateWithCode(String code);
    protected static native void nativeDestroy(long nativeHandle);
    private static native byte[] nativeGetCode(long nativeHandle);
    private static native byte[] nativeGetDisplayName(long nativeHandle);
    private static native long nativeChina();
    private static native long nativeIndia();
    private static native long nativeIsrael();
    private static native long nativeJapan();
    private static native long nativeMorocco();
    private static native long nativePakistan();
    private static native long nativeSouthKorea();
    private static native long nativeUnitedArabEmirates();
    private static native long nativeUnitedStatesOfAmerica();
    private static native long nativeVietnam();
}
