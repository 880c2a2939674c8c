package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicBoolean;

/**!
 * \ingroup AppFrameworkMapping
 * Parameters used to create an offline map job.
 *
 * After specifying the parameters of the job,
 * start the job from the
 * CoreOfflineMapTask.
 *
 * @see CoreDownloadPreplannedOfflineMapJob
 * @see CoreOfflineMapTask
 */
public class CoreDownloadPreplannedOfflineMapParameters implements java.io.Closeable {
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
     * Creates a new instance of CoreDownloadPreplannedOfflineMapParameters.
     */
    public CoreDownloadPreplannedOfflineMapParameters() {
        mHandle = nativeCreate();
    }
    private static native long nativeCreate();

    /**
     * Creates a new instance of CoreDownloadPreplannedOfflineMapParameters using the
     * specified preplanned map area.
     *
     * @param preplannedMapArea The preplanned map area.
     */
    public CoreDownloadPreplannedOfflineMapParameters(CorePreplannedMapArea preplannedMapArea) {
        // A null area is passed to native code as handle 0.
        mHandle = nativeCreateWithPreplannedMapArea(
                (preplannedMapArea != null) ? preplannedMapArea.getHandle() : 0);
    }
    private static native long nativeCreateWithPreplannedMapArea(
            long preplannedMapAreaHandle);

