/*
 * Wraps a native geoprocessing feature set by handle and exposes its fields, geometry type,
 * spatial reference, transfer-limit flag and an iterator over its contents. Unlike the parameter
 * wrappers, it owns its handle directly and frees it itself through nativeDestroy. The static
 * initializer initializes the environment when the class loads, before any native method here can
 * run. Disposal can come from dispose, close or finalize, runs at most once thanks to an atomic
 * flag, and leaves the handle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingFeatureSet implements Closeable, CoreFeatureSet {
	
	
 static{
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0 so the factory can install the real handle.
     */
    protected CoreGeoprocessingFeatureSet()
    {
    	
    }
    
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Returns null for handle 0; otherwise the wrapper takes ownership of the handle and frees it
     * when disposed.
     */
    public static CoreGeoprocessingFeatureSet createCoreGeoprocessingFeatureSetFromHandle(long handle)
    {
        if(handle != 0)
        {
            CoreGeoprocessingFeatureSet coreGeoprocessingfeatureset = new CoreGeoprocessingFeatureSet();
            
            if(coreGeoprocessingfeatureset.mHandle != 0)
            {
            	coreGeoprocessingfeatureset.nativeDestroy(coreGeoprocessingfeatureset.mHandle);
            }
    
            coreGeoprocessingfeatureset.mHandle = handle;
            return coreGeoprocessingfeatureset;
        }

        return null;
    }
    
    public long getHandle() {
    	return mHandle;}
    
    @Override
    public CoreArray getFields() {
		return CoreArray.createFromHandle(
				nativeGetFields(getHandle()));
	}
    
    @Override
    public CoreGeometryType getGeometryType() {
		return CoreGeometryType.fromValue(
				nativeGetGeometryType(getHandle()));
	}
    
    public boolean getIsTransferLimitExceeded() {
		return nativeGetIsTransferLimitExceeded(getHandle());
	}
    
    @Override
    public CoreSpatialReference getSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(
				nativeGetSpatialReference(getHandle()));
	}
    
    @Override
     public CoreIterator iterator() {
		return CoreIterator.createCoreIteratorFromHandle(
				nativeIterator(getHandle()));
	}
    
    @Override
    protected void finalize() throws Throwable {
 try{
            disposeInner();
		}catch (Exception exception){
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingFeatureSet.\n" + exception.getMessage());
            exception.printStackTrace();
        }finally {
            super.finalize();
        }

    }
    
    /** 
	*This implementation closes this Core object by calling the dispose method  
	*/        
    @Override
    public void close() {
        // Lets the set be used in try-with-resources; closing has the same effect as disposing.
        dispose();
    }
    
    /**
     * Releases the native resources of this geoprocessing feature set and sets its handle to 0.
     */    
    public void dispose(){
        disposeInner();
    }
    
    private void disposeInner(){
        // Only the first caller frees the handle; after that mHandle is 0, and the getters pass 0
        // to native code.
        if(mDisposed.compareAndSet(false, true)){
            if(getHandle() != 0) {
            	nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
    
    protected static native void nativeDestroy(long handle);
    
    private static native boolean nativeGetIsTransferLimitExceeded(long handle);
    
    private static native int nativeGetGeometryType(long handle);
    
    private static native long nativeGetSpatialReference(long handle);
    
    private static native long nativeGetFields(long handle);
    
    private static native long nativeIterator(long handle);
    
    
	
}
