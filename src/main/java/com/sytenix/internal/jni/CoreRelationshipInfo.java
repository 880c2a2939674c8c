package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native relationship info object.
 */
public class CoreRelationshipInfo implements Closeable {

    /**
     * Set by the first dispose path, so the native object is destroyed at most once, whether
     * close, dispose and the finalizer run in any order or at the same time.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    static {
        // Runs environment setup when the class is first loaded, before any native method of this
        // class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves the handle at 0. Only the factory gives an instance a native object.
     */
    protected CoreRelationshipInfo() {
    }

    /**
     * Creates an object from a native handle.
     */
    public static CoreRelationshipInfo createCoreRelationshipInfoFromHandle(long handle)
    {
        // A zero handle means there is no native object, so the caller gets null instead of a
        // wrapper.
        if (handle != 0) {
            var object = new CoreRelationshipInfo();
            // The wrapper takes ownership of the handle. Disposing or finalizing it destroys the
            // native object, so the same handle must not be wrapped twice.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        } else {
            return null;
        }
    }

    /**
     * Retrieves the native handle.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the cardinality of the relationship.
     */
    public CoreRelationshipCardinality getCardinality() {
        return CoreRelationshipCardinality.fromValue(nativeGetCardinality(getHandle()));
    }

    /**
     * The ID of the relationship class.
     */
    public long getId() {
        return nativeGetId(getHandle());
    }

    /**
     * Indicates whether the relationship is composite.
     */
    public boolean getIsComposite() {
        return nativeGetIsComposite(getHandle());
    }

    /**
     * Gets the key field of the relationship.
     */
    public String getKeyField() {
        var cValue = nativeGetKeyField(getHandle());
        // Native code returns UTF-8 bytes. A null array stays null and does not become an empty
        // string.
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the key field in the relationship table.
     */
    public String getKeyFieldInRelationshipTable() {
        var cValue = nativeGetKeyFieldInRelationshipTable(getHandle());
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    /**
     * The name of the relationship class.
     */
    public String getName() {
        var cValue = nativeGetName(getHandle());
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the ID of the related table.
     */
    public long getRelatedTableId() {
        return nativeGetRelatedTableId(getHandle());
    }

    /**
     * The ID of the relationship table.
     */
    public long getRelationshipTableId() {
        return nativeGetRelationshipTableId(getHandle());
    }

    /**
     * The role of the table in the relationship.
     */
    public CoreRelationshipRole getRole() {
        // fromValue throws UnsupportedOperationException for a number with no matching role.
        return CoreRelationshipRole.fromValue(nativeGetRole(getHandle()));
    }

    /**
     * Catches wrappers that were never closed. An exception from disposal is logged, not thrown,
     * and the superclass finalizer still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRelationshipInfo.\n" + e.getMessage());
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
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Cleared after destruction so later calls pass 0 to native code instead of a freed
            // handle.
            mHandle = 0;
        }
    }

    /**
     * Frees object storage.
     */
    protected static native void nativeDestroy(long handle);

    private static native int nativeGetCardinality(long handle);

    private static native long nativeGetId(long handle);

    private static native boolean nativeGetIsComposite(long handle);

    private static native byte[] nativeGetKeyField(long handle);

    private static native byte[] nativeGetKeyFieldInRelationshipTable(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetRelatedTableId(long handle);

    private static native long nativeGetRelationshipTableId(long handle);

    private static native int nativeGetRole(long handle);

}
