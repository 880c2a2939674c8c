/*
 * Wraps a native horizontal-vertical transformation built from either one step or an array of
 * steps, and returns its steps as a CoreArray. Wrappers for existing handles come from the
 * factory, because the no-argument constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreHorizontalVerticalTransformation extends CoreDatumTransformation {
  public static CoreHorizontalVerticalTransformation createCoreHorizontalVerticalTransformationFromHandle(long handle) {
    if (handle != 0) {
      CoreHorizontalVerticalTransformation instance = new CoreHorizontalVerticalTransformation();
      if (instance.mHandle != 0) {
        CoreHorizontalVerticalTransformation.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  // type-specific createCoreHorizontalVerticalTransformationFromHandle should be used instead of this.
  private CoreHorizontalVerticalTransformation() {
  }

  public CoreHorizontalVerticalTransformation(CoreHorizontalVerticalTransformationStep step) {
    // A null step is sent as handle 0, and so is a null steps array in the constructor below.
    mHandle = nativeCreateWithStep(step != null ? step.getHandle() : 0);
  }

  public CoreHorizontalVerticalTransformation(CoreArray steps) {
    mHandle = nativeCreateWithSteps(steps != null ? steps.getHandle() : 0);
  }

  public CoreArray getSteps() {
    // Wraps the native steps array handle in a CoreArray.
    return CoreArray.createFromHandle(nativeGetSteps(getHandle()));
  }

  private native static long nativeCreateWithStep(long step);
  private native static long nativeCreateWithSteps(long steps);
  private native static long nativeGetSteps(long mHandle);
}
