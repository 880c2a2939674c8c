package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wrapper that owns a native contingent values result. Each getter wraps native data on demand.
 */
public class CoreContingentValuesResult implements Closeable {
  /**
   * Constructor from native handle. Should only be called internally.
   */
  public static CoreContingentValuesResult createCoreContingentValuesResultFromHandle(long nativeHandle) {
    if (nativeHandle == 0) {
      return null;
    }

    CoreContingentValuesResult resultObject = new CoreContingentValuesResult();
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
  protected CoreContingentValuesResult() {
  }

  /**
   * Gets the native handle. Only for internal use.
   */
  public long getHandle() {
    return mHandle;
  }
  

  /**
   * The contingentValuesAllGroups property.
   * @return The {@link com.sytenix.internal.jni.CoreArray}.
   */
  public CoreArray getContingentValuesAllGroups() {
    // Nothing is cached. Each call asks native again and returns a new wrapper.
    return CoreArray.createFromHandle(nativeGetContingentValuesAllGroups(getHandle()));
  }

  /**
   * The contingentValuesByFieldGroup property.
   * @return The {@link com.sytenix.internal.jni.CoreDictionary}.
   */
  public CoreDictionary getContingentValuesByFieldGroup() {
    // Same as getContingentValuesAllGroups: each call builds a new dictionary wrapper.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetContingentValuesByFieldGroup(getHandle()));
  }

  /**
   * Disposes the native object associated with this Java wrapper.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    // Exceptions are logged and not rethrown, so super.finalize still runs.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreContingentValuesResult.\n" + e.getMessage());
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
    // compareAndSet lets destruction run only once across close, dispose and the finalizer.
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

  private static native long nativeGetContingentValuesAllGroups(long nativeHandle);

  private static native long nativeGetContingentValuesByFieldGroup(long nativeHandle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }
}
