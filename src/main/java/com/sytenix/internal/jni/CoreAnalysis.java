/*
 * Base wrapper for native analysis objects. createFromHandle reads the native object type and
 * builds the matching subclass wrapper. createCoreAnalysisFromHandle wraps a handle as the base
 * class without that dispatch. The handle's lifetime ends in disposeInner, reached from close,
 * dispose or finalize, which destroys the native object at most once and zeroes mHandle. The
 * instance id is fetched lazily from native code and cached.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAnalysis implements Closeable, CoreInstanceId
{
  /**
   * Runs environment initialization when the class loads, before any of its native methods can be
   * invoked.
   */
  static
  {
    ArcGISEnvironment.initialize();
  }
  
  /**
   * Picks the subclass from the native type code. For example, code 3 maps through
   * CoreAnalysisType.fromValue to GEOELEMENTVIEWSHED and yields a CoreGeoElementViewshed. UNKNOWN
   * (-1) reaches the default branch and throws, and a code with no enum constant throws inside
   * fromValue. A handle of 0 returns null before any native call.
   */
  public static CoreAnalysis createFromHandle(long handle) {
    if (0 == handle) {
        return null;
    }
    
    CoreAnalysisType analysisType = CoreAnalysisType.fromValue(nativeGetObjectType(handle));
    switch (analysisType){
        case GEOELEMENTLINEOFSIGHT:
            return CoreGeoElementLineOfSight.createCoreGeoElementLineOfSightFromHandle(handle);
        case GEOELEMENTVIEWSHED:
            return CoreGeoElementViewshed.createCoreGeoElementViewshedFromHandle(handle);
        case LOCATIONDISTANCEMEASUREMENT:
            return CoreLocationDistanceMeasurement.createCoreLocationDistanceMeasurementFromHandle(handle);
        case LOCATIONLINEOFSIGHT:
            return CoreLocationLineOfSight.createCoreLocationLineOfSightFromHandle(handle);
        case LOCATIONVIEWSHED:
            return CoreLocationViewshed.createCoreLocationViewshedFromHandle(handle);
        default:
            throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + analysisType.toString());
    }
  }
  
  /**
   * Wraps the handle as a plain CoreAnalysis with no type dispatch. The protected constructor
   * leaves mHandle at 0, so the destroy branch does not run here.
   */
  public static CoreAnalysis createCoreAnalysisFromHandle(long handle) {
    if (0 == handle) {
        return null;
    }
    
    CoreAnalysis ret = null;
    ret = new CoreAnalysis();
    if (0 != ret.mHandle) {
        nativeDestroy(ret.mHandle);
    }
    ret.mHandle = handle;
    return ret;
  }

  /**
   * Becomes 0 once disposed, after which native methods receive 0.
   */
  protected long mHandle;
  
  protected long mWeakGlobalReferenceHelper;
  
  public long getHandle()
  {
    return mHandle;
  }
  
  protected CoreAnalysis()
  {
  }
  
  /**
   * Volatile so that an id cached by one thread is visible to others. Two threads racing on the
   * first call may both query the native side.
   */
  private volatile Long mInstanceId;
  
  public Long getInstanceId() {
      if( mInstanceId == null ){
          mInstanceId = nativeGetInstanceId(getHandle());
      }
      return mInstanceId;
  }
  private native static long nativeGetInstanceId(long handle);
  
  protected static native void nativeDestroy(long handle);
  
  private native static int nativeGetObjectType(long handle);
  
  public CoreAnalysisType getObjectType()
  {
    return CoreAnalysisType.fromValue(nativeGetObjectType(getHandle()));
  }
  
  private native static void nativeSetIsVisible(long handle, boolean value);
  
  public void setIsVisible(boolean value)
  {
    nativeSetIsVisible(getHandle(), value);
  }
  
  private native static boolean nativeGetIsVisible(long handle);
  
  public boolean getIsVisible()
  {
    return nativeGetIsVisible(getHandle());
  }
  
  /**
   * Catches wrappers that were never closed. Exceptions from disposal are printed and swallowed,
   * so super.finalize still runs.
   */
  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch(Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreAnalysis.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  /**
   * Lets close, dispose and the finalizer share one flag, so together they destroy the native
   * object at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  public void close()
  {
    dispose();
  }
  
  public void dispose()
  {
    disposeInner();
  }
  
  /**
   * compareAndSet lets only the first caller through. Later calls, from any thread, return without
   * touching the handle.
   */
  private void disposeInner()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      if (0 != getHandle())
      {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
}
