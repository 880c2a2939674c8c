/*
 * Holds a native label-properties object with two boolean switches, animation and labeling. Each
 * switch is read and written directly through native calls on the handle. An instance can be
 * created new, created with both switches given, or made by adopting an existing handle. It is
 * released once, through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreViewLabelProperties implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private static native long nativeCreate();

  public CoreViewLabelProperties() {
    // Creates the native object without setting either switch from Java, so both start at whatever
    // values the native side chooses.
    mHandle = nativeCreate();
  }

  private static native long nativeCreateWithParameters(boolean isAnimationEnabled, boolean isLabelingEnabled);

  public CoreViewLabelProperties(boolean isAnimationEnabled, boolean isLabelingEnabled) {
    mHandle = nativeCreateWithParameters(isAnimationEnabled, isLabelingEnabled);
  }

  public static CoreViewLabelProperties createCoreViewLabelPropertiesFromHandle(long handle) {
    if (handle != 0) {
      // Unlike an empty constructor, this call may create a native object. If it did, that spare
      // handle is destroyed before the given one is stored.
      CoreViewLabelProperties obj = new CoreViewLabelProperties();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    }
    return null;
  }

  public long getHandle() {
    return this.mHandle;
  }

  protected static native void nativeDestroy(long id);

  private static native boolean nativeGetIsAnimationEnabled(long handle);

  public boolean getIsAnimationEnabled() {
    return nativeGetIsAnimationEnabled(getHandle());
  }

  private static native void nativeSetIsAnimationEnabled(long handle, boolean value);

  public void setIsAnimationEnabled(boolean value) {
    // Takes effect on the native object right away; Java keeps no copy of the flag.
    nativeSetIsAnimationEnabled(getHandle(), value);
  }

  private static native boolean nativeGetIsLabelingEnabled(long handle);

  public boolean getIsLabelingEnabled() {
    return nativeGetIsLabelingEnabled(getHandle());
  }

  private static native void nativeSetIsLabelingEnabled(long handle, boolean value);

  public void setIsLabelingEnabled(boolean value) {
    nativeSetIsLabelingEnabled(getHandle(), value);
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of " + CoreViewLabelProperties.class.getSimpleName() + ".\n" + e.getMessage());
      e.printStackTrace();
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
    // Prevents a second release, for instance when dispose() is later followed by finalization.
    if (!mDisposed.compareAndSet(false, true)) {
      return;
    }

    if (getHandle() != 0) {
      nativeDestroy(getHandle());
    }

    mHandle = 0;
  }
}
