/*
 * Wraps a native coded-value description object behind a long handle, and exposes its name and
 * element value through static native calls that each take that handle. Instances come either from
 * the name/value constructor or from createCoreCodedValueDescriptionFromHandle, which adopts an
 * existing handle. Disposal through close, dispose or the finalizer destroys the native object at
 * most once and then zeroes the handle, so any call made afterwards passes 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreCodedValueDescription implements Closeable {

    /**
     * Address of the native object; 0 means there is no object, either because none was adopted or
     * because the wrapper has been disposed.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Set by the first dispose path, so nativeDestroy runs at most once even if close and the
     * finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is first initialized, so it comes before any native method of this
        // class is invoked.
        ArcGISEnvironment.initialize();
    }

    protected CoreCodedValueDescription() {
    }
    
    public CoreCodedValueDescription(String name, CoreElement value) {
        // A null value is sent to native code as handle 0.
        mHandle = nativeCreateWithNameAndValue(
            name,
            value != null ? value.getHandle() : 0
        );
    }

    public static CoreCodedValueDescription createCoreCodedValueDescriptionFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        // The protected constructor leaves mHandle at 0. The given handle then belongs to this
        // wrapper, which destroys it on dispose.
        CoreCodedValueDescription instance = new CoreCodedValueDescription();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    private static native long nativeCreateWithNameAndValue(String name, long value);

    public String getName() {
        byte[] u8Str = nativeGetName(getHandle());
        // Native code returns UTF-8 bytes, and a null array becomes a null name rather than an
        // empty string.
        return u8Str != null ? new String(u8Str, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetName(long handle);

    public void setName(String name) {
        nativeSetName(getHandle(), name);
    }

    private static native void nativeSetName(long handle, String name);

    public CoreElement getValue() {
        return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
    }

    private static native long nativeGetValue(long handle);

    public void setValue(CoreElement value) {
        nativeSetValue(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native void nativeSetValue(long handle, long value);


    //region Disposable implementation
    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreCodedValueDescription.\n" + e.getMessage());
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
        // compareAndSet lets only the first caller run the destroy step; later calls skip it.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // set the handle back to 0 so that it can't accidentally be cleaned up again
            mHandle = 0;
        }
    }
    //endregion
}
