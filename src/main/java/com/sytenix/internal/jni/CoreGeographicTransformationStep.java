/*
 * Wraps a native geographic transformation step created from either an integer ID or well-known
 * text. It exposes the ID, the text, an inverse flag, file information, equality, a hash and the
 * inverse step. Text returns from native code as UTF-8 bytes and is decoded here. getInverse
 * returns a separate wrapper that owns its own handle, and each wrapper's handle is released once
 * by dispose, close or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeographicTransformationStep implements Closeable {
  protected long mWeakGlobalReferenceHelper;

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  /**
   * Leaves the handle at 0; the factory uses this constructor and then installs the handle it
   * adopts.
   */
  protected CoreGeographicTransformationStep() {

  }

  public CoreGeographicTransformationStep(int transformationWKID) {
    mHandle = nativeCreateWithWKID(transformationWKID);
  }

  public CoreGeographicTransformationStep(String transformationWKText) {
    mHandle = nativeCreateWithWKText(transformationWKText);
  }

  /**
   * Returns null for 0; otherwise the new wrapper owns the handle and will destroy it when
   * disposed.
   */
  public static CoreGeographicTransformationStep createCoreGeographicTransformationStepFromHandle(long handle) {
    CoreGeographicTransformationStep returnVal = null;
    if (handle != 0) {
      returnVal = new CoreGeographicTransformationStep();
      if (returnVal.mHandle != 0) {
        nativeDestroy(returnVal.mHandle);
      }
      returnVal.mHandle = handle;
    }
    return returnVal;
  }

  public long getHandle() {
    return mHandle;
  }

  public int getWKID() {
    return nativeGetWKID(getHandle());
  }

  public String getWKText() {
    String ET = null;
    // Native code returns raw bytes that are decoded as UTF-8; a null array gives a null string,
    // not an empty one.
    byte[] wrappedHandle = nativeGetWKText(getHandle());
    if (null != wrappedHandle) {
      ET = new String(wrappedHandle, StandardCharsets.UTF_8);
    }
    return ET;
  }

  public boolean getIsInverse() {
    return nativeGetIsInverse(getHandle());
  }

  public boolean getIsMissingProjectionEngineFiles() {
    return nativeGetIsMissingProjectionEngineFiles(getHandle());
  }

  public CoreArray getProjectionEngineFilenames() {
    long wrappedHandle = nativeGetProjectionEngineFilenames(getHandle());
    return CoreArray.createFromHandle(wrappedHandle);
  }

  /**
   * Native code decides equality, and a null other is sent as handle 0. This overload takes the
   * typed parameter, so Java selects it only when the argument's static type is this class.
   */
  public boolean equals(CoreGeographicTransformationStep other) {
    return nativeEquals(getHandle(), (other != null) ? other.getHandle() : 0L);
  }

  public long getHash() {
    return nativeGetHash(getHandle());
  }

  /**
   * If native code returns handle 0, the factory turns it into null and this method returns null.
   */
  public CoreGeographicTransformationStep getInverse() {
    long wrappedHandle = nativeGetInverse(getHandle());
    return CoreGeographicTransformationStep.createCoreGeographicTransformationStepFromHandle(wrappedHandle);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Releases an undisposed step during finalization; any exception is printed instead of
      // thrown, and super.finalize always runs.
      disposeInner();
    } catch(Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreGeographicTransformationStep.\n" + ex.getMessage());
      ex.printStackTrace();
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
    // Only the first caller destroys the handle; later calls find the flag already set.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private static native long nativeCreateWithWKID(int transformationWKID);

  private static native long nativeCreateWithWKText(String transformationWKText);

  protected static native void nativeDestroy(long handle);

  private static native boolean nativeEquals(long handle, long otherHandle);

  private static native long nativeGetHash(long handle);

  private static native long nativeGetInverse(long handle);

  private static native boolean nativeGetIsInverse(long handle);

  private static native boolean nativeGetIsMissingProjectionEngineFiles(long handle);

  private static native long nativeGetProjectionEngineFilenames(long handle);

  private static native int nativeGetWKID(long handle);

  private static native byte[] nativeGetWKText(long handle);
}
