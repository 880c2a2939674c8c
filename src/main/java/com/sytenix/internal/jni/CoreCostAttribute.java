package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wrapper that owns a native cost attribute handle. Its getters read parameter values and the
 * unit.
 */
public class CoreCostAttribute implements Closeable {
  /**
   * Constructor from native handle. Should only be called internally.
   */
  public static CoreCostAttribute createCoreCostAttributeFromHandle(long nativeHandle) {
    if (nativeHandle == 0) {
      return null;
    }

    CoreCostAttribute resultObject = new CoreCostAttribute();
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
  protected CoreCostAttribute() {
  }

  /**
   * Gets the native handle. Only for internal use.
   */
  public long getHandle() {
    return mHandle;
  }
  

  /**
   * The parameterValues property.
   * @return The {@link com.sytenix.internal.jni.CoreDictionary}.
   */
  public CoreDictionary getParameterValues() {
    // Nothing is cached. Each call builds a new dictionary wrapper from the native handle.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetParameterValues(getHandle()));
  }

  /**
   * The unit property.
   * @return The {@link com.sytenix.internal.jni.CoreAttributeUnit}.
   */
  public CoreAttributeUnit getUnit() {
    // An unknown native unit int throws in CoreAttributeUnit.fromValue.
    return CoreAttributeUnit.fromValue(nativeGetUnit(getHandle()));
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
      System.err.println("Error - exception thrown in finalizer of CoreCostAttribute.\n" + e.getMessage());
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
    // compareAndSet makes destruction happen once even if dispose, close and the finalizer
    // overlap.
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

  private static native long nativeGetParameterValues(long nativeHandle);

  private static native int nativeGetUnit(long nativeHandle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }
}
