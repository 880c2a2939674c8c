/*
 * Wraps a native fill-symbol object held through the inherited handle, forwarding each
 * constructor, accessor and conversion to a static native method that takes that handle. Enum
 * styles cross the boundary as ints via getValue and fromValue.
 */
package com.sytenix.internal.jni;

public class CoreSimpleFillSymbol extends CoreFillSymbol {
  /**
   * A zero handle yields null. Otherwise a default instance is built, and the native object it
   * just created is destroyed before the given handle is adopted, so that object is not left
   * unreferenced.
   */
  public static CoreSimpleFillSymbol createCoreSimpleFillSymbolFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreSimpleFillSymbol instance = new CoreSimpleFillSymbol();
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

  public CoreSimpleFillSymbol() {
    this.mHandle = nativeCreate();
  }

  private static native long nativeCreateWith(int style, long color, long outline);

  public CoreSimpleFillSymbol(CoreSimpleFillSymbolStyle style, CoreColor color,
      CoreLineSymbol outline) {
    // A null color or outline is sent as handle 0, while style must be non-null because getValue
    // is called on it.
    this.mHandle = nativeCreateWith(style.getValue(), (color != null ? color.getHandle() : 0L),
        (outline != null ? outline.getHandle() : 0L));
  }

  private static native int nativeGetStyle(long mHandle);

  public CoreSimpleFillSymbolStyle getStyle() {
    return CoreSimpleFillSymbolStyle.fromValue(nativeGetStyle(getHandle()));
  }

  private static native void nativeSetStyle(long mHandle, int style);

  public void setStyle(CoreSimpleFillSymbolStyle value) {
    nativeSetStyle(getHandle(), value.getValue());
  }

  private static native boolean nativeEquals(long mHandle, long other);

  public boolean equals(CoreSimpleFillSymbol simplefillsymbol) {
    return nativeEquals(getHandle(), simplefillsymbol != null ? simplefillsymbol.getHandle() : 0L);
  }

  private static native long nativeToMultilayerSymbol(long mHandle);

  public CoreMultilayerPolygonSymbol toMultilayerSymbol() {
    return CoreMultilayerPolygonSymbol.createCoreMultilayerPolygonSymbolFromHandle(
        nativeToMultilayerSymbol(getHandle()));
  }
}
