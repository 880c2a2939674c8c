/*
 * Builds a geographic transformation from one step or from an array of steps by passing their
 * handles to native constructors, and reads the steps back as an array wrapper. The handle field
 * and getHandle are inherited from the datum transformation superclass.
 */
package com.sytenix.internal.jni;

public class CoreGeographicTransformation extends CoreDatumTransformation {
  /**
   * This class declares no nativeDestroy, so the call resolves to the superclass's static method.
   * It runs only if the private constructor left a nonzero handle; the adopted handle then
   * replaces it.
   */
  public static CoreGeographicTransformation createCoreGeographicTransformationFromHandle(long handle) {
    CoreGeographicTransformation returnVal = null;
    if (handle != 0) {
      returnVal = new CoreGeographicTransformation();
      if (returnVal.mHandle != 0) {
        nativeDestroy(returnVal.mHandle);
      }
      returnVal.mHandle = handle;
    }
    return returnVal;
  }

  private CoreGeographicTransformation() {

  }

  public CoreGeographicTransformation(CoreGeographicTransformationStep transformationStep) {
    // A null step is sent as handle 0.
    mHandle = nativeCreateWithStep((transformationStep != null) ? transformationStep.getHandle() : 0L);
  }

  public CoreGeographicTransformation(CoreArray transformationSteps) {
    mHandle = nativeCreateWithSteps((transformationSteps != null) ? transformationSteps.getHandle() : 0L);
  }

  public CoreArray getSteps() {
    long wrappedHandle = nativeGetSteps(getHandle());
    // The array handle is wrapped through the array class's own factory.
    return CoreArray.createFromHandle(wrappedHandle);
  }

  private static native long nativeCreateWithStep(long transformationStepHandle);

  private static native long nativeCreateWithSteps(long transformationStepsHandle);

  private static native long nativeGetSteps(long handle);
}
