/*
 * Holds a native license-info object by handle and converts it to and from JSON. A caller builds
 * one from a portal-info string, rebuilds one from JSON with fromJSON, or wraps an existing
 * handle. toJSON and the unknown and unsupported JSON getters then read back through that same
 * handle. As with the other wrappers here, the handle is destroyed at most once, by whichever of
 * close, dispose or the finalizer runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLicenseInfo implements Closeable, CoreJSONSerializable {

    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    static
    {
        ArcGISEnvironment.initialize();
    }

    protected CoreLicenseInfo() {
    }

    /**
     * The handle comes straight from native code, and no zero check is made here, unlike in the
     * factory methods.
     */
    public CoreLicenseInfo(String portalInfo) {
        mHandle = nativeCreateWithPortalInfo(portalInfo);
    }

    /**
     * A zero handle yields null. A non-zero handle becomes owned by the returned object, which
     * destroys it on disposal.
     */
    public static CoreLicenseInfo createCoreLicenseInfoFromHandle(long handle)
    {
        if (handle != 0) {
            CoreLicenseInfo obj = new CoreLicenseInfo();
            if (obj.mHandle != 0) {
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

    @Override
    public CoreDictionary getUnknownJSON()
    {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON()
    {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    /**
     * Returns null when the native parse yields a zero handle, so callers must check the result.
     */
    public static CoreLicenseInfo fromJSON(String licenseInfoJSON)
    {
        return CoreLicenseInfo.createCoreLicenseInfoFromHandle(nativeFromJSON(licenseInfoJSON));
    }

    @Override
    public String toJSON()
    {
        // Native code hands back raw bytes that are decoded here as UTF-8. A null array becomes a
        // null string rather than an empty one.
        byte[] out = nativeToJSON(getHandle());
        if(out != null)
            return new String(out, StandardCharsets.UTF_8);
        else
            return null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreLicenseInfo.class.getSimpleName() + ".\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first disposal call gets past compareAndSet. Afterwards mHandle is 0, so toJSON
        // and the getters pass 0 to native code.
        if (mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithPortalInfo(String portalInfo);

    protected static native void nativeDestroy(long handle);

    private static native long nativeFromJSON(String licenseInfoJSON);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native byte[] nativeToJSON(long mHandle);
}
