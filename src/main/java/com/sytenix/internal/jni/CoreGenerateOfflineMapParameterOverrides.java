/*
 * Wraps a native set of override parameters for offline map generation and exposes them through
 * accessors that each pass mHandle to a matching static native method. The three dictionary
 * properties can be read and replaced, while the online layer and table collections can only be
 * read here. Instances come only from createCoreGenerateOfflineMapParameterOverridesFromHandle,
 * because the protected constructor allocates nothing. Closing, disposing or finalizing releases
 * the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The parameter overrides to generate offline map.
 */
public class CoreGenerateOfflineMapParameterOverrides implements Closeable {
static {
    // Class initialization runs this once, before the factory or any native method of this class
    // can be reached.
    ArcGISEnvironment.initialize();
}


  protected long mHandle;
  /**
   * Starts false and flips once, so close, dispose and the finalizer together destroy the native
   * object only once, even across threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  @Override
  protected void finalize() throws Throwable {
    try {
      // Covers instances that were never closed; exceptions are printed rather than thrown, so
      // super.finalize still runs in the finally block.
      disposeInner();
      
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGenerateOfflineMapParameterOverrides.\n"
        + e.getMessage());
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
    // Only the caller that wins compareAndSet goes on; mHandle is zeroed so getHandle returns 0
    // afterwards.
    if(mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;

    }
  }

  /**
   * Leaves mHandle at 0, so the factory's nativeDestroy check never fires for this class.
   */
  protected CoreGenerateOfflineMapParameterOverrides() {

  }

  /**
   * Takes ownership of a non-zero handle, which the new wrapper destroys on disposal; a handle of
   * 0 yields null instead of a wrapper.
   */
  public static CoreGenerateOfflineMapParameterOverrides createCoreGenerateOfflineMapParameterOverridesFromHandle(long handle) {
    if (handle != 0) {
      CoreGenerateOfflineMapParameterOverrides cpp = new CoreGenerateOfflineMapParameterOverrides();
      if (cpp.mHandle != 0) {
        nativeDestroy(cpp.mHandle);
      }
      cpp.mHandle = handle;
      return cpp;
    }
    return null;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * The dictionary defines override parameters for the sub job ExportTileCacheJob.
   */
  public CoreDictionary getExportTileCacheParameters() {
    // Each call asks native code again and wraps the returned handle; nothing is cached on this
    // object.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetExportTileCacheParameters(getHandle()));
  }

  private static native long nativeGetExportTileCacheParameters(long handle);

  public void setExportTileCacheParameters(CoreDictionary exportTileCacheParameters) {
    // A null dictionary is sent as handle 0, as in the other two dictionary setters.
    nativeSetExportTileCacheParameters(getHandle(), exportTileCacheParameters != null ? exportTileCacheParameters.getHandle() : 0L);
  }

  private static native void nativeSetExportTileCacheParameters(long handle, long exportTileCacheParameters);

  /**
   * The dictionary defines override parameters for the sub job ExportVectorTilesJob.
   */
  public CoreDictionary getExportVectorTilesParameters() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetExportVectorTilesParameters(getHandle()));
  }

  private static native long nativeGetExportVectorTilesParameters(long handle);

  public void setExportVectorTilesParameters(CoreDictionary exportVectorTilesParameters) {
    nativeSetExportVectorTilesParameters(getHandle(), exportVectorTilesParameters != null ? exportVectorTilesParameters.getHandle() : 0L);
  }

  private static native void nativeSetExportVectorTilesParameters(long handle, long exportVectorTilesParameters);

  /**
   * The dictionary defines override parameters for the sub job GenerateGeodatabaseJob.
   */
  public CoreDictionary getGenerateGeodatabaseParameters() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetGenerateGeodatabaseParameters(getHandle()));
  }

  private static native long nativeGetGenerateGeodatabaseParameters(long handle);

  public void setGenerateGeodatabaseParameters(CoreDictionary generateGeodatabaseParameters) {
    nativeSetGenerateGeodatabaseParameters(getHandle(), generateGeodatabaseParameters != null ? generateGeodatabaseParameters.getHandle() : 0L);
  }

  private static native void nativeSetGenerateGeodatabaseParameters(long handle, long generateGeodatabaseParameters);

  /**
   * The collection of online layers.
   */
  public CoreVector getOnlineLayers() {
    return CoreVector.createCoreVectorFromHandle(nativeGetOnlineLayers(getHandle()));
  }

  private static native long nativeGetOnlineLayers(long handle);

  /**
   * The collection of online tables.
   */
  public CoreVector getOnlineTables() {
    return CoreVector.createCoreVectorFromHandle(nativeGetOnlineTables(getHandle()));
  }

  private static native long nativeGetOnlineTables(long handle);

  protected static native void nativeDestroy(long handle);
}
