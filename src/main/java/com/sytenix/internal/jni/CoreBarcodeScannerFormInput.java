/*
 * Wraps a native barcode scanner form input adopted from a handle and reads its minimum and
 * maximum length natively.
 */
package com.sytenix.internal.jni;

public class CoreBarcodeScannerFormInput extends CoreFormInput {

  /**
   * Returns null for handle 0; any handle left by the constructor is destroyed before the given
   * one is adopted.
   */
  public static CoreBarcodeScannerFormInput createCoreBarcodeScannerFormInputFromHandle(long handle) {
      if (handle != 0) {
          CoreBarcodeScannerFormInput instance = new CoreBarcodeScannerFormInput();
          if (instance.mHandle != 0) {
              nativeDestroy(instance.mHandle);
          }
          instance.mHandle = handle;
          return instance;
      }
      return null;
  }

  /**
   * Private, so instances only come from the factory.
   */
  private CoreBarcodeScannerFormInput() {}

  public long getMaxLength() {
    return nativeGetMaxLength(getHandle());
  }

  private native static long nativeGetMaxLength(long handle);

  public long getMinLength() {
    return nativeGetMinLength(getHandle());
  }

  private native static long nativeGetMinLength(long handle);

}
