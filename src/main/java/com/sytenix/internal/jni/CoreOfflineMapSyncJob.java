package com.sytenix.internal.jni;

/**
 * Offline map sync job. Its handle storage and destruction come from CoreJob.
 */
public class CoreOfflineMapSyncJob extends CoreJob
{

    /**
     * Creates a CoreOfflineMapSyncJob owned by the caller
     * @return Instance of CoreOfflineMapSyncJob
     */
    public static CoreOfflineMapSyncJob createCoreOfflineMapSyncJobFromHandle(long handle) {
        if (handle != 0)
        {
            // Any handle the new instance already holds is destroyed before the given one is
            // adopted, so the wrapper owns only the passed handle.
            CoreOfflineMapSyncJob obj = new CoreOfflineMapSyncJob();
            if (obj.mHandle != 0)
            {
                CoreOfflineMapSyncJob.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        else
        {
            return null;
        }
    }

    /**
     * Private, so instances come only from the handle factory.
     */
    private CoreOfflineMapSyncJob() {
    }

    /**
     * Information about updates received by the offline map while the synchronization was in progress.
     * @return The geodatabase delta infos.
     */
    public CoreArrayObservable getGeodatabaseDeltaInfos(){
        // Each getter wraps a new native handle, and the caller owns the returned wrapper.
        return CoreArrayObservable.createCoreArrayObservableFromHandle(CoreOfflineMapSyncJob.nativeGetGeodatabaseDeltaInfos(getHandle()));
    }

    /**
     * Jobs that are part of this job.
     * @return The sync jobs.
     */
    public CoreArrayObservable getJobs(){
        return CoreArrayObservable.createCoreArrayObservableFromHandle(CoreOfflineMapSyncJob.nativeGetJobs(getHandle()));
    }

    /**
     * The job parameters.
     * @return Parameters.
     */
    public CoreOfflineMapSyncParameters getParameters(){
        // Returns null when the native side yields a zero parameters handle.
        return CoreOfflineMapSyncParameters.createCoreOfflineMapSyncParametersFromHandle(CoreOfflineMapSyncJob.nativeGetParameters(getHandle()));
    }

    /**
     * Map resources affected by the job.
     * @return The portal items.
     */
    public CoreArrayObservable getPortalItems(){
        return CoreArrayObservable.createCoreArrayObservableFromHandle(CoreOfflineMapSyncJob.nativeGetPortalItems(getHandle()));
    }

    /**
     * Result of the offline map sync job.
     * @return The result.
     */
    public CoreOfflineMapSyncResult getResult(){
        // Returns null when the native side yields a zero result handle.
        return CoreOfflineMapSyncResult.createCoreOfflineMapSyncResultFromHandle(CoreOfflineMapSyncJob.nativeGetResult(getHandle()));
    }

    private static native long nativeGetGeodatabaseDeltaInfos(long handle);
    private static native long nativeGetJobs(long handle);
    private static native long nativeGetParameters(long handle);
    private static native long nativeGetPortalItems(long handle);
    private static native long nativeGetResult(long handle);

}
