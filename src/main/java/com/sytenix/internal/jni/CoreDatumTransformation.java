package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base wrapper for native datum transformations.
 */
public class CoreDatumTransformation implements Closeable {
    /**
     * Owns the native transformation at mHandle. A value of 0 means there is no object, or it has
     * already been disposed.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method of this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * An internal constructor.
     */
    protected CoreDatumTransformation() {
    }

    /**
     * Create a Java wrapper for an object that inherits from CoreDatumTransformation from the native pointer of that object.
     *
     * @param handle The native pointer of the derived object.
     * @return The Java wrapper for the given object, or null if the given handle is 0.
     */
    public static CoreDatumTransformation createFromHandle(long handle) {
        if (handle != 0) {
            // Retrieve the exact object type.
            CoreDatumTransformationType type = CoreDatumTransformationType.fromValue(nativeGetObjectType(handle));

            switch (type) {
                case GEOGRAPHICTRANSFORMATION:
                    return CoreGeographicTransformation.createCoreGeographicTransformationFromHandle(handle);
                case HORIZONTALVERTICALTRANSFORMATION:
                    return CoreHorizontalVerticalTransformation.createCoreHorizontalVerticalTransformationFromHandle(handle);
                // fromValue already throws for any code outside the enum. This branch is reached
                // only if a constant is added to CoreDatumTransformationType without a case here.
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
            }
        }
        return null;
    }

    /**
     * Creates a CoreDatumTransformation from a native handle.
     *
     * @param handle The native handle for the CoreDatumTransformation.
     * @return A new CoreDatumTransformation instance, or null if the native handle is 0.
     */
    public static CoreDatumTransformation createCoreDatumTransformationFromHandle(long handle) {
        if (handle != 0) {
            // The protected constructor leaves mHandle at 0, so nothing is destroyed here. Unlike
            // createFromHandle, this always builds the base class, with no subtype dispatch.
            CoreDatumTransformation coreDatumTransformation = new CoreDatumTransformation();
            if (coreDatumTransformation.mHandle != 0) {
                nativeDestroy(coreDatumTransformation.mHandle);
            }
            coreDatumTransformation.mHandle = handle;
            return coreDatumTransformation;
        }
        return null;
    }

    /**
     * Retrieves the native handle.
     *
     * @return The native handle.
     */
    public long getHandle() {
        return mHandle;
    }


    /**
     * Gets the source spatial reference for the transformation.
     *
     * @return CoreSpatialReference which represents the source spatial reference for the transformation.
     */
    public CoreSpatialReference getInputSpatialReference() {
        long value = nativeGetInputSpatialReference(getHandle());
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(value);
    }

    /**
     * Gets whether this transformation is missing the required projection engine files to perform the transformation.
     *
     * @return Whether this transformation is missing the required projection engine files to perform the transformation.
     */
    public boolean getIsMissingProjectionEngineFiles() {
        boolean value = nativeGetIsMissingProjectionEngineFiles(getHandle());
        return value;
    }

    /**
     * Gets the name of this datum transformation.
     *
     * @return The name of this datum transformation.
     */
    public String getName() {
        // The name arrives as UTF-8 bytes. A null array gives a null string.
        byte[] byteArray = nativeGetName(getHandle());
        if (byteArray == null) {
            return null;
        }
        return new String(byteArray, StandardCharsets.UTF_8);
    }

    /**
     * The type of the datum transformation.
     */
    public CoreDatumTransformationType getObjectType() {
        // Throws UnsupportedOperationException if the native code has no matching constant.
        CoreDatumTransformationType value = CoreDatumTransformationType.fromValue(nativeGetObjectType(getHandle()));
        return value;
    }

    /**
     * Gets the destination spatial reference for the transformation.
     *
     * @return CoreSpatialReference which represent the destination spatial reference for the transformation.
     */
    public CoreSpatialReference getOutputSpatialReference() {
        long value = nativeGetOutputSpatialReference(getHandle());
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(value);
    }

    /**
     * Determines if this transformation is equal to another.
     *
     * @param other Another Transformation.
     * @return Whether this transformation is equal to another.
     */
    public boolean equals(CoreDatumTransformation other) {
        // A null other is sent as handle 0. This is an overload of Object.equals, not an override.
        boolean value = nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
        return value;
    }

    /**
     * Gets a hash value for this transformation.
     *
     * @return Hash value for this transformation.
     */
    public long getHash() {
        long value = nativeGetHash(getHandle());
        return value;
    }

    /**
     * Gets the inverse datum transformation.
     *
     * @return The inverse datum transformation.
     */
    public CoreDatumTransformation getInverse() {
        long value = nativeGetInverse(getHandle());
        // Goes through createFromHandle, so the inverse comes back as the matching subclass, or as
        // null for handle 0.
        return createFromHandle(value);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions thrown during disposal are logged, not rethrown, and super.finalize
            // always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDatumTransformation.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes this instance and its resources.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or finalize destroy the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long nativeHandle);

    private static native boolean nativeEquals(long nativeHandle, long other);

    private static native long nativeGetHash(long nativeHandle);

    private static native long nativeGetInputSpatialReference(long nativeHandle);

    private static native long nativeGetInverse(long nativeHandle);

    private static native boolean nativeGetIsMissingProjectionEngineFiles(long nativeHandle);

    private static native byte[] nativeGetName(long nativeHandle);

    private static native int nativeGetObjectType(long nativeHandle);

    private static native long nativeGetOutputSpatialReference(long nativeHandle);
}
