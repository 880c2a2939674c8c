/*
 * Wraps a native coded value, a pairing of a code element and a name, behind a long handle.
 * getCode wraps the returned handle in a new CoreElement, and getName decodes UTF-8 bytes, keeping
 * null as null. Disposal through close, dispose or the finalizer destroys the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreCodedValue implements Closeable {
    
    static {
        // Runs the environment setup before any native method of this class can be reached.
        ArcGISEnvironment.initialize();
    }

    /**
     * Ensures the native destroy happens at most once across close, dispose and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreCodedValue() {
    }

    /**
     * Zero yields null; any other handle becomes owned by the new wrapper.
     */
    public static CoreCodedValue createCoreCodedValueFromHandle(long handle) {
        if (handle != 0) {
            CoreCodedValue obj = new CoreCodedValue();
            if (obj.mHandle != 0) nativeDestroy(obj.mHandle);
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return this.mHandle;
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Returns a new element wrapper on each call, or null when native code returns handle 0.
     */
    public CoreElement getCode() {
        return CoreElement.createCoreElementFromHandle(nativeGetCode(getHandle()));
    }

    public String getName() {
        String result;
        byte[] resultBytes = nativeGetName(getHandle());
        if (resultBytes != null) {
            result = new String(resultBytes, StandardCharsets.UTF_8);
        } else {
            result = null;
        }
        return result;
    }

    private static native long nativeGetCode(long handle);

    private static native byte[] nativeGetName(long handle);

    protected static native void nativeDestroy(long handle);

    /**
     * Prints teardown errors instead of throwing them, and always calls super.finalize.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreCodedValue.class.getSimpleName() + ".\n" + e.getMessage());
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

    /**
     * Destroys the native object only on the first call, then sets mHandle to 0.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
}
