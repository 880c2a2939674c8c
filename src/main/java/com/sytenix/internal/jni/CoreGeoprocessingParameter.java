/*
 * Wraps a native geoprocessing parameter handle in a closeable Java object and turns any raw
 * handle into the subclass that matches its native type. createFromHandle asks native code for the
 * type code, maps it through CoreGeoprocessingParameterType, and hands the handle to the matching
 * subclass factory, which takes ownership of it. Each wrapper owns one native handle in mHandle.
 * close, dispose and the finalizer all go through disposeInner, which frees that handle at most
 * once and then zeroes it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

// Wrapper of native CoreGeoprocessingParameter.
public class CoreGeoprocessingParameter implements Closeable {
  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;
  /**
   * Guards disposeInner so that the native destroy runs once, even when close, dispose and the
   * finalizer race on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs before any native method of this class can be called, so the environment is set up
    // before the first JNI call.
    ArcGISEnvironment.initialize();
  }

  // Return the appropriate subclass given the handle
  public static CoreGeoprocessingParameter createFromHandle(long handle) {
    // A zero handle means there is no native object, so callers get null rather than a wrapper
    // around nothing.
    if (handle == 0L) return null;
    // fromValue throws UnsupportedOperationException for a code outside the enum, so an unknown
    // native type fails here, before the switch.
    CoreGeoprocessingParameterType objectType = CoreGeoprocessingParameterType.fromValue(nativeGetObjectType(handle));
    switch(objectType) {
      case GEOPROCESSINGBOOLEAN:
        return CoreGeoprocessingBoolean.createCoreGeoprocessingBooleanFromHandle(handle);
      case GEOPROCESSINGDATAFILE:
        return CoreGeoprocessingDataFile.createCoreGeoprocessingDataFileFromHandle(handle);
      case GEOPROCESSINGDATE:
        return CoreGeoprocessingDate.createCoreGeoprocessingDateFromHandle(handle);
      case GEOPROCESSINGDOUBLE:
        return CoreGeoprocessingDouble.createCoreGeoprocessingDoubleFromHandle(handle);
      case GEOPROCESSINGFEATURES:
        return CoreGeoprocessingFeatures.createCoreGeoprocessingFeaturesFromHandle(handle);
      case GEOPROCESSINGLINEARUNIT:
        return CoreGeoprocessingLinearUnit.createCoreGeoprocessingLinearUnitFromHandle(handle);
      case GEOPROCESSINGLONG:
        return CoreGeoprocessingLong.createCoreGeoprocessingLongFromHandle(handle);
      case GEOPROCESSINGMULTIVALUE:
        return CoreGeoprocessingMultiValue.createCoreGeoprocessingMultiValueFromHandle(handle);
      case GEOPROCESSINGRASTER:
        return CoreGeoprocessingRaster.createCoreGeoprocessingRasterFromHandle(handle);
      case GEOPROCESSINGSTRING:
        return CoreGeoprocessingString.createCoreGeoprocessingStringFromHandle(handle);
      case GEOPROCESSINGUNKNOWNPARAMETER:
        return CoreGeoprocessingUnknownParameter.createCoreGeoprocessingUnknownParameterFromHandle(handle);
      default:
        // fromValue has already rejected codes outside the enum, so this branch only fires for a
        // constant that has no case above.
        throw new java.lang.UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
    }
  }

  // Creates a CoreGeoprocessingParameter from a native handle.
  // Release native resources of any existing instance
  public static CoreGeoprocessingParameter createCoreGeoprocessingParameterFromHandle(long handle) {
    if (handle == 0L) return null;
    CoreGeoprocessingParameter paramFromHandle = new CoreGeoprocessingParameter();
    // The protected constructor allocates nothing, so mHandle is still zero here and nativeDestroy
    // is skipped.
    if (paramFromHandle.mHandle != 0L) {
      nativeDestroy(paramFromHandle.mHandle);
    }
    // The wrapper now owns the handle, and disposing it will destroy the native object.
    paramFromHandle.mHandle = handle;
    return paramFromHandle;
  }

  // Parameter Type
  private static native int nativeGetObjectType(long nativePtr);
  /**
   * Asks native code each time and caches nothing; after dispose the handle passed is zero.
   */
  public CoreGeoprocessingParameterType getObjectType() { return CoreGeoprocessingParameterType.fromValue(CoreGeoprocessingParameter.nativeGetObjectType(getHandle())); }

  // Protected Constructor for subclasses
  protected CoreGeoprocessingParameter() { }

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
      System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingParameter.\n" + e.getMessage());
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
    // compareAndSet flips the flag only on the first call; later calls, including the finalizer
    // after close, do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes getHandle return 0 after disposal, so later getters pass a null
      // native pointer instead of a freed one.
      mHandle = 0L;
    }
  }
}
