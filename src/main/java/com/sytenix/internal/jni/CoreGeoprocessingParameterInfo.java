/*
 * Wraps a native handle that describes one geoprocessing parameter, with read-only getters for its
 * name, text, type, direction, choices and default. Each getter passes mHandle to a static native
 * method. Text comes back as UTF-8 bytes and is decoded here, and a null byte array becomes a null
 * String. Integer codes are mapped to enums that throw on unknown values, and handle results are
 * wrapped by the factories of the other types. Disposal follows the same once-only pattern as the
 * other wrappers.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

// Wrapper of native CoreGeoprocessingParameterInfo.
public class CoreGeoprocessingParameterInfo implements Closeable {
  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  // Creates a CoreGeoprocessingParameterInfo from a native handle.
  // Release native resources of any existing instance
  public static CoreGeoprocessingParameterInfo createCoreGeoprocessingParameterInfoFromHandle(long handle) {
    // A zero handle yields null, so callers must check the result before using it.
    if (handle == 0L) return null;
    CoreGeoprocessingParameterInfo paramInfoFromHandle = new CoreGeoprocessingParameterInfo();
    // The protected constructor leaves mHandle at zero, so this branch does not run for this
    // class.
    if (paramInfoFromHandle.mHandle != 0L) {
      nativeDestroy(paramInfoFromHandle.mHandle);
    }
    paramInfoFromHandle.mHandle = handle;
    return paramInfoFromHandle;
  }

  // Properties
  private static native byte[] nativeGetCategory(long nativePtr); // Get category as byte[]
  public String getCategory() { // Get category as String
    // The native side returns raw UTF-8 bytes, and they are decoded explicitly so the result does
    // not depend on the platform default charset.
    byte[] categoryBytes = nativeGetCategory(getHandle());
    if (categoryBytes != null) {
      return new String(categoryBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native long nativeGetChoiceList(long nativePtr); // Get choice list as native array handle
  public CoreArray getChoiceList() {
    return CoreArray.createFromHandle(nativeGetChoiceList(getHandle()));
  }

  private static native int nativeGetDataType(long nativePtr);  // Data Type
  /**
   * Throws UnsupportedOperationException if native code returns a code not listed in
   * CoreGeoprocessingParameterType.
   */
  public CoreGeoprocessingParameterType getDataType() { return CoreGeoprocessingParameterType.fromValue(nativeGetDataType(getHandle())); }

  private static native long nativeGetDefaultParameter(long nativePtr);  // Default Parameter;
  /**
   * Goes through the polymorphic factory, so the result is the concrete subclass for the default's
   * type, or null when native code returns a zero handle.
   */
  public CoreGeoprocessingParameter getDefaultParameter() { return CoreGeoprocessingParameter.createFromHandle(nativeGetDefaultParameter(getHandle()));}

  private static native byte[] nativeGetDescription(long nativePtr); // Get Description as byte[]
  public String getDescription() { // Get Description as String
    byte[] descriptionBytes = nativeGetDescription(getHandle());
    if (descriptionBytes != null) {
      return new String(descriptionBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native int nativeGetDirection(long nativePtr);  // Direction
  /**
   * Only native codes 0 and 1 are accepted; anything else throws in fromValue.
   */
  public CoreGeoprocessingParameterDirection getDirection() { return CoreGeoprocessingParameterDirection.fromValue(nativeGetDirection(getHandle())); }

  private static native byte[] nativeGetDisplayName(long nativePtr); // Get Display Name as byte[]
  public String getDisplayName() { // Get Display Name as String
    byte[] displayNameBytes = nativeGetDisplayName(getHandle());
    if (displayNameBytes != null) {
      return new String(displayNameBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native boolean nativeGetFeaturesRequireGeometry(long nativePtr);
  public boolean getFeaturesRequireGeometry() { return nativeGetFeaturesRequireGeometry(getHandle()); }

  private static native boolean nativeGetIsRequired(long nativePtr);
  public boolean getIsRequired() { return nativeGetIsRequired(getHandle()); }

  private static native int nativeGetMultiValueDataType(long nativePtr);  // MultiValue Data Type
  /**
   * Decoded with the same enum as getDataType, so an unknown code throws here too.
   */
  public CoreGeoprocessingParameterType getMultiValueDataType() { return CoreGeoprocessingParameterType.fromValue(nativeGetMultiValueDataType(getHandle())); }

  private static native byte[] nativeGetName(long nativePtr); // Get Name as byte[]
  public String getName() { // Get Name as String
    byte[] nameBytes = nativeGetName(getHandle());
    if (nameBytes != null) {
      return new String(nameBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  // Protected Constructor for subclasses
  protected CoreGeoprocessingParameterInfo() { }

  // Native destructor
  protected static native void nativeDestroy(long nativeHandle);
  public long getHandle() {
    return mHandle;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingParameterInfo.\n" + e.getMessage());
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

  private void disposeInner() {
    // Runs the native destroy once, even if close and the finalizer both reach it.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;
    }
  }
}
