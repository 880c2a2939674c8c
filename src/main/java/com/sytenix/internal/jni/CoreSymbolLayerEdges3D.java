/*
 * Wraps a native 3D edge setting, a color plus a width, held through a long handle that the
 * wrapper owns. Both constructors allocate a new native object, while
 * createCoreSymbolLayerEdges3DFromHandle adopts an existing handle instead. Getters and setters
 * forward to static native calls. The handle is destroyed once, through close, dispose or the
 * finalizer, and then reads as zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolLayerEdges3D implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  public CoreSymbolLayerEdges3D() {
    mHandle = nativeCreate();
  }
  public CoreSymbolLayerEdges3D(CoreColor color, double width) {
    // A null color is passed to the native constructor as handle zero.
    mHandle = nativeCreateWithColorAndWidth(color != null ? color.getHandle() : 0, width);
  }
  public static CoreSymbolLayerEdges3D createCoreSymbolLayerEdges3DFromHandle(long handle) {
    if (handle != 0) {
      // This public constructor allocates a native object. That fresh handle is destroyed before
      // the given one is adopted, so it does not leak.
      CoreSymbolLayerEdges3D object = new CoreSymbolLayerEdges3D();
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

  public CoreColor getColor() {
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }
  public void setColor(CoreColor value) {
    // Null is sent as handle zero.
    nativeSetColor(getHandle(), value != null ? value.getHandle() : 0);
  }
  public double getWidth() {
    return nativeGetWidth(getHandle());
  }
  public void setWidth(double value) {
    nativeSetWidth(getHandle(), value);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreSymbolLayerEdges3D.\n"+ex.getMessage());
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
    // The first caller wins the flag and destroys the handle. Repeated close or dispose calls, or
    // a later finalizer run, then do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected long mHandle;
  
  private final static native long nativeCreate();

  private final static native long nativeCreateWithColorAndWidth(long colorHandle, double width);

  protected static native void nativeDestroy(long handle);

  private final static native long nativeGetColor(long handle);

  private final static native void nativeSetColor(long handle, long value);

  private final static native double nativeGetWidth(long handle);

  private final static native void nativeSetWidth(long handle, double value);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mWeakGlobalReferenceHelper;
}
