/*
 * Wraps native KML schema data, which holds attribute values tied to a schema. Attributes and
 * schema are read back as wrappers built from native handles, and single values are set by
 * attribute name. The native object is destroyed at most once, through close, dispose or
 * finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLSchemaData implements Closeable {

    /**
     * Returns null for 0. Otherwise the handle is adopted, and the protected constructor has
     * created nothing that would need destroying.
     */
    public static CoreKMLSchemaData createCoreKMLSchemaDataFromHandle(long handle) {
        CoreKMLSchemaData result = null;
        if (handle != 0) {
            result = new CoreKMLSchemaData();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }

        return result;
    }

    protected CoreKMLSchemaData() {
    }

    public CoreKMLSchemaData(CoreDictionary attributes, CoreKMLSchema schema) {
        // A null attributes dictionary or schema is sent as handle 0.
        mHandle = nativeCreate(attributes != null ? attributes.getHandle() : 0, schema != null ? schema.getHandle() : 0);
    }

    private static native long nativeCreate(long attributes, long schema);

    public long getHandle() {
        return mHandle;
    }

    public CoreDictionary getAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
    }
    private static native long nativeGetAttributes(long handle);

    public CoreKMLSchema getSchema() {
        // Each call builds a new CoreKMLSchema wrapper that destroys the returned handle when it
        // is disposed, so each returned schema has its own lifetime to manage.
        return CoreKMLSchema.createCoreKMLSchemaFromHandle(nativeGetSchema(getHandle()));
    }
    private static native long nativeGetSchema(long handle);

    public void setAttributeValue(String name, CoreElement value) {
        // The value crosses as its handle, and null crosses as 0; the name is passed unchanged.
        nativeSetAttributeValue(getHandle(), name, value != null ? value.getHandle() : 0);
    }
    private static native void nativeSetAttributeValue(long handle, String name, long value);

    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            String messageSuffix = "\n" + ex.getMessage();
            System.err.println("Error - exception thrown in finalizer of CoreKMLSchemaData." + messageSuffix);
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
        // compareAndSet ensures a single destroy even when dispose and the finalizer race, and the
        // handle is then zeroed.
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
