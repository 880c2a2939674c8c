package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A field in a Table.
 */
public class CoreField implements Closeable {

    /**
     * Native handle this wrapper owns. It is 0 when nothing is held or after disposal, and every
     * getter passes it straight to native code.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Makes release happen at most once, whether close, dispose and the finalizer are called in
     * any order or at the same time.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreField() {

    }

    /**
     * Construct a CoreField.
     *
     * @param fieldType The field type.
     * @param name The field's name.
     * @param alias The field's alias.
     * @param length The length of the field's value.
     * @param domain The field's domain.
     * @param editable Indicates whether the field is editable.
     * @param nullable Indicates whether the field may contain null values.
     */
    public CoreField(CoreFieldType fieldType, String name, String alias, int length, CoreDomain domain, boolean editable, boolean nullable) {
        // A null domain is passed to native code as handle 0. fieldType must not be null, because
        // getValue is called on it.
        mHandle = nativeCreateWith(fieldType.getValue(), name, alias, length, domain != null ? domain.getHandle() : 0, editable, nullable);
    }

    /**
     * CoreField static initializer.
     */
    static {
        // Runs once, when the class is first initialized, so the environment is set up before any
        // native method of this class can be invoked.
        ArcGISEnvironment.initialize();
    }

    /**
     * Creates and returns a CoreField object from the given native handle.
     *
     * @param handle A handle to a native CoreField object.
     *
     * @return The initialized CoreField, or null if the handle is 0.
     */
    public static CoreField createCoreFieldFromHandle(long handle) {
        // A 0 handle means there is no native object, so the result is null instead of a wrapper
        // around nothing.
        if (handle != 0) {
            CoreField coreField = new CoreField();
            if (coreField.mHandle != 0) {
                nativeDestroy(coreField.mHandle);
            }
            // The wrapper takes ownership of the handle: disposing or finalizing it destroys the
            // native object.
            coreField.mHandle = handle;
            return coreField;
        } else {
            return null;
        }
    }

