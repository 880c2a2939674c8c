/*
 * Wraps a native label expression handle, and its createFromHandle method turns a raw handle into
 * the wrapper subclass that matches the native object's type. The expression text is read as UTF-8
 * bytes and written as a Java String. clone wraps the handle returned by nativeClone through the
 * same type dispatch. Disposal runs at most once, guarded by mDisposed, and is reached from close,
 * dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLabelExpression implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreLabelExpression() {
    }

    public static CoreLabelExpression createFromHandle(long handle) {
        if (handle != 0) {
            // The type is read natively before any wrapper exists. fromValue throws for an int
            // outside 1 to 3; for example, 2 selects SIMPLELABELEXPRESSION and hands the handle to
            // the CoreSimpleLabelExpression factory.
            CoreLabelExpressionType objectType = CoreLabelExpressionType.fromValue(nativeGetObjectType(handle));
            switch (objectType) {
                case ARCADELABELEXPRESSION:
                    return CoreArcadeLabelExpression.createCoreArcadeLabelExpressionFromHandle(handle);
                case SIMPLELABELEXPRESSION:
                    return CoreSimpleLabelExpression.createCoreSimpleLabelExpressionFromHandle(handle);
                case WEBMAPLABELEXPRESSION:
                    return CoreWebmapLabelExpression.createCoreWebmapLabelExpressionFromHandle(handle);
                // Reached only if the enum gains a constant that has no case here.
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
            }
        }
        return null;
    }
                
    /**
     * Wraps the handle as the base class with no type dispatch, so the result is always exactly
     * CoreLabelExpression, whatever the native type is.
     */
    public static CoreLabelExpression createCoreLabelExpressionFromHandle(long handle) {
        if (handle != 0) {
            CoreLabelExpression result = new CoreLabelExpression();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getExpression() {
        byte[] _jni_res = nativeGetExpression(getHandle());
        String result = null;
        if (_jni_res != null) {
            result = new String(_jni_res, StandardCharsets.UTF_8);
        }
        return result;
    }

    public void setExpression(String value) {
        nativeSetExpression(getHandle(), value);
    }

    public CoreLabelExpressionType getObjectType() {
        return CoreLabelExpressionType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreLabelExpression clone() {
        // The handle from nativeClone goes through createFromHandle, so the result has the
        // subclass matching its native type and is disposed separately from this wrapper.
        return CoreLabelExpression.createFromHandle(nativeClone(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLabelExpression.\n" + e.getMessage());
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
        // compareAndSet lets only the first disposal call reach nativeDestroy and zero the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeClone(final long handle);
    protected static native void nativeDestroy(final long handle);
    private static native byte[] nativeGetExpression(final long handle);
    private static native int nativeGetObjectType(final long handle);
    private static native void nativeSetExpression(final long handle, final String value);

}
