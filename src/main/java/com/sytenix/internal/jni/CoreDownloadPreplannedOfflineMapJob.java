package com.sytenix.internal.jni;

/**!
 * \ingroup AppFrameworkMapping
 * The job used to create an offline map.
 */
public class CoreDownloadPreplannedOfflineMapJob extends CoreJob {
    /**
     * Handle 0 gives null. Otherwise the new wrapper takes ownership of the given handle.
     */
    public static CoreDownloadPreplannedOfflineMapJob createCoreDownloadPreplannedOfflineMapJobFromHandle(long handle) {
        if (handle != 0) {
            CoreDownloadPreplannedOfflineMapJob ret = new CoreDownloadPreplannedOfflineMapJob();
            if (ret.mHandle != 0) {
                // Any native object left by the inherited constructor is released before the
                // handle is adopted.
                nativeDestroy(ret.mHandle);
            }
            ret.mHandle = handle;
            return ret;
        } else
            return null;
    }

    /**
     * The constructor is private, so instances come only from the factory above.
     */
    private CoreDownloadPreplannedOfflineMapJob() {}

	// Java getters/setters
    /**
     * Returns the path of the directory on the device to which the results will be saved.
     *
     * @return The path of the directory on the device to which the results will be saved.
     */
    public String getDownloadDirectoryPath() {
        // Native code returns UTF-8 bytes. A null array gives a null path.
        byte[] n = nativeGetDownloadDirectoryPath(getHandle());
        if (n != null) {
            return new String(n, java.nio.charset.StandardCharsets.UTF_8);
        } else
            return null;
    }
    private static native byte[] nativeGetDownloadDirectoryPath(long handle);

    /**
     * The online copy of the map referenced by the map area.
     *
     * @return The online copy of the map referenced by the map area.
     */
    public CoreMap getOnlineMap() {
        return CoreMap.createCoreMapFromHandle(nativeGetOnlineMap(getHandle()));
    }
    private static native long nativeGetOnlineMap(long handle);

    /**
     * The parameters for the job.
     *
     * @return The parameters for the job.
     */
    public CoreDownloadPreplannedOfflineMapParameters getParameters() {
        // Each call returns a new parameters wrapper around the returned handle. Handle 0 gives
        // null.
        return CoreDownloadPreplannedOfflineMapParameters.createCoreDownloadPreplannedOfflineMapParametersFromHandle(nativeGetParameters(getHandle()));
    }
    private static native long nativeGetParameters(long handle);

    /**
     * The result of the download preplanned offline map job.
     *
     * The result can be null until the job is started and has been successfully completed.
     *
     * @return The result of the download preplanned offline map job.
     */
    public CoreDownloadPreplannedOfflineMapResult getResult() {
        // Handle 0 gives null, for example before the job has completed successfully. Otherwise
        // each call returns a new result wrapper.
        return CoreDownloadPreplannedOfflineMapResult.createCoreDownloadPreplannedOfflineMapResultFromHandle(nativeGetResult(getHandle()));
    }
    private static native long nativeGetResult(long handle);

    /**
     * The offline map task that created this job.
     *
     * @return The offline map task that created this job.
     */
    public CoreOfflineMapTask getTask() {
        return CoreOfflineMapTask.createCoreOfflineMapTaskFromHandle(nativeGetTask(getHandle()));
    }
    private static native long nativeGetTask(long handle);

}
