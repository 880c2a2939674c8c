/*
 * Base wrapper for native geometric effects held by handle. Its dispatching factory chooses the
 * Java subclass from the object type that native code reports for the handle. That factory maps
 * only the dash effect type to its subclass and throws for any other type, while
 * createCoreGeometricEffectFromHandle wraps a handle as the base class without checking its type.
 * clone copies the effect in native code and wraps the copy through the dispatching factory.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeometricEffect implements Closeable {
  protected long mWeakGlobalReferenceHelper;

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected CoreGeometricEffect() {

  }

  /**
   * Asks native code for the object type before any wrapper exists, and a 0 handle returns null
   * without that query. For example, a DASHGEOMETRICEFFECT handle goes to the dash subclass
   * factory; any other type throws UnsupportedOperationException, and that handle is neither
   * adopted nor destroyed.
   */
  public static CoreGeometricEffect createFromHandle(long handle) {
    CoreGeometricEffect returnVal = null;
    if (handle != 0) {
      CoreGeometricEffectType handleType = CoreGeometricEffectType.fromValue(nativeGetObjectType(handle));
      switch (handleType) {
        case DASHGEOMETRICEFFECT:
          returnVal = CoreDashGeometricEffect.createCoreDashGeometricEffectFromHandle(handle);
          break;
        default:
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + handleType.toString());
      }
    }
    return returnVal;
  }

  /**
   * Wraps any nonzero handle as the base class without checking its type, and takes ownership of
   * it.
   */
  public static CoreGeometricEffect createCoreGeometricEffectFromHandle(long handle) {
    CoreGeometricEffect returnVal = null;
    if (handle != 0) {
      returnVal = new CoreGeometricEffect();
      if (returnVal.mHandle != 0) {
        nativeDestroy(returnVal.mHandle);
      }
      returnVal.mHandle = handle;
    }
    return returnVal;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreGeometricEffectType getObjectType() {
    int wrappedHandle = nativeGetObjectType(getHandle());
    return CoreGeometricEffectType.fromValue(wrappedHandle);
  }

  @Override
  public CoreGeometricEffect clone() {
    long wrappedHandle = nativeClone(getHandle());
    return CoreGeometricEffect.createFromHandle(wrappedHandle);
  }

  public boolean equals(CoreGeometricEffect other) {
    return nativeEquals(getHandle(), (other != null) ? other.getHandle() : 0L);
  }

  public long getHash() {
    return nativeGetHash(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch(Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreGeometricEffect.\n" + ex.getMessage());
      ex.printStackTrace();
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
    // The first call destroys the native effect and zeroes the handle; close, dispose and finalize
    // calls after that do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private static native long nativeClone(long handle);

  protected static native void nativeDestroy(long handle);

  private static native boolean nativeEquals(long handle, long otherHandle);

  private static native long nativeGetHash(long handle);

  private static native int nativeGetObjectType(long handle);
}
