package com.sytenix.internal.jni;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wrapper that owns one native job message handle. The handle is released once, by dispose, close
 * or the finalizer.
 */
public class CoreJobMessage implements Closeable {

  static {
    com.sytenix.ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Convenience type representing a job status message.
   */
  protected CoreJobMessage() {
  }

  /**
   * Custom method that wraps a handle in a Java object.
   */
  public static com.sytenix.internal.jni.CoreJobMessage createCoreJobMessageFromHandle(long handle) {

    // Returns null for a zero handle. Otherwise the new wrapper takes ownership of the handle.
    if (handle != 0) {
      com.sytenix.internal.jni.CoreJobMessage that = new com.sytenix.internal.jni.CoreJobMessage(); //NOSONAR
      if (that.mHandle != 0) {
        nativeDestroy(that.mHandle);
      }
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
   * Text of the message.
   */
  public String getMessage() {
    // Native code returns UTF-8 bytes. A null array gives a null message.
    byte[] serialized = nativeGetMessage(getHandle());
    if (serialized != null) {
      return new String(serialized, java.nio.charset.StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native byte[] nativeGetMessage(long handle);

  /**
   * The severity of the message.
   */
  public com.sytenix.internal.jni.CoreJobMessageSeverity getSeverity() {
    // Throws UnsupportedOperationException for a severity value not listed in
    // CoreJobMessageSeverity.
    int value = nativeGetSeverity(getHandle());
    return com.sytenix.internal.jni.CoreJobMessageSeverity.fromValue(value);
  }

  private static native int nativeGetSeverity(long handle);

  /**
   * The source of this notification.
   */
  public com.sytenix.internal.jni.CoreJobMessageSource getSource() {
    // Throws UnsupportedOperationException for a source value not listed in CoreJobMessageSource.
    int value = nativeGetSource(getHandle());
    return com.sytenix.internal.jni.CoreJobMessageSource.fromValue(value);
  }

  private static native int nativeGetSource(long handle);

  /**
   * The time that the message was posted.
   */
  public com.sytenix.internal.jni.CoreDateTime getTimestamp() {
    long handle = nativeGetTimestamp(getHandle());
    return com.sytenix.internal.jni.CoreDateTime.createCoreDateTimeFromHandle(handle);
  }

  private static native long nativeGetTimestamp(long handle);

  /**
   * Releases the native resources when this object is garbage collected.
   */
  @Override
  protected void finalize() throws Throwable {
    try
    {
      disposeInner();
    }
    catch (Exception error)
    {
      System.err.println("Error - exception thrown in finalizer of CoreJobMessage.\n" + error.getMessage());
      error.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  protected static native void nativeDestroy(long self);

  /**
   * Releases the underlying native object.
   */
  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {

    // Only the first call destroys the handle. Repeat calls do nothing.
    if (mDisposed.compareAndSet(false, true)) {
        if (getHandle() != 0) {
          nativeDestroy(getHandle());
        }
        mHandle = 0;
      }
  }

}
