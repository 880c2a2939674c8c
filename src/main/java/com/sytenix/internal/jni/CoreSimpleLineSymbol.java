/*
 * Java face of a native line symbol. Constructors allocate the native object, and every getter and
 * setter passes the inherited handle to a native call, converting style, marker style and marker
 * placement enums to and from their int values. toMultilayerSymbol hands back a new wrapper around
 * a handle the native side returns.
 */
package com.sytenix.internal.jni;

public class CoreSimpleLineSymbol extends CoreLineSymbol {
  /**
   * Returns null for a zero handle. Otherwise the native object made by the default constructor is
   * destroyed first, since its handle is about to be overwritten by the adopted one.
   */
  public static CoreSimpleLineSymbol createCoreSimpleLineSymbolFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreSimpleLineSymbol instance = new CoreSimpleLineSymbol();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }

  private static native long nativeCreate();

  public CoreSimpleLineSymbol() {
    this.mHandle = nativeCreate();
  }

  private static native long nativeCreateWith(int style, long color, float width);

  public CoreSimpleLineSymbol(CoreSimpleLineSymbolStyle style, CoreColor color, float width) {
    this.mHandle = nativeCreateWith(style.getValue(), (color != null ? color.getHandle() : 0L),
        width);
  }

  private static native long nativeCreateWithMarkerStyleAndPlacement(int style, long color, float width,
      int markerStyle, int markerPlacement);

  public CoreSimpleLineSymbol(CoreSimpleLineSymbolStyle style, CoreColor color, float width,
      CoreSimpleLineSymbolMarkerStyle markerStyle,
      CoreSimpleLineSymbolMarkerPlacement markerPlacement) {
    // Color may be null and goes across as 0, but style, markerStyle and markerPlacement must be
    // non-null because getValue is called on each.
    this.mHandle = nativeCreateWithMarkerStyleAndPlacement(style.getValue(), (color != null ? color
        .getHandle() : 0L), width, markerStyle.getValue(), markerPlacement.getValue());
  }

  private static native int nativeGetMarkerPlacement(long mHandle);

  public CoreSimpleLineSymbolMarkerPlacement getMarkerPlacement() {
    // An int with no matching constant makes fromValue throw UnsupportedOperationException; a
    // returned 2, for example, maps to BEGINANDEND.
    return CoreSimpleLineSymbolMarkerPlacement.fromValue(nativeGetMarkerPlacement(getHandle()));
  }

  private static native void nativeSetMarkerPlacement(long mHandle, int markerPlacement);

  public void setMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement value) {
    nativeSetMarkerPlacement(getHandle(), value.getValue());
  }

  private static native int nativeGetMarkerStyle(long mHandle);

  public CoreSimpleLineSymbolMarkerStyle getMarkerStyle() {
    return CoreSimpleLineSymbolMarkerStyle.fromValue(nativeGetMarkerStyle(getHandle()));
  }

  private static native void nativeSetMarkerStyle(long mHandle, int markerStyle);

  public void setMarkerStyle(CoreSimpleLineSymbolMarkerStyle value) {
    nativeSetMarkerStyle(getHandle(), value.getValue());
  }

  private static native int nativeGetStyle(long mHandle);

  public CoreSimpleLineSymbolStyle getStyle() {
    return CoreSimpleLineSymbolStyle.fromValue(nativeGetStyle(getHandle()));
  }

  private static native void nativeSetStyle(long mHandle, int style);

  public void setStyle(CoreSimpleLineSymbolStyle value) {
    nativeSetStyle(getHandle(), value.getValue());
  }

  private static native boolean nativeEquals(long mHandle, long other);

  /**
   * Overloads rather than overrides Object.equals, so it is only picked when the argument's static
   * type is CoreSimpleLineSymbol; a null argument is compared as handle 0.
   */
  public boolean equals(CoreSimpleLineSymbol simplelinesymbol) {
    return nativeEquals(getHandle(), simplelinesymbol != null ? simplelinesymbol.getHandle() : 0L);
  }

  private static native long nativeToMultilayerSymbol(long mHandle);

  public CoreMultilayerPolylineSymbol toMultilayerSymbol() {
    // A zero handle from the native conversion comes back as null.
    return CoreMultilayerPolylineSymbol.createCoreMultilayerPolylineSymbolFromHandle(
        nativeToMultilayerSymbol(getHandle()));
  }
}
