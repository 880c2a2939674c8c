package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class represents an immutable part in a multi-part geometry.
 */
public class CoreImmutablePart implements Closeable {

    /**
     * Native handle this wrapper owns. 0 means there is no native object, either because none was
     * set or because disposeInner has released it.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Makes sure the native object is destroyed at most once, whatever order close, dispose and
     * the finalizer run in and whichever threads call them.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        // Runs once when the class loads, so the environment is initialized before any native
        // method below can be reached.
        ArcGISEnvironment.initialize();
    }

    /**
     * Instances normally come from createCoreImmutablePartFromHandle, which fills in mHandle. This
     * constructor alone leaves it at 0.
     */
    protected CoreImmutablePart()
    {
    }

    /**
     * Returns the inner object pointed by this handle.
     *
     * @param handle of the {@link CoreImmutablePart}
     * @return object
     */
    public static CoreImmutablePart createCoreImmutablePartFromHandle(long handle)
    {
        // A zero handle means the native side produced no object, so callers get null rather than
        // a wrapper around nothing.
        if (handle == 0)
        {
            return null;
        }
        CoreImmutablePart obj = new CoreImmutablePart();
        long oldHandle = obj.mHandle;
        if (oldHandle != 0)
        {
            CoreImmutablePart.nativeDestroy(oldHandle);
        }
        // From here the wrapper owns the handle and passes it to nativeDestroy when disposed or
        // finalized. Wrapping the same handle twice would destroy it twice.
        obj.mHandle = handle;
        return obj;
    }

    /**
     * Returns the native handle for this CoreImmutablePart.
     *
     * @return native handle
     */
    public long getHandle()
    {
        return mHandle;
    }

    /**
     * Returns the end point of the part.
     *
     * @return {@link CorePoint} end point of the part.
     */
    public CorePoint getEndPoint()
    {
        // Each call wraps a fresh handle in a new CorePoint, or returns null for a zero handle.
        // The caller should close the result to release it promptly.
        return CorePoint.createCorePointFromHandle(nativeGetEndPoint(getHandle()));
    }

    /**
     * Contains curves
     *
     * @return <c>true</c> if the part has curves, <c>false</c> otherwise.
     */
    public boolean getHasCurves()
    {
        return nativeGetHasCurves(getHandle());
    }

    /**
     * Is empty
     *
     * @return <c>true</c> if the part is empty, <c>false</c> otherwise.
     */
    public boolean getIsEmpty()
    {
        return nativeGetIsEmpty(getHandle());
    }

    /**
     * Returns the number of points.
     *
     * @return number of points.
     */
    public long getPointCount()
    {
        return nativeGetPointCount(getHandle());
    }

    /**
     * Returns the number of segments.
     *
     * @return the number of segments.
     */
    public long getSegmentCount()
    {
        return nativeGetSegmentCount(getHandle());
    }

    /**
     * Returns the spatial reference.
     *
     * @return {@link CoreSpatialReference} spatial reference.
     */
    public CoreSpatialReference getSpatialReference()
    {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    /**
     * Returns the first point in the part.
     *
     * @return {@link CorePoint}
     */
    public CorePoint getStartPoint()
    {
        return CorePoint.createCorePointFromHandle(nativeGetStartPoint(getHandle()));
    }

    /**
     * Returns the end point index from the segment index.
     *
     * @param segmentIndex the segment index
     * @return point index.
     */
    public long getEndPointIndexFromSegmentIndex(long segmentIndex)
    {
        // Index conversion is done entirely on the native side. segmentIndex is not checked here
        // against getSegmentCount.
        return nativeGetEndPointIndexFromSegmentIndex(getHandle(), segmentIndex);
    }

    /**
     * Returns the point at the location.
     *
     * @param pointIndex the point index
     * @return point at the location.
     */
    public CorePoint getPoint(long pointIndex)
    {
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle(), pointIndex));
    }

    /**
     * Returns an immutable collection of points describing the immutable part.
     *
     * @return immutable collection of points.
     */
    public CoreImmutablePointCollection getPoints()
    {
        return CoreImmutablePointCollection.createCoreImmutablePointCollectionFromHandle(nativeGetPoints(getHandle()));
    }

    /**
     * Returns the segment at the location.
     *
     * @param segmentIndex the segment index.
     * @return segment at the location.
     */
    public CoreSegment getSegment(long segmentIndex)
    {
        // Like the point getters, this returns a newly wrapped object, or null when the native
        // side returns a zero handle.
        return CoreSegment.createFromHandle(nativeGetSegment(getHandle(), segmentIndex));
    }

    /**
     * Returns the segment index for a given end point index.
     *
     * @param endPointIndex the end point index.
     * @return segment index.
     */
    public long getSegmentIndexFromEndPointIndex(long endPointIndex)
    {
        return nativeGetSegmentIndexFromEndPointIndex(getHandle(), endPointIndex);
    }

    /**
     * Returns the segment index for a given start point index.
     *
     * @param startPointIndex the start point index.
     * @return segment index.
     */
    public long getSegmentIndexFromStartPointIndex(long startPointIndex)
    {
        return nativeGetSegmentIndexFromStartPointIndex(getHandle(), startPointIndex);
    }

    /**
     * Returns the start point index for a given segment index.
     *
     * @param segmentIndex the segment index.
     * @return start point index.
     */
    public long getStartPointIndexFromSegmentIndex(long segmentIndex)
    {
        return nativeGetStartPointIndexFromSegmentIndex(getHandle(), segmentIndex);
    }

    /**
     * Frees the native resources associated with this object.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try {
            // Only Exception is caught here. super.finalize still runs through the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreImmutablePart.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Identical to dispose()
     */
    @Override
    public void close()
    {
        dispose();
    }

    /**
     * Frees the native resources associated with this object. Identical to close()
     */
    public void dispose()
    {
        disposeInner();
    }

    /**
     * Does the nuts and bolts of disposing the object.
     */
    private void disposeInner()
    {
        // The flag flips before the handle is touched, so a second or concurrent call skips
        // destruction entirely.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                CoreImmutablePart.nativeDestroy(getHandle());
            }
            // After disposal getHandle returns 0, so any later getter passes 0 to the native side.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
    private static native long nativeGetEndPoint(long handle);
    private static native boolean nativeGetHasCurves(long handle);
    private static native boolean nativeGetIsEmpty(long handle);
    private static native long nativeGetPointCount(long handle);
    private static native long nativeGetSegmentCount(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetStartPoint(long handle);
    private static native long nativeGetEndPointIndexFromSegmentIndex(long handle, long segmentIndex);
    private static native long nativeGetPoint(long handle, long pointIndex);
    private static native long nativeGetPoints(long handle);
    private static native long nativeGetSegment(long handle, long segmentIndex);
    private static native long nativeGetSegmentIndexFromEndPointIndex(long handle, long endPointIndex);
    private static native long nativeGetSegmentIndexFromStartPointIndex(long handle, long startPointIndex);
    private static native long nativeGetStartPointIndexFromSegmentIndex(long handle, long segmentIndex);
}
