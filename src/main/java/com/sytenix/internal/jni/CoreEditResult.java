/*
 * Wraps a native edit result and reports whether the edit completed with errors, which operation
 * it was, its error, its global id and its object id. createFromHandle first asks the native
 * object for its type. It then builds either this class or the feature-specific subclass, so
 * callers that may receive either kind should use it rather than the plain factory. Enum and error
 * values are converted on each call. The handle is released once, through close, dispose or the
 * finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The results of applying an edit to a feature.
 */
public class CoreEditResult implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  // Handle to Core Object
  protected long mHandle;

  // Helper for the native weak global reference
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  // Protected Constructor
  protected CoreEditResult() {
  }

  // Creates the wrapper matching the native object's type
  public static CoreEditResult createFromHandle(long handle) {
    if (handle == 0) return null;

    // fromValue throws UnsupportedOperationException for any int other than -1, 0 and 1, so that
    // case fails before the switch.
    CoreEditResultType objectType = CoreEditResultType.fromValue(nativeGetObjectType(handle));

    // For example, a native type of 0 maps to FEATUREEDITRESULT and returns the feature wrapper. A
    // type of 1 maps to EDITRESULT and returns a plain CoreEditResult.
    switch (objectType) {

      case EDITRESULT:
        return createCoreEditResultFromHandle(handle);

      case FEATUREEDITRESULT:
        return CoreFeatureEditResult.createCoreFeatureEditResultFromHandle(handle);

      default:
        // Reached for UNKNOWN (-1), since no wrapper exists for an undetermined type.
        throw new UnsupportedOperationException(
            "Unable to create Java wrapper for handle of type: " +
                objectType.toString());
    }
  }

  // Static factory method wrapping an existing native handle
  public static CoreEditResult createCoreEditResultFromHandle(long handle) {
    if (handle == 0) return null;

    CoreEditResult result = new CoreEditResult();
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    result.mHandle = handle;
    return result;
  }

  // Accessor for the native handle
  public long getHandle() {
    return mHandle;
  }

  // Properties
  public boolean getCompletedWithErrors() {
    return nativeGetCompletedWithErrors(getHandle());
  }

  public CoreEditOperation getEditOperation() {
    // The native int maps as -1 to UNKNOWN, 0 to ADD, 1 to UPDATE and 2 to DELETE; any other value
    // makes fromValue throw.
    return CoreEditOperation.fromValue(nativeGetEditOperation(getHandle()));
  }

  public CoreError getError() {
    // Passes the native error handle to CoreError's factory, which builds the error wrapper from
    // it.
    return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
  }

  public String getGlobalId() {
    byte[] bytes = nativeGetGlobalId(getHandle());
    // Decoded as UTF-8; a null byte array gives a null id.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public long getObjectId() {
    return nativeGetObjectId(getHandle());
  }

  public CoreEditResultType getObjectType() {
    // Uses the same native call as createFromHandle, so a wrapper built there reports the type
    // that chose its class.
    return CoreEditResultType.fromValue(nativeGetObjectType(getHandle()));
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception exception) {
      System.err.println(
          "Error - exception thrown in finalizer of CoreEditResult.\n" + exception.getMessage());
      exception.printStackTrace();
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

    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long nativeHandle);

  private static native boolean nativeGetCompletedWithErrors(long handle);

  private static native int nativeGetEditOperation(long handle);

  private static native long nativeGetError(long handle);

  private static native byte[] nativeGetGlobalId(long handle);

  private static native long nativeGetObjectId(long handle);

  private static native int nativeGetObjectType(long handle);
}
