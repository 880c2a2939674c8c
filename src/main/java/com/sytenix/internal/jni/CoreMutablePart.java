/*
 * Wraps a native, editable geometry part of points and segments. Each method passes the long
 * handle this object owns to a static native function. Wrapper arguments are reduced to their
 * handles, with null sent as 0. Native results that are handles come back through each type's
 * factory. The handle is released at most once, through dispose, close or the finalizer, and it
 * then reads as 0. Index arguments are passed on without any check in Java, so any out-of-range
 * index is left entirely to the native call.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePart implements Closeable {
    /**
     * Makes release happen at most once, even if dispose, close and the finalizer run together on
     * different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Native handle owned by this wrapper; 0 means none, either never set or already released.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Leaves the handle at 0 so the factory can install a handle it was given.
     */
    protected CoreMutablePart() {}
    /**
     * Creates a new native part in the given spatial reference; a null reference is passed as
     * handle 0.
     */
    public CoreMutablePart(CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithSpatialReference((spatialReference != null) ? spatialReference.getHandle() : 0);
    }

    /**
     * Adopts an existing native handle, and returns null for 0 so callers never get a wrapper with
     * no object behind it. The returned wrapper takes ownership and destroys the handle when it is
     * disposed or finalized.
     */
    public static CoreMutablePart createCoreMutablePartFromHandle(long handle) {
        if (handle != 0) {
            CoreMutablePart object = new CoreMutablePart();
            // Releases any handle the constructor produced before the given one replaces it, so
            // that handle is not leaked.
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
            return object;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public CorePoint getEndPoint() {
        long temp = nativeGetEndPoint(getHandle());
        return CorePoint.createCorePointFromHandle(temp);
    }

    public boolean getHasCurves() {
        boolean temp = nativeGetHasCurves(getHandle());
        return temp;
    }

    public boolean getIsEmpty() {
        boolean temp = nativeGetIsEmpty(getHandle());
        return temp;
    }

    public long getPointCount() {
        long temp = nativeGetPointCount(getHandle());
        return temp;
    }

    public long getSegmentCount() {
        long temp = nativeGetSegmentCount(getHandle());
        return temp;
    }

    public CoreSpatialReference getSpatialReference() {
        long temp = nativeGetSpatialReference(getHandle());
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(temp);
    }

    public CorePoint getStartPoint() {
        long temp = nativeGetStartPoint(getHandle());
        return CorePoint.createCorePointFromHandle(temp);
    }

    /**
     * Each add method returns whatever long the native call reports; a null point is sent as
     * handle 0.
     */
    public long addPoint(CorePoint point) {
        long temp = nativeAddPoint(getHandle(), (point != null) ? point.getHandle() : 0);
        return temp;
    }

    public long addPointXY(double x, double y) {
        long temp = nativeAddPointXY(getHandle(), x, y);
        return temp;
    }

    public long addPointXYZ(double x, double y, double z) {
        long temp = nativeAddPointXYZ(getHandle(), x, y, z);
        return temp;
    }

    public long addSegment(CoreSegment segment) {
        long temp = nativeAddSegment(getHandle(), (segment != null) ? segment.getHandle() : 0);
        return temp;
    }

    /**
     * This method and the three index lookups below translate between segment indices and point
     * indices entirely in native code.
     */
    public long getEndPointIndexFromSegmentIndex(long segmentIndex) {
        long temp = nativeGetEndPointIndexFromSegmentIndex(getHandle(), segmentIndex);
        return temp;
    }

    public CorePoint getPoint(long pointIndex) {
        long temp = nativeGetPoint(getHandle(), pointIndex);
        return CorePoint.createCorePointFromHandle(temp);
    }

    public CoreImmutablePointCollection getPoints() {
        long temp = nativeGetPoints(getHandle());
        return CoreImmutablePointCollection.createCoreImmutablePointCollectionFromHandle(temp);
    }

    public CoreSegment getSegment(long index) {
        long temp = nativeGetSegment(getHandle(), index);
        return CoreSegment.createFromHandle(temp);
    }

    public long getSegmentIndexFromEndPointIndex(long endPointIndex) {
        long temp = nativeGetSegmentIndexFromEndPointIndex(getHandle(), endPointIndex);
        return temp;
    }

    public long getSegmentIndexFromStartPointIndex(long startPointIndex) {
        long temp = nativeGetSegmentIndexFromStartPointIndex(getHandle(), startPointIndex);
        return temp;
    }

    public long getStartPointIndexFromSegmentIndex(long segmentIndex) {
        long temp = nativeGetStartPointIndexFromSegmentIndex(getHandle(), segmentIndex);
        return temp;
    }

    /**
     * Insert, remove and set all hand their index straight to native code, and a null point or
     * segment is sent as handle 0.
     */
    public void insertPoint(long pointIndex, CorePoint point) {
        nativeInsertPoint(getHandle(), pointIndex, (point != null) ? point.getHandle() : 0);
    }

    public void insertPointXY(long pointIndex, double x, double y) {
        nativeInsertPointXY(getHandle(), pointIndex, x, y);
    }

    public void insertPointXYZ(long pointIndex, double x, double y, double z) {
        nativeInsertPointXYZ(getHandle(), pointIndex, x, y, z);
    }

    public void insertSegment(long segmentIndex, CoreSegment segment) {
        nativeInsertSegment(getHandle(), segmentIndex, (segment != null) ? segment.getHandle() : 0);
    }

    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    public void removePoint(long pointIndex) {
        nativeRemovePoint(getHandle(), pointIndex);
    }

    public void removeSegment(long segmentIndex) {
        nativeRemoveSegment(getHandle(), segmentIndex);
    }

    public void setPoint(long pointIndex, CorePoint point) {
        nativeSetPoint(getHandle(), pointIndex, (point != null) ? point.getHandle() : 0);
    }

    public void setSegment(long segmentIndex, CoreSegment segment) {
        nativeSetSegment(getHandle(), segmentIndex, (segment != null) ? segment.getHandle() : 0);
    }

    /**
     * Every native function takes the owning handle first, and object arguments arrive as handles.
     */
    private static native long nativeCreateWithSpatialReference(long spatialReferenceHandle);
    private static native long nativeGetEndPoint(long handle);
    private static native boolean nativeGetHasCurves(long handle);
    private static native boolean nativeGetIsEmpty(long handle);
    private static native long nativeGetPointCount(long handle);
    private static native long nativeGetSegmentCount(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetStartPoint(long handle);
    private static native long nativeAddPoint(long handle, long pointHandle);
    private static native long nativeAddPointXY(long handle, double x, double y);
    private static native long nativeAddPointXYZ(long handle, double x, double y, double z);
    private static native long nativeAddSegment(long handle, long segmentHandle);
    private static native long nativeGetEndPointIndexFromSegmentIndex(long handle, long segmentIndex);
    private static native long nativeGetPoint(long handle, long pointIndex);
    private static native long nativeGetPoints(long handle);
    private static native long nativeGetSegment(long handle, long index);
    private static native long nativeGetSegmentIndexFromEndPointIndex(long handle, long endPointIndex);
    private static native long nativeGetSegmentIndexFromStartPointIndex(long handle, long startPointIndex);
    private static native long nativeGetStartPointIndexFromSegmentIndex(long handle, long segmentIndex);
    private static native void nativeInsertPoint(long handle, long pointIndex, long pointHandle);
    private static native void nativeInsertPointXY(long handle, long pointIndex, double x, double y);
    private static native void nativeInsertPointXYZ(long handle, long pointIndex, double x, double y, double z);
    private static native void nativeInsertSegment(long handle, long segmentIndex, long segmentHandle);
    private static native void nativeRemoveAll(long handle);
    private static native void nativeRemovePoint(long handle, long pointIndex);
    private static native void nativeRemoveSegment(long handle, long segmentIndex);
    private static native void nativeSetPoint(long handle, long pointIndex, long pointHandle);
    private static native void nativeSetSegment(long handle, long segmentIndex, long segmentHandle);
    /**
     * Frees the native part behind a handle; the factory and disposeInner call it.
     */
    protected static native void nativeDestroy(long handle);

    static {
        // Runs the environment's initialize call once, when the class is first initialized and
        // before any constructor or native method here runs.
        ArcGISEnvironment.initialize();
    }

    /**
     * Releases the handle if the owner never called dispose or close. Exceptions are printed
     * rather than rethrown, so super.finalize still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreMutablePart.\n" + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Lets try-with-resources release the handle; it has the same effect as dispose.
     */
    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller to flip the flag destroys the handle. Later calls do nothing, so
        // repeated dispose, close or finalization does no harm.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing the handle makes later calls pass 0 to native code instead of a freed
            // handle.
            mHandle = 0;
        }
    }
}
