/*
 * Wraps a native add-rasters parameter object held by a long handle, exposing its filter, input
 * directory, input file, raster function template file and min/max pixel size factors as Java
 * getters and setters. Every accessor reads mHandle through getHandle() and passes it to a static
 * native method, and the string getters decode the returned bytes as UTF-8. Instances come either
 * from the public constructor, which creates a fresh native object, or from createFromHandle,
 * which adopts an existing handle and picks the wrapper class from the native object's type code.
 * Whichever of close(), dispose() or finalize() runs first releases the handle, and it is released
 * only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAddRastersParameters implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Native handle owned by this wrapper; it is set to zero once the wrapper has been disposed.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  private static native long nativeCreate();

  private static native byte[] nativeGetFilter(long handle);

  private static native byte[] nativeGetInputDirectory(long handle);

  private static native byte[] nativeGetInputFile(long handle);

  private static native int nativeGetObjectType(long handle);

  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetRasterFunctionTemplateFile(long handle);

  private static native double nativeGetMaxPixelSizeFactor(long handle);

  private static native double nativeGetMinPixelSizeFactor(long handle);

  private static native void nativeSetFilter(long handle, String filter);

  private static native void nativeSetInputDirectory(long handle, String input_directory);

  private static native void nativeSetInputFile(long handle, String input_file);

  private static native void nativeSetMaxPixelSizeFactor(long handle, double max_pixel_size_factor);

  private static native void nativeSetMinPixelSizeFactor(long handle, double min_pixel_size_factor);

  private static native void nativeSetRasterFunctionTemplateFile(long handle, String raster_function_template_file);

  public CoreAddRastersParameters() {
    this.mHandle = nativeCreate();
  }


  
  
  /**
   * Returns null for a zero handle. Otherwise it asks the native side for the object's type code
   * and builds the matching wrapper, so an object with code 1 comes back as
   * CoreFrameCameraAddRastersParameters rather than the base class. A code with no enum constant
   * makes fromValue throw UnsupportedOperationException before the switch is reached.
   */
  public static CoreAddRastersParameters createFromHandle(long nativeHandle) {
    CoreAddRastersParameters returnValue = null;
    if (nativeHandle != 0) {
      CoreAddRastersParametersType objectType = CoreAddRastersParametersType.fromValue(nativeGetObjectType(nativeHandle));
      switch (objectType) {
        case ADDRASTERSPARAMETERS:
          returnValue = CoreAddRastersParameters.createCoreAddRastersParametersFromHandle(nativeHandle);
          break;
        case FRAMECAMERAADDRASTERSPARAMETERS:
          returnValue = CoreFrameCameraAddRastersParameters.createCoreFrameCameraAddRastersParametersFromHandle(nativeHandle);
          break;
        default:
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
      }
    }
    return returnValue;
  }

  public static CoreAddRastersParameters createCoreAddRastersParametersFromHandle(long nativeHandle) {
    CoreAddRastersParameters object = null;
    if (nativeHandle != 0) {
      // The public constructor has already allocated a native object through nativeCreate. That
      // fresh handle is destroyed here before the adopted one replaces it; otherwise it would be
      // left with no owner to destroy it.
      object = new CoreAddRastersParameters();
      if (object.mHandle != 0) nativeDestroy(object.mHandle);
      // The returned wrapper now owns nativeHandle and destroys it when disposed, so the caller
      // must not destroy that handle separately.
      object.mHandle = nativeHandle;
    }
    return object;
  }

  public long getHandle() {
    return mHandle;
  }

  public String getFilter() {
    String returnedString = null;
    long nativeHandle = getHandle();
    // A null array from native gives a null String, not an empty one; any other bytes are decoded
    // as UTF-8.
    byte[] nativeReturnValue = nativeGetFilter(nativeHandle);
    if (nativeReturnValue != null) {
      returnedString = new String(nativeReturnValue, java.nio.charset.StandardCharsets.UTF_8);
    }
    return returnedString;
  }

  public void setFilter(String newValue) {
    long nativeHandle = getHandle();
    // The Java String goes to native unconverted, and a null value is passed through without a
    // check.
    nativeSetFilter(nativeHandle, newValue);
  }

  public String getInputDirectory() {
    String returnedString = null;
    long nativeHandle = getHandle();
    byte[] nativeReturnValue = nativeGetInputDirectory(nativeHandle);
    if (nativeReturnValue != null) {
      returnedString = new String(nativeReturnValue, java.nio.charset.StandardCharsets.UTF_8);
    }
    return returnedString;
  }

  public void setInputDirectory(String newValue) {
    long nativeHandle = getHandle();
    nativeSetInputDirectory(nativeHandle, newValue);
  }

  public String getInputFile() {
    String returnedString = null;
    long nativeHandle = getHandle();
    byte[] nativeReturnValue = nativeGetInputFile(nativeHandle);
    if (nativeReturnValue != null) {
      returnedString = new String(nativeReturnValue, java.nio.charset.StandardCharsets.UTF_8);
    }
    return returnedString;
  }

  public void setInputFile(String newValue) {
    long nativeHandle = getHandle();
    nativeSetInputFile(nativeHandle, newValue);
  }

  public double getMaxPixelSizeFactor() {
    long nativeHandle = getHandle();
    return nativeGetMaxPixelSizeFactor(nativeHandle);
  }

  public void setMaxPixelSizeFactor(double newValue) {
    long nativeHandle = getHandle();
    nativeSetMaxPixelSizeFactor(nativeHandle, newValue);
  }

  public double getMinPixelSizeFactor() {
    long nativeHandle = getHandle();
    return nativeGetMinPixelSizeFactor(nativeHandle);
  }

  public void setMinPixelSizeFactor(double newValue) {
    long nativeHandle = getHandle();
    nativeSetMinPixelSizeFactor(nativeHandle, newValue);
  }

  public CoreAddRastersParametersType getObjectType() {
    long nativeHandle = getHandle();
    return CoreAddRastersParametersType.fromValue(nativeGetObjectType(nativeHandle));
  }

  public String getRasterFunctionTemplateFile() {
    String returnedString = null;
    long nativeHandle = getHandle();
    byte[] nativeReturnValue = nativeGetRasterFunctionTemplateFile(nativeHandle);
    if (nativeReturnValue != null) {
      returnedString = new String(nativeReturnValue, java.nio.charset.StandardCharsets.UTF_8);
    }
    return returnedString;
  }

  public void setRasterFunctionTemplateFile(String newValue) {
    long nativeHandle = getHandle();
    nativeSetRasterFunctionTemplateFile(nativeHandle, newValue);
  }

  /**
   * Acts as a fallback for wrappers that are never closed. Any Exception thrown during disposal is
   * printed to standard error instead of propagating, and super.finalize() still runs in the
   * finally block.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreAddRastersParameters.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Shared by close, dispose and finalize. compareAndSet lets only the first caller, even across
   * threads, destroy the handle, so repeated or concurrent calls never free it twice. mHandle is
   * zeroed afterwards, so later accessors pass 0 to native.
   */
  private void disposeInner() {
    
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) { nativeDestroy(getHandle()); }
      mHandle = 0;
    }
  }
  
  static {
    // Runs when the class is initialized, before any constructor or static factory here can
    // execute.
    ArcGISEnvironment.initialize();
  }
}
