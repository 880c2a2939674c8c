/*
 * Holds native query filters for named trace configurations: creators, global ids, names and tags,
 * each stored as a native vector. Unlike the other wrappers here, the public constructor creates a
 * native object at once through nativeCreate. Setters pass the vector's handle to native code, or
 * 0 for null, and getters wrap the handle native code returns. The native object is released once,
 * by dispose, close or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNamedTraceConfigurationQueryParameters implements Closeable
{
  static {
    ArcGISEnvironment.initialize();
  }
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreUtilityNamedTraceConfigurationQueryParameters() {
    // The handle from nativeCreate belongs to this instance and is freed in disposeInner.
    mHandle = nativeCreate();
  }

  public static CoreUtilityNamedTraceConfigurationQueryParameters createCoreUtilityNamedTraceConfigurationQueryParametersFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityNamedTraceConfigurationQueryParameters cls = new CoreUtilityNamedTraceConfigurationQueryParameters();
      // The public constructor has already created a native object at this point. It is destroyed
      // before the given handle replaces it, so building from a handle does not leave the
      // constructor's object behind.
      if (cls.mHandle != 0) {
        cls.nativeDestroy(cls.mHandle);
      }
      cls.mHandle = handle;
      return cls;
    }
    return null;
  }

  public long getHandle() { return mHandle; }

  public CoreVector getCreators() {
    return CoreVector.createCoreVectorFromHandle(nativeGetCreators(getHandle()));
  }
  private static native long nativeGetCreators(long handle);

  public void setCreators(CoreVector value) {
    // A null vector is passed as handle 0; the same holds for the other setters.
    nativeSetCreators(getHandle(), value != null ? value.getHandle() : 0);
  }
  private static native void nativeSetCreators(long handle, long vectorHandle);

  public CoreVector getGlobalIds() {
    return CoreVector.createCoreVectorFromHandle(nativeGetGlobalIds(getHandle()));
  }
  private static native long nativeGetGlobalIds(long handle);

  public void setGlobalIds(CoreVector value) {
    nativeSetGlobalIds(getHandle(), value != null ? value.getHandle() : 0);
  }
  private static native void nativeSetGlobalIds(long handle, long vectorHandle);

  public CoreVector getNames() {
    return CoreVector.createCoreVectorFromHandle(nativeGetNames(getHandle()));
  }
  private static native long nativeGetNames(long handle);

  public void setNames(CoreVector value) {
    nativeSetNames(getHandle(), value != null ? value.getHandle() : 0);
  }
  private static native void nativeSetNames(long handle, long vectorHandle);

  public CoreVector getTags() {
    return CoreVector.createCoreVectorFromHandle(nativeGetTags(getHandle()));
  }
  private static native long nativeGetTags(long handle);

  public void setTags(CoreVector value) {
    nativeSetTags(getHandle(), value != null ? value.getHandle() : 0);
  }
  private static native void nativeSetTags(long handle, long vectorHandle);

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreUtilityNamedTraceConfigurationQueryParameters.\n" +
              e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() { dispose(); }

  /**
   * Dispose and destroy this object.
   */
public void dispose()  {
    disposeInner();
  }
  private void disposeInner()  {
    // Only the first call gets past compareAndSet, so a repeated dispose or a later finalizer
    // skips the destroy.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes later getters and setters pass 0 to native code.
      mHandle = 0;
    }
  }

  private static native long nativeCreate();
  protected static native void nativeDestroy(long handle);
}
