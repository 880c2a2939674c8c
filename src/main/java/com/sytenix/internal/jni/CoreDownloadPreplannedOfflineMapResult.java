package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicBoolean;

/**!
 * \ingroup AppFrameworkMapping
 * The result of an offline map job.
 *
 * The properties of this class will be null until the
 * CoreDownloadPreplannedOfflineMapJob has completed successfully. The offline map
 * and MMPK can be retrieved with the OfflineMap property or the
 * MobileMapPackage property respectively. Optionally, errors can be viewed using
 * the LayerErrors and TableErrors properties.
 *
 * @see CoreDownloadPreplannedOfflineMapJob
 */
public class CoreDownloadPreplannedOfflineMapResult implements java.io.Closeable {
    static {
        // The static initializer sets up the environment before any native method of this class
        // can run.
        com.sytenix.ArcGISEnvironment.initialize();
    }

    // Interop stuff
    protected long mHandle;

    // Holds 0 if unrooted, or a WeakReference to the Java object
    // which is rooted against GC if a subclass in another language references this object.
    protected long mWeakGlobalReferenceHelper;

    /**
     * Ensures the native object is destroyed at most once across close, dispose and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Protected constructor.
     *
     */
    protected CoreDownloadPreplannedOfflineMapResult() {}

    /**
     * Create Java wrapper from native handle
     *
     * @exclude
     */
    static public CoreDownloadPreplannedOfflineMapResult createCoreDownloadPreplannedOfflineMapResultFromHandle(long handle) {
        if (handle != 0) {
            // The protected constructor allocates nothing, so mHandle is 0 and the destroy branch
            // is skipped.
            CoreDownloadPreplannedOfflineMapResult ret = new CoreDownloadPreplannedOfflineMapResult();
            if (ret.mHandle != 0) {
                ret.nativeDestroy(ret.mHandle);
            }
            // The wrapper now owns the handle, and disposing it destroys that native object.
            ret.mHandle = handle;
            return ret;
        } else
            return null;
    }

    protected static native void nativeDestroy(long handle);

    /**
     *
     * @exclude
     */
	// Java getters/setters
    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns true if there was an error in taking any feature layers or tables offline. Use LayerErrors
     * or TableErrors to see specific error details.
     *
     * @return True if there was an error in taking any feature layers or tables offline.
     */
    public boolean getHasErrors() {
        return nativeGetHasErrors(getHandle());
    }
    private static native boolean nativeGetHasErrors(long handle);

    /**
     * The key in the collection is the layer where the error occured. The value is the error.
     *
     * @return The key in the collection is the layer where the error occured.
     */
    public CoreDictionary getLayerErrors() {
        // Each call wraps the dictionary handle returned for the layer errors.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetLayerErrors(getHandle()));
    }
    private static native long nativeGetLayerErrors(long handle);

    /**
     * Will be null if the MMPK failed to be created.
     *
     * @return Will be null if the MMPK failed to be created.
     */
    public CoreMobileMapPackage getMobileMapPackage() {
        return CoreMobileMapPackage.createCoreMobileMapPackageFromHandle(nativeGetMobileMapPackage(getHandle()));
    }
    private static native long nativeGetMobileMapPackage(long handle);

    /**
     * An offline map is created that contains layers which reference the taken offline data.
     *
     * @return An offline map is created that contains layers which reference the taken offline data.
     */
    public CoreMap getOfflineMap() {
        return CoreMap.createCoreMapFromHandle(nativeGetOfflineMap(getHandle()));
    }
    private static native long nativeGetOfflineMap(long handle);

    /**
     * The key in the collection is the table where the error occured. The value is the error.
     *
     * @return The key in the collection is the table where the error occured.
     */
    public CoreDictionary getTableErrors() {
        // Each call wraps the dictionary handle returned for the table errors.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetTableErrors(getHandle()));
    }
    private static native long nativeGetTableErrors(long handle);

    @Override
	protected void finalize() throws Throwable {
        try {
        	// Only Exception is caught. A failure is logged, and super.finalize still runs in the
        	// finally block.
        	disposeInner();
        } catch (Exception e) {
        	System.err.println("Error - exception thrown in finalizer of CoreDownloadPreplannedOfflineMapResult.\n" + e.getMessage());
        	e.printStackTrace();
        } finally {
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
		// compareAndSet lets only the first caller through. The handle is then zeroed.
		if (mDisposed.compareAndSet(false, true)) {
	        if (getHandle() != 0) {
	        	nativeDestroy(getHandle());
	        }
	        mHandle = 0;
		}
    }
}
