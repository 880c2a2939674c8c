/*
 * Wraps a native snap source settings object that is reached through a long handle. Instances come
 * only from the static factory, which adopts a handle that already exists. Every accessor passes
 * that handle to a static native method and wraps any returned handle in CoreArray, CoreElement or
 * CoreSnapRuleBehavior. Whichever of close, dispose or the finalizer runs first releases the
 * native object, and the handle is 0 from then on.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSnapSourceSettings implements Closeable {

  static {
    // Runs when the class is first initialized, which happens before any of its static native
    // methods can be called.
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  /**
   * Lets disposal proceed only once, even if close, dispose and the finalizer run at the same
   * time.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreSnapSourceSettings() {
  }

  /**
   * Create from native handle value
   */
  public static CoreSnapSourceSettings createCoreSnapSourceSettingsFromHandle(long handle) {
    // A zero handle gives null instead of a wrapper, so callers of this factory must handle null.
    if (handle != 0) {
      CoreSnapSourceSettings self = new CoreSnapSourceSettings();
      // The protected constructor leaves mHandle at 0, so this branch never runs for this class.
      if (self.mHandle != 0) {
        nativeDestroy(self.mHandle);
      }
      self.mHandle = handle;
      return self;
    }
    return null;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreArray getChildSourceSettings() {
    long iRet = nativeGetChildSourceSettings(getHandle());
    return CoreArray.createFromHandle(iRet);
  }

  public boolean getIsEnabled() {
    return nativeGetIsEnabled(getHandle());
  }

  public void setIsEnabled(boolean isEnabled) {
    nativeSetIsEnabled(getHandle(), isEnabled);
  }

  public CoreSnapRuleBehavior getRuleBehavior() {
    int iRet = nativeGetRuleBehavior(getHandle());
    return CoreSnapRuleBehavior.fromValue(iRet);
  }

  public CoreElement getSource() {
    long iRet = nativeGetSource(getHandle());
    return CoreElement.createCoreElementFromHandle(iRet);
  }

  protected static native void nativeDestroy(long handle);

  private static native long nativeGetChildSourceSettings(long handle);

  private static native boolean nativeGetIsEnabled(long handle);

  private static native void nativeSetIsEnabled(long handle, boolean isEnabled);

  private static native int nativeGetRuleBehavior(long handle);

  private static native long nativeGetSource(long handle);

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSnapSourceSettings.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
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
    // compareAndSet lets only the first caller through; any later call returns without touching
    // the native object.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;
    }
  }
}
