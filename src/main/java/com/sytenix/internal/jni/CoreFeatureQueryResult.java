package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

///
/// The result of a feature query.
///
public class CoreFeatureQueryResult implements Closeable, com.sytenix.internal.jni.CoreFeatureSet {

    static {
        // Runs ArcGISEnvironment.initialize() once, when the class is first initialized, before
        // any native method here can be called.
        ArcGISEnvironment.initialize();
    }

    //protected members
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Dispose CoreFeatureQueryResult and free associated native resources.
     */
    public void dispose() {
        // Only the first of dispose(), close() and finalize() destroys the native object; later
        // calls do nothing.
        disposeInner();
    }

    /**
     * Finalize CoreFeatureQueryResult and free associated native resources.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureQueryResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
           super.finalize();
        }

    }


    @Override
    public void close() {
        // This lets a result be used in try-with-resources; it behaves the same as dispose().
        dispose();
    }


    /**
     * Internal-only constructor called when CoreFeatureQueryResult objects are returned to Java from C++.
     */
    protected CoreFeatureQueryResult() {
    }


    /**
     * Internal-only method to get a pointer to the underlying C++ object owned by this class.
     * This will be 0 if the instance has been disposed.
     */
    public long getHandle() {
        return mHandle;
    }

    //native methods
    protected static native void nativeDestroy(long obj);


    /**
     * Internal-only method to create a Java instance from the handle to a C++ object owner.
     */
    public static CoreFeatureQueryResult createCoreFeatureQueryResultFromHandle(long handle) {

        // A zero handle yields null rather than an empty wrapper.
        if(handle == 0) {
            return null;
        }

        CoreFeatureQueryResult self = new CoreFeatureQueryResult();

        if(self.mHandle != 0) {
            CoreFeatureQueryResult.nativeDestroy(self.mHandle);
        }
        // The wrapper takes ownership: disposing it calls nativeDestroy on this handle.
        self.mHandle = handle;
        
        return self;
    }
    

    //
    // Methods, properties, static getters and setters
    //

    @Override
    public CoreIterator iterator() {
        return CoreIterator.createCoreIteratorFromHandle(CoreFeatureQueryResult.nativeIterator(
            this.getHandle()));
    }

    ///
    /// An array of all the fields in the feature collection.
    ///
    @Override
    public CoreArray getFields() {
        return CoreArray.createFromHandle(CoreFeatureQueryResult.nativeGetFields(
            this.getHandle()));
    }

    ///
    /// Gets the geometry type of the feature collection.
    ///
    @Override
    public CoreGeometryType getGeometryType() {
        return CoreGeometryType.fromValue(CoreFeatureQueryResult.nativeGetGeometryType(
            this.getHandle()));
    }

    ///
    /// Flag indicating whether the transfer limit was exceeded for the result set.
    ///
    public boolean getIsTransferLimitExceeded() {
        return CoreFeatureQueryResult.nativeGetIsTransferLimitExceeded(
            this.getHandle());
    }

    ///
    /// The spatial reference of the feature collection.
    ///
    @Override
    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(CoreFeatureQueryResult.nativeGetSpatialReference(
            this.getHandle()));
    }


    private static native long nativeIterator(long self);
    private static native long nativeGetFields(long self);
    private static native int nativeGetGeometryType(long self);
    private static native boolean nativeGetIsTransferLimitExceeded(long self);
    private static native long nativeGetSpatialReference(long self);

    //
    // Dispose methods
    //
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private void disposeInner() {
        // Ensure disposeInner() executes only once, no matter how many threads or methods
        // expect to use disposed as a guard.
        if(mDisposed.compareAndSet(false, true)) {
            // The zero check avoids calling nativeDestroy when no native object is attached.
            if(getHandle() != 0) {
                CoreFeatureQueryResult.nativeDestroy(getHandle());
            }
            // After disposal getHandle() reports 0, and any later call passes 0 to native code.
            mHandle = 0;
        }
    }

}
