/*
 * Wraps a native KML simple field, a typed and named schema field with a display name and an array
 * flag. The constructor encodes the type as its integer code, and getType decodes it again through
 * CoreKMLSimpleFieldType.fromValue. Names come back as UTF-8 bytes and are decoded, with null kept
 * as null. Equality and hashing are native, and the native object is destroyed at most once
 * through close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLSimpleField implements Closeable {

    /**
     * Returns null for 0. Otherwise it adopts the handle, since the protected constructor creates
     * no native object.
     */
    public static CoreKMLSimpleField createCoreKMLSimpleFieldFromHandle(long handle) {
        CoreKMLSimpleField result = null;
        if (handle != 0) {
            result = new CoreKMLSimpleField();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }

        return result;
    }

    protected CoreKMLSimpleField() {
    }

    public CoreKMLSimpleField(CoreKMLSimpleFieldType type, String name, String displayName, boolean isArray) {
        // The type is dereferenced for its code, so a null type throws NullPointerException before
        // any native call, while null strings are passed through.
        mHandle = nativeCreate(type.getValue(), name, displayName, isArray);
    }

    private static native long nativeCreate(int type, String name, String displayName, boolean isArray);

    public long getHandle() {
        return mHandle;
    }

    public String getDisplayName() {
        byte[] handle = nativeGetDisplayName(getHandle());
        return handle != null ? new String(handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetDisplayName(long handle);

    public boolean getIsArray() {
        return nativeGetIsArray(getHandle());
    }
    private static native boolean nativeGetIsArray(long handle);

    public String getName() {
        byte[] handle = nativeGetName(getHandle());
        return handle != null ? new String(handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetName(long handle);

    public CoreKMLSimpleFieldType getType() {
        // If native code reports a code outside 0 to 11, fromValue throws
        // UnsupportedOperationException.
        return CoreKMLSimpleFieldType.fromValue(nativeGetType(getHandle()));
    }
    private static native int nativeGetType(long handle);

    /**
     * Overloads rather than overrides Object.equals, and compares the two objects natively, with
     * null sent as 0.
     */
    public boolean equals(CoreKMLSimpleField other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }
    private static native boolean nativeEquals(long handle, long other);

    public long hash() {
        return nativeHash(getHandle());
    }
    private static native long nativeHash(long handle);

    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            String messageSuffix = "\n" + ex.getMessage();
            System.err.println("Error - exception thrown in finalizer of CoreKMLSimpleField." + messageSuffix);
            ex.printStackTrace();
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
        // Only the first caller passes compareAndSet, so the native field is destroyed once and
        // the handle then reads 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Calls the shared environment initializer once at class load.
        ArcGISEnvironment.initialize();
    }

    protected long mWeakGlobalReferenceHelper;

}
