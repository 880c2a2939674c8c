/*
 * Base wrapper for native sublayer-source handles, adopting a handle from native code and
 * releasing it once through disposeInner. createFromHandle reads the handle's native object type
 * and hands the handle to the matching subclass factory. createCoreSublayerSourceFromHandle
 * instead wraps any handle as this base type.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSublayerSource implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreSublayerSource() {
    }

    /**
     * Example: a native type int of 4 maps to RASTERSUBLAYERSOURCE and goes to that subclass's
     * factory. UNKNOWN (-1) has no case, so it falls to default and throws
     * UnsupportedOperationException, while an unmapped int throws earlier in fromValue. A 0L
     * handle returns null without asking native code for a type.
     */
    public static CoreSublayerSource createFromHandle(long nativeHandle) {
        if (nativeHandle != 0L) {
            CoreSublayerSourceType type = CoreSublayerSourceType.fromValue(CoreSublayerSource.nativeGetObjectType(nativeHandle));
            switch (type) {
                case MAPSUBLAYERSOURCE:
                    return CoreMapSublayerSource.createCoreMapSublayerSourceFromHandle(nativeHandle);
                case RASTERSUBLAYERSOURCE:
                    return CoreRasterSublayerSource.createCoreRasterSublayerSourceFromHandle(nativeHandle);
                case TABLEJOINSUBLAYERSOURCE:
                    return CoreTableJoinSublayerSource.createCoreTableJoinSublayerSourceFromHandle(nativeHandle);
                case TABLEQUERYSUBLAYERSOURCE:
                    return CoreTableQuerySublayerSource.createCoreTableQuerySublayerSourceFromHandle(nativeHandle);
                case TABLESUBLAYERSOURCE:
                    return CoreTableSublayerSource.createCoreTableSublayerSourceFromHandle(nativeHandle);
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
            }
        }
        return null;
    }

    /**
     * Skips the type lookup, so the result is always the base class, whatever kind of source the
     * handle holds.
     */
    public static CoreSublayerSource createCoreSublayerSourceFromHandle(long nativeHandle) {
        if (nativeHandle != 0L) {
            CoreSublayerSource instance = new CoreSublayerSource();
            if (instance.mHandle != 0L) {
                CoreSublayerSource.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = nativeHandle;
            return instance;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }


    public CoreSublayerSourceType getObjectType() {
        return CoreSublayerSourceType.fromValue(nativeGetObjectType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSublayerSource.\n" + e.getMessage());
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
     * The atomic flag limits this to one pass per instance; mHandle is zeroed so later
     * getObjectType calls pass 0L.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0L) {
                CoreSublayerSource.nativeDestroy(getHandle());
            }
            mHandle = 0L;
        }
    }

    // native functions
    protected static native void nativeDestroy(long nativeHandle);

    private static native int nativeGetObjectType(long nativeHandle);

}
