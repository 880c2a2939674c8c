package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base wrapper that owns one native contingent value handle. createFromHandle returns the subclass
 * that matches the native object type.
 */
public class CoreContingentValue implements Closeable, CoreInstanceId {
  /**
   * Creates the Java wrapper matching the object type of the native handle.
   */
  public static CoreContingentValue createFromHandle(long nativeHandle) {
    if (nativeHandle == 0) {
      return null;
    }

    // fromValue throws on an int with no constant. If a constant is added to
    // CoreContingentValueType without a case here, the call reaches default and throws.
    CoreContingentValueType objectType = CoreContingentValueType.fromValue(nativeGetObjectType(nativeHandle));
    switch (objectType) {
      case CONTINGENTANYVALUE:
        return CoreContingentAnyValue.createCoreContingentAnyValueFromHandle(nativeHandle);
      case CONTINGENTCODEDVALUE:
        return CoreContingentCodedValue.createCoreContingentCodedValueFromHandle(nativeHandle);
      case CONTINGENTNULLVALUE:
        return CoreContingentNullValue.createCoreContingentNullValueFromHandle(nativeHandle);
      case CONTINGENTRANGEVALUE:
        return CoreContingentRangeValue.createCoreContingentRangeValueFromHandle(nativeHandle);
      default:
        throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
    }
  }

  /**
   * Constructor from native handle. Should only be called internally.
   */
  public static CoreContingentValue createCoreContingentValueFromHandle(long nativeHandle) {
    if (nativeHandle == 0) {
      return null;
    }

    CoreContingentValue resultObject = new CoreContingentValue();
    // The constructor is empty, so mHandle is still 0 and this branch does not run.
    if (resultObject.mHandle != 0) {
      nativeDestroy(resultObject.mHandle);
      resultObject.mHandle = 0;
    }
    resultObject.mHandle = nativeHandle;
    return resultObject;
  }

  /**
   * Default constructor. Should only be called internally.
   */
  protected CoreContingentValue() {
  }

  /**
   * Gets the native handle. Only for internal use.
   */
  public long getHandle() {
    return mHandle;
  }
  
  /**
   * The id of the object. Only for internal use.
   */
  public Long getInstanceId() {
    // The id is fetched once and cached. mInstanceId is volatile, so other threads see it, but two
    // threads making the first call may both query native.
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  /**
   * The objecttype property.
   * @return The {@link com.sytenix.internal.jni.CoreContingentValueType}.
   */
  public CoreContingentValueType getObjectType() {
    return CoreContingentValueType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Disposes the native object associated with this Java wrapper.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    // Exceptions are logged and not rethrown, so super.finalize always runs.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreContingentValue.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Disposes the native object associated with this Java wrapper.
   */
  public void close() {
    dispose();
  }

  /**
   * Disposes the native object associated with this Java wrapper.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // compareAndSet lets destruction run only once, even when close, dispose and the finalizer are
    // all called or race.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
        mHandle = 0;
      }
    }
  }

  protected static native void nativeDestroy(long nativeHandle);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private static native long nativeGetInstanceId(long nativeHandle);

  private static native int nativeGetObjectType(long nativeHandle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private volatile Long mInstanceId;

  static {
    // Ensures the native environment is initialized before any native method of this class is
    // called.
    ArcGISEnvironment.initialize();
  }
}
