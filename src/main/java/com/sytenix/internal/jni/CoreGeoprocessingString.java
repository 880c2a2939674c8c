/*
 * Stores a string value in a native geoprocessing parameter. Values cross into native code as Java
 * Strings and come back as UTF-8 bytes, which are decoded here. Disposal and getHandle are
 * inherited from CoreGeoprocessingParameter, which frees the handle once.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

// Represents a geoprocessing parameter for string values.
public class CoreGeoprocessingString extends CoreGeoprocessingParameter {

  // Creates a CoreGeoprocessingString from a native handle.
  // Release native resources of any existing instance
  public static CoreGeoprocessingString createCoreGeoprocessingStringFromHandle(long handle) {
    if (handle == 0L) return null;
    // The public no-arg constructor has already allocated a native object through nativeCreate, so
    // mHandle is nonzero at this point.
    CoreGeoprocessingString stringFromHandle = new CoreGeoprocessingString();
    if (stringFromHandle.mHandle != 0L) {
      // Resolves to CoreGeoprocessingParameter.nativeDestroy; it frees the object just allocated
      // so that adopting the handle below does not leave it behind.
      nativeDestroy(stringFromHandle.mHandle);
    }
    stringFromHandle.mHandle = handle;
    return stringFromHandle;
  }


  // Constructors
  private static native long nativeCreate();
  public CoreGeoprocessingString() {
    mHandle = nativeCreate();
  }

  private static native long nativeCreateWithValue(String value);
  public CoreGeoprocessingString(String value) {
    // The value goes to native code unchanged, so what a null value does is decided there.
    mHandle = nativeCreateWithValue(value);
  }

  // Public methods
  private static native byte[] nativeGetValue(long nativePtr);  // returns byte[]
  public String getValue() {
    // Decoded as UTF-8; a null array from native code becomes a null String rather than an empty
    // one.
    byte[] outputBytes = nativeGetValue(getHandle());
    if (outputBytes != null) {
      return new String(outputBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native void nativeSetValue(long nativePtr, String input);
  public void setValue(String input) {
    CoreGeoprocessingString.nativeSetValue(getHandle(), input);
  }


}
