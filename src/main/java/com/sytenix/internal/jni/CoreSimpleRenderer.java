/*
 * Wraps a native simple renderer behind a long handle, forwarding each property getter and setter
 * to a static native method along with that handle. Instances come from a constructor, which asks
 * native code for a fresh handle, or from createCoreSimpleRendererFromHandle, which adopts an
 * existing one. Strings come back as UTF-8 bytes, and symbols cross as handles.
 */
package com.sytenix.internal.jni;

public class CoreSimpleRenderer extends CoreRenderer {

  public static CoreSimpleRenderer createCoreSimpleRendererFromHandle(long handle) {
    // A zero handle means there is no native object, so the factory returns null rather than a
    // wrapper around nothing.
    if (handle == 0) {
      return null;
    }

    // The no-argument constructor has already made a native renderer through nativeCreate; that
    // throwaway handle is destroyed next so it does not leak once the given handle replaces it.
    CoreSimpleRenderer result = new CoreSimpleRenderer();
    // Destroy the handle created during our initial construction.
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    // Take the new handle we have been given.
    result.mHandle = handle;
    return result;
  }

  // Constructors.

  public CoreSimpleRenderer() {
    super();
    this.mHandle = nativeCreate();
  }

  private native static long nativeCreate();

  public CoreSimpleRenderer(CoreSymbol symbol) {
    super();
    this.mHandle = nativeCreateWithSymbol((symbol != null ? symbol.getHandle() : 0));
  }

  private native static long nativeCreateWithSymbol(long symbolHandle);

  // Properties

  public String getDescription() {
    byte[] bytes = nativeGetDescription(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public void setDescription(String newValue) {
    nativeSetDescription(getHandle(), newValue);
  }

  private native static byte[] nativeGetDescription(long handle);

  private native static void nativeSetDescription(long handle, String newValue);

  public String getLabel() {
    byte[] bytes = nativeGetLabel(getHandle());
    return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public void setLabel(String newValue) {
    nativeSetLabel(getHandle(), newValue);
  }

  private native static byte[] nativeGetLabel(long handle);

  private native static void nativeSetLabel(long handle, String newValue);

  public CoreSymbol getSymbol() {
    return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
  }

  public void setSymbol(CoreSymbol newValue) {
    nativeSetSymbol(getHandle(), (newValue != null ? newValue.getHandle() : 0));
  }

  private native static long nativeGetSymbol(long handle);

  private native static void nativeSetSymbol(long handle, long newValue);
}