    /**
     * Obtains a native handle to this CoreField object.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * The alias of the field.
     */
    public String getAlias() {
        // Native code returns UTF-8 bytes. A null array becomes null, not an empty string.
        byte[] outBuf = nativeGetAlias(getHandle());
        if (outBuf != null) {
            return new String(outBuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The domain associated with this field.
     */
    public CoreDomain getDomain() {
        return CoreDomain.createFromHandle(nativeGetDomain(getHandle()));
    }

    /**
     * The field is editable or not.
     *
     * @return True, if this field is editable. False otherwise.
     */
    public boolean getEditable() {
        return nativeGetEditable(getHandle());
    }

    /**
     * The field type.
     */
    public CoreFieldType getFieldType() {
        // Throws UnsupportedOperationException if native code reports an int that has no
        // CoreFieldType.
        return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
    }

    /**
     * The length of the field.
     */
    public int getLength() {
        return nativeGetLength(getHandle());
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
     * The field may be null.
     *
     * @return True, if this field may contain null values. False otherwise.
     */
    public boolean getNullable() {
        return nativeGetNullable(getHandle());
    }

    /**
     * Creates a CoreField with the field type initialized to BIG_INT.
     *
     * @param name Name of the field.
     * @param alias Alias for the field.
     *
     * @return A CoreField initialized to BIG_INT.
     */
    public static CoreField createBigInt(String name, String alias) {
        // Returns null when native creation yields handle 0. The other create methods and fromJSON
        // behave the same way.
        return createCoreFieldFromHandle(nativeCreateBigInt(name, alias));
    }

    /**
     * Creates a CoreField with the field type initialized to DATE.
     *
     * @param name Name of the field.
     * @param alias Alias for the field.
     *
     * @return A CoreField initialized to DATE.
     */
    public static CoreField createDate(String name, String alias) {
        return createCoreFieldFromHandle(nativeCreateDate(name, alias));
    }

    /**
     * Creates a CoreField with the field type initialized to DATEONLY.
     *
     * @param name Name of the field.
     * @param alias Alias for the field.
     *
     * @return A CoreField initialized to DATEONLY.
     */
    public static CoreField createDateOnly(String name, String alias) {
        return createCoreFieldFromHandle(nativeCreateDateOnly(name, alias));
    }

    /**
     * Creates a CoreField with the field type initialized to DOUBLE.
     *
     * @param name Name of the field.
     * @param alias Alias for the field.
     *
     * @return A CoreField initialized to DOUBLE.
     */
    public static CoreField createDouble(String name, String alias) {
        return createCoreFieldFromHandle(nativeCreateDouble(name, alias));
    }

    /**
     * Creates a CoreField with the field type initialized to FLOAT.
     *
     * @param name Name of the field.
     * @param alias Alias for the field.
     *
     * @return A CoreField initialized to FLOAT.
     */
    public static CoreField createFloat(String name, String alias) {
        return createCoreFieldFromHandle(nativeCreateFloat(name, alias));
    }

    /**
     * Creates a CoreField with the field type initialized to LONG.
     *
     * @param name Name of the field.
     * @param alias Alias for the field.
     *
     * @return A CoreField initialized to LONG.
     */
    public static CoreField createLongInt(String name, String alias) {
        return createCoreFieldFromHandle(nativeCreateLongInt(name, alias));
    }

    /**
     * Creates a CoreField with the field type initialized to SHORT.
     *
     * @param name Name of the field.
     * @param alias Alias for the field.
     *
     * @return A CoreField initialized to SHORT.
     */
    public static CoreField createShortInt(String name, String alias) {
        return createCoreFieldFromHandle(nativeCreateShortInt(name, alias));
    }

    /**
     * Creates a CoreField with the field type initialized to TEXT.
     *
     * @param name Name of the field.
     * @param alias Alias for the field.
     * @param length The length of the field.
     *
     * @return A CoreField initialized to TEXT.
     */
    public static CoreField createText(String name, String alias, int length) {
        return createCoreFieldFromHandle(nativeCreateText(name, alias, length));
    }

    /**
     * Creates a CoreField with the field type initialized to TIMEONLY.
     *
     * @param name Name of the field.
     * @param alias Alias for the field.
     *
     * @return A CoreField initialized to TIMEONLY.
     */
    public static CoreField createTimeOnly(String name, String alias) {
        return createCoreFieldFromHandle(nativeCreateTimeOnly(name, alias));
    }

    /**
     * Creates a CoreField with the field type initialized to TIMESTAMPOFFSET.
     *
     * @param name Name of the field.
     * @param alias Alias for the field.
     *
     * @return A CoreField initialized to TIMESTAMPOFFSET.
     */
    public static CoreField createTimestampOffset(String name, String alias) {
        return createCoreFieldFromHandle(nativeCreateTimestampOffset(name, alias));
    }

    /**
     * Creates a field from a JSON string.
     *
     * @param json JSON representation of the field.
     */
    public static CoreField fromJSON(String json) {
        // Returns null if the native parse yields handle 0.
        return createCoreFieldFromHandle(nativeFromJSON(json));
    }

    /**
     * Returns this field as a JSON string.
     */
    public String toJSON() {
        byte[] outBuf = nativeToJSON(getHandle());
        if (outBuf != null) {
            return new String(outBuf, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Destroys a native CoreField object.
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions are logged and not rethrown, so super.finalize always runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreField.\n" + e.getMessage());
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
     * Releases the native object held by this CoreField.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller to flip the flag destroys the handle. Later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed after destruction, so later getters pass 0 rather than a freed handle.
            mHandle = 0;
        }
    }

    private static native long nativeCreateBigInt(String name, String alias);
    private static native long nativeCreateDate(String name, String alias);
    private static native long nativeCreateDateOnly(String name, String alias);
    private static native long nativeCreateDouble(String name, String alias);
    private static native long nativeCreateFloat(String name, String alias);
    private static native long nativeCreateLongInt(String name, String alias);
    private static native long nativeCreateShortInt(String name, String alias);
    private static native long nativeCreateText(String name, String alias, int length);
    private static native long nativeCreateTimeOnly(String name, String alias);
    private static native long nativeCreateTimestampOffset(String name, String alias);
    private static native long nativeCreateWith(int fieldType, String name, String alias, int length, long domain, boolean editable, boolean nullable);
    private static native long nativeFromJSON(String json);
    private static native byte[] nativeGetAlias(long handle);
    private static native long nativeGetDomain(long handle);
    private static native boolean nativeGetEditable(long handle);
    private static native int nativeGetFieldType(long handle);
    private static native int nativeGetLength(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native boolean nativeGetNullable(long handle);
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeToJSON(long handle);
}
