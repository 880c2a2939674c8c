/*
 * Adds brightness, contrast and gamma properties to a CoreLayer, each read and written as a float
 * through the inherited handle. Handle storage, nativeDestroy and disposal come from CoreLayer;
 * this class adds only a factory and six native accessors.
 */
package com.sytenix.internal.jni;

public class CoreImageAdjustmentLayer extends CoreLayer {
  /**
   * Returns null for handle 0; otherwise the wrapper takes the handle.
   */
  public static CoreImageAdjustmentLayer createCoreImageAdjustmentLayerFromHandle(long nativeHandle) {
    if (nativeHandle != 0L) {
      CoreImageAdjustmentLayer wrapper = new CoreImageAdjustmentLayer();
      if (wrapper.mHandle != 0L) {
        nativeDestroy(wrapper.mHandle);
      }
      wrapper.mHandle = nativeHandle;
      return wrapper;
    } else {
      return null;
    }
  }

  protected CoreImageAdjustmentLayer() {}

  public float getBrightness() {
    return nativeGetBrightness(getHandle());
  }

  public void setBrightness(float value) {
    // The value is passed straight to native code, with no range check on the Java side, as in the
    // other two setters.
    nativeSetBrightness(getHandle(), value);
  }

  public float getContrast() {
    return nativeGetContrast(getHandle());
  }

  public void setContrast(float value) {
    nativeSetContrast(getHandle(), value);
  }

  public float getGamma() {
    return nativeGetGamma(getHandle());
  }

  public void setGamma(float value) {
    nativeSetGamma(getHandle(), value);
  }

  // JNI native methods.
  private static native float nativeGetBrightness(long ptr);

  private static native void nativeSetBrightness(long ptr, float value);

  private static native float nativeGetContrast(long ptr);

  private static native void nativeSetContrast(long ptr, float value);

  private static native float nativeGetGamma(long ptr);

  private static native void nativeSetGamma(long ptr, float value);
}
