/*
 * Wraps a native 3D marker symbol behind a long handle, passing each property (anchor position,
 * color, depth, heading, height, pitch, roll, width) to a static native getter or setter. Enum
 * values cross the boundary as ints and colors as handles, with a null color sent as 0L.
 */
package com.sytenix.internal.jni;

public class CoreMarkerSceneSymbol extends CoreSymbol {

  protected CoreMarkerSceneSymbol() {}

  /**
   * A zero handle yields null. Otherwise a new wrapper adopts the handle, first destroying any
   * nonzero handle the freshly built wrapper already carried so it is not leaked.
   */
  public static CoreMarkerSceneSymbol createCoreMarkerSceneSymbolFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreMarkerSceneSymbol markerscenesymbol = new CoreMarkerSceneSymbol();
    if (markerscenesymbol.mHandle != 0) {
      nativeDestroy(markerscenesymbol.mHandle);
    }

    markerscenesymbol.mHandle = handle;

    return markerscenesymbol;
  }

  /**
   * Maps the native int back through CoreSceneSymbolAnchorPosition.fromValue.
   */
  public CoreSceneSymbolAnchorPosition getAnchorPosition() {
    return CoreSceneSymbolAnchorPosition.fromValue(nativeGetAnchorPosition(getHandle()));
  }

  /**
   * value must be non-null, or value.getValue() throws NullPointerException before the native
   * call.
   */
  public void setAnchorPosition(CoreSceneSymbolAnchorPosition value) {
    nativeSetAnchorPosition(getHandle(), value.getValue());
  }

  public CoreColor getColor() {
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }

  /**
   * A null color is sent as 0L.
   */
  public void setColor(CoreColor color) {
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0L);
  }

  public double getDepth() {
    return nativeGetDepth(getHandle());
  }

  public void setDepth(double depth) {
    nativeSetDepth(getHandle(), depth);
  }

  /**
   * Heading, pitch and roll are floats, while depth, height and width are doubles, matching the
   * native signatures below.
   */
  public float getHeading() {
    return nativeGetHeading(getHandle());
  }

  public void setHeading(float heading) {
    nativeSetHeading(getHandle(), heading);
  }

  public double getHeight() {
    return nativeGetHeight(getHandle());
  }

  public void setHeight(double height) {
    nativeSetHeight(getHandle(), height);
  }

  public float getPitch() {
    return nativeGetPitch(getHandle());
  }

  public void setPitch(float pitch) {
    nativeSetPitch(getHandle(), pitch);
  }

  public float getRoll() {
    return nativeGetRoll(getHandle());
  }

  public void setRoll(float roll) {
    nativeSetRoll(getHandle(), roll);
  }

  public double getWidth() {
    return nativeGetWidth(getHandle());
  }

  public void setWidth(double width) {
    nativeSetWidth(getHandle(), width);
  }

  private static native int nativeGetAnchorPosition(long handle);
  private static native long nativeGetColor(long handle);
  private static native double nativeGetDepth(long handle);
  private static native float nativeGetHeading(long handle);
  private static native double nativeGetHeight(long handle);
  private static native float nativeGetPitch(long handle);
  private static native float nativeGetRoll(long handle);
  private static native double nativeGetWidth(long handle);
  private static native void nativeSetAnchorPosition(long handle, int value);
  private static native void nativeSetColor(long handle, long color);
  private static native void nativeSetDepth(long handle, double depth);
  private static native void nativeSetHeading(long handle, float heading);
  private static native void nativeSetHeight(long handle, double height);
  private static native void nativeSetPitch(long handle, float pitch);
  private static native void nativeSetRoll(long handle, float roll);
  private static native void nativeSetWidth(long handle, double width);
}