    /**
     * Create Java wrapper from native handle
     *
     * @exclude
     */
    static public CoreDownloadPreplannedOfflineMapParameters createCoreDownloadPreplannedOfflineMapParametersFromHandle(long handle) {
        if (handle != 0) {
            // This public constructor calls nativeCreate, so the new wrapper already holds a
            // native object.
            CoreDownloadPreplannedOfflineMapParameters ret = new CoreDownloadPreplannedOfflineMapParameters();
            if (ret.mHandle != 0) {
                // The object allocated by nativeCreate is destroyed here so that adopting the
                // handle does not leak it.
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
     * When True, the job will continue to take the map area offline when it encounters errors
     * taking a feature service offline.
     *
     * @return When True, the job will continue to take the map area offline when it encounters errors
     *            taking a feature service offline.
     */
    public boolean getContinueOnErrors() {
        return nativeGetContinueOnErrors(getHandle());
    }
    /**
     * When True, the job will continue to take the map area offline when it encounters errors
     * taking a feature service offline.
     *
     * @param continueOnErrors When True, the job will continue to take the map area offline when it encounters errors
     *            taking a feature service offline.
     */
    public void setContinueOnErrors(boolean continueOnErrors) {
        nativeSetContinueOnErrors(getHandle(), continueOnErrors);
    }
    private static native boolean nativeGetContinueOnErrors(long handle);
    private static native void nativeSetContinueOnErrors(long handle, boolean continueOnErrors);

    /**
     * When True, the job will take the basemap offline.
     *
     * @return When True, the job will take the basemap offline.
     */
    public boolean getIncludeBasemap() {
        return nativeGetIncludeBasemap(getHandle());
    }
    /**
     * When True, the job will take the basemap offline.
     *
     * @param includeBasemap When True, the job will take the basemap offline.
     */
    public void setIncludeBasemap(boolean includeBasemap) {
        nativeSetIncludeBasemap(getHandle(), includeBasemap);
    }
    private static native boolean nativeGetIncludeBasemap(long handle);
    private static native void nativeSetIncludeBasemap(long handle, boolean includeBasemap);

    /**
     * The preplanned map area used to create a local geodatabase.
     *
     * @return The preplanned map area used to create a local geodatabase.
     */
    public CorePreplannedMapArea getPreplannedMapArea() {
        // The area handle is wrapped on each call.
        return CorePreplannedMapArea.createCorePreplannedMapAreaFromHandle(nativeGetPreplannedMapArea(getHandle()));
    }
    /**
     * The preplanned map area used to create a local geodatabase.
     *
     * @param preplannedMapArea The preplanned map area used to create a local geodatabase.
     */
    public void setPreplannedMapArea(CorePreplannedMapArea preplannedMapArea) {
        // A null area is sent as handle 0.
        nativeSetPreplannedMapArea(getHandle(),
            (preplannedMapArea != null) ? preplannedMapArea.getHandle() : 0);
    }
    private static native long nativeGetPreplannedMapArea(long handle);
    private static native void nativeSetPreplannedMapArea(long handle, long preplannedMapAreaHandle);

    /**
     * This will be used only if including basemap in the job.
     *
     * @return This will be used only if including basemap in the job.
     */
    public String getReferenceBasemapDirectory() {
        // Native code returns UTF-8 bytes. A null array gives null.
        byte[] n = nativeGetReferenceBasemapDirectory(getHandle());
        if (n != null) {
            return new String(n, java.nio.charset.StandardCharsets.UTF_8);
        } else
            return null;
    }
    /**
     * This will be used only if including basemap in the job.
     *
     * @param referenceBasemapDirectory This will be used only if including basemap in the job.
     */
    public void setReferenceBasemapDirectory(String referenceBasemapDirectory) {
        // The directory is passed as a Java String, while the getter decodes UTF-8 bytes.
        nativeSetReferenceBasemapDirectory(getHandle(), referenceBasemapDirectory);
    }
    private static native byte[] nativeGetReferenceBasemapDirectory(long handle);
    private static native void nativeSetReferenceBasemapDirectory(long handle, String referenceBasemapDirectory);

    /**
     * This will be used only if including basemap in the job.
     *
     * Use this to override the file name that is exported.
     *
     * @return This will be used only if including basemap in the job.
     */
    public String getReferenceBasemapFilename() {
        // Native code returns UTF-8 bytes. A null array gives null.
        byte[] n = nativeGetReferenceBasemapFilename(getHandle());
        if (n != null) {
            return new String(n, java.nio.charset.StandardCharsets.UTF_8);
        } else
            return null;
    }
    /**
     * This will be used only if including basemap in the job.
     *
     * @param referenceBasemapFilename This will be used only if including basemap in the job.
     */
    public void setReferenceBasemapFilename(String referenceBasemapFilename) {
        nativeSetReferenceBasemapFilename(getHandle(), referenceBasemapFilename);
    }
    private static native byte[] nativeGetReferenceBasemapFilename(long handle);
    private static native void nativeSetReferenceBasemapFilename(long handle, String referenceBasemapFilename);

    /**
     * Specifies when to sychronize the results of the job.
     *
     * @return Specifies when to sychronize the results of the job.
     */
    public CorePreplannedUpdateMode getUpdateMode() {
        return CorePreplannedUpdateMode.fromValue(nativeGetUpdateMode(getHandle()));
    }
    /**
     * Specifies when to sychronize the results of the job.
     *
     * @param updateMode Specifies when to sychronize the results of the job.
     */
    public void setUpdateMode(CorePreplannedUpdateMode updateMode) {
        // updateMode must not be null, because getValue is called on it.
        nativeSetUpdateMode(getHandle(), updateMode.getValue());
    }
    private static native int nativeGetUpdateMode(long handle);
    private static native void nativeSetUpdateMode(long handle, int updateMode);

    @Override
	protected void finalize() throws Throwable {
        try {
        	// Only Exception is caught. A failure is logged, and super.finalize still runs.
        	disposeInner();
        } catch (Exception e) {
        	System.err.println("Error - exception thrown in finalizer of CoreDownloadPreplannedOfflineMapParameters.\n" + e.getMessage());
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
		// compareAndSet lets only the first caller through, so a later dispose or the finalizer
		// does nothing.
		if (mDisposed.compareAndSet(false, true)) {
	        if (getHandle() != 0) {
	        	nativeDestroy(getHandle());
	        }
	        // The handle is zeroed so later getters pass 0 instead of a destroyed handle.
	        mHandle = 0;
		}
    }
}
