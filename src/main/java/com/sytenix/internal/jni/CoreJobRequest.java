package com.sytenix.internal.jni;

/**
 * Request wrapper for jobs. The private constructor means instances come only from the factory
 * below.
 */
public class CoreJobRequest extends com.sytenix.internal.jni.CoreRequest {

  private CoreJobRequest() {
  }

  /**
   * Custom method that wraps a handle in a Java object.
   */
  public static com.sytenix.internal.jni.CoreJobRequest createCoreJobRequestFromHandle(long handle) {

    // Returns null for a zero handle. Otherwise the wrapper takes ownership of the handle.
    if (handle != 0) {
      com.sytenix.internal.jni.CoreJobRequest that = new com.sytenix.internal.jni.CoreJobRequest(); //NOSONAR
      if (that.mHandle != 0) {
        nativeDestroy(that.mHandle);
      }
      that.mHandle = handle;
      return that;
    }
    return null;
  }
}
