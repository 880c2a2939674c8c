/*
 * Wraps a native geotrigger notification info handle and reads its actions, feed entity id, feed
 * location, owning monitor, message and message properties through static native calls.
 * createFromHandle asks native for the object's type code and builds the matching subclass
 * wrapper. String properties arrive as UTF-8 byte arrays and are decoded here. Dispose, close and
 * finalize share one guarded teardown that destroys the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeotriggerNotificationInfo implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Leaves mHandle at zero for the factories to fill in.
   */
  protected CoreGeotriggerNotificationInfo() {
  }

  /**
   * Returns null for handle 0. Otherwise it dispatches on the native type code; because code 0 is
   * the only defined constant, any other code throws inside fromValue before the switch is
   * reached.
   */
  public static CoreGeotriggerNotificationInfo createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreGeotriggerNotificationInfoType type =
        CoreGeotriggerNotificationInfoType.fromValue(nativeGetObjectType(handle));

    switch (type) {
      case FENCEGEOTRIGGERNOTIFICATIONINFO:
        return CoreFenceGeotriggerNotificationInfo
            .createCoreFenceGeotriggerNotificationInfoFromHandle(handle);
      default:
        throw new UnsupportedOperationException(
            "Unable to create Java wrapper for handle of type: " + type.toString());
    }
  }

  /**
   * Wraps the handle as the base class without reading its type, unlike createFromHandle, which
   * picks a subclass.
   */
  public static CoreGeotriggerNotificationInfo createCoreGeotriggerNotificationInfoFromHandle(
      long handle) {
    if (handle == 0) {
      return null;
    }

    CoreGeotriggerNotificationInfo obj = new CoreGeotriggerNotificationInfo();
    if (obj.mHandle != 0) {
      nativeDestroy(obj.mHandle);
    }
    obj.mHandle = handle;
    return obj;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreArray getActions() {
    return CoreArray.createFromHandle(nativeGetActions(getHandle()));
  }

  /**
   * Returns null when native gives no bytes; otherwise the bytes are decoded as UTF-8.
   */
  public String getFeedEntityId() {
    String feedEntityIdJavaStr = null;
    byte[] feedEntityIdUtf8Bytes = nativeGetFeedEntityId(getHandle());
    if (feedEntityIdUtf8Bytes != null) {
      feedEntityIdJavaStr = new String(feedEntityIdUtf8Bytes, StandardCharsets.UTF_8);
    }
    return feedEntityIdJavaStr;
  }

  public CoreLocation getFeedLocation() {
    return CoreLocation.createFromHandle(nativeGetFeedLocation(getHandle()));
  }

  /**
   * Builds a new monitor wrapper around the handle native returns, or returns null for handle 0.
   * It is a distinct Java object from any other monitor wrapper, and disposing it destroys that
   * handle.
   */
  public CoreGeotriggerMonitor getGeotriggerMonitor() {
    return CoreGeotriggerMonitor
        .createCoreGeotriggerMonitorFromHandle(nativeGetGeotriggerMonitor(getHandle()));
  }

  /**
   * Same null-or-UTF-8 handling as getFeedEntityId.
   */
  public String getMessage() {
    String messageJavaStr = null;
    byte[] messageUtf8Bytes = nativeGetMessage(getHandle());
    if (messageUtf8Bytes != null) {
      messageJavaStr = new String(messageUtf8Bytes, StandardCharsets.UTF_8);
    }
    return messageJavaStr;
  }

  public CoreDictionary getMessageProperties() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetMessageProperties(getHandle()));
  }

  /**
   * Throws UnsupportedOperationException for any code other than 0.
   */
  public CoreGeotriggerNotificationInfoType getObjectType() {
    return CoreGeotriggerNotificationInfoType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Fallback for undisposed wrappers: teardown errors are printed rather than thrown, and
   * super.finalize always runs.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println(
          "Error - exception thrown in finalizer of CoreGeotriggerNotificationInfo.\n" + e
              .getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    this.dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Runs at most once across dispose, close and finalize, and zeroes the handle afterwards.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long mHandle);

  private static native long nativeGetActions(long mHandle);

  private static native byte[] nativeGetFeedEntityId(long mHandle);

  private static native long nativeGetFeedLocation(long mHandle);

  private static native long nativeGetGeotriggerMonitor(long mHandle);

  private static native byte[] nativeGetMessage(long mHandle);

  private static native long nativeGetMessageProperties(long mHandle);

  private static native int nativeGetObjectType(long mHandle);
}
