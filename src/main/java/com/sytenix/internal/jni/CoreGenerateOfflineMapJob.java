package com.sytenix.internal.jni;

/**
 * A job that generates an offline map.
 */
public class CoreGenerateOfflineMapJob extends CoreJob {

  /**
   * Takes ownership of a non-zero handle, and 0 yields null. Any handle the superclass constructor
   * left on the new wrapper is destroyed before the given one is adopted.
   */
  public static CoreGenerateOfflineMapJob createCoreGenerateOfflineMapJobFromHandle(long handle) {
    if (handle != 0) {
      CoreGenerateOfflineMapJob cpp = new CoreGenerateOfflineMapJob();
      if (cpp.mHandle != 0) {
        nativeDestroy(cpp.mHandle);
      }
      cpp.mHandle = handle;
      return cpp;
    }
    return null;
  }

  /**
   * Private, so instances come only from createCoreGenerateOfflineMapJobFromHandle.
   */
  private CoreGenerateOfflineMapJob() {
    super();
  }

  /**
   * The directory the offline map files are downloaded to.
   */
  public String getDownloadDirectoryPath() {
    // The native side returns UTF-8 bytes, and null stays null.
    final byte[] ret = nativeGetDownloadDirectoryPath(getHandle());
    if (ret != null) {
      return new String(ret, java.nio.charset.StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  private static native byte[] nativeGetDownloadDirectoryPath(long handle);

  /**
   * The observable collection of the sub jobs of the offline map job.
   */
  public CoreArrayObservable getJobs() {
    // Every call wraps the returned handle in a new wrapper that the caller owns and should close.
    // A 0 handle yields null. The getters below follow the same rule.
    return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetJobs(getHandle()));
  }

  private static native long nativeGetJobs(long handle);

  /**
   * The online map to be taken offline.
   */
  public CoreMap getOnlineMap() {
    return CoreMap.createCoreMapFromHandle(nativeGetOnlineMap(getHandle()));
  }

  private static native long nativeGetOnlineMap(long handle);

  /**
   * The parameter overrides to generate offline map.
   */
  public CoreGenerateOfflineMapParameterOverrides getParameterOverrides() {
    return CoreGenerateOfflineMapParameterOverrides.createCoreGenerateOfflineMapParameterOverridesFromHandle(nativeGetParameterOverrides(getHandle()));
  }

  private static native long nativeGetParameterOverrides(long handle);

  /**
   * The parameter to create the generate offline map job.
   */
  public CoreGenerateOfflineMapParameters getParameters() {
    return CoreGenerateOfflineMapParameters.createCoreGenerateOfflineMapParametersFromHandle(nativeGetParameters(getHandle()));
  }

  private static native long nativeGetParameters(long handle);

  /**
   * The result of the offline map job.
   */
  public CoreGenerateOfflineMapResult getResult() {
    return CoreGenerateOfflineMapResult.createCoreGenerateOfflineMapResultFromHandle(nativeGetResult(getHandle()));
  }

  private static native long nativeGetResult(long handle);

  /**
   * The offline map task of the job.
   */
  public CoreOfflineMapTask getTask() {
    return CoreOfflineMapTask.createCoreOfflineMapTaskFromHandle(nativeGetTask(getHandle()));
  }

  private static native long nativeGetTask(long handle);
}
