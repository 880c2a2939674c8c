/*
 * Wraps a native subtype handle and exposes its code, name, domains, field overrides and prototype
 * attributes by passing that handle to static native getters. The factory takes ownership of a
 * non-zero handle, and the wrapper keeps it until disposal. Disposal frees the handle at most
 * once, whether it comes through close, dispose or the finalizer, and then sets it to zero, so
 * getters called afterwards pass a zero handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a subtype of a feature table, backed by a native handle.
 */
public class CoreFeatureSubtype implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Returns null for a zero handle; otherwise the new wrapper adopts the handle, and any handle
     * the constructor might have set is destroyed first so it is not leaked.
     */
    public static CoreFeatureSubtype createCoreFeatureSubtypeFromHandle(long handle) {
        if (handle != 0) {
            CoreFeatureSubtype item = new CoreFeatureSubtype();

            if (item.mHandle != 0) {
                nativeDestroy(item.mHandle);
            }

            item.mHandle = handle;
            return item;
        }

        return null;
    }

    protected long mHandle;

    protected CoreFeatureSubtype() {
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Get type code
     */
    public CoreElement getCode() {
        return CoreElement.createCoreElementFromHandle(nativeGetCode(getHandle()));
    }

    private static native long nativeGetCode(long handle);


    /**
     * Get the domains dictionary
     */
    public CoreDictionary getDomains() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetDomains(getHandle()));
    }

    private static native long nativeGetDomains(long handle);


    /**
     * Get the associated field overrides
     */
    public CoreArray getFieldOverrides() {
        return CoreArray.createFromHandle(nativeGetFieldOverrides(getHandle()));
    }

    private static native long nativeGetFieldOverrides(long handle);


    /**
     * Get the name
     */
    public String getName() {
        // The native side returns the name as UTF-8 bytes; a null array becomes a null name rather
        // than an empty string.
        final byte[] temp = nativeGetName(getHandle());
        if (temp != null) {
            return new String(temp, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetName(long handle);


    /**
     * Get the associated feature attribute values
     */
    public CoreDictionary getPrototypeAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetPrototypeAttributes(getHandle()));
    }

    private static native long nativeGetPrototypeAttributes(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions here are printed rather than rethrown, so super.finalize in the finally
            // block still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureSubtype.\n" + e.getMessage());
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
        // compareAndSet lets only the first caller, from any thread or the finalizer, destroy the
        // native handle, so repeated close or dispose calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected long mWeakGlobalReferenceHelper;

    protected static native void nativeDestroy(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
}
