/*
 * Wraps a native job object held in a long handle, reading its properties and running start,
 * pause, cancel and status checks through static native methods that take that handle.
 * createFromHandle asks native code for the job's type and passes the handle to the matching
 * subclass factory, while createCoreJobFromHandle wraps it as a plain instance. Listeners for five
 * events are held only through weak references, and every registration shares one weak global
 * reference helper made for this instance. The on* methods turn raw values into wrappers and
 * forward them to a listener that is still reachable. dispose, close and the finalizer share one
 * guarded teardown.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreJob implements Closeable, com.sytenix.internal.jni.CoreInstanceId, com.sytenix.internal.jni.CoreJSONSerializable, com.sytenix.internal.jni.CoreRequestable {

  static {
    // Runs environment initialization when the class loads, so it happens before any native method
    // of this class is called.
    com.sytenix.ArcGISEnvironment.initialize();
  }

  /**
   * Native pointer; 0 means no native object, either because none was wrapped or because dispose
   * has run.
   */
  protected long mHandle;
  /**
   * Flips from false to true only once, so teardown runs at most once across dispose, close and
   * the finalizer.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Job that handles data operations.
   */
  protected CoreJob() {
  }

  /**
   * Returns null for a 0 handle. Otherwise the native type code picks the subclass factory: for
   * example, code 4 maps to GEOPROCESSINGJOB and so to CoreGeoprocessingJob. A code that
   * CoreJobType does not know makes fromValue throw before the switch is reached.
   */
  public static com.sytenix.internal.jni.CoreJob createFromHandle(long handle){
    if (handle != 0) {com.sytenix.internal.jni.CoreJob javaClass;
      com.sytenix.internal.jni.CoreJobType type = com.sytenix.internal.jni.CoreJobType.fromValue(nativeGetObjectType(handle));
      switch (type) {
        case DOWNLOADPREPLANNEDOFFLINEMAPJOB:
          javaClass = com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapJob.createCoreDownloadPreplannedOfflineMapJobFromHandle(handle);
          break;
        case ESTIMATETILECACHESIZEJOB:
          javaClass = com.sytenix.internal.jni.CoreEstimateTileCacheSizeJob.createCoreEstimateTileCacheSizeJobFromHandle(handle);
          break;
        case EXPORTTILECACHEJOB:
          javaClass = com.sytenix.internal.jni.CoreExportTileCacheJob.createCoreExportTileCacheJobFromHandle(handle);
          break;
        case EXPORTVECTORTILESJOB:
          javaClass = com.sytenix.internal.jni.CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(handle);
          break;
        case GENERATEGEODATABASEJOB:
          javaClass = com.sytenix.internal.jni.CoreGenerateGeodatabaseJob.createCoreGenerateGeodatabaseJobFromHandle(handle);
          break;
        case GENERATEOFFLINEMAPJOB:
          javaClass = com.sytenix.internal.jni.CoreGenerateOfflineMapJob.createCoreGenerateOfflineMapJobFromHandle(handle);
          break;
        case GEOPROCESSINGJOB:
          javaClass = com.sytenix.internal.jni.CoreGeoprocessingJob.createCoreGeoprocessingJobFromHandle(handle);
          break;
        case OFFLINEMAPSYNCJOB:
          javaClass = com.sytenix.internal.jni.CoreOfflineMapSyncJob.createCoreOfflineMapSyncJobFromHandle(handle);
          break;
        case SYNCGEODATABASEJOB:
          javaClass = com.sytenix.internal.jni.CoreSyncGeodatabaseJob.createCoreSyncGeodatabaseJobFromHandle(handle);
          break;
        case UTILITYNETWORKVALIDATIONJOB:
          javaClass = com.sytenix.internal.jni.CoreUtilityNetworkValidationJob.createCoreUtilityNetworkValidationJobFromHandle(handle);
          break;
        default:
          // Reached only for UNKNOWN (-1), because every other constant of CoreJobType has a case
          // above.
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
      }
      return javaClass;
    }
    return null;
  }

  /**
   * Custom method that wraps a handle in a Java object.
   */
  public static com.sytenix.internal.jni.CoreJob createCoreJobFromHandle(long handle) {

    // A 0 handle yields null instead of a wrapper around no native object.
    if (handle != 0) {
      com.sytenix.internal.jni.CoreJob that = new com.sytenix.internal.jni.CoreJob(); //NOSONAR
      if (that.mHandle != 0) {
        nativeDestroy(that.mHandle);
      }
      // The wrapper now owns the handle, and disposeInner will pass it to nativeDestroy.
      that.mHandle = handle;
      return that;
    }
    return null;
  }

  /**
   * Returns the native pointer of this instance as long.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * The job's error if any.
   */
  public com.sytenix.internal.jni.CoreError getError() {
    // The error is queried from native code on every call and is never cached; the returned handle
    // goes straight to CoreError's factory.
    long handle = nativeGetError(getHandle());
    return com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(handle);
  }

  private static native long nativeGetError(long handle);

  /**
   * Caches the instance id. It stays null until the first getInstanceId call.
   */
  private volatile Long mInstanceId;
  @Override
  public Long getInstanceId() {
    // Racing threads may each call the native getter; because the field is volatile, whichever
    // write lands is visible to later readers.
    if (mInstanceId == null) {
      mInstanceId = nativeGetInstanceId(getHandle());
    }
    return mInstanceId;
  }

  private static native long nativeGetInstanceId(long handle);

  /**
   * Job message stream.
   */
  public com.sytenix.internal.jni.CoreArray getMessages() {
    long handle = nativeGetMessages(getHandle());
    // Uses CoreArray's generic createFromHandle factory, not a type-specific factory like the
    // other getters.
    return com.sytenix.internal.jni.CoreArray.createFromHandle(handle);
  }

  private static native long nativeGetMessages(long handle);

  /**
   * The CoreJobType of this job.
   */
  public com.sytenix.internal.jni.CoreJobType getObjectType() {
    // Throws UnsupportedOperationException if native code returns a code that CoreJobType does not
    // define.
    int value = nativeGetObjectType(getHandle());
    return com.sytenix.internal.jni.CoreJobType.fromValue(value);
  }

  private static native int nativeGetObjectType(long handle);

  /**
   * The job's progress.
   */
  public int getProgress() {
    return nativeGetProgress(getHandle());
  }

  private static native int nativeGetProgress(long handle);

  /**
   * ID assigned to the server job.
   */
  public String getServerJobId() {
    // The native side returns UTF-8 bytes. A null array maps to a null String rather than an empty
    // one.
    byte[] serialized = nativeGetServerJobId(getHandle());
    if (serialized != null) {
      return new String(serialized, java.nio.charset.StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native byte[] nativeGetServerJobId(long handle);

  /**
   * The current job's polling interval.
   */
  public com.sytenix.internal.jni.CoreServicePollingDelay getServicePollingDelay() {
    int value = nativeGetServicePollingDelay(getHandle());
    return com.sytenix.internal.jni.CoreServicePollingDelay.fromValue(value);
  }

  /**
   * The current job's polling interval.
   */
  public void setServicePollingDelay(com.sytenix.internal.jni.CoreServicePollingDelay value) {
    // A null value throws NullPointerException here, before any native call is made.
    int nativeValue = value.getValue();
    nativeSetServicePollingDelay(getHandle(), nativeValue);
  }

  private static native int nativeGetServicePollingDelay(long handle);

  private static native void nativeSetServicePollingDelay(long handle, int value);

  /**
   * The job's status.
   */
  public com.sytenix.internal.jni.CoreJobStatus getStatus() {
    int value = nativeGetStatus(getHandle());
    // The int is mapped through CoreJobStatus, so for example 3 becomes SUCCEEDED and 5 becomes
    // CANCELING.
    return com.sytenix.internal.jni.CoreJobStatus.fromValue(value);
  }

  private static native int nativeGetStatus(long handle);

  /**
   * Unparsed JSON encountered by the deserialization engine.
   */
  @Override
  public com.sytenix.internal.jni.CoreDictionary getUnknownJSON() {
    long handle = nativeGetUnknownJSON(getHandle());
    return com.sytenix.internal.jni.CoreDictionary.createCoreDictionaryFromHandle(handle);
  }

  private static native long nativeGetUnknownJSON(long handle);

  /**
   * Unsupported JSON encountered by the deserialization engine.
   */
  @Override
  public com.sytenix.internal.jni.CoreDictionary getUnsupportedJSON() {
    long handle = nativeGetUnsupportedJSON(getHandle());
    return com.sytenix.internal.jni.CoreDictionary.createCoreDictionaryFromHandle(handle);
  }

  private static native long nativeGetUnsupportedJSON(long handle);

  /**
   * Cancels the job asynchronously.
   */
  public com.sytenix.internal.jni.CoreTask cancelAsync() {
    // Returns a task wrapper for the cancellation; the job's own status is read separately through
    // getStatus.
    long handle = nativeCancelAsync(getHandle());
    return com.sytenix.internal.jni.CoreTask.createCoreTaskFromHandle(handle);
  }

  private static native long nativeCancelAsync(long handle);

  /**
   * Checks the job status asynchronously.
   */
  public com.sytenix.internal.jni.CoreTask checkStatusAsync() {
    // Like cancelAsync, this wraps the returned native handle in a CoreTask.
    long handle = nativeCheckStatusAsync(getHandle());
    return com.sytenix.internal.jni.CoreTask.createCoreTaskFromHandle(handle);
  }

  private static native long nativeCheckStatusAsync(long handle);

  /**
   * Creates a job from JSON.
   */
  public static com.sytenix.internal.jni.CoreJob fromJSON(String json) {
    // Goes through createFromHandle, so the result is the subclass that matches the parsed job's
    // type, or null if native code returns 0.
    long handle = nativeFromJSON(json);
    return com.sytenix.internal.jni.CoreJob.createFromHandle(handle);
  }

  private static native long nativeFromJSON(String json);

  /**
   * 0 means no native job-done callback is registered. setJobDoneCallback sets this value and
   * disposeJobDoneCallback clears it.
   */
  private long mJobDoneCallbackHandle;

  /**
   * Held weakly so the job does not keep the listener alive; once the listener is collected,
   * events are dropped.
   */
  private WeakReference<com.sytenix.internal.jni.CoreJobDoneCallbackListener> mJobDoneCallbackListener;

  /**
   * Forwards the job done event to the listener.
   */
  protected void onJobDone() {
    // Does nothing when no listener was set or when the referenced listener has been collected.
    com.sytenix.internal.jni.CoreJobDoneCallbackListener listener = null;
    if (mJobDoneCallbackListener != null) {
      listener = mJobDoneCallbackListener.get();
    }
    if (listener != null) {
      listener.jobDone();
    }
  }

  private long mMessageAddedCallbackHandle;

  private WeakReference<com.sytenix.internal.jni.CoreMessageAddedCallbackListener> mMessageAddedCallbackListener;

  /**
   * Forwards an added message to the listener, or disposes it if there is none.
   */
  protected void onMessageAdded(long message) {
    // The message is wrapped before the listener check. If a listener exists it receives the
    // wrapper; otherwise the wrapper is disposed at once so the native message is released. A 0
    // handle gives null.
    com.sytenix.internal.jni.CoreJobMessage messageJavaObj = com.sytenix.internal.jni.CoreJobMessage.createCoreJobMessageFromHandle(message);
    com.sytenix.internal.jni.CoreMessageAddedCallbackListener listener = null;
    if (mMessageAddedCallbackListener != null) {
      listener = mMessageAddedCallbackListener.get();
    }
    if (listener != null) {
      listener.messageAdded(messageJavaObj);
    } else {
      if (messageJavaObj != null)
        messageJavaObj.dispose();
    }
  }

  private long mProgressChangedCallbackHandle;

  private WeakReference<com.sytenix.internal.jni.CoreProgressChangedCallbackListener> mProgressChangedCallbackListener;

  /**
   * Forwards the progress changed event to the listener.
   */
  protected void onProgressChanged() {
    com.sytenix.internal.jni.CoreProgressChangedCallbackListener listener = null;
    if (mProgressChangedCallbackListener != null) {
      listener = mProgressChangedCallbackListener.get();
    }
    if (listener != null) {
      listener.progressChanged();
    }
  }

  private long mRequestRequiredCallbackHandle;

  private WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  /**
   * Forwards a required request to the listener, or disposes it if there is none.
   */
  protected void onRequestRequired(long request) {
    // Same ownership rule as onMessageAdded: the listener receives the request wrapper, and
    // without a listener it is disposed immediately.
    com.sytenix.internal.jni.CoreRequest requestJavaObj = com.sytenix.internal.jni.CoreRequest.createFromHandle(request);
    com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener = null;
    if (mRequestRequiredCallbackListener != null) {
      listener = mRequestRequiredCallbackListener.get();
    }
    if (listener != null) {
      listener.requestRequired(requestJavaObj);
    } else {
      if (requestJavaObj != null)
        requestJavaObj.dispose();
    }
  }

  private long mStatusChangedCallbackHandle;

  private WeakReference<com.sytenix.internal.jni.CoreJobStatusChangedCallbackListener> mStatusChangedCallbackListener;

  /**
   * Forwards the status changed event to the listener.
   */
  protected void onStatusChanged(int status) {
    // The status code is mapped before the listener check, so an undefined code throws even when
    // no listener is set.
    com.sytenix.internal.jni.CoreJobStatus statusJavaObj = com.sytenix.internal.jni.CoreJobStatus.fromValue(status);
    com.sytenix.internal.jni.CoreJobStatusChangedCallbackListener listener = null;
    if (mStatusChangedCallbackListener != null) {
      listener = mStatusChangedCallbackListener.get();
    }
    if (listener != null) {
      listener.statusChanged(statusJavaObj);
    }
  }

  /**
   * Pauses the job.
   */
  public boolean pause() {
    // Returns the boolean produced by native code unchanged.
    return nativePause(getHandle());
  }

  private static native boolean nativePause(long handle);

  /**
   * Sets the done callback listener.
   */
  public void setJobDoneCallback(com.sytenix.internal.jni.CoreJobDoneCallbackListener listener) {
    // Any existing registration is removed first, so passing null simply clears the callback.
    disposeJobDoneCallback();

    if (listener != null) {
      mJobDoneCallbackListener = new WeakReference<>(listener);

      // The helper is created lazily and only once; all five setters share it, and disposeInner
      // destroys it.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(
            CoreJob.this);
      }
      // The native callback handle is stored so that disposeJobDoneCallback can later unregister
      // exactly this registration.
      mJobDoneCallbackHandle = nativeSetJobDoneCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetJobDoneCallback(long handle, long weakRef);

  /**
   * Sets the message added callback listener.
   */
  public void setMessageAddedCallback(com.sytenix.internal.jni.CoreMessageAddedCallbackListener listener) {
    // Replaces any previous message-added registration, following the same steps as
    // setJobDoneCallback.
    disposeMessageAddedCallback();

    if (listener != null) {
      mMessageAddedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(
            CoreJob.this);
      }
      mMessageAddedCallbackHandle = nativeSetMessageAddedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetMessageAddedCallback(long handle, long weakRef);

  /**
   * Sets the progress changed callback listener.
   */
  public void setProgressChangedCallback(com.sytenix.internal.jni.CoreProgressChangedCallbackListener listener) {
    // Replaces any previous progress-changed registration, following the same steps as
    // setJobDoneCallback.
    disposeProgressChangedCallback();

    if (listener != null) {
      mProgressChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(
            CoreJob.this);
      }
      mProgressChangedCallbackHandle = nativeSetProgressChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetProgressChangedCallback(long handle, long weakRef);

  /**
   * Sets the request required callback listener.
   */
  @Override
  public void setRequestRequiredCallback(com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener) {
    // Replaces any previous request-required registration, following the same steps as
    // setJobDoneCallback.
    disposeRequestRequiredCallback();

    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(
            CoreJob.this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetRequestRequiredCallback(long handle, long weakRef);

  /**
   * Sets the status changed callback listener.
   */
  public void setStatusChangedCallback(com.sytenix.internal.jni.CoreJobStatusChangedCallbackListener listener) {
    // Replaces any previous status-changed registration, following the same steps as
    // setJobDoneCallback.
    disposeStatusChangedCallback();

    if (listener != null) {
      mStatusChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(
            CoreJob.this);
      }
      mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetStatusChangedCallback(long handle, long weakRef);

  /**
   * Starts the job.
   */
  public boolean start() {
    // Returns the boolean produced by native code unchanged; nothing here checks the current
    // status first.
    return nativeStart(getHandle());
  }

  private static native boolean nativeStart(long handle);

  /**
   * Creates a JSON string representation of this object.
   */
  @Override
  public String toJSON() {
    // A null byte array yields null; otherwise the bytes are decoded as UTF-8.
    byte[] serialized = nativeToJSON(getHandle());
    if (serialized != null) {
      return new String(serialized, java.nio.charset.StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native byte[] nativeToJSON(long handle);

  /**
   * Releases the native resources when this object is garbage collected.
   */
  @Override
  protected void finalize() throws Throwable {
    // Exceptions from teardown are printed rather than rethrown, and super.finalize still runs
    // from the finally block.
    try
    {
      disposeInner();
    }
    catch (Exception error)
    {
      System.err.println("Error - exception thrown in finalizer of CoreJob.\n" + error.getMessage());
      error.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  /**
   * Protected and static so that the factory methods and subclasses can release a native job
   * handle directly.
   */
  protected static native void nativeDestroy(long self);

  /**
   * 0 until the first listener is set; the same helper is reused by every callback registration.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Releases the underlying native object.
   */
  @Override
  public void close() {
    // Lets try-with-resources release the native job through the same path as dispose.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {

    // compareAndSet lets only the first caller run teardown, even if dispose and the finalizer
    // overlap.
    if (mDisposed.compareAndSet(false, true)) {

      // Callbacks are removed first, while mHandle is still set, because each removal passes it to
      // native code. The helper they were registered with is destroyed only after they are gone.
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

        if (getHandle() != 0) {
          nativeDestroy(getHandle());
        }
        // mHandle is zeroed so that getHandle reports 0 after disposal.
        mHandle = 0;
      }
  }

  /**
   * Disposes all callback listeners.
   */
  private void disposeCallbacks() {
    // Each dispose method checks its own callback handle, so callbacks that were never registered
    // are skipped.
    disposeJobDoneCallback();
    disposeMessageAddedCallback();
    disposeProgressChangedCallback();
    disposeRequestRequiredCallback();
    disposeStatusChangedCallback();
  }

  /**
   * Disposes job done callback.
   */
  private void disposeJobDoneCallback(){
    // Runs only for a registered callback; the stored listener reference is cleared together with
    // the handle.
    if (mJobDoneCallbackHandle != 0){
      nativeDestroyJobJobDoneCallback(mHandle, mJobDoneCallbackHandle);
      mJobDoneCallbackHandle = 0;
      mJobDoneCallbackListener = null;
    }
  }
  private static native void nativeDestroyJobJobDoneCallback(long job, long callback);

  /**
   * Disposes message added callback.
   */
  private void disposeMessageAddedCallback(){
    // Runs only for a registered callback, and drops the listener reference along with the handle.
    if (mMessageAddedCallbackHandle != 0){
      nativeDestroyJobMessageAddedCallback(mHandle, mMessageAddedCallbackHandle);
      mMessageAddedCallbackHandle = 0;
      mMessageAddedCallbackListener = null;
    }
  }
  private static native void nativeDestroyJobMessageAddedCallback(long job, long callback);

  /**
   * Disposes progress changed callback.
   */
  private void disposeProgressChangedCallback(){
    // Runs only for a registered callback, and drops the listener reference along with the handle.
    if (mProgressChangedCallbackHandle != 0){
      nativeDestroyJobProgressChangedCallback(mHandle, mProgressChangedCallbackHandle);
      mProgressChangedCallbackHandle = 0;
      mProgressChangedCallbackListener = null;
    }
  }
  private static native void nativeDestroyJobProgressChangedCallback(long job, long callback);

  /**
   * Disposes request required callback.
   */
  private void disposeRequestRequiredCallback(){
    // Runs only for a registered callback, and drops the listener reference along with the handle.
    if (mRequestRequiredCallbackHandle != 0){
      nativeDestroyJobRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }
  private static native void nativeDestroyJobRequestRequiredCallback(long job, long callback);

  /**
   * Disposes status changed callback.
   */
  private void disposeStatusChangedCallback(){
    // Runs only for a registered callback, and drops the listener reference along with the handle.
    if (mStatusChangedCallbackHandle != 0){
      nativeDestroyJobStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
      mStatusChangedCallbackHandle = 0;
      mStatusChangedCallbackListener = null;
    }
  }
  private static native void nativeDestroyJobStatusChangedCallback(long job, long callback);

}
