/*
 * Wraps a native segment handle in a Java object that forwards every query to static native
 * methods and frees the handle once. createFromHandle reads the native object type and hands the
 * handle to the matching subclass factory, while createCoreSegmentFromHandle wraps it as a plain
 * CoreSegment. Getters that return points or a spatial reference wrap whatever handle the native
 * side returns. close, dispose and the finalizer all go through disposeInner, which destroys the
 * handle at most once and then leaves mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSegment implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Flips to true on the first teardown; compareAndSet makes concurrent dispose and finalize
     * calls destroy the handle only once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Leaves mHandle at 0; only the factories below fill it in.
     */
    protected CoreSegment() {
    }

    /**
     * A handle of 0 yields null; otherwise the type code picks the wrapper, for example code 2
     * maps to CUBICBEZIERSEGMENT and goes to the CoreCubicBezierSegment factory. UNKNOWN reaches
     * the default branch and throws, as does any code fromValue cannot map.
     */
    public static CoreSegment createFromHandle(long handle) {
        if (0 != handle) {

            // Create wrapper based on object type.
            CoreSegmentType objectType = CoreSegmentType.fromValue(nativeGetObjectType(handle));

            switch (objectType)
            {
                case LINESEGMENT:
                {            
                    return CoreLineSegment.createCoreLineSegmentFromHandle(handle);
                }
                case CUBICBEZIERSEGMENT:
                {            
                    return CoreCubicBezierSegment.createCoreCubicBezierSegmentFromHandle(handle);
                }
                case ELLIPTICARCSEGMENT:
                {            
                    return CoreEllipticArcSegment.createCoreEllipticArcSegmentFromHandle(handle);
                }

                default:
                {
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
                }
            }
        }

        return null;
    }

    public static CoreSegment createCoreSegmentFromHandle(long handle) {
        if (0 != handle) {
            // The protected constructor leaves mHandle at 0, so the destroy below is skipped here
            // and the instance simply adopts the handle.
            CoreSegment instance = new CoreSegment();
            
            if (0 != instance.mHandle) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }

        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public CorePoint getEndPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetEndPoint(getHandle()));
    }

    public boolean getIsClosed() {
        return nativeGetIsClosed(getHandle());
    }

    public boolean getIsCurve() {
        return nativeGetIsCurve(getHandle());
    }

    public CoreSegmentType getObjectType() {
        return CoreSegmentType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public CorePoint getStartPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetStartPoint(getHandle()));
    }

    /**
     * Overloads on CoreSegment instead of overriding Object.equals; a null other is sent to native
     * as handle 0.
     */
    public boolean equals(CoreSegment other) {
        return nativeEquals(getHandle(), (null != other ? other.getHandle() : 0));
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }
    
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSegment.\n" + e.getMessage());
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
        if (mDisposed.compareAndSet(false, true)) {

            if (0 != getHandle()) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later getters pass 0 to native instead of a handle that was
            // already destroyed.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
    private static native long nativeGetEndPoint(long handle);
    private static native boolean nativeGetIsClosed(long handle);
    private static native boolean nativeGetIsCurve(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetStartPoint(long handle);
    private static native boolean nativeEquals(long handle, long other);
    private static native long nativeGetHash(long handle);
}
