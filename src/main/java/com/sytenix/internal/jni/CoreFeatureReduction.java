package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

///
/// Configuration object for feature reduction.
///
public class CoreFeatureReduction implements Closeable {

    static {
        // Ensures the environment is initialized before any native method of this class runs.
        ArcGISEnvironment.initialize();
    }

    //protected members
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Dispose CoreFeatureReduction and free associated native resources.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Finalize CoreFeatureReduction and free associated native resources.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureReduction.\n" + e.getMessage());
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
     * Internal-only method to get a pointer to the underlying C++ object owned by this class.
     * This will be 0 if the instance has been disposed.
     */
    public long getHandle() {
        return mHandle;
    }

    //native methods
    protected static native void nativeDestroy(long obj);

    /**
     * Internal-only constructor called when CoreFeatureReduction objects are returned to Java from C++.
     * An instance isn't created directly in Java code.
     */
    protected CoreFeatureReduction() {
    }

    /**
     * Internal-only method to create a Java instance of the matching subclass from the handle to a C++ object owner.
     */
    public static CoreFeatureReduction createFromHandle(long handle) {


        if(handle == 0) {
            return null;
        }

        CoreFeatureReduction self = null;
        // The native object type chooses the wrapper subclass. An int with no
        // CoreFeatureReductionType constant already throws in fromValue, before the switch is
        // reached.
        CoreFeatureReductionType type = CoreFeatureReductionType.fromValue(CoreFeatureReduction.nativeGetObjectType(handle));

        switch(type) {

            case CLUSTERINGFEATUREREDUCTION:
                self = CoreClusteringFeatureReduction.createCoreClusteringFeatureReductionFromHandle(handle);
                break;

            // Reached only for an enum constant that has no wrapper case here.
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: "
                        + type.toString());
        }

        return self;

    }

    /**
     * Internal-only method to create a Java instance from the handle to a C++ object owner.
     */
    public static CoreFeatureReduction createCoreFeatureReductionFromHandle(long handle) {

        if(handle == 0) {
            return null;
        }

        // Unlike createFromHandle, this builds a plain CoreFeatureReduction without looking at the
        // native type.
        CoreFeatureReduction self = new CoreFeatureReduction();

        if(self.mHandle != 0) {
            CoreFeatureReduction.nativeDestroy(self.mHandle);
        }
        // Ownership passes to the wrapper, and dispose() destroys this handle.
        self.mHandle = handle;
        
        return self;
    }
    

    public boolean getEnabled() {
        return CoreFeatureReduction.nativeGetEnabled(
            this.getHandle());
    }
    public void setEnabled(boolean enabled) {
        CoreFeatureReduction.nativeSetEnabled(
            this.getHandle(),
            enabled);
    }

    /**
     * The type is read from native code on every call, so this throws for any int fromValue cannot
     * map.
     */
    public CoreFeatureReductionType getObjectType() {
        return CoreFeatureReductionType.fromValue(CoreFeatureReduction.nativeGetObjectType(
            this.getHandle()));
    }

    private static native boolean nativeGetEnabled(long self);
    private static native int nativeGetObjectType(long self);
    private static native void nativeSetEnabled(long self,boolean enabled);

    //
    // Dispose methods
    //
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private void disposeInner() {
        // Ensure disposeInner() executes only once, no matter how many threads or methods
        // expect to use disposed as a guard.
        if(mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0) {
                CoreFeatureReduction.nativeDestroy(getHandle());
            }
            // After disposal getHandle() reports 0, and later calls pass 0 to native code.
            mHandle = 0;
        }
    }

}
