/*
 * Wraps a native pair of minimum and maximum scale values held through a long handle that the
 * wrapper owns. The constructors allocate a new native object, either with defaults or with both
 * scales. The factory instead adopts an existing handle. Each getter reads the current native
 * value and each setter writes it directly, with no Java-side copy. The handle is destroyed once,
 * through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolReferenceProperties implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  public CoreSymbolReferenceProperties() {
    mHandle = nativeCreate();
  }
  public CoreSymbolReferenceProperties(double minScale, double maxScale) {
    // Both scales go to the native side as given, with no ordering or range check made here.
    mHandle = nativeCreateWithMinMaxScale(minScale, maxScale);
  }
  public static CoreSymbolReferenceProperties createCoreSymbolReferencePropertiesFromHandle(long handle) {
    if (handle != 0) {
      // The no-arg constructor allocates a native object, so its handle is destroyed before the
      // given handle is adopted, or it would leak.
      CoreSymbolReferenceProperties object = new CoreSymbolReferenceProperties();
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      object.mHandle = handle;
      return object;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }
  public void setMaxScale(double value) {
    nativeSetMaxScale(getHandle(), value);
  }
  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }
  public void setMinScale(double value) {
    nativeSetMinScale(getHandle(), value);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Releases the handle if the owner never called close or dispose. Errors are printed to
      // stderr so super.finalize still runs.
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreSymbolReferenceProperties.\n"+ex.getMessage());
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
    // Only the first call flips the flag and destroys the handle. Zeroing mHandle afterwards means
    // later scale accessors pass zero to native code.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected long mHandle;
  
  private final static native long nativeCreate();

  private final static native long nativeCreateWithMinMaxScale(double minScale, double maxScale);

  protected static native void nativeDestroy(long handle);

  private final static native double nativeGetMaxScale(long handle);

  private final static native void nativeSetMaxScale(long handle, double value);

  private final static native double nativeGetMinScale(long handle);

  private final static native void nativeSetMinScale(long handle, double value);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mWeakGlobalReferenceHelper;
}
