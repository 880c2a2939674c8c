/*
 * Read-only wrapper over a native record of five permission flags, each fetched through the handle
 * on every call. Instances come from the handle factory, because the protected constructor creates
 * no native object. close(), dispose() and finalize() share a once-only guard that destroys the
 * native handle and zeroes it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOwnershipBasedAccessControlInfo implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Leaves mHandle at its default 0, so a directly built instance has no native object to read.
   */
  protected CoreOwnershipBasedAccessControlInfo() {
  }

  /**
   * A zero handle returns null; otherwise the new wrapper takes ownership of the handle and
   * destroys it on disposal.
   */
  public static CoreOwnershipBasedAccessControlInfo createCoreOwnershipBasedAccessControlInfoFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreOwnershipBasedAccessControlInfo instance = new CoreOwnershipBasedAccessControlInfo();
      if (instance.mHandle != 0) {
        CoreOwnershipBasedAccessControlInfo.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }

  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;

  public long getHandle() {
    return mHandle;
  }

  /**
   * Like the other four getters, this holds no Java-side state and asks native code on every call.
   */
  public boolean getAllowAnonymousToDelete() {
    return nativeGetAllowAnonymousToDelete(getHandle());
  }

  private static native boolean nativeGetAllowAnonymousToDelete(long nativeHandle);

  public boolean getAllowAnonymousToUpdate() {
    return nativeGetAllowAnonymousToUpdate(getHandle());
  }

  private static native boolean nativeGetAllowAnonymousToUpdate(long nativeHandle);

  public boolean getAllowOthersToDelete() {
    return nativeGetAllowOthersToDelete(getHandle());
  }

  private static native boolean nativeGetAllowOthersToDelete(long nativeHandle);

  public boolean getAllowOthersToQuery() {
    return nativeGetAllowOthersToQuery(getHandle());
  }

  private static native boolean nativeGetAllowOthersToQuery(long nativeHandle);

  public boolean getAllowOthersToUpdate() {
    return nativeGetAllowOthersToUpdate(getHandle());
  }

  private static native boolean nativeGetAllowOthersToUpdate(long nativeHandle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  @SuppressWarnings("Finalize")
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CoreOwnershipBasedAccessControlInfo.\n" + exception.getMessage());
      exception.printStackTrace();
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
    // The first caller wins the flag, so the native destroy runs at most once; the handle is then
    // zeroed even if it was already 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreOwnershipBasedAccessControlInfo.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long nativeHandle);

}
