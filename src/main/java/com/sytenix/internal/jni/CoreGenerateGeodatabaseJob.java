/*
 * Adds one read to CoreJob: the job's result, wrapped as a CoreGeodatabase from the handle that
 * native code returns.
 */
package com.sytenix.internal.jni;

public class CoreGenerateGeodatabaseJob extends CoreJob {

    public static CoreGenerateGeodatabaseJob createCoreGenerateGeodatabaseJobFromHandle( long handle ) {
        if (handle == 0) return null;
        CoreGenerateGeodatabaseJob coreGenerateGeodatabaseJob = new CoreGenerateGeodatabaseJob();
        if (coreGenerateGeodatabaseJob.mHandle != 0) {
            nativeDestroy(coreGenerateGeodatabaseJob.mHandle);
        }
        coreGenerateGeodatabaseJob.mHandle = handle;
        return coreGenerateGeodatabaseJob;
    }

    /**
     * Private, so instances come only from the handle factory.
     */
    private CoreGenerateGeodatabaseJob() {
        super();
    }

    public CoreGeodatabase getResult() {
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetResult(getHandle()));
    }

    private static native long nativeGetResult(long handle);
}
