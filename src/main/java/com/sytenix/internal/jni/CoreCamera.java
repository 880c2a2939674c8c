package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java peer for a native camera. The move, rotate, zoom and elevate methods each return a separate
 * wrapper around the handle native code returns. They do not replace this object's handle.
 */
public class CoreCamera implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0. It is only used by createCoreCameraFromHandle, which then adopts an
     * existing handle.
     */
    protected CoreCamera() {
    }

    // Creates a new Camera from the given latitude, longitude, altitude, heading, pitch and roll.
    public CoreCamera(double latitude, double longitude, double altitude, double heading, double pitch, double roll) {
        mHandle = nativeCreateWithLatLongAltitudeHeadingPitchRoll(latitude, longitude, altitude, heading, pitch, roll);
    }

    private static native long nativeCreateWithLatLongAltitudeHeadingPitchRoll(double latitude, double longitude, double altitude, double heading, double pitch, double roll);

    // Returns a new instance of Camera based on the given location, heading, pitch and roll.
    public CoreCamera(CorePoint location, double heading, double pitch, double roll) {
        // A null location is passed as handle 0.
        mHandle = nativeCreateWithLocationHeadingPitchRoll(location != null ? location.getHandle() : 0, heading, pitch, roll);
    }

    private static native long nativeCreateWithLocationHeadingPitchRoll(long locationHandle, double heading, double pitch, double roll);

    // Returns a new instance of a Camera that is looking at the targetPosition point from the given distance, heading, pitch and roll.
    public CoreCamera(CorePoint targetPosition, double distance, double heading, double pitch, double roll) {
        // This overload differs from the location one only by the extra distance argument. So
        // (point, 100, 0, 45, 0) looks at the point from distance 100, while (point, 0, 45, 0)
        // places the camera at the point.
        mHandle = nativeCreateWithLookAtPointDistanceHeadingPitchRoll(targetPosition != null ? targetPosition.getHandle() : 0, distance, heading, pitch, roll);
    }

    private static native long nativeCreateWithLookAtPointDistanceHeadingPitchRoll(long targetPositionHandle, double distance, double heading, double pitch, double roll);

    // Returns a new instance of Camera based on a transformation matrix.
    public CoreCamera(CoreTransformationMatrix transformationMatrix) {
        // A null matrix is passed as handle 0.
        mHandle = nativeCreateWithTransformationMatrix(transformationMatrix != null ? transformationMatrix.getHandle() : 0);
    }

    private static native long nativeCreateWithTransformationMatrix(long transformationMatrixHandle);

    /**
     * Create a CoreCamera object from an opaque handle.
     * If you have a raw handle to a CoreCamera from somewhere else, you can wrap it in Java by
     * calling this static method. Returns null for a zero handle.
     */
    public static CoreCamera createCoreCameraFromHandle(long _handle) {
        if (_handle == 0) {
            return null;
        }
        // The protected constructor allocates nothing, so mHandle is 0 here and the destroy branch
        // is not taken.
        CoreCamera result = new CoreCamera();
        if (result.mHandle != 0) {
            nativeDestroy(result.mHandle);
        }
        result.mHandle = _handle;
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    // The camera's heading.
    public double getHeading() {
        return nativeGetHeading(getHandle());
    }

    private static native double nativeGetHeading(long handle);

    // The camera's location.
    public CorePoint getLocation() {
        // Each call wraps the returned handle in a new CorePoint. Each such object owns its own
        // handle, independent of this camera.
        return CorePoint.createCorePointFromHandle(nativeGetLocation(getHandle()));
    }

    private static native long nativeGetLocation(long handle);

    // The camera's pitch.
    public double getPitch() {
        return nativeGetPitch(getHandle());
    }

    private static native double nativeGetPitch(long handle);

    // The camera's roll.
    public double getRoll() {
        return nativeGetRoll(getHandle());
    }

    private static native double nativeGetRoll(long handle);

    // The transformation matrix of the camera.
    public CoreTransformationMatrix getTransformationMatrix() {
        // Each call returns a new wrapper for the matrix handle.
        return CoreTransformationMatrix.createCoreTransformationMatrixFromHandle(nativeGetTransformationMatrix(getHandle()));
    }

    private static native long nativeGetTransformationMatrix(long handle);

    public CoreCamera elevate(double adjustZ) {
        // adjustZ is passed through unchanged. The result is a new camera wrapper, and this one is
        // left as is.
        return CoreCamera.createCoreCameraFromHandle(nativeElevate(getHandle(), adjustZ));
    }

    private static native long nativeElevate(long handle, double adjustZ);

    /**
     * This is an overload, not an override of Object.equals. Collections and Object-typed
     * comparisons still use identity. A null other is passed as handle 0.
     */
    public boolean equals(CoreCamera other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    private static native boolean nativeEquals(long handle, long otherHandle);

    // Returns a new camera that has moved forward by the given distance.
    public CoreCamera moveForward(double offset) {
        return CoreCamera.createCoreCameraFromHandle(nativeMoveForward(getHandle(), offset));
    }

    private static native long nativeMoveForward(long handle, double offset);

    // Returns a new camera that has been moved to the given position.
    public CoreCamera moveTo(CorePoint position) {
        // A null position is passed as handle 0, like every other CorePoint argument in this
        // class.
        return CoreCamera.createCoreCameraFromHandle(nativeMoveTo(getHandle(), position != null ? position.getHandle() : 0));
    }

    private static native long nativeMoveTo(long handle, long positionHandle);

    // Returns a new camera that has moved toward the reference point by the given distance.
    public CoreCamera moveToward(CorePoint referencePoint, double distance) {
        return CoreCamera.createCoreCameraFromHandle(nativeMoveToward(getHandle(), referencePoint != null ? referencePoint.getHandle() : 0, distance));
    }

    private static native long nativeMoveToward(long handle, long referencePointHandle, double distance);

    // Returns a new camera that has been rotated by the given heading, pitch, and roll parameters about a reference point.
    public CoreCamera rotateAround(CorePoint referencePoint, double deltaHeading, double deltaPitch, double deltaRoll) {
        return CoreCamera.createCoreCameraFromHandle(nativeRotateAround(getHandle(), referencePoint != null ? referencePoint.getHandle() : 0, deltaHeading, deltaPitch, deltaRoll));
    }

    private static native long nativeRotateAround(long handle, long referencePointHandle, double deltaHeading, double deltaPitch, double deltaRoll);

    // Returns a new camera that has been rotated to the given heading, pitch and roll.
    public CoreCamera rotateTo(double heading, double pitch, double roll) {
        return CoreCamera.createCoreCameraFromHandle(nativeRotateTo(getHandle(), heading, pitch, roll));
    }

    private static native long nativeRotateTo(long handle, double heading, double pitch, double roll);

    // Returns a new camera zoomed toward the reference point by the given factor.
    public CoreCamera zoomToward(CorePoint referencePoint, double unitsPerSecond) {
        return CoreCamera.createCoreCameraFromHandle(nativeZoomToward(getHandle(), referencePoint != null ? referencePoint.getHandle() : 0, unitsPerSecond));
    }

    private static native long nativeZoomToward(long handle, long referencePointHandle, double unitsPerSecond);

    /**
     * On destruction of the Java peer (and potential garbage collection),
     * we need to free the underlying storage in the C CoreCamera.
     * Here, we call 'nativeDestroy' to release the mHandle
     * and all its associated memory.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are logged and swallowed, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreCamera.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    protected static native void nativeDestroy(long handle);

    /**
     * Closes this {@link CoreCamera} and releases its resources.
     * <p>
     * This method is provided for compliance with {@link Closeable}.
     */
    @Override
    public void close() {
        this.dispose();
    }

    /**
     * Disposes this CoreCamera and releases the associated resources.
     */
    public void dispose() {
        this.disposeInner();
    }

    /**
     * The atomic flag makes destruction happen once across close, dispose and the finalizer. After
     * it runs, getHandle returns 0.
     */
    private void disposeInner() {
        // Only dispose if we have not disposed before
        if (mDisposed.compareAndSet(false, true)) {
            // release the native handle
            if (this.getHandle() != 0) {
                CoreCamera.nativeDestroy(this.getHandle());
            }
            // and reset handle to zero
            this.mHandle = 0;
        }
    }
}
