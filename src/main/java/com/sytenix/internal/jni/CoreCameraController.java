package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base Java peer for native camera controllers. Use createFromHandle to get the subclass that
 * matches the native object's type.
 */
public class CoreCameraController implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreCameraController() {
    }

    /**
     * Create a derived CoreCameraController object from an opaque handle.
     * Note that the type created depends on the object type of the handle.
     * Returns null for a zero handle.
     */
    public static CoreCameraController createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        // The native type is read before wrapping, so the Java class matches the handle. A code
        // that has no constant throws inside fromValue. UNKNOWN (-1) falls to the default case and
        // throws there.
        CoreCameraControllerType type = CoreCameraControllerType.fromValue(nativeGetObjectType(handle));
        switch (type) {
            case GLOBECAMERACONTROLLER:
                return CoreGlobeCameraController.createCoreGlobeCameraControllerFromHandle(handle);
            case ORBITGEOELEMENTCAMERACONTROLLER:
                return CoreOrbitGeoElementCameraController.createCoreOrbitGeoElementCameraControllerFromHandle(handle);
            case ORBITLOCATIONCAMERACONTROLLER:
                return CoreOrbitLocationCameraController.createCoreOrbitLocationCameraControllerFromHandle(handle);
            case TRANSFORMATIONMATRIXCAMERACONTROLLER:
                return CoreTransformationMatrixCameraController.createCoreTransformationMatrixCameraControllerFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
        }
    }

    /**
     * Create a CoreCameraController object from an opaque handle.
     * If you have a raw handle to a CoreCameraController from somewhere else, you can wrap it in Java by
     * calling this static method. Returns null for a zero handle.
     */
    public static CoreCameraController createCoreCameraControllerFromHandle(long _handle) {
        if (_handle == 0) {
            return null;
        }
        // Always wraps as the base class, whatever the native type is. Callers that need subclass
        // methods must use createFromHandle.
        CoreCameraController result = new CoreCameraController();
        if (result.mHandle != 0) {
            nativeDestroy(result.mHandle);
        }
        result.mHandle = _handle;
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    private static native int nativeGetObjectType(long handle);

    public CoreCameraControllerType getObjectType() {
        // Reads the type code on every call. It throws if native code returns a value that has no
        // constant.
        return CoreCameraControllerType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * On destruction of the Java peer (and potential garbage collection),
     * we need to free the underlying storage in the C CoreCameraController.
     * Here, we call 'nativeDestroy' to release the mHandle
     * and all its associated memory.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are logged and swallowed, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreCameraController.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    protected static native void nativeDestroy(long handle);

    /**
     * Closes this {@link CoreCameraController} and releases its resources.
     * <p>
     * This method is provided for compliance with {@link Closeable}.
     */
    @Override
    public void close() {
        this.dispose();
    }

    /**
     * Disposes this CoreCameraController and releases the associated resources.
     */
    public void dispose() {
        this.disposeInner();
    }

    /**
     * Only the first caller among close, dispose and finalize destroys the handle. mHandle is then
     * 0.
     */
    private void disposeInner() {
        // Only dispose if we have not disposed before
        if (mDisposed.compareAndSet(false, true)) {
            // release the native handle
            if (this.getHandle() != 0) {
                CoreCameraController.nativeDestroy(this.getHandle());
            }
            // and reset handle to zero
            this.mHandle = 0;
        }
    }
}
