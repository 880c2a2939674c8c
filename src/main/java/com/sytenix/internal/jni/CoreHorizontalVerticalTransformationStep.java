/*
 * Wraps one native horizontal-vertical transformation step, created from a well-known ID or from
 * well-known text, and manages that native object's lifetime itself. The getters read WKID,
 * WKText, the inverse flag and projection engine file data through the handle, and getInverse
 * returns a new wrapper. The native object is released once, by whichever of close, dispose or
 * finalize reaches disposeInner first. After that the handle reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreHorizontalVerticalTransformationStep implements Closeable {
  public static CoreHorizontalVerticalTransformationStep createCoreHorizontalVerticalTransformationStepFromHandle(long handle) {
    if (handle != 0) {
      CoreHorizontalVerticalTransformationStep instance = new CoreHorizontalVerticalTransformationStep();
      // The protected constructor sets no handle here, so this check matters only when a subclass
      // constructor has created one.
      if (instance.mHandle != 0) {
        CoreHorizontalVerticalTransformationStep.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  static
  {
    // Runs the environment's initialize call when the class loads, before any native method of
    // this class can be called.
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Guards disposeInner so the native destroy runs at most once, even when close, dispose and the
   * finalizer run repeatedly or at the same time.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  // type-specific createCoreHorizontalVerticalTransformationStepFromHandle should be used instead of this.
  protected CoreHorizontalVerticalTransformationStep() {
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreHorizontalVerticalTransformationStep(int wkid) {
    mHandle = nativeCreateWithWKID(wkid);
  }

  public CoreHorizontalVerticalTransformationStep(String wkText) {
    mHandle = nativeCreateWithWKText(wkText);
  }

  public int getWKID() {
    return nativeGetWKID(getHandle());
  }

  public String getWKText() {
    byte[] bytes = nativeGetWKText(getHandle());
    // Native code returns the text as UTF-8 bytes; a null array is returned as a null string.
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public boolean getIsInverse() {
    return nativeGetIsInverse(getHandle());
  }

  public boolean getIsMissingProjectionEngineFiles() {
    return nativeGetIsMissingProjectionEngineFiles(getHandle());
  }

  public CoreArray getProjectionEngineFilenames() {
    return CoreArray.createFromHandle(nativeGetProjectionEngineFilenames(getHandle()));
  }

  /**
   * The parameter has the step type, so this overloads Object.equals and does not override it; the
   * comparison is done natively, and a null step is sent as handle 0.
   */
  public boolean equals(CoreHorizontalVerticalTransformationStep step) {
    return nativeEquals(getHandle(), step != null ? step.getHandle() : 0);
  }

  public long getHash() {
    return nativeGetHash(getHandle());
  }

  public CoreHorizontalVerticalTransformationStep getInverse() {
    // The native inverse handle goes through the factory, so a zero result yields null.
    return createCoreHorizontalVerticalTransformationStepFromHandle(nativeGetInverse(getHandle()));
  }

  /**
   * Releases the native object if the caller never called close or dispose; any exception is
   * printed to standard error, and super.finalize runs in every case.
   */
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreHorizontalVerticalTransformationStep.\n" + e.getMessage());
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
    // Only the first caller switches the flag from false to true; later calls skip the destroy and
    // leave the handle at 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle marks the wrapper as released; the factory convention treats 0 as
      // having no native object.
      mHandle = 0;
    }
  }

  private native static long nativeCreateWithWKID(int wkid);
  private native static long nativeCreateWithWKText(String text);
  protected native static void nativeDestroy(long mHandle);
  private native static boolean nativeEquals(long mHandle, long step);
  private native static long nativeGetHash(long mHandle);
  private native static long nativeGetInverse(long mHandle);
  private native static boolean nativeGetIsInverse(long mHandle);
  private native static boolean nativeGetIsMissingProjectionEngineFiles(long mHandle);
  private native static long nativeGetProjectionEngineFilenames(long mHandle);
  private native static int nativeGetWKID(long mHandle);
  private native static byte[] nativeGetWKText(long mHandle);
}
