/*
 * Wraps a native field-name/sort-order pair behind a handle. The static initializer sets up the
 * environment before any native method is used, the getters and setters read and write the native
 * object, and close() or dispose() destroys it exactly once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOrderBy implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  public CoreOrderBy() {
    mHandle = CoreOrderBy.nativeCreate();
  }

  public CoreOrderBy(String fieldName, CoreSortOrder sortOrder) {
    // sortOrder must not be null, because getValue() is called on it directly. The enum is sent to
    // native code as its int value.
    mHandle = CoreOrderBy.nativeCreateWith(fieldName, sortOrder.getValue());
  }

  /**
   * The public no-arg constructor creates a native object, so this factory destroys that object
   * before adopting the supplied handle. A zero handle returns null.
   */
  public static CoreOrderBy createCoreOrderByFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreOrderBy instance = new CoreOrderBy();
      if (instance.mHandle != 0) {
        CoreOrderBy.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }

  private static native long nativeCreate();

  private static native long nativeCreateWith(String fieldName, int sortOrderValue);

  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;

  public long getHandle() {
    return mHandle;
  }

  public String getFieldName() {
    // Native code returns the name as UTF-8 bytes, which are decoded here; a null byte array
    // becomes a null String.
    byte[] fieldNameBytes = nativeGetFieldName(getHandle());
    return fieldNameBytes != null ? new String(fieldNameBytes, StandardCharsets.UTF_8) : null;
  }

  private static native byte[] nativeGetFieldName(long nativeHandle);

  public void setFieldName(String value) {
    nativeSetFieldName(getHandle(), value);
  }

  private static native void nativeSetFieldName(long nativeHandle, String value);

  public CoreSortOrder getSortOrder() {
    // fromValue throws if native code reports an int that no CoreSortOrder constant matches.
    return CoreSortOrder.fromValue(nativeGetSortOrder(getHandle()));
  }

  private static native int nativeGetSortOrder(long nativeHandle);

  public void setSortOrder(CoreSortOrder value) {
    nativeSetSortOrder(getHandle(), value.getValue());
  }

  private static native void nativeSetSortOrder(long nativeHandle, int valueValue);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  @SuppressWarnings("Finalize")
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CoreOrderBy.\n" + exception.getMessage());
      exception.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    // Delegates to dispose(), so try-with-resources releases the native object.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // After disposal mHandle is 0, so later getter or setter calls pass 0 to native code.
      if (getHandle() != 0) {
        CoreOrderBy.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long nativeHandle);

}
