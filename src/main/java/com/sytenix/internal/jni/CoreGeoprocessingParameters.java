/*
 * Holds the settings for one geoprocessing run in a native object: the execution type, the input
 * dictionary, the output and process spatial references, and the M and Z flags. Getters wrap
 * handles returned by native code through the other types' factories. Setters pass the argument's
 * handle, or 0 for null, so native code stores the object directly. The public constructor creates
 * a new native object, while the static factory adopts an existing handle. Both are released once
 * through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

// Parameters used during a Geoprocessing execution.
public class CoreGeoprocessingParameters implements Closeable {
  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  // Constructor
  public CoreGeoprocessingParameters(CoreGeoprocessingExecutionType executionType) {
      // Allocates the native object at once, so this wrapper owns the handle from construction;
      // executionType must not be null, since getValue is called on it.
      mHandle = nativeCreateWithExecutionType(executionType.getValue());
  }

  // Creates a CoreGeoprocessingParameters from a native handle.
  // Release native resources of any existing instance
  public static CoreGeoprocessingParameters createCoreGeoprocessingParametersFromHandle(long handle) {
    if (handle == 0L) return null;
    // Uses the protected constructor, which allocates nothing, so the destroy below is skipped and
    // the given handle is simply adopted.
    CoreGeoprocessingParameters ceFromHandle = new CoreGeoprocessingParameters();
    if (ceFromHandle.mHandle != 0L) {
      nativeDestroy(ceFromHandle.mHandle);
    }
    ceFromHandle.mHandle = handle;
    return ceFromHandle;
  }

  // Properties
  private static native int nativeGetExecutionType(long nativePtr);
  public CoreGeoprocessingExecutionType getExecutionType() { return CoreGeoprocessingExecutionType.fromValue(CoreGeoprocessingParameters.nativeGetExecutionType(getHandle())); }

  private static native long nativeGetInputs(long nativePtr);
  /**
   * Reads from native code on every call; no Java-side copy of the dictionary is kept.
   */
  public CoreDictionary getInputs() { return CoreDictionary.createCoreDictionaryFromHandle(nativeGetInputs(getHandle()));}
  private static native void nativeSetInputs(long nativePtr, long handle);
  /**
   * A null dictionary is sent as handle 0, so null clears or unsets the native inputs rather than
   * throwing.
   */
  public void setInputs(CoreDictionary handle) { nativeSetInputs(getHandle(), handle != null ? handle.getHandle() : 0L);}

  private static native long nativeGetOutputSpatialReference(long nativePtr);
  public CoreSpatialReference getOutputSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
  }
  private static native void nativeSetOutputSpatialReference(long nativePtr, long handle);
  /**
   * The same null-to-zero mapping as setInputs; only the handle is passed, and the Java wrapper
   * stays with the caller.
   */
  public void setOutputSpatialReference(CoreSpatialReference handle) { nativeSetOutputSpatialReference(getHandle(), handle != null ? handle.getHandle() : 0L); }

  private static native long nativeGetProcessSpatialReference(long nativePtr);
  public CoreSpatialReference getProcessSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetProcessSpatialReference(getHandle()));
  }
  private static native void nativeSetProcessSpatialReference(long nativePtr, long handle);
  public void setProcessSpatialReference(CoreSpatialReference handle) {
    nativeSetProcessSpatialReference(getHandle(), handle != null ? handle.getHandle() : 0L);
  }

  private static native boolean nativeGetReturnM(long nativePtr);
  /**
   * Reads the flag straight from the native object, so a value set through setReturnM shows up
   * here.
   */
  public boolean getReturnM() { return CoreGeoprocessingParameters.nativeGetReturnM(getHandle()); }
  private static native void nativeSetReturnM(long nativePtr, boolean handle);
  public void setReturnM(boolean handle) { CoreGeoprocessingParameters.nativeSetReturnM(getHandle(), handle); }

  private static native boolean nativeGetReturnZ(long nativePtr);
  public boolean getReturnZ() { return CoreGeoprocessingParameters.nativeGetReturnZ(getHandle()); }
  private static native void nativeSetReturnZ(long nativePtr, boolean handle);
  public void setReturnZ(boolean handle) { CoreGeoprocessingParameters.nativeSetReturnZ(getHandle(), handle); }

  // Protected Constructor
  protected CoreGeoprocessingParameters() { }

  // Constructor with ExecutionType
  private static native long nativeCreateWithExecutionType(int executionType);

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
      System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingParameters.\n" + e.getMessage());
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
    // compareAndSet makes the native destroy run once, whichever of close, dispose or finalize
    // gets here first.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;
    }
  }
}
