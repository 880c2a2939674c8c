/*
 * Wraps a native table description behind a long handle. Its name, field descriptions, geometry
 * type, spatial reference, attachment flag and M and Z flags are read and written by forwarding
 * the handle to static native methods. Instances come either from the public constructors, which
 * ask native code to build a new description, or from the static factory, which adopts a handle
 * that native code already holds. Close, dispose and the finalizer all lead into one guarded
 * teardown that releases the handle once. After that the handle is zero, so no accessor should be
 * called.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTableDescription implements Closeable {
    /**
     * Flips to true on the first teardown, so the native object is destroyed at most once even if
     * close and the finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Address of the native description; zero means none was created or it has already been
     * released.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    //--------------------------------------------------------------------------

    static {
        // Runs the environment setup when the class is first loaded, before any native method of
        // this class can be reached.
        ArcGISEnvironment.initialize();
    }

    //--------------------------------------------------------------------------

    protected CoreTableDescription() {
    }

    public CoreTableDescription(String tableName) {
        mHandle = nativeCreateWithName(tableName);
    }

    public CoreTableDescription(String tableName, CoreSpatialReference sr, CoreGeometryType geometryType) {
        // A null spatial reference is sent to native code as handle zero; geometryType must be
        // non-null because its getValue is called.
        long srHandle = 0;
        if (sr != null) {
            srHandle = sr.getHandle();
        }
        mHandle = nativeCreateSpatialWithName(tableName, srHandle, geometryType.getValue());
    }

    //--------------------------------------------------------------------------

    public static CoreTableDescription createCoreTableDescriptionFromHandle(long handle) {
        // A zero handle means native code returned nothing, so no wrapper is made and the caller
        // gets null.
        if (handle == 0) {
            return null;
        }
        final CoreTableDescription c = new CoreTableDescription();
        // The wrapper built through the no-argument constructor starts with handle zero, so this
        // check only guards the field before the adopted handle replaces it.
        if (c.mHandle != 0) {
            nativeDestroy(c.mHandle);
        }
        // From here the wrapper owns the handle and will destroy it in disposeInner.
        c.mHandle = handle;
        return c;
    }
    //--------------------------------------------------------------------------
    public long getHandle() {
        return mHandle;
    }

    public CoreVector getFieldDescriptions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFieldDescriptions(getHandle()));
    }

    public void setFieldDescriptions(CoreVector value) {
        // A null vector is forwarded to native code as handle zero.
        long valueHandle = 0;
        if (value != null) {
            valueHandle = value.getHandle();
        }
        nativeSetFieldDescriptions(getHandle(), valueHandle);
    }

    public CoreGeometryType getGeometryType() {
        // The native integer is mapped to an enum constant, and CoreGeometryType.fromValue decides
        // what an unknown code does.
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }

    public void setGeometryType(CoreGeometryType value) {
        nativeSetGeometryType(getHandle(), value.getValue());
    }

    public boolean getHasAttachments() {
        return nativeGetHasAttachments(getHandle());
    }

    public void setHasAttachments(boolean value) {
        nativeSetHasAttachments(getHandle(), value);
    }

    public boolean getHasM() {
        return nativeGetHasM(getHandle());
    }

    public void setHasM(boolean value) {
        nativeSetHasM(getHandle(), value);
    }

    public boolean getHasZ() {
        return nativeGetHasZ(getHandle());
    }

    public void setHasZ(boolean value) {
        nativeSetHasZ(getHandle(), value);
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public void setSpatialReference(CoreSpatialReference value) {
        long valueHandle = 0;
        if (value != null) {
            valueHandle = value.getHandle();
        }
        nativeSetSpatialReference(getHandle(), valueHandle);
    }

    public String getTableName() {
        // Native code returns the name as UTF-8 bytes, which are decoded here; a null array
        // becomes a null name.
        byte[] bs = nativeGetTableName(getHandle());
        if (bs != null) {
            return new String(bs, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setTableName(String value) {
        // Unlike the getter, the setter hands the Java string straight to native code with no byte
        // conversion.
        nativeSetTableName(getHandle(), value);
    }

    //--------------------------------------------------------------------------

    @Override
    protected void finalize() throws Throwable {
        try {
            // Any exception from teardown is logged to standard error rather than thrown, and
            // super.finalize still runs in the finally block.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTableDescription.\n" + ex.getMessage());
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
        // Only the first caller wins this exchange; later calls return without touching native
        // code.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later getHandle calls return zero instead of a released
            // address.
            mHandle = 0;
        }
    }
    //--------------------------------------------------------------------------

    private static native long nativeCreateSpatialWithName(String tableName, long sr, int geometryType);

    private static native long nativeCreateWithName(String tableName);

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetFieldDescriptions(long handle);

    private static native int nativeGetGeometryType(long handle);

    private static native boolean nativeGetHasAttachments(long handle);

    private static native boolean nativeGetHasM(long handle);

    private static native boolean nativeGetHasZ(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native byte[] nativeGetTableName(long handle);

    private static native void nativeSetFieldDescriptions(long handle, long value);

    private static native void nativeSetGeometryType(long handle, int value);

    private static native void nativeSetHasAttachments(long handle, boolean value);

    private static native void nativeSetHasM(long handle, boolean value);

    private static native void nativeSetHasZ(long handle, boolean value);

    private static native void nativeSetSpatialReference(long handle, long value);

    private static native void nativeSetTableName(long handle, String value);
}
