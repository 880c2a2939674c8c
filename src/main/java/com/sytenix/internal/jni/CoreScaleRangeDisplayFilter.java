package com.sytenix.internal.jni;

/**
 * Scale range filter for the design mode of a MapView or SceneView.
 * This filter uses a range of scale to determine whether a layer and sub layer is visible.
 */
public class CoreScaleRangeDisplayFilter extends CoreDisplayFilter {
  /**
   * Both bounds are passed to native code as given; no check here that minScale is at most
   * maxScale. For a range of 1:5,000 to 1:100,000, minScale is 5000 and maxScale is 100000.
   */
  public CoreScaleRangeDisplayFilter(String layerId, String sublayerId, double minScale, double maxScale) {
    mHandle = nativeCreateWithScaleRange(layerId, sublayerId, minScale, maxScale);
  }

  private static native long nativeCreateWithScaleRange(String layerId, String sublayerId, double minScale, double maxScale);

  /**
   * @hide
   */
  public static CoreScaleRangeDisplayFilter createCoreScaleRangeDisplayFilterFromHandle(long handle) {
    // A zero handle yields null; otherwise the new wrapper owns the handle.
    if (handle != 0) {
      CoreScaleRangeDisplayFilter result = new CoreScaleRangeDisplayFilter();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
      return result;
    }
    else {
      return null;
    }
  }

  private CoreScaleRangeDisplayFilter() {
  }

  /**
   * Gets the largest (numerically) scale of the scale range filter.
   *
   * @return the scale.
   */
  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  private static native double nativeGetMaxScale(long handle);

  /**
   * Sets the largest (numerically) scale of the scale range filter.
   */
  public void setMaxScale(double value) {
    // Not checked against the current minimum scale here.
    nativeSetMaxScale(getHandle(), value);
  }

  private static native void nativeSetMaxScale(long handle, double value);

  /**
   * Gets the smallest (numerically) scale of the scale range filter.
   */
  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  private static native double nativeGetMinScale(long handle);

  /**
   * Sets the smallest (numerically) scale of the scale range filter.
   */
  public void setMinScale(double value) {
    // Not checked against the current maximum scale here.
    nativeSetMinScale(getHandle(), value);
  }

  private static native void nativeSetMinScale(long handle, double value);

}
