/*
 * Wraps a native marker symbol through the inherited handle. Each property accessor forwards that
 * handle to a static native getter or setter, wrapping returned color and outline handles in Java
 * objects and mapping style ints through CoreSimpleMarkerSymbolStyle.
 */
package com.sytenix.internal.jni;

public class CoreSimpleMarkerSymbol extends CoreMarkerSymbol {
  /**
   * Zero gives null. Otherwise the native object made by the default constructor is destroyed
   * before the supplied handle replaces it.
   */
  public static CoreSimpleMarkerSymbol createCoreSimpleMarkerSymbolFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreSimpleMarkerSymbol instance = new CoreSimpleMarkerSymbol();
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

  public CoreSimpleMarkerSymbol() {
    this.mHandle = nativeCreate();
  }

  private static native long nativeCreateWith(int style, long color, float size);

  public CoreSimpleMarkerSymbol(CoreSimpleMarkerSymbolStyle style, CoreColor color, float size) {
    // A null color is sent as handle 0, while style must be non-null since getValue is called on
    // it.
    this.mHandle = nativeCreateWith(style.getValue(), (color != null ? color.getHandle() : 0L),
        size);
  }

  private static native long nativeGetColor(long mHandle);

  public CoreColor getColor() {
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }

  private static native void nativeSetColor(long mHandle, long color);

  public void setColor(CoreColor value) {
    nativeSetColor(getHandle(), (value != null ? value.getHandle() : 0L));
  }

  private static native long nativeGetOutline(long mHandle);

  public CoreSimpleLineSymbol getOutline() {
    // Each call wraps the returned handle in a new CoreSimpleLineSymbol, or returns null when the
    // native side gives handle 0.
    return CoreSimpleLineSymbol.createCoreSimpleLineSymbolFromHandle(nativeGetOutline(getHandle()));
  }

  private static native void nativeSetOutline(long mHandle, long outline);

  public void setOutline(CoreSimpleLineSymbol value) {
    // Passing null sends handle 0 to the native setter.
    nativeSetOutline(getHandle(), (value != null ? value.getHandle() : 0L));
  }

  private static native float nativeGetSize(long mHandle);

  public float getSize() {
    return nativeGetSize(getHandle());
  }

  private static native void nativeSetSize(long mHandle, float size);

  public void setSize(float value) {
    nativeSetSize(getHandle(), value);
  }

  private static native int nativeGetStyle(long mHandle);

  public CoreSimpleMarkerSymbolStyle getStyle() {
    // fromValue throws UnsupportedOperationException for an unmapped int; a returned 4, for
    // example, gives TRIANGLE.
    return CoreSimpleMarkerSymbolStyle.fromValue(nativeGetStyle(getHandle()));
  }

  private static native void nativeSetStyle(long mHandle, int style);

  public void setStyle(CoreSimpleMarkerSymbolStyle value) {
    nativeSetStyle(getHandle(), value.getValue());
  }

  private static native boolean nativeEquals(long mHandle, long other);

  /**
   * An overload of equals, not an override of Object.equals; a null argument is compared as handle
   * 0.
   */
  public boolean equals(CoreSimpleMarkerSymbol markersymbol) {
    return nativeEquals(getHandle(), markersymbol != null ? markersymbol.getHandle() : 0L);
  }

  private static native long nativeToMultilayerSymbol(long mHandle);

  public CoreMultilayerPointSymbol toMultilayerSymbol() {
    return CoreMultilayerPointSymbol.createCoreMultilayerPointSymbolFromHandle(nativeToMultilayerSymbol(getHandle()));
  }
}
