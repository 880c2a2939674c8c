package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Describes a database field.
 */
public class CoreFieldDescription implements Closeable {

    /**
     * Native handle this wrapper owns. It is 0 when nothing is held or after disposal.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Makes release happen at most once across close, dispose and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreFieldDescription() {

    }

    /**
     * Create a CoreFieldDescription.
     */
    public CoreFieldDescription(String name, CoreFieldType type) {
        // type must not be null, because getValue is called on it.
        mHandle = nativeCreateWithNameAndType(name, type.getValue());
    }

    /**
     * CoreFieldDescription static initializer.
     */
    static {
        // Runs once, before any native method of this class can be invoked.
        ArcGISEnvironment.initialize();
    }

    /**
     * Creates and returns a CoreFieldDescription object from the given native handle.
     *
     * @param handle A handle to a native CoreFieldDescription object.
     *
     * @return The initialized CoreFieldDescription, or null if the handle is 0.
     */
    public static CoreFieldDescription createCoreFieldDescriptionFromHandle(long handle) {
        // A 0 handle yields null. A nonzero handle is owned by the returned wrapper and destroyed
        // when it is disposed.
        if (handle != 0) {
            CoreFieldDescription fieldDescription = new CoreFieldDescription();
            if (fieldDescription.mHandle != 0) {
                nativeDestroy(fieldDescription.mHandle);
            }
            fieldDescription.mHandle = handle;
            return fieldDescription;
        } else {
            return null;
        }
    }

    /**
     * Obtains a native handle to this CoreFieldDescription object.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * The alias of this field for display purposes.
     */
    public String getAlias() {
        // Decoded as UTF-8. A null array from native code becomes null.
        byte[] outBuf = nativeGetAlias(getHandle());
        if (outBuf != null) {
            return new String(outBuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets the alias of this field.
     */
    public void setAlias(String alias) {
        // Setters write straight to the native object. Nothing is cached on the Java side, so
        // getters always read the native state.
        nativeSetAlias(getHandle(), alias);
    }

    /**
     * The name of the {@code CoreDomain} that is associated with this {@code CoreFieldDescription}.
     */
    public String getDomainName() {
        byte[] outBuf = nativeGetDomainName(getHandle());
        if (outBuf != null) {
            return new String(outBuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets the name of the {@code CoreDomain} that is associated with this {@code CoreFieldDescription}.
     */
    public void setDomainName(String domainName) {
        nativeSetDomainName(getHandle(), domainName);
    }

    /**
     * A flag indicating if the field can be edited by the user.
     *
     * @return True if the field can be edited, false otherwise.
     */
    public boolean getEditable() {
        return nativeGetEditable(getHandle());
    }

    /**
     * Sets the flag indicating whether the field can be edited by the user.
     */
    public void setEditable(boolean editable) {
        nativeSetEditable(getHandle(), editable);
    }

    /**
     * The field type by the {@code CoreFieldType} enumeration.
     */
    public CoreFieldType getFieldType() {
        // Throws UnsupportedOperationException for an int that has no CoreFieldType.
        return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
    }

    /**
     * Sets the field type by the {@code CoreFieldType} enumeration.
     */
    public void setFieldType(CoreFieldType fieldType) {
        // fieldType must not be null.
        nativeSetFieldType(getHandle(), fieldType.getValue());
    }

    /**
     * The maximum length of the field.
     *
     * @return int representing the maximum number of characters in this column
     */
    public int getLength() {
        return nativeGetLength(getHandle());
    }

    /**
     * Sets the maximum length of the field.
     */
    public void setLength(int length) {
        nativeSetLength(getHandle(), length);
    }

    /**
     * The name of the field.
     */
    public String getName() {
        byte[] outBuf = nativeGetName(getHandle());
        if (outBuf != null) {
            return new String(outBuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets the name of the field.
     */
    public void setName(String name) {
        nativeSetName(getHandle(), name);
    }

    /**
     * A flag indicating if the field can store null values.
     *
     * @return True if field value can be null, false otherwise
     */
    public boolean getNullable() {
        return nativeGetNullable(getHandle());
    }

    /**
     * Sets the flag indicating whether the field can store null values.
     */
    public void setNullable(boolean nullable) {
        nativeSetNullable(getHandle(), nullable);
    }

    /**
     * Destroys a native CoreFieldDescription object.
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions are logged and swallowed so super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFieldDescription.\n" + e.getMessage());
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
     * Releases the native object held by this CoreFieldDescription.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller destroys the handle. After that, mHandle stays 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithNameAndType(String name, int fieldType);
    private static native byte[] nativeGetAlias(long handle);
    private static native byte[] nativeGetDomainName(long handle);
    private static native boolean nativeGetEditable(long handle);
    private static native int nativeGetFieldType(long handle);
    private static native int nativeGetLength(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native boolean nativeGetNullable(long handle);
    private static native void nativeSetAlias(long handle, String alias);
    private static native void nativeSetDomainName(long handle, String domainName);
    private static native void nativeSetEditable(long handle, boolean editable);
    private static native void nativeSetFieldType(long handle, int fieldType);
    private static native void nativeSetLength(long handle, int length);
    private static native void nativeSetName(long handle, String name);
    private static native void nativeSetNullable(long handle, boolean nullable);
    protected static native void nativeDestroy(long handle);
}
