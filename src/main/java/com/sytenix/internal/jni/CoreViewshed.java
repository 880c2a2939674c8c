/*
 * Extends its analysis base class with distance, angle and outline-visibility properties, each
 * read and written directly on the native object through the handle. The three colors are static:
 * their native methods take no handle. Getting or setting a color is therefore not tied to any one
 * viewshed instance.
 */
package com.sytenix.internal.jni;

public class CoreViewshed extends CoreAnalysis {
  public static CoreViewshed createCoreViewshedFromHandle(long handle) {
    if (handle != 0) {
      // The constructor here is empty, so any handle present after construction comes from the
      // base class. This check destroys that handle before the adopted one is stored.
      CoreViewshed obj = new CoreViewshed();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    }
    return null;
  }

  /**
   * Protected, so code outside the package and subclasses gets instances only from the factory.
   */
  protected CoreViewshed() {
  }

  private static native boolean nativeGetFrustumOutlineVisible(long handle);

  public boolean getFrustumOutlineVisible() {
    return nativeGetFrustumOutlineVisible(getHandle());
  }

  private static native void nativeSetFrustumOutlineVisible(long handle, boolean value);

  public void setFrustumOutlineVisible(boolean value) {
    nativeSetFrustumOutlineVisible(getHandle(), value);
  }

  private static native double nativeGetHorizontalAngle(long handle);

  public double getHorizontalAngle() {
    return nativeGetHorizontalAngle(getHandle());
  }

  private static native void nativeSetHorizontalAngle(long handle, double value);

  public void setHorizontalAngle(double value) {
    // The value is passed to native code as given; Java enforces no range on the angle.
    nativeSetHorizontalAngle(getHandle(), value);
  }

  private static native double nativeGetMaxDistance(long handle);

  public double getMaxDistance() {
    return nativeGetMaxDistance(getHandle());
  }

  private static native void nativeSetMaxDistance(long handle, double value);

  public void setMaxDistance(double value) {
    // Java does not check the maximum against the minimum distance; any relation between them is
    // left to native code.
    nativeSetMaxDistance(getHandle(), value);
  }

  private static native double nativeGetMinDistance(long handle);

  public double getMinDistance() {
    return nativeGetMinDistance(getHandle());
  }

  private static native void nativeSetMinDistance(long handle, double value);

  public void setMinDistance(double value) {
    nativeSetMinDistance(getHandle(), value);
  }

  private static native double nativeGetVerticalAngle(long handle);

  public double getVerticalAngle() {
    return nativeGetVerticalAngle(getHandle());
  }

  private static native void nativeSetVerticalAngle(long handle, double value);

  public void setVerticalAngle(double value) {
    nativeSetVerticalAngle(getHandle(), value);
  }

  private static native long nativeGetFrustumOutlineColor();

  public static CoreColor getFrustumOutlineColor() {
    // Each call wraps the current color handle in a new CoreColor object.
    return CoreColor.createFromHandle(nativeGetFrustumOutlineColor());
  }

  private static native long nativeGetObstructedColor();

  public static CoreColor getObstructedColor() {
    return CoreColor.createFromHandle(nativeGetObstructedColor());
  }

  private static native long nativeGetVisibleColor();

  public static CoreColor getVisibleColor() {
    return CoreColor.createFromHandle(nativeGetVisibleColor());
  }

  private static native void nativeSetFrustumOutlineColor(long value);

  public static void setFrustumOutlineColor(CoreColor value) {
    // No instance handle is passed, so the change is not limited to one viewshed; a null color is
    // sent as 0.
    nativeSetFrustumOutlineColor((value != null) ? value.getHandle() : 0);
  }

  private static native void nativeSetObstructedColor(long value);

  public static void setObstructedColor(CoreColor value) {
    nativeSetObstructedColor((value != null) ? value.getHandle() : 0);
  }

  private static native void nativeSetVisibleColor(long value);

  public static void setVisibleColor(CoreColor value) {
    nativeSetVisibleColor((value != null) ? value.getHandle() : 0);
  }
}
