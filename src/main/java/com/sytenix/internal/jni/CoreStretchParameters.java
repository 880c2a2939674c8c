/*
 * Base wrapper for native stretch-parameter handles, adopting a handle from native code and
 * releasing it once through disposeInner. createFromHandle asks native code for the handle's
 * object type and dispatches to the matching subclass factory, so callers get a typed wrapper.
 * createCoreStretchParametersFromHandle instead wraps any handle as this base type.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStretchParameters implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreStretchParameters() {
    }

    /**
     * Example: a handle whose native type int is 2 maps to HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS
     * and goes to that subclass's factory. UNKNOWN (-1) is a valid enum value but has no case, so
     * it reaches default and throws UnsupportedOperationException. An int with no enum constant
     * throws earlier, inside fromValue. A 0L handle gives null without a native call.
     */
    public static CoreStretchParameters createFromHandle(long nativeHandle) {
        if (nativeHandle != 0L) {
            CoreStretchParametersType type = CoreStretchParametersType.fromValue(CoreStretchParameters.nativeGetObjectType(nativeHandle));
            switch(type) {
                case HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS:
                    return CoreHistogramEqualizationStretchParameters.createCoreHistogramEqualizationStretchParametersFromHandle(nativeHandle);
                case MINMAXSTRETCHPARAMETERS:
                    return CoreMinMaxStretchParameters.createCoreMinMaxStretchParametersFromHandle(nativeHandle);
                case PERCENTCLIPSTRETCHPARAMETERS:
                    return CorePercentClipStretchParameters.createCorePercentClipStretchParametersFromHandle(nativeHandle);
                case STANDARDDEVIATIONSTRETCHPARAMETERS:
                    return CoreStandardDeviationStretchParameters.createCoreStandardDeviationStretchParametersFromHandle(nativeHandle);
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
            }
        }
        return null;
    }

    /**
     * Wraps the handle without checking its object type, so the result is always the base class,
     * even for a subclass handle.
     */
    public static CoreStretchParameters createCoreStretchParametersFromHandle(long nativeHandle) {
        if (nativeHandle != 0L) {
            CoreStretchParameters instance = new CoreStretchParameters();
            if (instance.mHandle != 0L) {
                CoreStretchParameters.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = nativeHandle;
            return instance;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }


    public CoreStretchParametersType getObjectType() {
        return CoreStretchParametersType.fromValue(nativeGetObjectType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreStretchParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // close and dispose are identical.
    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Runs at most once per instance because of the atomic flag, and zeroes mHandle so later
     * getObjectType calls pass 0L.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0L) {
                CoreStretchParameters.nativeDestroy(getHandle());
            }
            mHandle = 0L;
        }
    }

    // native functions
    protected static native void nativeDestroy(long nativeHandle);

    private static native int nativeGetObjectType(long nativeHandle);

}
