/*
 * Holds a native handle for an Arcade console message context and exposes its information
 * dictionary and its profile, turning the native int into a CoreArcadeProfile. Disposal is
 * idempotent: close, dispose and the finalizer share one atomic flag, so the handle is released at
 * most once and then reset to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcadeConsoleMessageContext implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  protected static native void nativeDestroy(long handle);

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreArcadeConsoleMessageContext() {}

  /**
   * Zero yields null; any other handle is adopted by the new wrapper, which becomes responsible
   * for destroying it.
   */
  public static CoreArcadeConsoleMessageContext createCoreArcadeConsoleMessageContextFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreArcadeConsoleMessageContext object = new CoreArcadeConsoleMessageContext();
    if (object.mHandle != 0L) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public long getHandle() {
    return mHandle;
  }

  private static native long nativeGetInformation(long handle);
  public CoreDictionary getInformation() {
    long result = nativeGetInformation(getHandle());
    return CoreDictionary.createCoreDictionaryFromHandle(result);
  }

  private static native int nativeGetProfile(long handle);
  public CoreArcadeProfile getProfile() {
    int result = nativeGetProfile(getHandle());
    // The profile crosses JNI as a plain int and is mapped back to the enum here.
    return CoreArcadeProfile.fromValue(result);
  }

  @Override
  protected void finalize() throws Throwable {
    // Exceptions from disposal are printed rather than propagated, so super.finalize still runs in
    // the finally block.
    try {
      disposeInner();
    }
    catch(Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcadeConsoleMessageContext.\n" + e.getMessage());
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
    if (mDisposed.compareAndSet(false, true)) {
      disposeNativeHandle();
    }
  }

  private void disposeNativeHandle() {
    if (getHandle() != 0) {
      nativeDestroy(getHandle());
    }
    mHandle = 0;
  }

};
