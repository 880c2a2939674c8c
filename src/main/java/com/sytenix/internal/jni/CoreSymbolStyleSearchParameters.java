/*
 * Holds the criteria for a symbol style search in a native object that this class owns through
 * mHandle. There are five criteria: categories, keys, names, symbol classes and tags. Each one
 * pairs a vector of values with its own strictly-match flag, and every getter and setter calls a
 * static native method with the handle. Vectors cross the boundary as handles: they are wrapped by
 * the vector factory on read, and null is sent as 0 on write. Teardown runs once through
 * disposeInner, which is reached from dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolStyleSearchParameters implements Closeable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CoreSymbolStyleSearchParameters() {
        super();
        // The public constructor calls nativeCreate, so each instance made this way starts with
        // its own native object.
        mHandle = nativeCreate();
    }

    /**
     * Create a Java wrapper for a symbol style search parameters
     */
    public static CoreSymbolStyleSearchParameters createCoreSymbolStyleSearchParametersFromHandle(long handle) {
        // Handle 0 yields null and creates no wrapper.
        if (handle != 0) {
            // This constructor has already called nativeCreate, so any handle it produced is
            // destroyed before being replaced. Without that step, each adopted handle would leak
            // one native object.
            final CoreSymbolStyleSearchParameters coreSymbolStyleSearchParameters = new CoreSymbolStyleSearchParameters();
            if (coreSymbolStyleSearchParameters.mHandle != 0) {
                CoreSymbolStyleSearchParameters.nativeDestroy(coreSymbolStyleSearchParameters.mHandle);
            }
            // From here the wrapper owns the adopted handle and destroys it on dispose.
            coreSymbolStyleSearchParameters.mHandle = handle;
            return coreSymbolStyleSearchParameters;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Native handle of the parameters; reset to 0 by disposeInner.
     */
    protected long mHandle;

    public CoreVector getCategories() {
        // The vector handle returned by native code is wrapped by the vector factory, and that
        // wrapper is returned.
        final long nativeHandle = nativeGetCategories(getHandle());
        final CoreVector value = CoreVector.createCoreVectorFromHandle(nativeHandle);
        return value;
    }

    public void setCategories(CoreVector value_) {
        // A null vector is sent as handle 0.
        nativeSetCategories(getHandle(), value_ != null ? value_.getHandle() : 0);
    }

    public boolean getCategoriesStrictlyMatch() {
        final boolean nativeBoolean = nativeGetCategoriesStrictlyMatch(getHandle());
        // The native boolean is returned unchanged.
        final boolean value = nativeBoolean;
        return value;
    }

    public void setCategoriesStrictlyMatch(boolean value_) {
        // The flag is sent on its own; the categories vector is not touched.
        nativeSetCategoriesStrictlyMatch(getHandle(), value_);
    }

    public boolean getIsEmpty() {
        final boolean nativeBoolean = nativeGetIsEmpty(getHandle());
        final boolean value = nativeBoolean;
        return value;
    }

    public CoreVector getKeys() {
        final long nativeHandle = nativeGetKeys(getHandle());
        final CoreVector value = CoreVector.createCoreVectorFromHandle(nativeHandle);
        return value;
    }

    public void setKeys(CoreVector value_) {
        // A null key vector is sent as handle 0, as with the other vector setters.
        nativeSetKeys(getHandle(), value_ != null ? value_.getHandle() : 0);
    }

    public boolean getKeysStrictlyMatch() {
        final boolean nativeBoolean = nativeGetKeysStrictlyMatch(getHandle());
        final boolean value = nativeBoolean;
        return value;
    }

    public void setKeysStrictlyMatch(boolean value_) {
        nativeSetKeysStrictlyMatch(getHandle(), value_);
    }

    public CoreVector getNames() {
        final long nativeHandle = nativeGetNames(getHandle());
        final CoreVector value = CoreVector.createCoreVectorFromHandle(nativeHandle);
        return value;
    }

    public void setNames(CoreVector value_) {
        // A null names vector is sent as handle 0.
        nativeSetNames(getHandle(), value_ != null ? value_.getHandle() : 0);
    }

    public boolean getNamesStrictlyMatch() {
        final boolean nativeBoolean = nativeGetNamesStrictlyMatch(getHandle());
        final boolean value = nativeBoolean;
        return value;
    }

    public void setNamesStrictlyMatch(boolean value_) {
        nativeSetNamesStrictlyMatch(getHandle(), value_);
    }

    public CoreVector getSymbolClasses() {
        final long nativeHandle = nativeGetSymbolClasses(getHandle());
        final CoreVector value = CoreVector.createCoreVectorFromHandle(nativeHandle);
        return value;
    }

    public void setSymbolClasses(CoreVector value_) {
        // A null symbol class vector is sent as handle 0.
        nativeSetSymbolClasses(getHandle(), value_ != null ? value_.getHandle() : 0);
    }

    public boolean getSymbolClassesStrictlyMatch() {
        final boolean nativeBoolean = nativeGetSymbolClassesStrictlyMatch(getHandle());
        final boolean value = nativeBoolean;
        return value;
    }

    public void setSymbolClassesStrictlyMatch(boolean value_) {
        nativeSetSymbolClassesStrictlyMatch(getHandle(), value_);
    }

    public CoreVector getTags() {
        final long nativeHandle = nativeGetTags(getHandle());
        final CoreVector value = CoreVector.createCoreVectorFromHandle(nativeHandle);
        return value;
    }

    public void setTags(CoreVector value_) {
        // A null tag vector is sent as handle 0.
        nativeSetTags(getHandle(), value_ != null ? value_.getHandle() : 0);
    }

    public boolean getTagsStrictlyMatch() {
        final boolean nativeBoolean = nativeGetTagsStrictlyMatch(getHandle());
        final boolean value = nativeBoolean;
        return value;
    }

    public void setTagsStrictlyMatch(boolean value_) {
        nativeSetTagsStrictlyMatch(getHandle(), value_);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Same teardown as dispose; a second run finds the flag already set and frees nothing.
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbolStyleSearchParameters.\n" + e.getMessage());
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

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet makes teardown run once. There are no callbacks or helper here, so only
        // the native handle is destroyed and then reset to 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreSymbolStyleSearchParameters.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    // ------------------------------------------------------------------------------------------------
    // Native method declarations

    static {
        // Initializes the native environment before any native method of this class runs.
        ArcGISEnvironment.initialize();
    }

    /**
     * Every native method except nativeCreate takes the handle as its first argument.
     */
    private static native long nativeCreate();

    protected static native void nativeDestroy(long nativeHandle);

    private static native long nativeGetCategories(long nativeHandle);

    private static native boolean nativeGetCategoriesStrictlyMatch(long nativeHandle);

    private static native boolean nativeGetIsEmpty(long nativeHandle);

    private static native long nativeGetKeys(long nativeHandle);

    private static native boolean nativeGetKeysStrictlyMatch(long nativeHandle);

    private static native long nativeGetNames(long nativeHandle);

    private static native boolean nativeGetNamesStrictlyMatch(long nativeHandle);

    private static native long nativeGetSymbolClasses(long nativeHandle);

    private static native boolean nativeGetSymbolClassesStrictlyMatch(long nativeHandle);

    private static native long nativeGetTags(long nativeHandle);

    private static native boolean nativeGetTagsStrictlyMatch(long nativeHandle);

    private static native void nativeSetCategories(long nativeHandle, long categoriesHandle);

    private static native void nativeSetCategoriesStrictlyMatch(long nativeHandle, boolean categoriesStrictlyMatch);

    private static native void nativeSetKeys(long nativeHandle, long keysHandle);

    private static native void nativeSetKeysStrictlyMatch(long nativeHandle, boolean keysStrictlyMatch);

    private static native void nativeSetNames(long nativeHandle, long namesHandle);

    private static native void nativeSetNamesStrictlyMatch(long nativeHandle, boolean namesStrictlyMatch);

    private static native void nativeSetSymbolClasses(long nativeHandle, long symbolClassesHandle);

    private static native void nativeSetSymbolClassesStrictlyMatch(long nativeHandle, boolean symbolClassesStrictlyMatch);

    private static native void nativeSetTags(long nativeHandle, long tagsHandle);

    private static native void nativeSetTagsStrictlyMatch(long nativeHandle, boolean tagsStrictlyMatch);
}
