/*
 * Wraps a native KML schema made of a name, an id and an array of simple fields, created from Java
 * values or adopted from a native handle. Text comes back from native code as UTF-8 bytes and is
 * decoded here. A field is looked up by name natively and returned as a CoreKMLSimpleField wrapper
 * that takes ownership of the returned handle. The native schema is destroyed at most once,
 * through close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLSchema implements Closeable {

    /**
     * Returns null for 0. Otherwise the protected constructor made no native object, so the given
     * handle is adopted without a destroy.
     */
    public static CoreKMLSchema createCoreKMLSchemaFromHandle(long handle) {
        CoreKMLSchema result = null;
        if (handle != 0) {
            result = new CoreKMLSchema();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }

        return result;
    }

    protected CoreKMLSchema() {
    }

    public CoreKMLSchema(CoreArray fields, String name, String schemaId) {
        // A null fields array is sent as handle 0; name and schemaId go to native code unchanged,
        // null included.
        mHandle = nativeCreate(fields != null ? fields.getHandle() : 0, name, schemaId);
    }

    private static native long nativeCreate(long fields, String name, String schemaId);

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }
    private static native long nativeGetFields(long handle);

    public String getName() {
        // Native code returns UTF-8 bytes. A null array is returned as null rather than converted.
        byte[] handle = nativeGetName(getHandle());
        return handle != null ? new String(handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetName(long handle);

    public String getSchemaId() {
        byte[] handle = nativeGetSchemaId(getHandle());
        return handle != null ? new String(handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetSchemaId(long handle);

    public CoreKMLSimpleField getField(String name) {
        // If the native lookup returns 0, the factory turns it into null, so callers must check
        // the result.
        return CoreKMLSimpleField.createCoreKMLSimpleFieldFromHandle(nativeGetField(getHandle(), name));
    }
    private static native long nativeGetField(long handle, String name);

    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            String messageSuffix = "\n" + ex.getMessage();
            System.err.println("Error - exception thrown in finalizer of CoreKMLSchema." + messageSuffix);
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
        // Only the first caller gets past compareAndSet, so the native schema is destroyed once
        // and the handle then reads 0.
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
        // Calls the shared environment initializer once at class load, before any native method
        // here runs.
        ArcGISEnvironment.initialize();
    }

    protected long mWeakGlobalReferenceHelper;

}
